/*
 * Opens the programme guide for a channel inside a fully started app and checks its rows, their
 * colours and the empty-state notice. setUp fixes the default zone at GMT+04:00 so programme times
 * print the same on any machine, and tearDown restores the zone captured when the test instance
 * was made. start boots from SplashActivity with a saved login, epgView waits for the fragment's
 * answer, and each test then reads texts and backgrounds from the guide list.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.melladex.app.melladex_tv.Fragments.EpgFragment;

@RunWith(RobolectricTestRunner.class)
public class EpgTest {
    MockWebServer server;
    /**
     * Read when the test instance is built, before setUp changes the zone.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+04:00"));
        AppRun.saveLogin("t1");
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        server.shutdown();
    }

    /** Starts the app with a saved login; MainActivity shows the channel list. */
    private MainActivity start() throws Exception {
        // With a saved login the splash screen starts MainActivity, which AppRun.next builds; 30
        // rounds let the channel list load.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = (MainActivity) AppRun.next();
        AppRun.settle(30);
        return main;
    }

    /** The EpgFragment's view, once its spinner is gone (the answer came) or after 100 rounds. */
    private View epgView(MainActivity main) throws Exception {
        // Two rounds let the fragment transaction commit; the cast fails if frame holds any other
        // fragment.
        AppRun.settle(2);
        View view = ((EpgFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame)).getView();
        AppRun.until(() -> view.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
        AppRun.settle(2);
        return view;
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void listsProgrammesOfTheChannelInLocalTimeWithTheCurrentOneRed() throws Exception {
        MainActivity main = start();
        RecyclerView rows = main.findViewById(R.id.recyclerview_user_list);
        // Only laid-out children are scanned, and the programme button of the Spor Kanal row is
        // clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains("Spor Kanal")) {
                rows.getChildAt(i).findViewById(R.id.epgLay).performClick();
            }
        }
        View view = epgView(main);
        RecordedRequest epg = null;
        // Drains every recorded request, each wait lasting up to one second, and keeps the last
        // guide call.
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/tv/epg")) {
                epg = r;
            }
        }
        // Spor Kanal has id 3, though the local API still answers with the shared programmes
        // rather than Futbol.
        assertEquals("3", epg.getRequestUrl().queryParameter("id"));
        assertEquals("Bearer t1", epg.getHeader("Authorization"));
        assertEquals("Spor Kanal", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = view.findViewById(R.id.recyclerview_cat_list);
        assertEquals(2, list.getChildCount());
        // Each row reads start, dash, stop, title; with the zone at GMT+04:00, 0, 3600 and 5400
        // seconds print as 04:00, 05:00 and 05:30.
        assertEquals(Arrays.asList("04:00", "-", "05:00", "Səhər xəbərləri"), AppRun.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("05:00", "-", "05:30", "Hava"), AppRun.texts(list.getChildAt(1)));
        // The row whose now flag is true gets the red background, the other one white.
        assertEquals(main.getResources().getColor(R.color.red), background(list.getChildAt(0)));
        assertEquals(main.getResources().getColor(R.color.white), background(list.getChildAt(1)));
        assertEquals(View.GONE, view.findViewById(R.id.epgInfo).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void serverMessageOrNoProgrammesShowTheNotice() throws Exception {
        MainActivity main = start();
        // Three answers that yield no rows: a server message with an empty list, a null programme
        // list, and HTTP 500 whose body is the text 500.
        for (String answer : new String[] {"{\"data\":{\"message\":\"EPG yoxdur\",\"epg\":[]}}",
                "{\"data\":{\"message\":null,\"epg\":null}}", "500"}) {
            AppRun.answers.put("tv/epg", answer);
            // Status 500 is set only for the last answer; the other two come back with 200.
            AppRun.codes.put("tv/epg", answer.equals("500") ? 500 : 200);
            // A fresh fragment is shown for each answer, given the channel id and name as
            // arguments.
            EpgFragment epg = new EpgFragment();
            Bundle arguments = new Bundle();
            arguments.putString("chan_id", "3");
            arguments.putString("chan_name", "Spor Kanal");
            epg.setArguments(arguments);
            MainActivity.gotoFragment(epg);
            View view = epgView(main);
            // The answer is the assertion message, so a failure names its case.
            assertEquals(answer, View.VISIBLE, view.findViewById(R.id.epgInfo).getVisibility());
            assertEquals(answer, View.GONE, view.findViewById(R.id.progressBar1).getVisibility());
            assertEquals(answer, 0, ((RecyclerView) view.findViewById(R.id.recyclerview_cat_list)).getChildCount());
            assertTrue(AppRun.texts(view).contains("Bu kanal üçün proqram yoxdur"));
        }
    }
}
