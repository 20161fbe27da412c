/*
 * Lists stored favourite channels, each row showing the name and a Picasso-loaded logo inside a
 * SwipeLayout. Tapping the foreground opens PlayActivity for that channel. A full swipe in
 * direction 1, or a tap on favLay, deletes the channel through DatabaseHelper and shows a new
 * FavoriteFragment. Activity starts and database access use the static MainActivity.context, which
 * must be set before any row is used. Row taps also reach an optional ItemClickListener with the
 * adapter position.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mobile.sarproj.com.layout.SwipeLayout;

import tv.melladex.app.melladex_tv.Fragments.FavoriteFragment;
import tv.melladex.app.melladex_tv.MainActivity;
import tv.melladex.app.melladex_tv.PlayActivity;
import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.FavouriteModel;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

    public List<FavouriteModel> mData;
    public LayoutInflater mInflater;
    public ItemClickListener mClickListener;

    public FavouriteAdapter(Context context, List<FavouriteModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.favourite_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the listeners created below can capture it.
        final FavouriteModel favourite = mData.get(position);
        holder.myTextView.setText(favourite.getName());
        // Here the logo must be non-null, since toString is called on it.
        Log.d("LogoChannel", favourite.getLogo().toString());

        Picasso.with(MyApplication.getInstance().getApplicationContext()).load(favourite.getLogo()).into(holder.cat_icon);
        // Listeners are set again on every bind so they capture this row's favourite, not the item
        // a recycled view showed before.
        holder.foreGround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.context, PlayActivity.class);
                // The channel id is sent as text rather than as an int, and source is set to "fav"
                // for the receiving activity to read.
                intent.putExtra("channel_id", favourite.getId().toString());
                intent.putExtra("channel_name",favourite.getName());
                intent.putExtra("source","fav");
                MainActivity.context.startActivity(intent);
            }
        });

        holder.swipeLayout.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
            @Override
            public void onOpen(int direction, boolean isContinuous) {
                // Only a continuous swipe in direction 1 deletes; a partial open, or one in any
                // other direction, leaves the row alone.
                if(direction== 1 && isContinuous){
                    // getId is unboxed to the int that deleteItem takes, so a null id throws here.
                    // The channel's programme titles are deleted along with it.
                    DatabaseHelper.getInstance(MainActivity.context).deleteItem(favourite.getId());
                    // mData is left as it is; the screen is replaced by a new FavoriteFragment
                    // instead.
                    MainActivity.gotoFragment(new FavoriteFragment());
                    holder.swipeLayout.close();
                }

            }

            // Closing the row needs no action.
            @Override
            public void onClose() {

            }
        });

        // Tapping favLay deletes in the same way as the swipe, without the direction check.
        holder.favLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper.getInstance(MainActivity.context).deleteItem(favourite.getId());
                MainActivity.gotoFragment(new FavoriteFragment());
                holder.swipeLayout.close();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageView cat_icon,fav_icon;
        SwipeLayout swipeLayout;
        FrameLayout favLay, foreGround;



        /**
         * Looks up the row's views once so that each bind only fills them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.cat_name);
            cat_icon=itemView.findViewById(R.id.cat_icon);
            swipeLayout=itemView.findViewById(R.id.swipe);
            fav_icon=itemView.findViewById(R.id.fav_icon);
            favLay=itemView.findViewById(R.id.favLay);
            foreGround=itemView.findViewById(R.id.view_foreground);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored; the position can be RecyclerView.NO_POSITION
            // during layout changes.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
