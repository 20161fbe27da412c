package tv.melladex.app.melladex_tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.melladex.app.melladex_tv.Fragments.MainFragment;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.api.ApiClientReal;
import tv.melladex.app.melladex_tv.api.ApiClientToken;
import tv.melladex.app.melladex_tv.data.DatabaseHelper;

/** Runs the app as a host would under Robolectric: its address, its main looper, its screens. */
public class AppRun {

    /** What the local API answers, by path: a JSON body, and a status code where not 200. */
    public static final Map<String, String> answers = new HashMap<>();
    public static final Map<String, Integer> codes = new HashMap<>();

    /**
     * Starts a local API on this machine with a small catalogue: genres 1 Xəbərlər and 2 İdman;
     * channels 1 (genre 1, language 1, HD, with programmes), 2 (genre 1, language 2, none) and
     * 3 (genre 2, language 4, with programmes). Tests change answers and codes as they need.
     */
    public static MockWebServer api() throws Exception {
        answers.clear();
        codes.clear();
        answers.put("auth", "{\"token\":\"t2\",\"expired\":3600}");
        answers.put("user-info-android", "{\"status\":1}");
        answers.put("tv/user-info-android", "{\"data\":{\"username\":\"demo\",\"tariff\":\"Premium\",\"expireDate\":\"2027-01-31\"}}");
        answers.put("tv/categories", "{\"url\":\"http://media-server.example/\",\"data\":["
                + "{\"genreId\":1,\"genreName\":\"Xəbərlər\",\"icon\":\"/n.png\"},{\"genreId\":2,\"genreName\":\"İdman\",\"icon\":\"/s.png\"}]}");
        answers.put("tv/channels-list-all", "{\"data\":["
                + channel("1", "Xəbər TV", "1", "Xəbərlər", "HD", "1", "[{\"epgTitle\":\"Səhər xəbərləri\"},{\"epgTitle\":\"Hava\"}]") + ","
                + channel("2", "Новости", "1", "Xəbərlər", "SD", "2", "[]") + ","
                + channel("3", "Spor Kanal", "2", "İdman", "SD", "4", "[{\"epgTitle\":\"Futbol\"}]") + "]}");
        answers.put("tv/epg", "{\"data\":{\"message\":null,\"epg\":["
                + "{\"epgTitle\":\"Səhər xəbərləri\",\"now\":true,\"epgStart\":0,\"epgStop\":3600},"
                + "{\"epgTitle\":\"Hava\",\"now\":false,\"epgStart\":3600,\"epgStop\":5400}]}}");
        answers.put("tv/contact", "{\"data\":{\"email\":\"info@melladex.example\",\"phone\":\"+994 12 000 00 00\",\"websiteUrl\":\"http://melladex.example\"}}");
        answers.put("tv/tutorials", "{\"data\":{\"tutorials\":[{\"title\":\"Quraşdırma\",\"imgUrl\":\"http://img.example/t.png\",\"appUrl\":\"http://help.example/setup\"}]}}");
        answers.put("tv/apps-android", "{\"data\":{\"apps\":[{\"title\":\"Radio\",\"imgUrl\":\"http://img.example/r.png\",\"appUrl\":\"http://apps.example/radio\",\"appPackage\":\"com.example.radio\"}]}}");
        answers.put("tv/about", "{\"data\":{\"info\":\"Melladex TV\"}}");
        answers.put("tv/update-version", "{\"message\":\"ok\"}");
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath().substring(1);
                String body = answers.get(path);
                Integer code = codes.get(path);
                return new MockResponse().setResponseCode(code != null ? code : body != null ? 200 : 404)
                        .setBody(body != null ? body : "{}");
            }
        });
        server.start();
        reset(server.url("/").toString());
        return server;
    }

    public static String channel(String id, String name, String genreId, String genreName, String qos, String langId, String epg) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"logo\":\"" + id + ".png\",\"url\":\"http://media.example/" + id
                + "\",\"chnEpg\":\"" + id + "\",\"epg\":" + epg + ",\"category\":{\"genreId\":\"" + genreId + "\",\"genreName\":\""
                + genreName + "\"},\"quality\":{\"qosCode\":\"" + qos + "\"},\"language\":{\"langId\":\"" + langId + "\",\"langName\":\"x\"}}";
    }

    /** Saves a login in "saveLogin" as LoginActivity does. */
    public static void saveLogin(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("saveLogin", 0).edit()
                .putString("username", "demo").putString("password", "demo123").putString("token", token).commit();
    }

    /** Points the app at the API at base and clears what an earlier run left in static fields. */
    public static void reset(String base) throws Exception {
        System.setProperty("melladex.api", base);
        ApiClient.retrofit = null;
        ApiClientToken.retrofit = null;
        ApiClientReal.retrofit = null;
        Field db = DatabaseHelper.class.getDeclaredField("SINGLETON");
        db.setAccessible(true);
        db.set(null, null);
        EventBus.getDefault().removeAllStickyEvents();
        MainFragment.index = -1;
    }

    /** Lets the main looper run, with its clock, until callbacks from the network have come. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Settles until done holds, for 300 rounds at most. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            settle(1);
        }
    }

    /** Starts the activity of the next started intent, or returns null when none was started. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that the screen shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
