/*
 * Builds the tutorials screen. It sets the shared toolbar title and binds TutorialDataProvider to
 * a vertical list over the tutorials that MyApplication holds. Nothing is fetched here; the list
 * is whatever the application singleton has at view creation.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.data.TutorialDataProvider;
import tv.melladex.app.melladex_tv.helpers.MyApplication;

/**
 * Shows the tutorials held by MyApplication, one per row.
 */
public class TutorialsFragment extends Fragment {
    View view;
    public TutorialDataProvider adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tutorials, container, false);

        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText("Təlimatlar");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_tutorials);
        // LinearLayoutManager with only a context stacks the rows vertically, one per line.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TutorialDataProvider(getActivity(), MyApplication.getInstance().getTutorials());
        recyclerView.setAdapter(adapter);

        return view;
    }
}
