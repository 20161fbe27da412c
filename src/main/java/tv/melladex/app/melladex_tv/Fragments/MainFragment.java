/*
 * Shows a searchable list of channels grouped by category, built from the channel and category
 * lists held by MyApplication. A sticky MainEvent, delivered on the main thread, triggers
 * loadRowsFragment. That method builds a SectionedRecyclerViewAdapter with one CategorySection per
 * category, and the event handler then starts a once-per-second runnable that rebuilds again while
 * the adapter is still empty and shows or hides the progress bar. Text typed in the SearchView
 * goes through onQueryTextChange to every section's filter, and then the adapter is redrawn. Rows
 * open PlayActivity or the EPG fragment, or toggle a favourite in DatabaseHelper; headers open
 * ChannelsCategoryActivity. The scroll position is kept in static fields between onPause and
 * onResume, and the app version is sent to the API on every resume.
 */
package tv.melladex.app.melladex_tv.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.BuildConfig;
import tv.melladex.app.melladex_tv.ChannelsCategoryActivity;
import tv.melladex.app.melladex_tv.MainActivity;
import tv.melladex.app.melladex_tv.PlayActivity;
import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.data.DatabaseHelper;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.CategoriesModel;
import tv.melladex.app.melladex_tv.models.ChannelsModel;
import tv.melladex.app.melladex_tv.models.EpgModel;
import tv.melladex.app.melladex_tv.models.FavouriteModel;
import tv.melladex.app.melladex_tv.models.MainEvent;

public class MainFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * runs the refresh loop there.
     */
    Handler handler = new Handler();
    /**
     * Set by customEventReceived, and removed from the handler in onStop and onDestroy so the loop
     * ends.
     */
    Runnable refresh;
    /**
     * Reassigned by every CategorySection constructor, so after a rebuild it points at the last
     * section's channels; each section keeps its own reference in its list field.
     */
    public List<ChannelsModel> channelsList;
    public List<ChannelsModel> channelsListNews;
    ProgressBar pBar;
    View view;
    public static List<ChannelsModel> channels_list = null;
    /**
     * getChannel resets this list and cat_list to new empty lists.
     */
    public static List<ChannelsModel> chann_list = null;
    public static List<CategoriesModel> cat_list = null;
    public static List<EpgModel> epgList = null;
    public SharedPreferences loginPreferences;
    SharedPreferences sp;
    public static int epgSize;
    APIInterface apiInterface;
    /**
     * Saved first-visible adapter position; -1 means nothing has been saved yet, so onResume skips
     * the restore. It is static, so it outlives the fragment instance.
     */
    public static int index = -1;
    /**
     * Pixel offset of the first visible child from the list's top padding, saved together with
     * index.
     */
    public static int top = -1;
    /**
     * Assigned in loadRowsFragment, not in onCreateView, so it stays null until the first
     * MainEvent arrives.
     */
    public RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_main, container, false);
        pBar = view.findViewById(R.id.pBar);
        // The title view belongs to the host activity's layout, so the activity must contain
        // R.id.toolbar_title.
        TextView toolbarTitle = getActivity().findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Kanallar");

        return view;
    }


    /**
     * Replaces the static chann_list and cat_list with new empty lists; onViewCreated calls it
     * only on a first creation.
     */
    public void getChannel() {

        chann_list = new ArrayList<>();
        cat_list = new ArrayList<>();

    }


    /**
     * One list section per category. list holds copies of the channels whose genre id matches the
     * category, listFiltered holds the rows that are shown, and the header shows title.
     */
    private class CategorySection extends StatelessSection implements ItemViewHolder.FilterableSection {

        int imgPlaceholderResId;
        public int topic;
        String title;
        int genreId;
        List<ChannelsModel> list;
        List<ChannelsModel> listFiltered1;
        List<ChannelsModel> listFiltered;
        public CategorySection(String genreName, String catId, List<ChannelsModel> rowItems) {

            super(SectionParameters.builder()
                    .itemResourceId(R.layout.row)
                    .headerResourceId(R.layout.header)
                    .build());
            // A fresh list per section, so sections do not share their channel lists.
            channelsList = new ArrayList<>();
            channelsList.clear();
            // Copies each channel from the main list whose genre id equals catId. For example,
            // catId "5" keeps only channels with genre id "5". The EPG value is copied only when
            // it is non-null.
            for (ChannelsModel mm : MyApplication.getInstance().getChannelMain()) {
                if (mm.getGenreId().equals(catId)) {

                    ChannelsModel item = new ChannelsModel();
                    item.setCategory(mm.getCategory());
                    item.setId(mm.getId());
                    item.setUrl(mm.getUrl());
                    item.setGenreId(mm.getGenreId());
                    item.setName(mm.getName());
                    item.setLogo(mm.getLogo());
                    item.setQosCode(mm.getQosCode());
                    item.setCheckEpg(mm.getCheckEpg());
                    item.setEpgChnID(mm.getEpgChnID());
                    if (mm.getEpg() != null) {
                        item.setEpg(mm.getEpg());

                    }

                    item.setChnEpg(mm.getChnEpg());


                    channelsList.add(item);
                }


                // These statements run inside the loop once for every channel in the main list,
                // matching or not. So listFiltered ends as a fresh copy of the complete matching
                // list, and if the main list is empty none of these fields are set.
                title = genreName;
                // Integer.valueOf throws NumberFormatException if catId is not a decimal integer.
                genreId = Integer.valueOf(catId);
                list = channelsList;
                // A separate copy, so filter can clear and refill listFiltered without touching
                // list.
                listFiltered = new ArrayList<>(list);

            }


        }

        @Override
        public int getContentItemsTotal() {
            // The count comes from the filtered list, so rows removed by a search are not laid
            // out.
            return listFiltered.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);


        }

        /**
         * An empty or null query restores the full list and shows the section. Otherwise matching
         * is a case-insensitive substring test in the default locale; for example, "tv" matches
         * "Melladex TV". A section with no matches is hidden.
         */
        @Override
        public void filter(String s) {
            if (TextUtils.isEmpty(s)) {
                listFiltered = new ArrayList<>(list);
                setVisible(true);

            } else {

                // Clears in place and refills from list; the unfiltered list is never changed.
                listFiltered.clear();

                for (ChannelsModel it : list) {
                    if (it.getName().toLowerCase(Locale.getDefault()).contains(s.toLowerCase(Locale.getDefault()))) {
                        listFiltered.add(it);
                    }
                }


                // A hidden section adds no header or rows to the adapter.
                setVisible(!listFiltered.isEmpty());
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         final int position) {
            // The cast holds because getItemViewHolder always creates an ItemViewHolder.
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The view with id R.id.size shows the channel name, and label shows the channel's
            // getChnEpg text.
            itemHolder.tvHeader.setText(listFiltered.get(position).getName());
            itemHolder.label.setText(listFiltered.get(position).getChnEpg());
            itemHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // Holders are recycled, so the drag edges are cleared before the right edge is added
            // again further down.
            itemHolder.swipeLayout.getDragEdgeMap().clear();
            // Picasso loads the logo asynchronously into the icon view.
            Picasso.with(getContext()).load(listFiltered.get(position).getLogo()).into(itemHolder.icon);


            // The EPG button appears only for channels that have an EPG value.
            if (listFiltered.get(position).getEpg() != null) {
                itemHolder.epg_layout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.epg_layout.setVisibility(View.GONE);
            }
            itemHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, itemHolder.swipeLayout.findViewById(R.id.view_background));
            itemHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {
                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                @Override
                public void onClose(SwipeLayout layout) {
                    itemHolder.swipeLayout.close();
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    if (itemHolder.swipeLayout != null) {
                        // Closes the row each time the finger lifts, so a drag snaps back.
                        itemHolder.swipeLayout.close();
                    }
                }
            });

            // A tap on the row surface starts PlayActivity with the channel id and name and source
            // "main_list", then finishes the host activity. The surface is disabled first so a
            // second tap cannot start another launch.
            itemHolder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String chan_id = listFiltered.get(position).getId();
                    Intent playActivity = new Intent(getActivity(), PlayActivity.class);
                    // CLEAR_TOP drops activities above an existing PlayActivity, and NEW_TASK
                    // permits starting it outside the current task.
                    playActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    playActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    playActivity.putExtra("channel_id", chan_id);
                    playActivity.putExtra("channel_name", listFiltered.get(position).getName());

                    playActivity.putExtra("source", "main_list");
                    itemHolder.swipeLayout.getSurfaceView().setEnabled(false);
                    getActivity().startActivity(playActivity);
                    getActivity().finish();

                }
            });
            // Only the exact string "HD" shows the badge. INVISIBLE rather than GONE keeps the
            // badge's space, so rows line up either way.
            if (listFiltered.get(position).getQosCode().equals("HD")) {
                itemHolder.qosCodeImage.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load((R.drawable.hd)).into(itemHolder.qosCodeImage);
                Log.d("CHANNELL", String.valueOf(position));
            } else {
                itemHolder.qosCodeImage.setVisibility(View.INVISIBLE);
            }


            // Draws the EPG icon above its sibling views so overlapping views do not cover it.
            itemHolder.epgIcon.bringToFront();


            // The favourite state comes from the database count for the channel id parsed as an
            // int. A count above 0 shows the remove icon with "Sil", and 0 shows "Sevimli"; the
            // click handler below switches the same pair of labels.
            if (DatabaseHelper.getInstance(getActivity()).getFavouriteCount(Integer.valueOf(listFiltered.get(position).getId())) > 0) {
                itemHolder.favIcon.setImageResource(R.drawable.ic_action_name);
                itemHolder.fav_title.setText("Sil");
            } else {
                itemHolder.favIcon.setImageResource(R.drawable.fav_menu);
                itemHolder.fav_title.setText("Sevimli");
            }
            listFiltered.get(position).getId().toString();
            // Opens EpgFragment for this channel, passing chan_id and chan_name as arguments,
            // through MainActivity.gotoFragment.
            itemHolder.epg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EpgFragment epgFragment = new EpgFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("chan_id", listFiltered.get(position).getId());
                    arguments.putString("chan_name", listFiltered.get(position).getName());
                    getActivity().getFragmentManager().beginTransaction();
                    epgFragment.setArguments(arguments);

                    MainActivity.gotoFragment(epgFragment);

                }
            });
            // Toggles the favourite. With a count of 0 it inserts a one-item list built from the
            // channel's name, id, genre name, logo and URL; otherwise it deletes the row by id.
            // Either way it updates the icon and label and closes the row.
            itemHolder.fav_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (DatabaseHelper.getInstance(getActivity()).getFavouriteCount(Integer.valueOf(listFiltered.get(position).getId()).intValue()) == 0) {
                        FavouriteModel favourite = new FavouriteModel();
                        List<FavouriteModel> favouriteList = new ArrayList<>();
                        favourite.setName(listFiltered.get(position).getName());
                        favourite.setId(Integer.valueOf(listFiltered.get(position).getId()));
                        favourite.setCategory(listFiltered.get(position).getGenreName());
                        favourite.setLogo(listFiltered.get(position).getLogo());
                        favourite.setUrl(listFiltered.get(position).getUrl());


                        favouriteList.add(favourite);
                        //add the favourite to the db
                        DatabaseHelper.getInstance(getActivity()).insertFavourites(getActivity(), favouriteList);
                        itemHolder.favIcon.setImageResource(R.drawable.ic_action_name);
                        itemHolder.swipeLayout.close();
                        itemHolder.fav_title.setText("Sil");
                    } else {
                        DatabaseHelper.getInstance(getActivity()).deleteItem(Integer.valueOf(listFiltered.get(position).getId()));
                        itemHolder.favIcon.setImageResource(R.drawable.fav_menu);
                        itemHolder.fav_title.setText("Sevimli");
                        itemHolder.swipeLayout.close();
                    }

                }
            });


        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.tvTitle.setText(title);
            // A tap on the header opens ChannelsCategoryActivity with the category id and name as
            // strings, then finishes the host activity.
            headerHolder.rootViewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Log.d("POSITION", String.valueOf(headerHolder.getAdapterPosition()));

                    Intent intent = new Intent(getActivity(), ChannelsCategoryActivity.class);
                    intent.putExtra("cat-id", String.valueOf(genreId));
                    intent.putExtra("cat-name", String.valueOf(title));
                    startActivity(intent);
                    getActivity().finish();


                }
            });


        }
    }

    /**
     * Holds the header's root view, which takes the click, and the title text view.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        View rootViewHeader;
        private int genreId = 0;

        HeaderViewHolder(View view) {
            super(view);

            rootViewHeader = view;
            tvTitle = view.findViewById(R.id.label);
        }
    }

    /**
     * Looks up each row view once per holder, so binding does no findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView label;
        public FrameLayout epg_layout;
        private final ImageView icon;
        private final ImageView qosCodeImage;
        private final ImageView favIcon;
        private final ImageView epgIcon;
        private final TextView tvHeader;
        public FrameLayout fav_layout;
        public TextView fav_title;



        public LinearLayout viewForeground;

        public RelativeLayout viewBackground;
        SwipeLayout swipeLayout;





        ItemViewHolder(View view) {
            super(view);

            rootView = view;
            // itemView is the same view passed to the constructor.
            swipeLayout = itemView.findViewById(R.id.swipe);
            label = view.findViewById(R.id.label);
            favIcon = view.findViewById(R.id.fav_icon);
            tvHeader = view.findViewById(R.id.size);
            icon = view.findViewById(R.id.icon);
            qosCodeImage = view.findViewById(R.id.qosCodeImage);

            epgIcon = view.findViewById(R.id.epgIcon);
            viewBackground=  view.findViewById(R.id.view_background);
            viewForeground=  view.findViewById(R.id.view_foreground);
            epg_layout=view.findViewById(R.id.epgLay);
            fav_layout=view.findViewById(R.id.favLay);
            fav_title=view.findViewById(R.id.fav_title);

        }

        /**
         * onQueryTextChange filters any section that implements this interface, without knowing
         * its concrete class.
         */
        interface FilterableSection {
            void filter(String s);
        }
    }

    /**
     * Replaced on every loadRowsFragment call, so filter state is lost on a rebuild; it is null
     * until the first MainEvent.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every text change.
        return false;

    }


    @Override
    public boolean onQueryTextChange(String query) {

        // Applies the query to every filterable section first, then redraws once. Returning true
        // marks the change as handled.
        for (Section i : sectionAdapter.getCopyOfSectionsMap().values()) {
            if (i instanceof ItemViewHolder.FilterableSection) {
                ((ItemViewHolder.FilterableSection) i).filter(query);
            }
        }
        sectionAdapter.notifyDataSetChanged();

        return true;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Replaces the constructing thread's StrictMode policy with one that permits everything, so
     * disk and network access on that thread are not flagged. The policy stays in force for that
     * thread after this fragment is gone.
     */
    public MainFragment() {

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        super.onViewCreated(parentView, savedInstanceState);

        // Only on a first creation; after re-creation from saved state the static lists are left
        // as they were.
        if (savedInstanceState == null) {
            getChannel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the first visible position and the first child's offset below the top padding. For
        // example, a child top of -30 with padding 0 stores -30, meaning 30 pixels of that row are
        // scrolled off.
        index = mLayoutManager.findFirstVisibleItemPosition();
        View startView = recyclerView.getChildAt(0);
        top = (startView == null) ? 0 : (startView.getTop() - recyclerView.getPaddingTop());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the version is reported each time the fragment comes back.
        sendVersion();

        if (index != -1) {
            // Puts the same item back at the same pixel offset; it is skipped until a position has
            // been saved.
            mLayoutManager.scrollToPositionWithOffset(index, top);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is sticky, so the last posted MainEvent is delivered right after
        // registering, and the list is rebuilt on every start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refresh);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the one-second loop and event delivery while the fragment is not visible;
        // registration and unregistration are paired across onStart and onStop.
        handler.removeCallbacks(refresh);
        EventBus.getDefault().unregister(this);

    }

    /**
     * The event's contents are not read; its arrival alone triggers a rebuild and restarts the
     * refresh loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void customEventReceived(MainEvent event) {


        // Builds the list once right away, before the loop's first run.
        loadRowsFragment();
        // Every second, if the adapter has no items, shows the progress bar and rebuilds;
        // otherwise hides it. It reposts itself either way, so it runs until removeCallbacks
        // removes it.
        refresh = new Runnable() {
            public void run() {
                if (sectionAdapter.getItemCount() == 0) {
                    pBar.setVisibility(View.VISIBLE);
                    loadRowsFragment();

                } else {
                    pBar.setVisibility(View.GONE);
                }
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(refresh);
    }

    public void loadRowsFragment() {

        // A new adapter on each call, so earlier sections and their filters are discarded.
        sectionAdapter = new SectionedRecyclerViewAdapter();

        loginPreferences = MainActivity.context.getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        // Sections are added only once the main channel list is non-empty, one per category in
        // category order. For example, three categories give three sections, each holding the
        // channels of its own genre id.
        if (MyApplication.getInstance().getChannelMain().size() > 0) {
            for (int i = 0; i < MyApplication.getInstance().getCategoryMain().size(); i++) {
                sectionAdapter.addSection(new CategorySection(MyApplication.getInstance().getCategoryMain().get(i).getGenreName(), MyApplication.getInstance().getCategoryMain().get(i).getGenreId().toString(), MyApplication.getInstance().getChannelMain()));
            }


        }

        recyclerView = view.findViewById(R.id.recyclerview_user_list);

        // A new layout manager on each rebuild; onPause and onResume read whichever one was
        // created last.
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Lets the RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(sectionAdapter);
        SearchView mySearchView = view.findViewById(R.id.searchview); // inititate a search view
        mySearchView.setMaxWidth(Integer.MAX_VALUE);
        // Re-attached on each rebuild so that queries reach the adapter built most recently.
        mySearchView.setOnQueryTextListener(this);
        // Clears earlier listeners first, so repeated rebuilds leave exactly one scroll listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("RecyclerView", "onScrollStateChanged");
            }
        });
    }

    /**
     * When attached to an activity, sends "mobile-android-v" plus the build's version name, with
     * the stored token as a Bearer header. The call is asynchronous; a 200 response is only
     * logged, and other codes and failures have no effect.
     */
    public void sendVersion() {
        if (getActivity() != null) {

            loginPreferences = this.getActivity().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
            APIInterface apiService = ApiClient.getClient().create(APIInterface.class);
            String version = "mobile-android-v" + BuildConfig.VERSION_NAME;
            Call<JsonObject> call1 = apiService.sendVersionCode("Bearer " + loginPreferences.getString("token", ""), version);
            Log.d("SendVersion", "sds");
            call1.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call1, Response<JsonObject> response) {

                    if (response.code() == 200) {
                        Log.d("Success", "Success");
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call1, Throwable t) {


                }
            });
        }

    }
}
