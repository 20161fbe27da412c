package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.CategoriesModel;

/**
 * RecyclerView adapter for category rows. Row clicks go to the listener set with setClickListener;
 * with no listener set, they are ignored.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    public List<CategoriesModel> mData;
    public LayoutInflater mInflater;
    public ItemClickListener mClickListener;

    // data is passed into the constructor
    public CategoriesAdapter(Context context, List<CategoriesModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.categories_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoriesModel cat = mData.get(position);
        holder.myTextView.setText(cat.getGenreName());
        // The icon address is the category url followed directly by the icon, with no separator
        // added, so one of the two must supply any slash.
        Picasso.with(MyApplication.getInstance().getApplicationContext()).load(cat.getUrl() + cat.getIcon()).into(holder.cat_icon);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageView cat_icon;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.cat_name);
            cat_icon = itemView.findViewById(R.id.cat_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or before
            // a pending data change is laid out, so the listener must accept -1.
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
