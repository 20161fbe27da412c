/*
 * Fills a navigation menu list from MenuModel items, each row showing the item's name and its icon
 * resource. The first three rows also get the axis drawable in a second image slot, which is
 * cleared on all other rows.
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

public class NavigationViewAdapter extends RecyclerView.Adapter<NavigationViewAdapter.RecyclerViewHolders> {

    private List<MenuModel> itemList;
    private Context context;
    /**
     * Points to the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private RecyclerViewHolders recyclerViewHolders;

    public NavigationViewAdapter(Context context, ArrayList<MenuModel> itemList) {
        this.itemList = itemList;
        this.context = context;

    }


    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout parameters set on the row's root element are
        // not applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_view_item, null);
        recyclerViewHolders = new RecyclerViewHolders(layoutView);
        return recyclerViewHolders;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        holder.menuText.setText(itemList.get(position).getName());
        // Clears any background drawable before the images are set.
        holder.menuIcon.setBackgroundResource(0);
        // Positions 0 to 2 get the axis drawable. The else branch clears it, because a recycled
        // row from the top three would otherwise keep it; position 4, for example, shows none.
        if (position == 0 || position == 1 || position == 2)
            holder.menuIcon.setImageResource(R.drawable.axis);
        else
            holder.menuIcon.setImageResource(0);

        // getIcon must be a drawable resource id; 0 shows no image.
        holder.menuIcon1.setImageResource(itemList.get(position).getIcon());

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }



    class RecyclerViewHolders extends RecyclerView.ViewHolder{

        ImageView menuIcon;
        ImageView menuIcon1;
        TextView menuText;

        RecyclerViewHolders(View itemView) {
            super(itemView);
            menuIcon =  itemView.findViewById(R.id.menuIcon);
            menuIcon1=itemView.findViewById(R.id.menuIcon1);
            menuText =  itemView.findViewById(R.id.menuText);
        }


    }

}
