/*
 * Shows the categories held by MyApplication in a RecyclerView. A tap on a row opens
 * ChannelsCategoryActivity with that category's id and name, then finishes the host activity. The
 * adapter and the tap handler both read MyApplication.getInstance().getCategoryInside(), so a row
 * position matches its entry only while that shared list stays unchanged. When the host intent
 * asks for it, the view also opens one category's channel list as soon as it is built.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.melladex.app.melladex_tv.ChannelsCategoryActivity;
import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.data.CategoriesAdapter;
import tv.melladex.app.melladex_tv.data.RecyclerTouchListener;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.CategoriesModel;

public class CategoriesFragment extends Fragment {
    View view;
    LinearLayoutManager layoutManager;
    public CategoriesAdapter adapter;
    private ProgressBar spinner;
    public static List<CategoriesModel> category_list_inside;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_categories, container, false);
        layoutManager = new LinearLayoutManager(getActivity());

        spinner = view.findViewById(R.id.progressBar1);
        // The spinner stays visible unless the list already has entries at this point, because
        // nothing later in this class hides it.
        spinner.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_cat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            // No data is fetched here: the adapter wraps the category list that MyApplication
            // already holds.
            adapter = new CategoriesAdapter(getActivity(), MyApplication.getInstance().getCategoryInside());
            // The toolbar title is looked up in the host activity's layout, not this fragment's
            // view, so the host must contain R.id.toolbar_title or setText throws on null.
            TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
            toolbar_title.setText("Kateqoriyalar");


        // An empty list leaves the spinner showing with no rows under it.
        if(adapter.getItemCount()>0){
            spinner.setVisibility(View.GONE);
        }

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The position indexes the same list the adapter was built from. The genre id goes
                // out as a string through toString, so a null id throws here.
                CategoriesModel cat = MyApplication.getInstance().getCategoryInside().get(position);
                Log.d("Loaded",cat.getGenreId().toString());
                    Intent i = new Intent(getActivity(), ChannelsCategoryActivity.class);
                    i.putExtra("cat-id", cat.getGenreId().toString());
                    i.putExtra("cat-name", cat.getGenreName());
                    // The source extra marks that the channel list was opened from this category
                    // list.
                    i.putExtra("source", "cat_list");
                    startActivity(i);
                    // Finishing the host after starting the channel list removes the host from the
                    // back stack.
                    getActivity().finish();

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The divider orientation comes from the layoutManager field; that manager and the one set
        // on the RecyclerView are both built with the default vertical orientation.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),layoutManager.getOrientation()));


        // When the host intent has from_chan_cat equal to "back_from_epg", the channel list for
        // that intent's cat-id and cat-name opens at once; the extra then becomes "back", so a
        // recreated view shows the categories without opening that list again.
        String from = getActivity().getIntent().getStringExtra("from_chan_cat");
        if(from !=null)
        {
            if(from.equals("back_from_epg")) {
                getActivity().getIntent().putExtra("from_chan_cat", "back");
                Intent intent = new Intent(getActivity(), ChannelsCategoryActivity.class);
                intent.putExtra("cat-id", getActivity().getIntent().getStringExtra("cat-id"));
                intent.putExtra("cat-name", getActivity().getIntent().getStringExtra("cat-name"));
                // Unlike a row tap, this path keeps the host activity running underneath the
                // channel list.
                startActivity(intent);
            }
        }

        return view;
    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void onButtonPressed(Uri uri) {
    }
}
