/*
 * Shows the channels of one category as swipeable rows, each with a name, an EPG text, a logo and
 * two actions under the swipe: an EPG button and a favourite toggle. Tapping the row's foreground
 * starts PlayActivity with the channel and its category. Tapping EPG sends a local broadcast about
 * the channel and then shows an EpgFragment through ChannelsCategoryActivity. The favourite button
 * adds the channel to the DatabaseHelper store or removes it. Favourite state is read from the
 * database on every bind and again on every click, so the database decides which way the toggle
 * goes.
 */
package tv.melladex.app.melladex_tv.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tv.melladex.app.melladex_tv.ChannelsCategoryActivity;
import tv.melladex.app.melladex_tv.Fragments.EpgFragment;
import tv.melladex.app.melladex_tv.MainActivity;
import tv.melladex.app.melladex_tv.PlayActivity;
import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.ChannelsModel;
import tv.melladex.app.melladex_tv.models.FavouriteModel;

public class CategoriesChannelsAdapter extends RecyclerView.Adapter<CategoriesChannelsAdapter.ViewHolder> {
    /**
     * Click handlers look channels up here by the position captured at bind time, not by the
     * holder's current adapter position.
     */
    public List<ChannelsModel> mData;
    public LayoutInflater mInflater;
    /**
     * Set only through setClickListener; while it is null, taps on the whole item view are
     * ignored.
     */
    public ItemClickListener mClickListener;
    private Context context;
    public ProgressDialog progressdialog;


    // data is passed into the constructor
    public CategoriesChannelsAdapter(Context context, List<ChannelsModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.channels_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChannelsModel channel = mData.get(position);
        holder.myTextView.setText(channel.getName());
        // The EPG text is always set, but the EPG button is shown only when the channel has EPG
        // data; both branches run so that a recycled row never keeps another channel's visibility.
        holder.label.setText(channel.getChnEpg());

        if(channel.getEpg() != null) {
            holder.epg_layout.setVisibility(View.VISIBLE);
        } else {
            holder.epg_layout.setVisibility(View.GONE);
        }

        Picasso.with(MyApplication.getInstance().getApplicationContext()).load(channel.getLogo()).into(holder.channel_icon);
        // A tap disables the foreground before starting playback; enabling it again on each bind
        // lets the row respond once it is rebound.
        holder.viewForeground.setEnabled(true);
        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    view.setBackground(ContextCompat.getDrawable(MyApplication.getInstance().getApplicationContext(), R.drawable.selector_row));
                    Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(), PlayActivity.class);

                    // The extras pair the channel's id and name with its category id and name,
                    // tagged with the source chan_cat.
                    intent.putExtra("channel_id", channel.getId());
                    intent.putExtra("channel_name", channel.getName());
                    intent.putExtra("source", "chan_cat");
                    intent.putExtra("cat-id", channel.getGenreId());
                    intent.putExtra("cat-name", channel.getGenreName());

                    holder.viewForeground.setEnabled(false);
                    // Started through the static MainActivity.context, so that field must hold a
                    // usable context whenever a row is tapped.
                    MainActivity.context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        // The channel id string must parse as an integer. A count above zero means the channel is
        // already a favourite, so the row shows ic_action_name with the label Sil; otherwise it
        // shows fav_menu with Sevimli. Both branches run so that a recycled row never shows
        // another channel's state.
        if (DatabaseHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getFavouriteCount(Integer.valueOf(mData.get(position).getId())) > 0) {
            holder.favIcon.setImageResource(R.drawable.ic_action_name);
            holder.fav_title.setText("Sil");
        } else {
            holder.favIcon.setImageResource(R.drawable.fav_menu);
            holder.fav_title.setText("Sevimli");
        }

        holder.epg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("chan_id", mData.get(position).getId());
                bundle.putString("chan_name", mData.get(position).getName());
                // The local broadcast, with action custom-message and the same id and name, goes
                // out before the fragment is shown.
                Intent intent = new Intent("custom-message");
                intent.putExtra("click", "clicked");
                intent.putExtra("chan_id", mData.get(position).getId());
                intent.putExtra("chan_name", mData.get(position).getName());
                LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext()).sendBroadcast(intent);

                // EpgFragment receives the same id and name as arguments; gotoFragment is a static
                // call, so ChannelsCategoryActivity must be able to show a fragment at this point.
                EpgFragment fragment = new EpgFragment();
                fragment.setArguments(bundle);
                ChannelsCategoryActivity.gotoFragment(fragment);
            }
        });
        holder.fav_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the database when the button is clicked rather than trusting the label.
                // Example: for id 42 with a count of 0, the tap inserts the channel; the next tap
                // sees a count of 1 and deletes it.
                if (DatabaseHelper.getInstance(MyApplication.getInstance().getApplicationContext()).getFavouriteCount(Integer.valueOf(mData.get(position).getId())) == 0) {
                    // A new favourite record takes the channel's name, its numeric id, category
                    // name, logo and stream URL.
                    final FavouriteModel favourite = new FavouriteModel();
                    List<FavouriteModel> favouriteList = new ArrayList<>();
                    favourite.setName(mData.get(position).getName());
                    favourite.setId(Integer.valueOf(mData.get(position).getId()));
                    favourite.setCategory(mData.get(position).getGenreName());
                    favourite.setLogo(mData.get(position).getLogo());
                    favourite.setUrl(mData.get(position).getUrl());
                    // insertFavourites takes a list. Here the list holds only this channel.
                    favouriteList.add(favourite);
                    DatabaseHelper.getInstance(MyApplication.getInstance().getApplicationContext()).insertFavourites(MyApplication.getInstance().getApplicationContext(),favouriteList);
                    // After the write, the icon and label switch to the favourite state and the
                    // swipe closes, which matches what the next bind will read from the database.
                    holder.favIcon.setImageResource(R.drawable.ic_action_name);
                    holder.swipeLayout.close();
                    holder.fav_title.setText("Sil");
                    // The snackbar attaches to the root view and gets the header colour and
                    // centred 16sp text; white text marks an addition, and red text marks the
                    // removal below.
                    Snackbar snackbar = Snackbar.make(view.getRootView(), "Kanal sevimli siyahısına əlavə olundu.",
                            Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance().getApplicationContext(), R.color.header));
                    snackbarView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    TextView tv = snackbarView.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(16);
                    snackbar.show();
                } else {

                    // Deletes by the same integer id that the count check used.
                    DatabaseHelper.getInstance(MyApplication.getInstance().getApplicationContext()).deleteItem(Integer.valueOf(mData.get(position).getId()));
                    holder.favIcon.setImageResource(R.drawable.fav_menu);
                    holder.fav_title.setText("Sevimli");
                    holder.swipeLayout.close();
                    Snackbar snackbar = Snackbar.make(view.getRootView(), "Kanal sevimli siyahısından silindi.",
                            Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(MyApplication.getInstance().getApplicationContext(), R.color.header));
                    snackbarView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    TextView tv = snackbarView.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.RED);
                    tv.setTextSize(16);
                    snackbar.show();

                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageView channel_icon;
        ImageView favIcon;
        public RelativeLayout viewBackground;
        public LinearLayout viewForeground;
        public TextView fav_title;
        public FrameLayout epg_layout;
        public FrameLayout fav_layout;
        RelativeLayout relLay;
        private TextView textInfo;
        private TextView label;
        /**
         * Closed after each favourite toggle so that the actions slide back under the foreground.
         */
        SwipeLayout swipeLayout;
        FrameLayout foreGround;
        FrameLayout favLay;
        TextView channel_name;
        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.channel_name);
            label = itemView.findViewById(R.id.label);
            channel_icon = itemView.findViewById(R.id.icon_tv);
            favIcon = itemView.findViewById(R.id.fav_icon);
            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);
            epg_layout = itemView.findViewById(R.id.epgLay);
            fav_layout = itemView.findViewById(R.id.favLay);
            fav_title = itemView.findViewById(R.id.fav_title);
            relLay = itemView.findViewById(R.id.relLay);
            textInfo = itemView.findViewById(R.id.click);
            swipeLayout = itemView.findViewById(R.id.swipe);
            // The whole item view reports to mClickListener, while the foreground, EPG and
            // favourite frames use the handlers set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or after
            // a data change that has not been laid out yet; the listener gets that value
            // unchanged.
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
