/*
 * Holds an app card's name and image views and, when the card is tapped, opens ViewActivity with
 * that card's values.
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

/**
 * Holder for one app card. AppDataProvider fills in url and appPackage on each bind.
 */
public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public String url;
    public String appPackage;
    public TextView appName;
    public ImageView appPhoto;

    public AppViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        appName = itemView.findViewById(R.id.app_name);
        appPhoto = itemView.findViewById(R.id.app_photo);
    }
    @Override
    public void onClick(View view) {
        // A card whose bound URL is empty does nothing when tapped.
        if(!url.isEmpty())
        {
            Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(), ViewActivity.class);
            // The activity is started from the application context rather than an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that, or startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras carry a fixed redirect value of app, plus the URL, the displayed name and
            // the package from the last bind.
            intent.putExtra("redirect", "app");
            intent.putExtra("url", url);
            intent.putExtra("app_name", appName.getText());
            intent.putExtra("app_package", appPackage);
            MyApplication.getInstance().getApplicationContext().startActivity(intent);
        }
    }
}
