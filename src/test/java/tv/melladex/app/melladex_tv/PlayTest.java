/*
 * Robolectric tests for PlayActivity, which is started with a channel id, name, source and
 * category. The first test checks the loaded URL, the answer to the WebView's HTTP auth request
 * from the saved login, and the channel side panel, where the playing channel is marked with
 * R.color.channel and a tap switches the channel. The second test checks where close and back lead
 * for each source.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static PlayActivity play(String id, String name, String source) {
        // The category extras, 2 and İdman, are what a chan_cat source hands back to
        // ChannelsCategoryActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("channel_id", id).putExtra("channel_name", name).putExtra("source", source)
                .putExtra("cat-id", "2").putExtra("cat-name", "İdman");
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    private static int background(View row) {
        // Gives 0 when a row has no background; any other background must be a ColorDrawable or
        // the cast fails.
        return row.getBackground() == null ? 0 : ((ColorDrawable) row.getBackground()).getColor();
    }

    /** The side panel's rows: name and background of each. */
    private static List<String> rows(RecyclerView list) {
        // Each entry has the form "[texts] hex", for example "[Xəbər TV] 0" for an unmarked row.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(AppRun.texts(list.getChildAt(i)) + " " + Integer.toHexString(background(list.getChildAt(i))));
        }
        return rows;
    }

    @Test
    public void playsTheChannelWithSavedLoginListsChannelsAndSwitchesOnTap() throws Exception {
        PlayActivity activity = play("2", "Новости", "main_list");
        WebView web = activity.findViewById(R.id.webview);
        // The player URL ends with the channel id, so id 2 gives ?id=2.
        assertEquals("http://media.example/tv/?id=2", shadowOf(web).getLastLoadedUrl());
        TextView name = activity.findViewById(R.id.channel_name_play);
        assertEquals("Новости", name.getText().toString());

        final List<String> proceeded = new ArrayList<>();
        // The WebView client's auth callback is called directly with a handler that records the
        // credentials passed to proceed, so the test can check that the saved demo login is used.
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
            @Override
            public boolean useHttpAuthUsernamePassword() {
                return true;
            }

            @Override
            public void proceed(String username, String password) {
                proceeded.add(username + ":" + password);
            }
        }, "media.example", "tv");
        assertEquals(Arrays.asList("demo:demo123"), proceeded);

        activity.findViewById(R.id.channels).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerview_channel_list);
        // The panel fills asynchronously, so the test waits for rows before letting them settle.
        AppRun.until(() -> list.getChildCount() > 0);
        AppRun.settle(2);
        // The playing channel, Новости at row 1, is the only row with this color.
        String marked = Integer.toHexString(activity.getResources().getColor(R.color.channel));
        assertEquals(Arrays.asList("[Xəbər TV] 0", "[Новости] " + marked, "[Spor Kanal] 0"), rows(list));

        // Tapping row 2's prog_layout switches to channel 3, which changes the URL and the title
        // and moves the mark to that row.
        list.getChildAt(2).findViewById(R.id.prog_layout).performClick();
        AppRun.settle(2);
        assertEquals("http://media.example/tv/?id=3", shadowOf(web).getLastLoadedUrl());
        assertEquals("Spor Kanal", name.getText().toString());
        assertEquals(Arrays.asList("[Xəbər TV] 0", "[Новости] 0", "[Spor Kanal] " + marked), rows(list));
    }

    @Test
    public void closeAndBackReturnBySource() throws Exception {
        // Every pairing of the close button or back with the three sources is tried, six runs in
        // all.
        for (boolean back : new boolean[] {false, true}) {
            for (String source : new String[] {"chan_cat", "fav", "main_list"}) {
                PlayActivity activity = play("3", "Spor Kanal", source);
                // Earlier starts are cleared so that the next intent is the one caused by close or
                // back.
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                if (back) {
                    activity.onBackPressed();
                } else {
                    activity.findViewById(R.id.close).performClick();
                }
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertTrue(source, activity.isFinishing());
                // chan_cat returns to ChannelsCategoryActivity with the category extras; the other
                // sources return to MainActivity, with from_chan_cat set to "fav" only for fav and
                // left null for main_list.
                if (source.equals("chan_cat")) {
                    assertEquals(ChannelsCategoryActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals("2", next.getStringExtra("cat-id"));
                    assertEquals("İdman", next.getStringExtra("cat-name"));
                } else {
                    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals(source.equals("fav") ? "fav" : null, next.getStringExtra("from_chan_cat"));
                }
            }
        }
    }
}
