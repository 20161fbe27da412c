/*
 * The loop follows each activity that AppRun.next() reports, settling after each one; once nothing
 * more starts, it fills and submits the login form a single time when the screen is LoginActivity.
 * Finally it prints the last screen's class and all of its texts.
 */
package tv.melladex.app.melladex_tv;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: starts the app from its launcher against the API server named by -Dmelladex.api,
 * optionally logs in with -Dmelladex.login=user:password, and prints the screen it settles on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This address is used when the melladex.api property is unset.
        AppRun.reset(System.getProperty("melladex.api", "http://127.0.0.1:8765/"));
        String login = System.getProperty("melladex.login");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop continues while a new activity has started or the login is still pending;
        // screen keeps the last non-null activity.
        for (Activity next = screen; next != null || login != null; next = AppRun.next()) {
            screen = next != null ? next : screen;
            if (next == null && screen instanceof LoginActivity) {
                ((EditText) screen.findViewById(R.id.username)).setText(login.split(":")[0]);
                ((EditText) screen.findViewById(R.id.password)).setText(login.split(":")[1]);
                screen.findViewById(R.id.btn_login).performClick();
                // Clearing login lets the loop end once no further activity starts.
                login = null;
            }
            AppRun.settle(30);
        }
        // The texts of the whole window, so the printout shows everything the screen displays.
        System.out.println(screen.getClass().getSimpleName() + ": " + AppRun.texts(screen.getWindow().getDecorView()));
    }
}
