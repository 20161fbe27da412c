/*
 * Binds a list of AppModel entries to app cards in a RecyclerView. Each card shows the title and
 * an image loaded by Picasso, and its holder is given the app's URL and package so that its own
 * click handler can act on them. The list is held by reference, so a caller that changes it must
 * notify the adapter.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.AppModel;

public class AppDataProvider extends RecyclerView.Adapter<AppViewHolder>{

    private List<AppModel> itemList;
    private Context context;
    public AppDataProvider(Context context, List<AppModel> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the card is not attached here; RecyclerView adds it to the
        // list itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_card_view, null);
        return new AppViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // The URL and package are rewritten on every bind, so a recycled card always carries the
        // values of the position it now shows.
        holder.appName.setText(itemList.get(position).getTitle());
        holder.url = itemList.get(position).getAppUrl();
        holder.appPackage = itemList.get(position).getPackage();
        // Loads the image asynchronously into the card's ImageView; on a recycled card, the new
        // request for this position replaces any earlier one for the same view.
        Picasso.with(MyApplication.getInstance().getApplicationContext()).load(itemList.get(position).getImgUrl()).into(holder.appPhoto);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
