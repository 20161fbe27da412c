/*
 * Lists favourite channels taken from DatabaseHelper's getResult through FavouriteAdapter, and
 * shows the epgInfo notice instead when that result is empty. The result is read once per view
 * creation, so database changes appear only when the view is rebuilt. While attached, the host
 * activity is kept in the static myContext.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.data.DatabaseHelper;
import tv.melladex.app.melladex_tv.data.FavouriteAdapter;

public class FavoriteFragment extends Fragment {
    View view;
    LinearLayoutManager layoutManager;
    public FavouriteAdapter adapter;
    private ProgressBar spinner;
    public static FragmentActivity myContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_favorite, container, false);
        layoutManager = new LinearLayoutManager(getActivity());
        spinner=view.findViewById(R.id.progressBar1);
        // The spinner is shown here, but the check below hides it in both branches, so it never
        // outlasts view creation.
        spinner.setVisibility(View.VISIBLE);


        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_cat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The favourites are read synchronously from the DatabaseHelper singleton while the view
        // is being created.
        adapter = new FavouriteAdapter(getActivity(), DatabaseHelper.getInstance(getContext()).getResult());

        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        // This epgInfo belongs to the fragment's own layout and acts as the "no favourites"
        // notice.
        TextView epgInfo = view.findViewById(R.id.epgInfo);
        toolbar_title.setText("Sevimli kanallar");



        // Both branches hide the spinner. Only the notice differs: it is hidden when there are
        // favourites and shown when the list is empty.
        if(adapter.getItemCount()>0){
            spinner.setVisibility(View.GONE);
            epgInfo.setVisibility(View.GONE);
        }else{
            spinner.setVisibility(View.GONE);
            epgInfo.setVisibility(View.VISIBLE);
        }

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // As in the other lists, the divider takes its orientation from the separate,
        // default-vertical layoutManager field.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),layoutManager.getOrientation()));


        return view;
    }


    @Override
    public void onAttach(Context context) {
        // The cast requires a FragmentActivity host. myContext is static; onDetach clears it.
        myContext = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Clearing the static reference on detach stops it from holding the activity after the
        // fragment leaves it.
        myContext = null;
        super.onDetach();
    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
