/*
 * Robolectric tests drive LoginActivity against the MockWebServer that AppRun.api() starts. The
 * submit helper fills both fields, clicks login and then waits until the activity finishes or a
 * new toast appears. The first test checks the auth request, the four values stored in the
 * saveLogin preferences, and the SplashActivity-then-MainActivity sequence. The second test checks
 * that empty fields never reach the server and that a refused login shows a message, stays on
 * screen and stores no token.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    MockWebServer server;
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void submit(String user, String pass) throws InterruptedException {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(pass);
        // The toast count is taken before the click, so the wait below also notices a new toast
        // whose text matches the previous one.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        // Login answers asynchronously, so without this wait the assertions would run before the
        // result arrives.
        AppRun.until(() -> login.isFinishing() || ShadowToast.shownToastCount() != toasts);
    }

    @Test
    public void loginSavesTheFourValuesAndGoesOnToMain() throws Exception {
        submit("demo", "demo123");
        RecordedRequest auth = server.takeRequest(2, TimeUnit.SECONDS);
        assertEquals("/auth?device=" + Build.MODEL, auth.getPath());
        assertEquals("username=demo&password=demo123", auth.getBody().readUtf8());
        SharedPreferences sp = login.getSharedPreferences("saveLogin", 0);
        // The four values are joined into one string so a single assertion shows them all; t2 and
        // 3600 have to match the token and expiry that the AppRun server sends for auth.
        assertEquals("demo demo123 t2 3600", sp.getString("username", null) + " " + sp.getString("password", null)
                + " " + sp.getString("token", null) + " " + sp.getLong("expired", 0));
        assertTrue(login.isFinishing());
        // A successful login goes to SplashActivity first, and that screen in turn opens
        // MainActivity.
        assertEquals(SplashActivity.class, AppRun.next().getClass());
        assertEquals(MainActivity.class, AppRun.next().getClass());
    }

    @Test
    public void emptyFieldOrRefusedLoginShowsMessageAndStays() throws Exception {
        submit("demo", "");
        assertEquals("İstifadəçi adı və şifrəni daxil edin", ShadowToast.getTextOfLatestToast());
        submit("", "demo123");
        // Neither submit with an empty field sent a request, so the server count is still zero
        // here.
        assertEquals(0, server.getRequestCount());

        // From this point the auth path answers 401, so the next submit reaches the server once
        // and is refused.
        AppRun.codes.put("auth", 401);
        submit("demo", "bad");
        assertEquals(1, server.getRequestCount());
        assertEquals("İstifadəçi adı və ya şifrə yanlışdır", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login starts no activity and leaves no token behind.
        assertNull(shadowOf(login.getApplication()).getNextStartedActivity());
        assertFalse(login.getSharedPreferences("saveLogin", 0).contains("token"));
    }
}
