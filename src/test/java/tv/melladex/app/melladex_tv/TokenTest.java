/*
 * Robolectric tests for token handling, starting from a saved token "old" and the saved demo
 * login. A 403 on a tv/ call renews the token through auth and retries the call once. A 401, or a
 * 403 whose re-login fails, opens LoginActivity. RefreshToken logs in again only when
 * user-info-android refuses the token. The requests helper drains the server's recorded requests
 * into one comparable string.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import tv.melladex.app.melladex_tv.api.*;
import tv.melladex.app.melladex_tv.helpers.RefreshToken;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    MockWebServer server;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * saveLogin holds the username, password, token and expired values that the tests read.
     */
    SharedPreferences sp = app.getSharedPreferences("saveLogin", 0);

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("old");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }


    // "path Authorization body" of each request the server has had, but those to skip
    private String requests(String skip) throws InterruptedException {
        // Requests are taken until none arrives within 300 ms. Each is recorded as path,
        // Authorization and body, and a GET's empty body leaves a trailing space.
        List<String> seen = new ArrayList<>();
        for (RecordedRequest r; (r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            if (!r.getPath().equals(skip)) {
                seen.add(r.getPath() + " " + r.getHeader("Authorization") + " " + r.getBody().readUtf8());
            }
        }
        return seen.toString();
    }

    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void forbiddenTokenIsRenewedAndTheCallRetriedOnce() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Every tv/ path is refused with 403 unless it carries "Bearer t2"; all other
                // paths get 200 with the AppRun answer for the path, or "{}".
                String path = r.getRequestUrl().encodedPath().substring(1);
                boolean refused = path.startsWith("tv/") && !"Bearer t2".equals(r.getHeader("Authorization"));
                return new MockResponse().setResponseCode(refused ? 403 : 200).setBody(AppRun.answers.getOrDefault(path, "{}"));
            }
        });
        Robolectric.buildActivity(PlayActivity.class, new Intent(app, PlayActivity.class).putExtra("channel_id", "1")).setup();
        AppRun.until(() -> "t2".equals(sp.getString("token", null)));
        // The first call uses the old token, auth logs in with the saved login, and the call is
        // retried once with t2.
        assertEquals("[/tv/channels-list-all Bearer old , /auth null username=demo&password=demo123, "
                + "/tv/channels-list-all Bearer t2 ]", requests("/user-info-android"));
    }

    @Test
    public void refusedTokenOrSavedLoginOpensLogin() throws Exception {
        APIInterface api = ApiClientToken.getClient().create(APIInterface.class);
        // A 401 on a tv/ call returns that code to the caller and opens LoginActivity.
        AppRun.codes.put("tv/channels-list-all", 401);
        assertEquals(401, api.getChannels("Bearer old").execute().code());
        assertEquals(LoginActivity.class.getName(), nextStarted());

        // The 403 leads to a login attempt, and auth refuses it, so LoginActivity opens and the
        // old token stays. That makes three requests in all: the 401 call, the 403 call and auth.
        AppRun.codes.put("tv/channels-list-all", 403);
        AppRun.codes.put("auth", 401);
        assertEquals(403, api.getChannels("Bearer old").execute().code());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals("old", sp.getString("token", null));
        assertEquals(3, server.getRequestCount());

        // With only auth still refused, a new MainActivity finishes and opens LoginActivity.
        AppRun.codes.remove("tv/channels-list-all");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(main::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void refreshLogsInAgainOnlyWhenTheTokenIsRefused() throws Exception {
        // An accepted token leads to just the one user-info-android request.
        new RefreshToken(app).refresh();
        AppRun.until(() -> server.getRequestCount() == 1);
        AppRun.settle(10);
        assertEquals("[/user-info-android Bearer old ]", requests(""));

        // A 401 on user-info-android makes the refresh log in with the saved login and store t2
        // with an expiry of 3600.
        AppRun.codes.put("user-info-android", 401);
        new RefreshToken(app).refresh();
        AppRun.until(() -> "t2".equals(sp.getString("token", null)));
        assertEquals(3600L, sp.getLong("expired", 0));
        assertEquals("[/user-info-android Bearer old , /auth null username=demo&password=demo123]", requests(""));

        // An unparsable auth body makes the refresh drop the token while keeping the username and
        // password.
        AppRun.answers.put("auth", "{");
        new RefreshToken(app).refresh();
        AppRun.until(() -> !sp.contains("token"));
        assertEquals("demo demo123", sp.getString("username", null) + " " + sp.getString("password", null));
    }
}
