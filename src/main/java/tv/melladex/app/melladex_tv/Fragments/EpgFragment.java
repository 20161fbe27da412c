/*
 * Shows the programme guide for one channel. onCreateView reads chan_name and chan_id from the
 * arguments. When a name is present it calls getEpg, which sends the saved token and the channel
 * id through Retrofit and turns each returned entry's start and stop seconds into HH:mm strings
 * for EpgAdapter. The request callbacks share the spinner and the epgInfo notice: entries hide the
 * spinner, while an empty answer, an error status or a failure shows the notice. Each visibility
 * hint change detaches and reattaches the fragment, which rebuilds the view and sends the request
 * again.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClientToken;
import tv.melladex.app.melladex_tv.data.EpgAdapter;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.EpgDataModel;
import tv.melladex.app.melladex_tv.models.EpgModel;

public class EpgFragment extends Fragment {

    View view;
    LinearLayoutManager layoutManager;
    static APIInterface apiInterface;
    RecyclerView recyclerView;
    public EpgAdapter adapter;
    /**
     * Static and replaced on every getEpg call. The callback reads this field only when the answer
     * arrives, so a later call's list is the one it fills.
     */
    public static List<EpgModel> epgList;
    private static SharedPreferences sp;
    private ProgressBar spinner;
    TextView epgInfo;



    Handler handler = new Handler();
    Runnable refresh;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The EPG collection held by MyApplication is cleared once per fragment instance. This
        // class builds its own epgList and does not read that collection.
        MyApplication.getInstance().getEpg().clear();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_epg, container, false);


        layoutManager = new LinearLayoutManager(getActivity());

        spinner=view.findViewById(R.id.progressBar1);
        epgInfo = view.findViewById(R.id.epgInfo);


        // Arguments are required, because bundle is dereferenced below with no null check.
        Bundle bundle = getArguments();

        recyclerView = view.findViewById(R.id.recyclerview_cat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
        // Without chan_name no request is sent, and the spinner and notice stay as the layout
        // defines them. With a name, chan_id must be non-null, since it is logged through
        // toString.
        if(bundle.getString("chan_name") !=null) {
            toolbar_title.setText(bundle.getString("chan_name"));


            spinner.setVisibility(View.VISIBLE);


            // Only this branch adds the divider. Each recreated view has a new RecyclerView, so
            // dividers never stack.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),layoutManager.getOrientation());
            recyclerView.addItemDecoration(dividerItemDecoration);
            Log.d("CHANID",bundle.getString("chan_id").toString());
            getEpg(bundle.getString("chan_id"));
        }
        return view;
    }



    public void getEpg(String epgId){
        epgList=new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        // The token comes from the saveLogin preferences and is sent as a Bearer header; if no
        // token is stored, only the prefix is sent.
        String token = "Bearer "+sp.getString("token","");

        apiInterface = ApiClientToken.getClient().create(APIInterface.class);
         Call<EpgDataModel> getRes = apiInterface.getEpg(token, epgId);
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can touch views directly.
        getRes.enqueue(new Callback<EpgDataModel>() {
            @Override
            public void onResponse(Call<EpgDataModel> call, Response<EpgDataModel> response) {

                    // The body is read before the status check, but it is used only inside the 200
                    // branch.
                    EpgDataModel resp = response.body();

                    // Other codes and failures show the notice, as an answer with no EPG does.
                    if (response.code() == 200) {


                        epgList.clear();



                        // A non-null message means the server sent a notice instead of a guide, so
                        // the notice is shown and the entries are skipped.
                        if(resp.getData().getMessage()==null) {
                        epgInfo.setVisibility(View.GONE);
                            if (resp.getData().getEpg() != null) {
                                // Each pass builds a new adapter over the shared epgList and sets
                                // it on the RecyclerView. The adapter that remains after the last
                                // pass shows every entry, and the spinner hides after the first
                                // pass.
                                for (int i = 0; i < resp.getData().getEpg().size(); i++) {
                                    EpgModel epgMod = new EpgModel();

                                    epgMod.setEpgTitle(resp.getData().getEpg().get(i).getEpgTitle());
                                    epgMod.setNow(resp.getData().getEpg().get(i).getNow());
                                    // Start and stop arrive as seconds and are narrowed to int
                                    // before getDateCurrentTimeZone widens them to long and scales
                                    // them to milliseconds.
                                    epgMod.setEpgStart(getDateCurrentTimeZone(resp.getData().getEpg().get(i).getEpgStart().intValue()));
                                    epgMod.setEpgStop(getDateCurrentTimeZone(resp.getData().getEpg().get(i).getEpgStop().intValue()));
                                    epgList.add(epgMod);

                                    adapter = new EpgAdapter(getActivity(), epgList);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.setAdapter(adapter);
                                    if(adapter.getItemCount()>0){
                                        spinner.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else{
                            epgInfo.setVisibility(View.VISIBLE);
                            spinner.setVisibility(View.GONE);
                        }


                        // This check runs after the message branch. A null or empty epg list shows
                        // epgInfo even when the message was null.
                        if(resp.getData().getEpg()==null || resp.getData().getEpg().isEmpty()){
                            spinner.setVisibility(View.GONE);
                            epgInfo.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // The same path as a network failure is reused; passing null is harmless
                        // because onFailure never reads the throwable.
                        onFailure(call, null);
                    }

            }

            @Override
            public void onFailure(Call<EpgDataModel> call, Throwable t) {
                spinner.setVisibility(View.GONE);
                epgInfo.setVisibility(View.VISIBLE);
            }


        });
    }


    /**
     * Formats Unix seconds as 24-hour HH:mm in the device's default time zone. For example, 90061
     * seconds is one day plus 3661 seconds, which gives 3661 s → 01:01:01 and prints "01:01" in a
     * UTC zone. If formatting throws, an empty string is returned.
     */
    public static String getDateCurrentTimeZone(long timestamp) {
        try{
            Calendar calendar = Calendar.getInstance();
            // The 1000L literal makes the multiplication run in long, so seconds values far beyond
            // the int range cannot overflow here.
            calendar.setTimeInMillis(timestamp * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(calendar.getTime());
        }catch (Exception e) {
        }
        return "";
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint changes both when the page becomes visible and when it becomes hidden, and
        // every change queues a detach and reattach. That rebuilds the view and sends a fresh EPG
        // request; commit applies it asynchronously.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }
}
