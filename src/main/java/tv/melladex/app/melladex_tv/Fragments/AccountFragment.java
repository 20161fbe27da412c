/*
 * Builds the account screen. It inflates the list layout, sets the host activity's toolbar title,
 * and sends an asynchronous user-info request that carries the bearer token saved in "saveLogin".
 * onCreateView returns the still-empty list at once. The three rows appear later, when a 200
 * answer reaches the callback and a new AccountAdapter is set on the list.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.data.AccountAdapter;
import tv.melladex.app.melladex_tv.models.InfoData;
import tv.melladex.app.melladex_tv.models.InfoDataModel;

/**
 * Shows the account's username, tariff and expiry date as title and value rows.
 */
public class AccountFragment extends Fragment {
    View view;
    public SharedPreferences loginPreferences;
    public ListView listView;
    public ArrayList<InfoDataModel> rows;
    AccountAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_account, container, false);

        // The toolbar title lives in the host activity's layout, not in this fragment's view, so
        // it is looked up through getActivity().
        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        toolbar_title.setText("Hesab");

        listView = view.findViewById(R.id.account_list);

        // The token is read again each time the view is created, so a token saved later by another
        // screen is used on the next visit.
        loginPreferences = getActivity().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        APIInterface apiService = ApiClient.getClient().create(APIInterface.class);
        apiService.getInfoUser("Bearer " + loginPreferences.getString("token", "")).enqueue(new Callback<InfoData>() {
            @Override
            public void onResponse(Call<InfoData> call, Response<InfoData> response) {
                // The answer may arrive after the fragment has left its activity.
                if (response.code() == 200 && getActivity() != null) {
                    InfoData info = response.body();
                    // A fresh list and adapter are built for each answer, so no rows from an
                    // earlier answer remain. The order of the adds is the order shown.
                    rows = new ArrayList<>();
                    rows.add(new InfoDataModel("İstifadəçi adı", info.getData().getUsername()));
                    rows.add(new InfoDataModel("Tarif", info.getData().getTariff()));
                    rows.add(new InfoDataModel("Bitmə tarixi", info.getData().getExpireDate()));
                    adapter = new AccountAdapter(rows, getActivity());
                    listView.setAdapter(adapter);
                }
            }

            // A failed request leaves the list empty and shows no message.
            @Override
            public void onFailure(Call<InfoData> call, Throwable t) {

            }
        });

        return view;
    }
}
