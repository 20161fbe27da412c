/*
 * Shows three contact rows, phone, email and website, built from the contact object that
 * MyApplication holds. The rows are rebuilt each time the view is created and passed to
 * ContactDataProvider, which draws them in a RecyclerView.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.data.ContactDataProvider;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.ContactGenModel;

public class ContactFragment extends Fragment {

    private static SharedPreferences sp;
    View view;
    LinearLayoutManager layoutManager;
    static APIInterface apiInterface;
    public static List<ContactGenModel> contactList;
    ContactDataProvider adapter;

    /**
     * Both parameters are ignored; the fragment comes back with no arguments set.
     */
    public static ContactFragment newInstance(String param1, String param2) {
        return new ContactFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact, container, false);

        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText("Əlaqə");

        // contactList is static and is replaced with a fresh list on each view creation, so rows
        // never pile up across recreations. Any code that kept the old reference still sees the
        // old rows.
        contactList = new ArrayList<>();

        // Each row pairs a fixed label with one field of getContact(), which is called once per
        // row and must already be non-null when this view is built.
        contactList.add(new ContactGenModel("TELEFON",MyApplication.getInstance().getContact().getPhone()));
        contactList.add(new ContactGenModel("EMAIL",MyApplication.getInstance().getContact().getEmail()));
        contactList.add(new ContactGenModel("WEBSITE",MyApplication.getInstance().getContact().getWebsiteUrl()));

        layoutManager = new LinearLayoutManager(getActivity());

        RecyclerView recyclerView = view.findViewById(R.id.contact_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the list only after all three rows are added, so it shows them in
        // the order TELEFON, EMAIL, WEBSITE.
        adapter = new ContactDataProvider(getActivity(),contactList);
        recyclerView.setAdapter(adapter);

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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
