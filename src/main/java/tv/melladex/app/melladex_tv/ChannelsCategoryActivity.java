/*
 * Lists the channels of one category, chosen by the "cat-name" and "cat-id" extras of the
 * launching intent. It filters the application-wide channel list into copies and shows them
 * through CategoriesChannelsAdapter, rebuilding the list in onCreate and again in onResume. A
 * local "custom-message" broadcast with a non-empty "click" extra hides the relLay view and
 * records the picked channel. That record decides where back goes: MainActivity when nothing was
 * picked, otherwise a restart of this activity with its original intent. A handler loop repeats
 * the inherited checkInternet every two seconds while the activity lives.
 */
package tv.melladex.app.melladex_tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.melladex.app.melladex_tv.Fragments.AccountFragment;
import tv.melladex.app.melladex_tv.data.CategoriesChannelsAdapter;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.ChannelsModel;

public class ChannelsCategoryActivity extends BasicActivity {
    /**
     * Static so gotoFragment works without an instance; onCreate sets it to this activity's
     * support FragmentManager, so it refers to the most recently created instance.
     */
    public static FragmentManager fragmentManager;
    public String catName;
    public String catId;
    /**
     * Keeps the untouched "cat-id" extra, because catId is shortened for language categories and
     * the full value is still needed as each copy's genre id.
     */
    public String catIdOld;
    public boolean catLang = false;
    public CategoriesChannelsAdapter adapter;
    public String cat_name;
    public String cat_id;
    public List<ChannelsModel> channelsList;
    public static Context context;
    /**
     * Null until a broadcast with a non-empty "click" extra arrives; the toolbar back button and
     * the back key both branch on it.
     */
    public String clickedEvent;
    LinearLayoutManager layoutManager;
    public static ChannelsCategoryActivity activity;
    Handler handler = new Handler();
    /**
     * Re-posts itself every 2000 ms until onDestroy removes it. After the first offline dialog,
     * alert stays set, so later ticks add nothing.
     */
    private final Runnable networkCheck = new Runnable() {
        public void run() {
            try {
               checkInternet();

                handler.postDelayed(this, 2000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When the "click" extra is non-empty, stores the "chan_name" and "chan_id" extras in cat_name
     * and cat_id for the back handlers.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("click");
            if (!message.isEmpty()) {
                RelativeLayout relativeLayout = findViewById(R.id.relLay);
                relativeLayout.setVisibility(View.GONE);
                clickedEvent = message;
                //getting values for the category name that has been clicked
                cat_name = intent.getStringExtra("chan_name");
                cat_id = intent.getStringExtra("chan_id");
                Log.d("CAT_US", cat_id.toString());
            }
        }

    };


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_channels_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        // Runs the first network check at once; each run re-posts itself, and onDestroy removes
        // it.
        handler.post(networkCheck);

        fragmentManager = getSupportFragmentManager();

        //the action bar and navigation menu
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);

        ImageView hamIcon = findViewById(R.id.hamIcon);
        hamIcon.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        context = getApplicationContext();

        ImageView account = findViewById(R.id.account);

        // Registered once here; onPause, onStop and onDestroy each unregister it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-message"));

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout relLay = findViewById(R.id.relLay);
                relLay.setVisibility(View.GONE);
                // Hides relLay, as the click broadcast does, before putting AccountFragment into
                // R.id.frame with a back-stack entry.
                startFragment(new AccountFragment());
            }
        });

        //the back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (clickedEvent == null) {
                    // nothing clicked yet: go back to MainActivity, marking the return with a "back" extra
                    Intent intent = new Intent(ChannelsCategoryActivity.this, MainActivity.class);
                    intent.putExtra("from_chan_cat", "back");
                    startActivity(intent);
                    finish();

                } else {

                    // Relaunches this activity with the intent it was started with, so the new
                    // instance reads the same "cat-name" and "cat-id" extras in loadRows.
                    Intent intent = getIntent();
                    catId = cat_id;
                    catName = cat_name;
                    finish();//finishing activity
                    startActivity(intent);


                }


            }
        });
        loadRows();


    }

    private void hideSystemUI() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Rebuilds channelsList from scratch on each call from the intent extras and
     * MyApplication.getChannelMain, then attaches a fresh adapter to the RecyclerView.
     */
    public void loadRows() {
        TextView txt_toolbar_title = findViewById(R.id.toolbar_title);
        Intent i = getIntent();
        this.catName = i.getStringExtra("cat-name");
        this.catId = i.getStringExtra("cat-id");
        this.catIdOld = i.getStringExtra("cat-id");
        txt_toolbar_title.setText(this.catName);
        channelsList = new ArrayList<>();
        channelsList.clear();

        // language categories: the last digit is the language id
        if (this.catId.equals("1001") || this.catId.equals("1002") || this.catId.equals("1003") || this.catId.equals("1004")) {
            // substring(3) keeps the text from index 3 onward, so "1003" becomes "3"; catLang then
            // switches the match below from genre id to language id.
            this.catId = this.catId.substring(3);
            this.catLang = true;
        } else {
            this.catLang = false;
        }
       for (ChannelsModel Item : MyApplication.getInstance().getChannelMain()) {

            // Compares as Integers, so "03" and "3" match. For "1003" a channel with language id 3
            // is kept; otherwise the genre id must equal catId. A non-numeric id makes
            // Integer.valueOf throw.
            if((catLang ? Integer.valueOf(Item.getLangId()) : Integer.valueOf(Item.getGenreId())).equals(Integer.valueOf(catId))) {
                // Copies the fields into a new ChannelsModel instead of adding Item itself, so the
                // genre id can be rewritten without touching the shared list.
                ChannelsModel channelsModel = new ChannelsModel();
                channelsModel.setCategory(Item.getCategory());
                channelsModel.setId(Item.getId());
                channelsModel.setUrl(Item.getUrl());
                if(catLang) {
                    // Language matches get the full category id, for example "1003", as their
                    // genre id instead of the channel's own genre.
                    channelsModel.setGenreId(this.catIdOld);
                } else {
                    channelsModel.setGenreId(Item.getGenreId());
                }

                channelsModel.setGenreName(Item.getCategory());
                channelsModel.setName(Item.getName());
                channelsModel.setLogo(Item.getLogo());
                channelsModel.setQosCode(Item.getQosCode());
                channelsModel.setCheckEpg(Item.getCheckEpg());
                channelsModel.setEpgChnID(Item.getEpgChnID());
                // Copies the EPG only when it is non-null, leaving the new model's default
                // otherwise.
                if(Item.getEpg()!=null) {
                    channelsModel.setEpg(Item.getEpg());
                }
                channelsModel.setChnEpg(Item.getChnEpg());
                channelsList.add(channelsModel);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview_cat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoriesChannelsAdapter(ChannelsCategoryActivity.this, channelsList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key restarts from SplashActivity, finishes this screen and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_HOME) {

                Intent intent = new Intent(ChannelsCategoryActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
                return true;
        }


        // Does the same as the toolbar back button; returning true consumes the key, so the
        // default back handling does not run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (clickedEvent == null) {

                Intent intent = new Intent(ChannelsCategoryActivity.this, MainActivity.class);
                intent.putExtra("from_chan_cat", "back");
                startActivity(intent);
                finish();

            } else {

                Intent intent = getIntent();
                catId = cat_id;
                catName = cat_name;
                finish();//finishing activity
                startActivity(intent);

            }

            return true;
        }
        // Other keys return false without calling super, so they are reported as not handled.
        return false;
    }

    public void startFragment(Fragment fragment) {
        // Uses commit, while gotoFragment uses commitAllowingStateLoss for the same replace into
        // R.id.frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating network check, so the handler no longer runs it for this activity.
        handler.removeCallbacks(networkCheck);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs loadRows again after the call in onCreate, so the list reflects the channel data
        // each time the screen returns to the foreground.
        loadRows();
    }

    /**
     * Uses the static fragmentManager of the latest instance; any exception from the transaction
     * is caught and ignored, so a failed switch leaves the screen unchanged.
     */
    public static void gotoFragment(Fragment fragment) {
        try {
            fragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.frame, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


}
