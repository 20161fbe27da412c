/*
 * Builds the apps screen. It sets the shared toolbar title and binds AppDataProvider to a grid
 * over the app list that MyApplication holds. No request is made here, so the grid shows whatever
 * list the application singleton has when the view is created.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.data.AppDataProvider;
import tv.melladex.app.melladex_tv.helpers.MyApplication;

/**
 * Shows the apps held by MyApplication as cards, two per row.
 */
public class AppsFragment extends Fragment {
    View view;
    public AppDataProvider adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_apps, container, false);

        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText("Tətbiqlər");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_apps);
        // A span count of 2 gives two cards per row. Items fill a row left to right before moving
        // down.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AppDataProvider(getActivity(), MyApplication.getInstance().getApps());
        recyclerView.setAdapter(adapter);

        return view;
    }
}
