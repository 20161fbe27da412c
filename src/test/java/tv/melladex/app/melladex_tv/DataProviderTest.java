/*
 * Calls DataProvider's loaders directly against the local API from AppRun and checks what they
 * leave in MyApplication, in DatabaseHelper or in the callbacks passed to them. Each load answers
 * asynchronously, so tests poll with AppRun.until before asserting. The text helper turns a list
 * into one string, so a single assertEquals covers both content and order. The last test checks
 * the seconds-to-time conversion of DataProvider and EpgFragment under fixed time zones.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.melladex.app.melladex_tv.Fragments.EpgFragment;
import tv.melladex.app.melladex_tv.data.DataProvider;
import tv.melladex.app.melladex_tv.data.DatabaseHelper;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.CategoriesCallBack;
import tv.melladex.app.melladex_tv.models.CategoriesModel;
import tv.melladex.app.melladex_tv.models.ChannelCallback;
import tv.melladex.app.melladex_tv.models.ChannelsModel;
import tv.melladex.app.melladex_tv.models.EpgModel;
import tv.melladex.app.melladex_tv.models.MainEvent;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    /**
     * Expected inner category list: the two server genres, then four language entries whose ids
     * run 1001, 1004, 1002, 1003 rather than in numeric order.
     */
    static final String ALL = "1 Xəbərlər;2 İdman;1001 Azərbaycanca;1004 Türkçe;1002 Русский;1003 English;";
    MockWebServer server;
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("t1");
        app = MyApplication.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }


    /**
     * Writes each item followed by a semicolon: a category as id and name, a channel by name,
     * anything else cast to EpgModel for its title, which throws ClassCastException for other
     * types; an empty list gives an empty string.
     */
    private static String text(List<?> list) {
        StringBuilder s = new StringBuilder();
        for (Object m : list) {
            s.append(m instanceof CategoriesModel ? ((CategoriesModel) m).getGenreId() + " " + ((CategoriesModel) m).getGenreName()
                    : m instanceof ChannelsModel ? ((ChannelsModel) m).getName() : ((EpgModel) m).getEpgTitle()).append(';');
        }
        return s.toString();
    }

    @Test
    public void getDataAllFillsTheCatalogueAndPostsTheEvent() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects every message logged through the OkHttpClient logger, so the test can inspect
        // the request log lines.
        Handler log = new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
        // The sticky MainEvent is asserted before any settling, so getDataAll posts it at once
        // rather than from a network callback.
        DataProvider.getDataAll();
        assertNotNull(EventBus.getDefault().getStickyEvent(MainEvent.class));
        AppRun.until(() -> app.getCategoryMain().size() > 0 && app.getChannelMain().size() > 0 && app.getCategoryInside().size() > 0);
        assertEquals("1 Xəbərlər;2 İdman;", text(app.getCategoryMain()));
        assertEquals("Xəbər TV;Новости;Spor Kanal;", text(app.getChannelMain()));
        assertEquals(ALL, text(app.getCategoryInside()));
        // takeRequest returns the first request the server got, whatever its path; only its
        // Authorization header is checked, and it must carry the saved token t1.
        assertEquals("Bearer t1", server.takeRequest(2, TimeUnit.SECONDS).getHeader("Authorization"));
        // The header line must be logged in its masked form, and the raw token must appear in no
        // logged message.
        assertTrue(logged.contains("Authorization: ██"));
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
        assertFalse(logged.toString().contains("t1"));
    }

    @Test
    public void languageEntriesComeOnceAfterTheServerCategories() throws Exception {
        List<String> got = new ArrayList<>();
        CategoriesCallBack callback = new CategoriesCallBack() {
            public void onSuccess(List<CategoriesModel> list) { got.add(text(list)); }
            public void onError(Throwable t) { got.add("error"); }
        };
        // setCategory fills the inner list first; two later calls to setCategoryInside must each
        // hand back the same six entries, so language entries are not added again on a repeat
        // call.
        DataProvider.setCategory();
        AppRun.until(() -> app.getCategoryInside().size() > 0);
        assertEquals(ALL, text(app.getCategoryInside()));
        DataProvider.setCategoryInside(callback);
        AppRun.until(() -> got.size() == 1);
        DataProvider.setCategoryInside(callback);
        AppRun.until(() -> got.size() == 2);
        // getCategories reports only the two server genres, without language entries.
        DataProvider.getCategories(callback);
        AppRun.until(() -> got.size() == 3);
        assertEquals(List.of(ALL, ALL, "1 Xəbərlər;2 İdman;"), got);
    }

    @Test
    public void getChannelReturnsTheChannelsOfThatGenre() throws Exception {
        // setChannels keeps all three channels with their programme lists; channel 2 has none, so
        // only indexes 0 and 2 are checked.
        DataProvider.setChannels();
        AppRun.until(() -> app.getChannel().size() == 3);
        assertEquals("Xəbər TV;Новости;Spor Kanal;", text(app.getChannel()));
        assertEquals("Səhər xəbərləri;Hava;|Futbol;", text(app.getChannel().get(0).getEpg()) + "|" + text(app.getChannel().get(2).getEpg()));
        List<List<ChannelsModel>> got = new ArrayList<>();
        DataProvider.getChannels(new ChannelCallback() {
            public void onSuccess(List<ChannelsModel> channels) { got.add(channels); }
            public void onError(Throwable t) { }
        });
        AppRun.until(() -> got.size() == 1);
        assertEquals("Futbol;", text(got.get(0).get(2).getEpg()));
        // getChannel filters the stored channels by genre id: 1 gives two, 2 gives Spor Kanal, and
        // an unknown 9 gives an empty list.
        assertEquals("Xəbər TV;Новости;", text(DataProvider.getChannel(1)));
        assertEquals("Spor Kanal;", text(DataProvider.getChannel(2)));
        assertEquals("", text(DataProvider.getChannel(9)));
    }

    @Test
    public void getEpgStoresTheTitlesOfThatChannel() throws Exception {
        // The local API returns the same programmes for any id, so the stored titles for channel 1
        // are Səhər xəbərləri and Hava.
        DataProvider.getEpg("1");
        AppRun.until(() -> DatabaseHelper.getInstance(app).getEpgResult("1").size() > 0);
        assertEquals("/tv/epg?id=1", server.takeRequest(2, TimeUnit.SECONDS).getPath());
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        // Compared as sets, so the order in which the database returns them does not matter.
        assertEquals(Set.of("Səhər xəbərləri", "Hava"), Set.of(text(db.getEpgResult("1")).split(";")));
        // Nothing was asked for channel 3, so its result is empty.
        assertEquals("", text(db.getEpgResult("3")));
    }

    @Test
    public void infoLoadsFillTheApplicationOnlyOnSuccess() throws Exception {
        // Tutorials answer with status 500 while apps, contact and about answer normally.
        AppRun.codes.put("tv/tutorials", 500);
        DataProvider.setApps();
        DataProvider.setTutorials();
        DataProvider.setContact();
        DataProvider.setAbout();
        AppRun.until(() -> app.getApps().size() > 0 && app.getContact().getPhone() != null && app.getAbout().getInfo() != null);
        // Five more rounds give a late tutorials callback time to arrive before checking that it
        // left the list empty.
        AppRun.settle(5);
        assertEquals("Radio com.example.radio", app.getApps().get(0).getTitle() + " " + app.getApps().get(0).getPackage());
        assertEquals(0, app.getTutorials().size());
        assertEquals("+994 12 000 00 00 info@melladex.example", app.getContact().getPhone() + " " + app.getContact().getEmail());
        assertEquals("Melladex TV", app.getAbout().getInfo());
    }

    @Test
    public void timesAreHoursAndMinutesInTheDefaultZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // 3600 seconds after the epoch is 01:00 in UTC, and both converters must agree.
            assertEquals("01:00", DataProvider.getDateCurrentTimeZone(3600));
            assertEquals("01:00", EpgFragment.getDateCurrentTimeZone(3600));
            // 1700000000 mod 86400 is 80000 seconds, that is 22 h 13 min 20 s, and the seconds are
            // dropped, giving 22:13.
            assertEquals("22:13", DataProvider.getDateCurrentTimeZone(1700000000));
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Baku"));
            // Asia/Baku is four hours ahead of UTC for this instant, so the same 3600 seconds
            // reads 05:00.
            assertEquals("05:00", DataProvider.getDateCurrentTimeZone(3600));
            assertEquals("05:00", EpgFragment.getDateCurrentTimeZone(3600));
        } finally {
            // The default zone is global to the JVM, so it is put back even when an assertion
            // fails.
            TimeZone.setDefault(saved);
        }
    }
}
