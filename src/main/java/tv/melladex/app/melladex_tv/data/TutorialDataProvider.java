/*
 * Binds tutorial entries into tutorial_rows views: it sets each title, loads the image with
 * Picasso and stores the link on the TutorialViewHolder, which reads that link when the row is
 * tapped.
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
import tv.melladex.app.melladex_tv.models.TutorialModel;

public class TutorialDataProvider extends RecyclerView.Adapter<TutorialViewHolder> {


    private List<TutorialModel> itemList;
    private Context context;

    public TutorialDataProvider(Context context, List<TutorialModel> itemList) {
        this.itemList = itemList;
        this.context = context;

    }

    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null root means the layout parameters on the row's root element are not
        // applied.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tutorial_rows, null);
        return new TutorialViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder holder, int position) {
        holder.tutorialName.setText(itemList.get(position).getTitle());
        // Stored on the holder so its click handler opens this row's link, replacing the link of
        // the item the recycled view showed before.
        holder.url = itemList.get(position).getUrl();
        Picasso.with(MyApplication.getInstance().getApplicationContext()).load(itemList.get(position).getImgUrl()).into(holder.tutorialPhoto);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }



}
