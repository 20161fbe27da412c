/*
 * Robolectric tests for SplashActivity's choice of first screen, run against the AppRun mock
 * server. Without a saved token it opens LoginActivity and sends nothing; with one it opens
 * MainActivity showing MainFragment and the loaded channels.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.melladex.app.melladex_tv.Fragments.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void withoutTokenOpensLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class, AppRun.next().getClass());
        // Without a token, the splash screen makes no request at all.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withTokenRefreshesLoadsAndOpensMain() throws Exception {
        // A saved token makes the splash screen refresh and load the catalogue before it opens
        // MainActivity.
        AppRun.saveLogin("t1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = AppRun.next();
        // Gives the catalogue time to arrive before the screen's texts are checked.
        AppRun.settle(30);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MainFragment);
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Xəbər TV"));
    }
}
