/*
 * Shows programme entries in a RecyclerView, one epg_row per EpgModel, with title, start time and
 * stop time. The entry flagged as now is drawn white on red and every other entry black on white.
 * Row taps go to an optional ItemClickListener set through setClickListener, together with the
 * row's adapter position.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.EpgModel;

public class EpgAdapter extends RecyclerView.Adapter<EpgAdapter.ViewHolder> {

    /**
     * Backing list read directly by position. It must be non-null and must not change without
     * notifying the adapter.
     */
    public List<EpgModel> mData;
    public LayoutInflater mInflater;
    public ItemClickListener mClickListener;

    public EpgAdapter(Context context, List<EpgModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.epg_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EpgModel epg = mData.get(position);
        holder.epg_title.setText(epg.getEpgTitle());
        holder.epg_start.setText(epg.getEpgStart());
        holder.epg_stop.setText(epg.getEpgStop());


        // Both branches set every colour, because a recycled row that last showed the current
        // entry in red would otherwise keep those colours.
        if(epg.getNow()){
            Log.d("NOWWWW", String.valueOf(position));
            // Colours are read through the application instance's resources rather than the
            // inflater's context.
            holder.itemView.setBackgroundColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.red));
            holder.epg_title.setTextColor(Color.WHITE);
            holder.epg_start.setTextColor(Color.WHITE);
            holder.epg_stop.setTextColor(Color.WHITE);
            holder.divider.setTextColor(Color.WHITE);
        }else {
            holder.itemView.setBackgroundColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.white));
            holder.epg_title.setTextColor(Color.BLACK);
            holder.epg_start.setTextColor(Color.BLACK);
            holder.epg_stop.setTextColor(Color.BLACK);
            holder.divider.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView epg_title;
        TextView epg_start;
        TextView epg_stop;
        TextView divider;
        /**
         * Views are looked up once here and reused on each bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            epg_title = itemView.findViewById(R.id.epg_name);
            epg_start = itemView.findViewById(R.id.start_time);
            epg_stop = itemView.findViewById(R.id.stop_time);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) while the layout is being updated.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Package-private, so only classes in this package can attach a listener.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
