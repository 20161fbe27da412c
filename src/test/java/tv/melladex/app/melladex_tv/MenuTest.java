/*
 * Robolectric tests for MainActivity's navigation drawer, its favourites screen and
 * DatabaseHelper. Setup saves a token, starts catalogue loading and stores two favourites,
 * channels 3 and 1. The main helper builds the activity with a from_chan_cat extra, which picks
 * the starting screen; the tap helper sends raw touch events because the menu lists react to
 * touches rather than clicks. The drawer's slide animation is stepped by hand so that its open or
 * closed state is final before it is asserted.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static tv.melladex.app.melladex_tv.MainListTest.started;

import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tv.melladex.app.melladex_tv.Fragments.*;
import tv.melladex.app.melladex_tv.data.*;
import tv.melladex.app.melladex_tv.models.FavouriteModel;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    MockWebServer server;
    DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("t1");
        DataProvider.getDataAll();
        db = DatabaseHelper.getInstance(getApplication());
        // The favourites are inserted as 3 then 1, yet the favourites screen is expected to list
        // Xəbər TV (channel 1) first.
        db.insertFavourites(getApplication(), Arrays.asList(fav(3, "Spor Kanal"), fav(1, "Xəbər TV")));
    }

    /**
     * The logo is derived from the id; for example, id 3 gives "3.png".
     */
    private static FavouriteModel fav(int id, String name) {
        FavouriteModel m = new FavouriteModel();
        m.setId(id);
        m.setName(name);
        m.setLogo(id + ".png");
        return m;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // A tap on a row as RecyclerTouchListener sees it.
    static void tap(RecyclerView list, int position) {
        // A down and an up event 50 ms apart, 5 px inside the row's top-left corner, make up one
        // tap.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    private static MainActivity main(String from) throws Exception {
        // A null from opens the default screen; cat-id 2 is the category that back_from_epg
        // reopens.
        Intent intent = new Intent(getApplication(), MainActivity.class).putExtra("from_chan_cat", from).putExtra("cat-id", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the fragment and its data settle before the caller inspects them.
        AppRun.settle(10);
        return main;
    }

    private static Class<?> shown(MainActivity main) {
        // The class of the fragment currently in R.id.frame, which is the screen being shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame).getClass();
    }

    // Runs the drawer's slide as drawing would.
    private static boolean drawerOpen(MainActivity main) throws Exception {
        // Each computeScroll call advances the drawer's slide one step; ten steps with settles
        // bring it to rest, whether it is opening or closing.
        for (int k = 0; k < 10; k++) {
            main.drawerLayout.computeScroll();
            AppRun.settle(1);
        }
        return main.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void menuItemsShowTheirScreensAndCloseTheMenu() throws Exception {
        MainActivity main = main(null);
        // MainActivity.context is a static field that points at the live activity.
        assertSame(main, MainActivity.context);
        Class<?>[] screens = {MainFragment.class, CategoriesFragment.class, FavoriteFragment.class, AppsFragment.class,
                TutorialsFragment.class, ContactFragment.class, AccountFragment.class};
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(R.id.hamIcon).performClick();
            assertTrue(drawerOpen(main));
            // The first six screens are in nav_list and AccountFragment is in nav_list_bottom; i %
            // 6 maps i = 6 to position 0 of the bottom list.
            RecyclerView list = main.findViewById(i < 6 ? R.id.nav_list : R.id.nav_list_bottom);
            if (i == 0) {
                assertEquals("[Kanallar, Kateqoriyalar, Sevimli kanallar, Tətbiqlər, Təlimatlar, Əlaqə]", AppRun.texts(list).toString());
            }
            tap(list, i % 6);
            assertFalse(drawerOpen(main));
            assertEquals(screens[i], shown(main));
        }
    }

    @Test
    public void backFromEpgShowsCategoriesAndReopensTheCategory() throws Exception {
        // back_from_epg shows CategoriesFragment and also starts ChannelsCategoryActivity for
        // category 2.
        assertEquals(CategoriesFragment.class, shown(main("back_from_epg")));
        assertEquals("2", started(ChannelsCategoryActivity.class).getStringExtra("cat-id"));
    }

    @Test
    public void favouritesPlayAndGoByTapOrFullSwipe() throws Exception {
        MainActivity main = main("fav");
        View frame = main.findViewById(R.id.frame);
        assertEquals("[Xəbər TV, Spor Kanal]", AppRun.texts(frame).toString());
        RecyclerView list = main.findViewById(R.id.recyclerview_cat_list);
        // Position 1 is Spor Kanal, channel 3, so the player receives id 3 with source fav.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_foreground).performClick();
        Intent play = started(PlayActivity.class);
        assertEquals("3", play.getStringExtra("channel_id"));
        assertEquals("fav", play.getStringExtra("source"));
        // Clicking favLay on row 0 removes Xəbər TV, leaving a single row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favLay).performClick();
        AppRun.settle(5);
        assertEquals("[Spor Kanal]", AppRun.texts(frame).toString());

        // The list is looked up again after the removal, and row 0 is now Spor Kanal.
        list = main.findViewById(R.id.recyclerview_cat_list);
        View swipe = list.findViewHolderForAdapterPosition(0).itemView;
        int w = swipe.getWidth();
        // The swipe goes down near the right edge, moves 35 px left, then moves past the row's
        // full width to -w-5, then lifts, at 0, 100, 200 and 300 ms. A full left swipe deletes the
        // last favourite, so the database is empty and the empty message shows.
        float[] xs = {w - 5, w - 40, -w - 5, -w - 5};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 4; k++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 100 * k, actions[k], xs[k], 20, 0));
        }
        AppRun.settle(5);
        assertEquals(0, db.getResult().size());
        assertEquals("[Sevimli kanal yoxdur]", AppRun.texts(frame).toString());
    }

    @Test
    public void databaseCountsAndDeletesByChannelId() {
        assertEquals(1, db.getFavouriteCount(1));
        assertEquals(0, db.getFavouriteCount(2));
        db.deleteItem(1);
        assertEquals(0, db.getFavouriteCount(1));
        assertEquals(1, db.getFavouriteCount(3));
        // Calling onUpgrade from version 1 to 2 leaves no favourites in the database.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.getResult().size());
    }
}
