/*
 * Robolectric tests for MainActivity's channel list, with a saved token and the catalogue loaded
 * before the activity is built. The row helper reaches one view inside an adapter position, and
 * shown joins every text in the list so a whole screen can be compared at once. The tests cover
 * the section layout, toggling a favourite, opening the category and player screens,
 * case-insensitive search, and the version report sent with the token.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tv.melladex.app.melladex_tv.data.*;
import tv.melladex.app.melladex_tv.helpers.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /**
     * Every text in the list, in order, as AppRun.texts collects it; section headers such as
     * Xəbərlər and İdman sit among the channel rows.
     */
    static final String ALL = "[Xəbərlər, Xəbər TV, Səhər xəbərləri, Новости, İdman, Spor Kanal, Futbol]";
    MockWebServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        // A saved token makes requests carry "Bearer t1", which resumeReportsVersionWithToken
        // checks.
        AppRun.saveLogin("t1");
        // The catalogue is loaded before the activity is built, so MainActivity finds the data
        // already in MyApplication.
        load();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(5);
    }

    // Loads the catalogue as SplashActivity does and waits until it has come.
    static void load() throws Exception {
        DataProvider.getDataAll();
        MyApplication app = MyApplication.getInstance();
        // getDataAll fills the three lists asynchronously, so the wait needs all three to be
        // non-empty.
        AppRun.until(() -> !app.getChannelMain().isEmpty() && !app.getCategoryMain().isEmpty() && !app.getCategoryInside().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
        // on-screen positions work here; an id of 0 returns the whole row.
        View row = ((RecyclerView) main.findViewById(R.id.recyclerview_user_list)).findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private String shown() {
        return AppRun.texts(main.findViewById(R.id.recyclerview_user_list)).toString();
    }

    static Intent started(Class<?> screen) {
        // Consumes the next started intent from the shadow application and asserts its target
        // class; MenuTest imports this helper.
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsSectionsTogglesFavouriteAndOpensScreens() {
        assertEquals(ALL, shown());
        assertEquals(View.VISIBLE, row(1, R.id.qosCodeImage).getVisibility());
        assertEquals(View.INVISIBLE, row(2, R.id.qosCodeImage).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.epgLay).getVisibility());
        assertEquals(View.GONE, row(2, R.id.epgLay).getVisibility());
        // Two clicks on the same row toggle its favourite. The first adds channel 1, giving the
        // title Sil and a count of 1; the second removes it, giving Sevimli and a count of 0.
        for (String title : new String[]{"Sil", "Sevimli"}) {
            row(1, R.id.favLay).performClick();
            assertEquals(title, ((TextView) row(1, R.id.fav_title)).getText().toString());
            assertEquals(title.equals("Sil") ? 1 : 0, DatabaseHelper.getInstance(main).getFavouriteCount(1));
        }
        // Position 3 is the İdman header, and clicking it opens category 2 under that name.
        row(3, 0).performClick();
        Intent header = started(ChannelsCategoryActivity.class);
        assertEquals("2", header.getStringExtra("cat-id"));
        assertEquals("İdman", header.getStringExtra("cat-name"));
        row(2, R.id.view_foreground).performClick();
        assertEquals("2", started(PlayActivity.class).getStringExtra("channel_id"));
    }

    @Test
    public void searchIgnoresCaseAndHidesEmptySections() throws Exception {
        SearchView search = main.findViewById(R.id.searchview);
        // "tv" matches "Xəbər TV" regardless of case, and sections with no match are hidden, so
        // only the Xəbərlər section remains.
        search.setQuery("tv", false);
        AppRun.settle(2);
        assertEquals("[Xəbərlər, Xəbər TV, Səhər xəbərləri]", shown());
        search.setQuery("", false);
        AppRun.settle(2);
        assertEquals(ALL, shown());
    }

    @Test
    public void resumeReportsVersionWithToken() throws Exception {
        RecordedRequest sent;
        // Other requests arrive first, so they are skipped until the version report. If none comes
        // within 2 s, takeRequest returns null and the loop throws.
        do {
            sent = server.takeRequest(2, TimeUnit.SECONDS);
        } while (!sent.getPath().startsWith("/tv/update-version"));
        assertEquals("POST", sent.getMethod());
        assertEquals("mobile-android-v2.7", sent.getRequestUrl().queryParameter("version"));
        assertEquals("Bearer t1", sent.getHeader("Authorization"));
    }
}
