/*
 * Lists contact entries as rows with a name and an info text, reading both from the
 * ContactGenModel at each position. The list is kept by reference, so changes to it appear only
 * after the caller notifies the adapter.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.models.ContactGenModel;

public class ContactDataProvider extends RecyclerView.Adapter<ContactViewHolder>{

    private List<ContactGenModel> itemList;
    private Context context;
    public ContactDataProvider(Context context, List<ContactGenModel> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; RecyclerView adds it to the
        // list later.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_row, null);
        return new ContactViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.dataName.setText(itemList.get(position).getName());
        holder.dataText.setText(itemList.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
