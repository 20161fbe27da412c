/*
 * Holds one tutorial row and, when the row is tapped, opens its link in ViewActivity with redirect
 * set to "tutorials".
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.ViewActivity;
import tv.melladex.app.melladex_tv.helpers.MyApplication;

public class TutorialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set by TutorialDataProvider on each bind. It must be non-null before a click, and an empty
     * string makes the tap do nothing.
     */
    public String url;
    public TextView tutorialName;
    public ImageView tutorialPhoto;

    public TutorialViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        tutorialName = itemView.findViewById(R.id.tutorial_name);
        tutorialPhoto = itemView.findViewById(R.id.tutorial_photo);
    }

    @Override
    public void onClick(View view) {
        if (!url.isEmpty()) {
            Intent i = new Intent(MyApplication.getInstance().getApplicationContext(), ViewActivity.class);
            // Starting an activity from the application context, outside an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("url", url);
            i.putExtra("redirect", "tutorials");
            MyApplication.getInstance().getApplicationContext().startActivity(i);
        }
    }

}
