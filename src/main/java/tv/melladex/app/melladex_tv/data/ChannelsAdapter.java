/*
 * Shows the channel list inside the player, where tapping a row switches playback through
 * PlayActivity's static play method. The highlighted row is tracked in
 * PlayActivity.positionChannel and the playing id in PlayActivity.current_channel, both static, so
 * the adapter and the player share this state. Each tap moves the highlight and repaints every
 * row, but starts a stream only when the tapped id differs from the one playing.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tv.melladex.app.melladex_tv.PlayActivity;
import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.ChannelsModel;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ViewHolder> {
    public List<ChannelsModel> mData;
    public LayoutInflater mInflater;
    public ItemClickListener mClickListener;

    // data is passed into the constructor
    public ChannelsAdapter(Context context, List<ChannelsModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.channels_all, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChannelsModel channel = mData.get(position);
        holder.channel_name.setText(channel.getName());

        Picasso.with(MyApplication.getInstance().getApplicationContext()).load(channel.getLogo()).into(holder.channel_image);

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the stream URL by appending the channel id to a fixed base address.
                String url = "http://media.example/tv/?id=" + channel.getId();

                // Stores the tapped position so that the bind step below highlights only that row.
                PlayActivity.positionChannel = position;
                // Repaints every row, so the old highlight clears and the new one shows; changing
                // a single item would leave the previously highlighted row coloured.
                ChannelsAdapter.this.notifyDataSetChanged();

                // The id must parse as an integer. Example: with current_channel 12, tapping id 12
                // only moves the highlight, while tapping id 15 calls play and then records 15.
                if ((PlayActivity.current_channel != Integer.valueOf(channel.getId()).intValue())) {
                    PlayActivity.play(url, channel.getName());
                }
                // Recorded after the check, so a later tap on the same channel does not restart
                // it.
                PlayActivity.current_channel = Integer.valueOf(channel.getId());
            }
        });

        // Both branches set the background because a reused row may carry the highlight.
        if (PlayActivity.positionChannel == position) {
            holder.linearLayout.setBackgroundColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.channel));
        } else {
            holder.linearLayout.setBackgroundColor(Color.TRANSPARENT);
        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView channel_name;
        ImageView channel_image;
        LinearLayout linearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            channel_name = itemView.findViewById(R.id.channel_name);
            channel_image = itemView.findViewById(R.id.chan_image);
            linearLayout = itemView.findViewById(R.id.prog_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the adapter position to the optional listener set through setClickListener;
            // taps handled by linearLayout's own listener are separate from this.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for row clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
