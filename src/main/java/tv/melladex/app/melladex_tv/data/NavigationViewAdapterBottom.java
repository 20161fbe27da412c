/*
 * Fills the bottom navigation list from MenuModel items, binding only each item's name and
 * clearing its icon's background. Unlike NavigationViewAdapter it sets no image, so the icon keeps
 * whatever the nav_item_bottom layout gives it.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.models.MenuModel;

public class NavigationViewAdapterBottom extends RecyclerView.Adapter<NavigationViewAdapterBottom.RecyclerViewHolders> {

    private List<MenuModel> itemList;
    private Context context;
    /**
     * Points to the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private RecyclerViewHolders recyclerViewHolders;

    public NavigationViewAdapterBottom(Context context, ArrayList<MenuModel> itemList) {
        this.itemList = itemList;
        this.context = context;

    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout parameters on the row's root element are not
        // applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_item_bottom, null);
        recyclerViewHolders = new RecyclerViewHolders(layoutView);
        return recyclerViewHolders;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.menuText.setText(itemList.get(position).getName());
        // Only the background is cleared; the image resource stays as inflated.
        holder.menuIcon.setBackgroundResource(0);

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }



    class RecyclerViewHolders extends RecyclerView.ViewHolder{

        ImageView menuIcon;
        TextView menuText;

        RecyclerViewHolders(View itemView) {
            super(itemView);
            // Uses the Bot-suffixed ids from the bottom row layout.
            menuIcon =  itemView.findViewById(R.id.menuIconBot);
            menuText =  itemView.findViewById(R.id.menuTextBot);
        }


    }

}
