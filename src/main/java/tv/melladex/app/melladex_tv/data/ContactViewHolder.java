/*
 * Holds a contact row's name and text views; it registers itself as the row's click listener, but
 * its click handler is empty, so tapping a row does nothing.
 */
package tv.melladex.app.melladex_tv.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.melladex.app.melladex_tv.R;

public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView dataName;
    public TextView dataText;

    public ContactViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        dataName = itemView.findViewById(R.id.dataTitle);
        dataText = itemView.findViewById(R.id.dataText);
    }

    @Override
    public void onClick(View view) {

    }
}
