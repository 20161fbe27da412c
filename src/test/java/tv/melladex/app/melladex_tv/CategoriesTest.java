/*
 * Drives the category lists of MainActivity and ChannelsCategoryActivity against the local API
 * from AppRun, with a saved login and data loaded by MainListTest.load before each test. Tests
 * open screens through Robolectric, let the main looper settle so network callbacks land, then
 * read texts from the lists or from the intents the screens start. Helper open stores the opened
 * screen in a field that row and back then use, so those must follow an open call.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static tv.melladex.app.melladex_tv.MainListTest.started;

import android.content.Intent;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tv.melladex.app.melladex_tv.Fragments.EpgFragment;
import tv.melladex.app.melladex_tv.data.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    MockWebServer server;
    ChannelsCategoryActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("t1");
        MainListTest.load();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs the activity through create, start and resume, lets five 100 ms looper rounds pass, and
     * returns the list texts joined as [a, b, ...].
     */
    private String open(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(ChannelsCategoryActivity.class, intent).setup().get();
        AppRun.settle(5);
        return AppRun.texts(screen.findViewById(R.id.recyclerview_cat_list)).toString();
    }

    private String openNews() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        return open(new Intent(getApplication(), ChannelsCategoryActivity.class).putExtra("cat-id", "1").putExtra("cat-name", "Xəbərlər"));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this throws
     * NullPointerException for such a position.
     */
    private View row(int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerview_cat_list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Only an ACTION_DOWN back key is sent; the result is whatever MainListTest.started finds for
     * the target class.
     */
    private Intent back(Class<?> to) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return started(to);
    }

    @Test
    public void listsCategoriesThenLanguagesAndTapOpensThatLanguage() throws Exception {
        // from_chan_cat set to back is the same extra the back key later puts on the MainActivity
        // intent, and here it brings up the category list.
        Intent back = new Intent(getApplication(), MainActivity.class).putExtra("from_chan_cat", "back");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        AppRun.settle(10);
        RecyclerView list = main.findViewById(R.id.recyclerview_cat_list);
        // Server genres come first, then the four language entries in the order 1001, 1004, 1002,
        // 1003, so position 3 is Türkçe.
        assertEquals("[Xəbərlər, İdman, Azərbaycanca, Türkçe, Русский, English]", AppRun.texts(list).toString());
        MenuTest.tap(list, 3);
        Intent open = started(ChannelsCategoryActivity.class);
        // Id 1004 lists only Spor Kanal, the one channel with langId 4, followed by its first
        // programme Futbol.
        assertEquals("1004", open.getStringExtra("cat-id"));
        assertEquals("Türkçe", open.getStringExtra("cat-name"));
        assertEquals("[Spor Kanal, Futbol]", open(open));
    }

    @Test
    public void categoryListsGenreTogglesFavouritePlaysAndGoesBack() throws Exception {
        // Xəbər TV shows only its first programme, Səhər xəbərləri, not Hava; Новости has no
        // programmes, so only its name appears; Spor Kanal is genre 2 and is left out.
        assertEquals("[Xəbər TV, Səhər xəbərləri, Новости]", openNews());
        // The first click adds channel 1 to favourites and the second removes it, so the expected
        // count is 1 when the note contains əlavə and 0 otherwise; each note must also be on
        // screen.
        for (String note : new String[]{"Kanal sevimli siyahısına əlavə olundu.", "Kanal sevimli siyahısından silindi."}) {
            row(0, R.id.favLay).performClick();
            AppRun.settle(2);
            assertEquals(note.contains("əlavə") ? 1 : 0, DatabaseHelper.getInstance(screen).getFavouriteCount(1));
            assertTrue(AppRun.texts(screen.getWindow().getDecorView()).contains(note));
        }
        // After the tap the list is rebound and the row must still be enabled before the started
        // PlayActivity intent is read.
        row(1, R.id.view_foreground).performClick();
        screen.adapter.notifyDataSetChanged();
        AppRun.settle(2);
        assertTrue(row(1, R.id.view_foreground).isEnabled());
        Intent play = started(PlayActivity.class);
        assertEquals("2", play.getStringExtra("channel_id"));
        assertEquals("chan_cat", play.getStringExtra("source"));
        assertEquals("1", play.getStringExtra("cat-id"));
        assertEquals("back", back(MainActivity.class).getStringExtra("from_chan_cat"));

        // The back key left the screen, so it is opened again to reach the programme button.
        openNews();
        row(0, R.id.epgLay).performClick();
        AppRun.settle(5);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof EpgFragment);
        // With the guide showing, relLay is hidden, and back restarts the category screen for the
        // same genre.
        assertEquals(View.GONE, screen.findViewById(R.id.relLay).getVisibility());
        assertEquals("1", back(ChannelsCategoryActivity.class).getStringExtra("cat-id"));
    }

    @Test
    public void destroyedScreenStopsItsNetworkCheck() throws Exception {
        // The activity goes through pause, stop and destroy right after setup, and must then have
        // no pending networkCheck runnable on its handler.
        ChannelsCategoryActivity screen = Robolectric.buildActivity(ChannelsCategoryActivity.class,
                new Intent(getApplication(), ChannelsCategoryActivity.class).putExtra("cat-id", "1")).setup().pause().stop().destroy().get();
        // networkCheck is private, so it is read by reflection to compare it with what the handler
        // still holds.
        Field check = ChannelsCategoryActivity.class.getDeclaredField("networkCheck");
        check.setAccessible(true);
        assertFalse(screen.handler.hasCallbacks((Runnable) check.get(screen)));
    }
}
