/*
 * Plays one TV channel in a full-screen WebView and lets the viewer open a channel list, close, or
 * go back to the screen it came from. onCreate builds the player URL from the "channel_id" extra
 * and installs HTTP auth from the "saveLogin" preferences through setBasicAuth. It then loads the
 * page through play and fetches the channel list through getChannels to fill the RecyclerView.
 * Three main-thread handler loops keep running after that: hideOverlay hides the top overlay after
 * idle seconds, networkCheck leaves for MainActivity when connectivity drops, and refreshAuth
 * reinstalls the credentials. Static fields hold the current channel, its list position and the
 * overlay counter, read across instances and by the static play method.
 */
package tv.melladex.app.melladex_tv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.Fragments.EmptyFragment;
import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.api.ApiClientToken;
import tv.melladex.app.melladex_tv.data.ChannelsAdapter;
import tv.melladex.app.melladex_tv.helpers.AppStatus;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.ChannelsData;
import tv.melladex.app.melladex_tv.models.ChannelsModel;
import tv.melladex.app.melladex_tv.models.LoginModel;

public class PlayActivity extends AppCompatActivity  {

    /**
     * Ticks counted by hideOverlay since the last reset; at 5 the overlay hides and the count
     * restarts, and a single tap sets it back to 0.
     */
    public static int counterView;
    static TextView ChannelName;
    public boolean state;
    public int i=0;
    WebSettings webSettings;
    FrameLayout frame,channel_content;
    public ImageView channelsIcon;
    static WebView webview;
    RecyclerView recyclerView;
    ImageView close;
    /**
     * While false, hideOverlay hides the overlay on every tick; onResume sets it back to true.
     */
    public static boolean showFirst=true;
    /**
     * List index of the current channel, set by getChannels; being static it keeps its value
     * across instances, so onCreate scrolls to the index from an earlier load before the new
     * response arrives.
     */
    public static int positionChannel;
    private String  URL;
    public static FragmentManager fragmentManager2;
    /**
     * Numeric id of the playing channel, compared against each listed channel id in getChannels.
     */
    public static int current_channel;
    public String source;
    public static boolean playerStatus=true;
    private static SharedPreferences sp;
    /**
     * Host key under which the saved login is stored in the WebView auth database.
     */
    private final String HOST="media.example/tv";
    public LinearLayoutManager layoutManager;
    /**
     * The handlers are created when the activity is constructed on the main thread, so all three
     * runnables run there and may touch views; onDestroy removes their callbacks.
     */
    private Handler overlayHandler=new Handler(),authHandler=new Handler(),networkHandler=new Handler();
    private WebViewClient client;
    private GestureDetector mDetector;
    Runnable r;
    public SharedPreferences loginPreferences;
    FragmentManager fragmentManager;
    static APIInterface apiInterface;
    public ChannelsAdapter adapter;
    /**
     * Shared by checkInternet, login_check and mMessageReceiver: whichever shows a dialog first
     * sets it, and the others then skip theirs.
     */
    public ViewDialog alert;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        AppStatus.getStatus();
        // Runs before the views below are looked up; offline it shows the check_internet panel and
        // the network dialog.
        checkInternet();
        frame =  findViewById(R.id.top);
        channel_content = findViewById(R.id.center_control);
        channelsIcon = findViewById(R.id.channels);
        ChannelName   = findViewById(R.id.channel_name_play);
        close = findViewById(R.id.close);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppStatus.getStatus();
        sp =  getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        source=getIntent().getStringExtra("source");
        webview =findViewById(R.id.webview);
        // Hidden until onPageFinished makes it visible, so nothing shows while the first page
        // loads.
        webview.setVisibility(View.GONE);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        URL="http://media.example/tv/?id="+getIntent().getStringExtra("channel_id");
        this.source=getIntent().getStringExtra("source");
        // The "channel_id" extra must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException on null or other text.
        PlayActivity.current_channel=Integer.valueOf(getIntent().getStringExtra("channel_id"));
        // setBasicAuth parses URL for its host, so it has to run after URL is built above.
        setBasicAuth();
        // Clearing again drops the empty-realm entry setBasicAuth just wrote, so only the entry
        // written next, under realm "tv", remains.
        WebViewDatabase.getInstance(this).clearHttpAuthUsernamePassword();
        webview.setHttpAuthUsernamePassword(HOST, "tv", sp.getString("username", ""), sp.getString("password", ""));
        webview.setWebChromeClient(new WebChromeClient());
        // After recreation the WebView restores its saved page and history instead of reloading;
        // only a fresh start calls play with the channel name extra.
        if(savedInstanceState!=null){
            WebView mWebView = findViewById(R.id.webview);
            mWebView.restoreState(savedInstanceState);

        }
        else {
            play(URL,getIntent().getStringExtra("channel_name"));
        }
        // Restarts the idle count and starts the three loops; each runnable posts itself again, so
        // this one post keeps it running until onDestroy.
        PlayActivity.counterView=0;
        overlayHandler.post(hideOverlay);
        authHandler.post(refreshAuth);
        networkHandler.post(networkCheck);
        mDetector = new GestureDetector(this,new MyGestureListener());
        final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result consumes taps, scrolls and flings, because
                // MyGestureListener returns true for them and for onDown, so they never reach the
                // WebView's own touch handling.
                return mDetector.onTouchEvent(event);
            }
        };
        webview.setOnTouchListener(mTouchListener);
        frame.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(final View view) {
                // Fades the overlay out and sets it GONE only when the animation ends, so it stays
                // laid out during the fade.
                view.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.GONE);
                    }
                });
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Same routing as onBackPressed. The "source" extra must be non-null, since
                // switching on a null String throws NullPointerException; "chan_cat" reopens the
                // category screen with the same cat-id and cat-name, "fav" returns to MainActivity
                // flagged for favorites, and anything else returns to plain MainActivity.
                source=getIntent().getStringExtra("source");
                webview.onPause();
                switch (source){
                    case "chan_cat":
                        String catId=getIntent().getStringExtra("cat-id");
                        String catName=getIntent().getStringExtra("cat-name");
                        Intent intent=new Intent(PlayActivity.this, ChannelsCategoryActivity.class);
                        intent.putExtra("source","chan_cat");
                        intent.putExtra("cat-id",catId);
                        intent.putExtra("cat-name",catName);
                        startActivity(intent);
                        finish();
                        break;
                    case "fav":
                        Intent i=new Intent(PlayActivity.this, MainActivity.class);
                        i.putExtra("from_chan_cat","fav");
                        startActivity(i);
                        finish();
                        break;
                    default:
                        Intent i1=new Intent(PlayActivity.this, MainActivity.class);
                        startActivity(i1);
                        finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerview_channel_list);
        layoutManager = new LinearLayoutManager(PlayActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Uses the position left from an earlier load; the tap handler scrolls again once
        // getChannels has updated it.
        layoutManager.scrollToPositionWithOffset(PlayActivity.positionChannel,0);
        Log.d("PositionChannel",String.valueOf(PlayActivity.positionChannel));
        // Asynchronous: its callback sets the adapter and updates positionChannel later.
        getChannels();

        // Any "user-status" local broadcast shows the status dialog; onPause, onStop and onDestroy
        // unregister the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("user-status"));
        channelsIcon.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Opens the channel panel with a fade-in from alpha 0 and hides the top overlay;
                // the list keeps its current scroll position.
                channel_content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAlpha(0);
                recyclerView.animate().translationY(1).alpha(1).setListener(null);
                frame.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Supplies a blank 10x10 ARGB_8888 bitmap as the default video poster in place of the
     * WebView's own placeholder shown before playback.
     */
    private static class WebChromeClientCustomPoster extends WebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Static and working on the static views assigned in onCreate, so it works only after a
     * PlayActivity has set them; setting the chrome client here replaces the plain one set in
     * onCreate.
     */
    public static void play(String url,String channelName) {
        ChannelName.setText(channelName);
        webview.setWebChromeClient(new PlayActivity.WebChromeClientCustomPoster());
        webview.loadUrl(url);
    }

    /**
     * Requests the channel list with the saved token as a Bearer header and fills the RecyclerView
     * in the Retrofit callback on the main thread. Non-200 responses and failures leave the list
     * as it was.
     */
    public void getChannels(){
        sp =  MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token", "");
        apiInterface = ApiClientToken.getClient().create(APIInterface.class);
        Call<ChannelsData> call1 = apiInterface.getChannels(token);
        final List<ChannelsModel> channelsModel = new ArrayList<>();
        call1.enqueue(new Callback<ChannelsData>() {
            public void onResponse(Call<ChannelsData> call1, Response<ChannelsData> response) {
                final int code = response.code();
                if(code==200){
                    int position=0;
                    channelsModel.clear();
                    ChannelsData data = response.body();
                    List<ChannelsData.Data> tv_channels = data.getData();
                    for (ChannelsData.Data channel : tv_channels) {
                        ChannelsModel ch = new ChannelsModel();
                        ch.setName(channel.getName());
                        ch.setId(channel.getId());
                        // Each model carries this activity's source as its status.
                        ch.setStatus(source);
                        ch.setLogo("http://cdn.example/uploads/tv/" + channel.getLogo());
                        ch.setUrl(channel.getUrl());
                        channelsModel.add(ch);
                        // A new adapter is set on each iteration, all backed by the same list, so
                        // the one left after the loop shows every channel.
                        adapter = new ChannelsAdapter(getApplicationContext(), channelsModel);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                        // Channel ids must parse as integers. Example: with current_channel 42 and
                        // ids 10, 42, 7 in that order, positionChannel becomes 1.
                        int current_id = Integer.valueOf(channel.getId());
                        if(PlayActivity.current_channel==current_id){
                            PlayActivity.positionChannel=position;
                        }
                        position++;
                    }
                }

            }
            public void onFailure(Call<ChannelsData> call1, Throwable t) {

            }
        });

    }

    /**
     * Stores the saved login for the WebView and installs a WebViewClient that answers auth
     * challenges, carries the session cookie and starts playback when a page finishes. refreshAuth
     * calls it again, each time clearing the stored credentials and replacing the client.
     */
    protected void setBasicAuth() {
        WebViewDatabase.getInstance(PlayActivity.this).clearHttpAuthUsernamePassword();
        sp =  MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        final String username =sp.getString("username", "");
        final String password =sp.getString("password", "");
        // Host part of URL; auth challenges from this host get the saved login.
        final String playerHost = Uri.parse(URL).getHost();
        webview.setHttpAuthUsernamePassword(HOST, "", username, password);
        Log.d("USERNAMEEE",username.toString());
        webview.setWebViewClient(new WebViewClient() {
            // Cookie string last seen for a loaded resource, written back onto the page URL in
            // onPageFinished.
            String loginCookie;

            @Override
            public void onLoadResource(WebView view, String url) {
                String cookies = CookieManager.getInstance().getCookie(url);
                loginCookie=cookies;
            }
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                String authUser = null;
                String authPassword = null;
                if ( host != null && host.equalsIgnoreCase(playerHost) )
                {
                    authUser = username;
                    authPassword = password;
                }
                // Stored credentials for this host/realm take precedence over the saved login
                if ( handler.useHttpAuthUsernamePassword() && view != null )
                {
                    // Looked up by the host and realm of the challenge; only a pair of exactly two
                    // values, user then password, is used.
                    String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
                    if ( credentials != null && credentials.length == 2 )
                    {
                        Log.d("HANDLEEEROOR",String.valueOf(authUser));
                        authUser = credentials[0];
                        authPassword = credentials[1];
                    }
                }
                // If neither the host match nor the database gave a pair, the handler is neither
                // proceeded nor cancelled, only logged.
                if ( authUser != null && authPassword != null )
                {
                    handler.proceed(authUser, authPassword);
                }
                else
                {
                    Log.d("HANDLEEEROOR","USERVOWDUR");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CookieManager cookieManager=CookieManager.getInstance();
                // Writes back the cookie captured during loading for the finished URL.
                cookieManager.setCookie(url,loginCookie);
                // Start playback of the first video element on the page
                webview.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()");
                // The player becomes visible only here, once a page has finished loading.
                webview.setVisibility(View.VISIBLE);
                // Passing true also deletes the cache files on disk, not just the in-memory cache.
                view.clearCache(true);
                String cookies = CookieManager.getInstance().getCookie(url);
                // Cookie acceptance, third-party cookies for this WebView included, is switched on
                // after each finished page.
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webview,true);
                Log.d("COOKE", "Cookies present: " + (cookies != null));

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });

    }
  private void checkInternet() {
        // permitAll lifts the StrictMode thread checks on the main thread, which would otherwise
        // flag network or disk work done there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
      // Offline, the check_internet panel appears and, unless a dialog was already shown, a
      // non-cancelable network dialog whose button leads to MainActivity.
      if(AppStatus.isConnectedToNetwork(this)==false) {
          FrameLayout check_internet;
          check_internet = findViewById(R.id.check_internet);
          check_internet.setVisibility(View.VISIBLE);
          if (alert == null) {
              alert = new ViewDialog();
              alert.showDialog(this, R.string.network_message);
          }
      }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Removing before posting keeps a single hideOverlay chain; a bare post would start a
        // second one and count twice as fast.
        overlayHandler.removeCallbacks(hideOverlay);
        overlayHandler.post(hideOverlay);
    }
    private void hideSystemUI() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // INVISIBLE rather than GONE keeps the overlay's layout space; the tap handler checks only
        // for VISIBLE, so the next tap shows it again.
        frame.setTranslationY(-1);
        frame.setVisibility(View.INVISIBLE);
        Log.d("VIEWFRAME","HIDED");
    }
   /**
    * Checks the saved username and password against the login API; any non-200 response sends the
    * user to MainActivity, while call failures are ignored. Offline it shows EmptyFragment and the
    * network dialog.
    */
   public void login_check(){
       loginPreferences =  getSharedPreferences("saveLogin",MODE_PRIVATE);
       String username =loginPreferences.getString("username", "");
       String  password =loginPreferences.getString("password", "");
       if (AppStatus.isNetworkAvailable(this)) {
           APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
           Call<LoginModel> call = apiInterface.getAuth(username,password);
           call.enqueue(new Callback<LoginModel>() {
               @Override
               public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                   final int code = response.code();
                   if(code!=200)
                   {
                       Log.d("ErrorLOGINBASIC","LOGIN");
                       Intent i1=new Intent(getApplicationContext(),MainActivity.class);
                       startActivity(i1);
                       finish();
                   }

               }
               @Override
               public void onFailure(Call<LoginModel> call, Throwable t)
               {
               }
           });
       }
       else {
           startFragment(new EmptyFragment());
           if (alert == null) {
               alert = new ViewDialog();
               alert.showDialog(this, R.string.network_message);
           }
       }
   }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStop() {
        super.onStop();
       // Stopping finishes the activity, then pauses the WebView, clears its history and cache and
       // stops it taking clicks or focus.
       finish();
        webview.onPause();
        webview.clearHistory();
        webview.clearCache(true);
        webview.setClickable(false);
        webview.setFocusable(false);
        webview.setFocusableInTouchMode(false);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
        // Pausing finishes the activity, so leaving the foreground ends playback rather than
        // keeping this screen in the back stack.
        this.finish();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppStatus.getStatus();
        checkInternet();
        // Back in the foreground, the overlay is no longer forced hidden on every tick.
        PlayActivity.showFirst = true;
    }
    @Override
    public void onBackPressed() {
        // Same routing as the close button; "source" must be non-null here too.
        switch (source){
            case "chan_cat":
                String catId=getIntent().getStringExtra("cat-id");
                String catName=getIntent().getStringExtra("cat-name");
                Intent intent=new Intent(PlayActivity.this, ChannelsCategoryActivity.class);
                intent.putExtra("source","chan_cat");
                intent.putExtra("cat-id",catId);
                intent.putExtra("cat-name",catName);
                startActivity(intent);
                finish();
                break;
            case "fav":
                Intent i=new Intent(PlayActivity.this, MainActivity.class);
                i.putExtra("from_chan_cat","fav");
                startActivity(i);
                finish();
                break;
            default:
                Intent i1=new Intent(PlayActivity.this, MainActivity.class);
                startActivity(i1);
                finish();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        webview.destroy();
        // Removing the callbacks stops the three loops, which otherwise keep reposting themselves
        // on the main looper.
        overlayHandler.removeCallbacks(hideOverlay);
        authHandler.removeCallbacks(refreshAuth);
        networkHandler.removeCallbacks(networkCheck);
        finish();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }
    /**
     * True only for an active network that is connected or connecting; networkCheck polls it.
     */
    public static boolean isNetworkAvailable(Context ctx){
    ConnectivityManager connMgr = (ConnectivityManager)
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
    return (networkInfo != null && networkInfo.isConnectedOrConnecting());
}
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status=intent.getStringExtra("status_code");
            // The broadcast must carry "status_code", since calling toString on a missing extra
            // throws NullPointerException; the value is only logged.
            Log.d("STATUSS",status.toString());
            if(alert == null){
                alert = new PlayActivity.ViewDialog();
                alert.showDialog(PlayActivity.this, R.string.status_message);
            }

        }
    };
    /**
     * Non-cancelable dialog showing a string resource; its button is the only way out and returns
     * to MainActivity, finishing this PlayActivity whatever activity was passed in.
     */
    public class ViewDialog {
        public void showDialog(Activity activity, int res_id){
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_status_dialog);
            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(res_id);
            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent i=new Intent(PlayActivity.this,MainActivity.class);
                    startActivity(i);
                    finish();
                }
            });

            dialog.show();
        }
    }
    /**
     * Like ViewDialog but shows plain text, and its button ends the whole process with
     * System.exit(0).
     */
    public class ExitDialog {
        public void showDialog(Activity activity, String msg){
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_dialog);
            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);
            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    System.exit(0);
                    finish();
                }
            });

            dialog.show();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        WebView mWebView = findViewById(R.id.webview);
        // Saves the WebView's back/forward list; onCreate and onRestoreInstanceState both restore
        // from this bundle.
        mWebView.saveState(savedInstanceState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        WebView mWebView = findViewById(R.id.webview);
        mWebView.restoreState(savedInstanceState);
    }
    public void startFragment(Fragment fragment) {
        // Replaces the content of R.id.frame and adds the transaction to the back stack, so back
        // pops the fragment.
        fragmentManager.beginTransaction()
                .replace(R.id.frame, fragment)
                .addToBackStack(null)
                .commit();
    }
    /**
     * Confirmed single taps toggle the overlay; GestureDetector reports them only after ruling out
     * a double tap.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Visible overlay: fade the list out and hide the overlay at once. Hidden overlay:
            // fade it in from alpha 0 and scroll the list to the current channel.
            if(frame.getVisibility()==View.VISIBLE){
                recyclerView.animate().translationY(0).alpha(0).setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        recyclerView.setVisibility (View.GONE);
                    }
                });
                frame.setVisibility (View.GONE);
            }
            else{
                frame.setVisibility(View.VISIBLE);
                frame.setAlpha(0);
                frame.animate().translationY(1).alpha(1).setListener(null);
                layoutManager.scrollToPositionWithOffset(PlayActivity.positionChannel,0);
            }
            // The list is set GONE at once in both branches.
            recyclerView.setVisibility(View.GONE);
            // A tap restarts the idle count, postponing the automatic hide.
            PlayActivity.counterView=0;
            return true;
        }
        @Override
        public void onLongPress(MotionEvent e) {
            Log.i("TAG", "onLongPress: ");
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i("TAG", "onScroll: ");
            return true;
        }
        /**
         * Returning true from onDown makes GestureDetector go on to report taps, scrolls and
         * flings for this gesture.
         */
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

    }
    // Returns to the main screen as soon as the network is lost
    private Runnable networkCheck = new Runnable() {
        @Override
        public void run() {
            boolean status= isNetworkAvailable(getApplicationContext());
            if(status==false){
                Intent i1=new Intent(PlayActivity.this, MainActivity.class);
                startActivity(i1);
                finish();
            }
            // Reposts every 1500 ms whatever the result; only onDestroy's removeCallbacks stops
            // it.
            networkHandler.postDelayed(networkCheck,1500);
        }
    };
    // Periodically refreshes the HTTP auth credentials of the web view
    private Runnable refreshAuth = new Runnable() {
        @Override
        public void run() {
            setBasicAuth();
            // 6,000,000 ms is 100 minutes between credential refreshes.
            authHandler.postDelayed(refreshAuth,6000000);
        }
    };
    // Hides the top overlay after five seconds without interaction
    private Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            // Trace: a run seeing 0 raises it to 1, and one second per tick later a run sees 5,
            // hides the overlay and resets, so the hide comes about five seconds after a reset.
            if (PlayActivity.counterView == 5) {
                hideSystemUI();
                PlayActivity.counterView = 0;
            }
            overlayHandler.postDelayed(hideOverlay, 1000);
            PlayActivity.counterView++;
            Log.d("COUNTERVIEWWS", String.valueOf(PlayActivity.counterView));
            // With showFirst false the overlay is hidden on every tick, whatever the count.
            if (PlayActivity.showFirst == false) {
                hideSystemUI();
            }
        }
    };
}
