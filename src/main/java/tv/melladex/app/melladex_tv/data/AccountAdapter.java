package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.models.InfoDataModel;

/**
 * Adapter for rows of title and data pairs. Each row uses R.layout.account_rows, the same layout
 * passed to the superclass.
 */
public class AccountAdapter extends ArrayAdapter<InfoDataModel> {
    // View lookup cache
    private static class ViewHolder {
        TextView textTitle;
        TextView textData;
    }
    Context mContext;
    private ArrayList<InfoDataModel> dataSet;

    public AccountAdapter(ArrayList<InfoDataModel> data, Context context) {
        super(context, R.layout.account_rows, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        InfoDataModel dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // A null convertView means no row is available for reuse, so one is inflated and its two
        // TextViews are cached in the tag. Reused rows take the cached holder instead of searching
        // again.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.account_rows, parent, false);
            viewHolder.textTitle = convertView.findViewById(R.id.txtTitle);
            viewHolder.textData = convertView.findViewById(R.id.txtData);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }



        // Both fields are set on every call because a reused row still shows the previous item's
        // text.
        viewHolder.textTitle.setText(dataModel.getTitle());
        viewHolder.textData.setText(dataModel.getData());
        // Return the completed view to render on screen
        return convertView;
    }
}
