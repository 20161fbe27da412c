/*
 * Robolectric tests for account status and offline handling, run with a saved token against the
 * AppRun mock server. The status helper calls AppStatus.getStatus for one server answer and
 * reports the "user-status" broadcasts, the status in MyApplication and the one in preferences,
 * all in one string. Going offline is simulated by clearing the active network, after which the
 * tests check the cached channel answer and the no-internet dialogs in MainActivity and
 * PlayActivity.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.*;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import tv.melladex.app.melladex_tv.data.DataProvider;
import tv.melladex.app.melladex_tv.helpers.*;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    MockWebServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void offline() {
        // A null active network is how the app is made to see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    @Test
    public void inactiveAccountShowsThePlayerStatusDialog() throws Exception {
        // An answer of status 0 makes the player show the inactive-account dialog.
        AppRun.answers.put("user-info-android", "{\"status\":0}");
        Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class).putExtra("channel_id", "1")).setup();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Hesabınız aktiv deyil", dialogText());
    }

    // AppStatus.getStatus against this answer: the broadcasts sent, the status kept in both places
    private String status(int code, String answer) throws Exception {
        // AppRun.codes and AppRun.answers set the status code and body for this path.
        AppRun.codes.put("user-info-android", code);
        AppRun.answers.put("user-info-android", answer);
        List<String> sent = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getStringExtra("status_code"));
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("user-status"));
        SharedPreferences sp = app.getSharedPreferences("saveLogin", 0);
        // -1 stands for no stored status; the wait below lasts until the stored value differs from
        // this one.
        int before = sp.getInt("status", -1);
        AppStatus.getStatus();
        // The status request carries the saved token.
        assertEquals("Bearer t1", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
        AppRun.until(() -> sp.getInt("status", -1) != before);
        // The settle lets local broadcasts be delivered before the receiver is removed.
        AppRun.settle(2);
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        // For example, "[0] 0 0" means one broadcast with status 0, and 0 stored in both places.
        return sent + " " + MyApplication.getInstance().getStatus() + " " + sp.getInt("status", -1);
    }

    @Test
    public void statusIsKeptAndOnlyAnInactiveOneIsBroadcast() throws Exception {
        // A 200 with status 1 stores 1 and sends nothing. A 500 leaves the stored 1 in place even
        // though its body says 0. Only a 200 with status 0 broadcasts "0" and stores 0.
        assertEquals("[] 1 1", status(200, "{\"status\":1}"));
        assertEquals("[] 1 1", status(500, "{\"status\":0}"));
        assertEquals("[0] 0 0", status(200, "{\"status\":0}"));
    }

    @Test
    public void offlineRequestsAreAnsweredFromTheCache() throws Exception {
        // The first call is online and fills three channels. After the list is cleared and the
        // device goes offline, the second call fills three again without a new request, so the
        // server count stays at 1.
        DataProvider.setChannels();
        AppRun.until(() -> MyApplication.getInstance().getChannel().size() == 3);
        MyApplication.getInstance().setChannel(new ArrayList<>());
        offline();
        DataProvider.setChannels();
        AppRun.until(() -> MyApplication.getInstance().getChannel().size() == 3);
        assertEquals(3, MyApplication.getInstance().getChannel().size());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void offlineMainActivityShowsOneDialog() throws Exception {
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(10);
        // A second checkInternet call while the dialog is showing does not add another dialog.
        main.checkInternet();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Cihaz internetə qoşulmayıb", dialogText());
    }

    @Test
    public void offlinePlayerShowsItsFrameAndGoesBackToMain() throws Exception {
        offline();
        Intent intent = new Intent(app, PlayActivity.class).putExtra("channel_id", "1");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, play.findViewById(R.id.check_internet).getVisibility());
        // The player shows its check_internet frame together with the no-internet dialog.
        assertEquals("Cihaz internetə qoşulmayıb", dialogText());
        // After this settle, the player has finished and started MainActivity.
        AppRun.settle(20);
        assertTrue(play.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
