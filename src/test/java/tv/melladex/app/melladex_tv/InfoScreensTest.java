/*
 * Walks the information screens of a started app, namely contact, account details, the apps list
 * and tutorials, all fed by the local API from AppRun. main boots from SplashActivity with a saved
 * login and waits until the apps, tutorials and contact loads have filled MyApplication, so later
 * screens have data. Each test then swaps a fragment into MainActivity's frame or clicks a control
 * and checks the shown texts or the started intents; for apps and tutorials it also runs the
 * started ViewActivity.
 */
package tv.melladex.app.melladex_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.melladex.app.melladex_tv.Fragments.AppsFragment;
import tv.melladex.app.melladex_tv.Fragments.ContactFragment;
import tv.melladex.app.melladex_tv.Fragments.TutorialsFragment;
import tv.melladex.app.melladex_tv.data.InterceptTouchCardView;
import tv.melladex.app.melladex_tv.helpers.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.api();
        AppRun.saveLogin("t1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }


    /** Starts the app with a saved login and waits for the loads that BasicActivity starts. */
    private MainActivity main() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = (MainActivity) AppRun.next();
        MyApplication app = MyApplication.getInstance();
        // Polls for up to 300 rounds; the test goes on even if a load never filled its list.
        AppRun.until(() -> app.getApps().size() > 0 && app.getTutorials().size() > 0 && app.getContact().getPhone() != null);
        return main;
    }

    /**
     * Waits until the frame shows every text, then checks again, so a timeout returns false
     * instead of hanging.
     */
    private boolean shows(MainActivity main, String... texts) throws Exception {
        AppRun.until(() -> AppRun.texts(main.findViewById(R.id.frame)).containsAll(List.of(texts)));
        return AppRun.texts(main.findViewById(R.id.frame)).containsAll(List.of(texts));
    }

    private View firstRow(MainActivity main, int id) throws Exception {
        // Right after a fragment switch the list may not exist or may be empty, so both are polled
        // before the first child is taken.
        AppRun.until(() -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getChildCount() > 0);
        return ((RecyclerView) main.findViewById(id)).getChildAt(0);
    }

    @Test
    public void contactShowsPhoneEmailAndWebsite() throws Exception {
        MainActivity main = main();
        MainActivity.gotoFragment(new ContactFragment());
        // Each label is followed by its value from the contact answer.
        assertTrue(shows(main, "TELEFON", "+994 12 000 00 00", "EMAIL", "info@melladex.example", "WEBSITE",
                "http://melladex.example"));
    }

    @Test
    public void accountIconShowsTheAccountDetails() throws Exception {
        MainActivity main = main();
        // The account icon opens the details from the user info answer.
        main.findViewById(R.id.account).performClick();
        assertTrue(shows(main, "İstifadəçi adı", "demo", "Tarif", "Premium", "Bitmə tarixi", "2027-01-31"));
    }

    @Test
    public void appCardOpensTheInstalledApp() throws Exception {
        MainActivity main = main();
        MainActivity.gotoFragment(new AppsFragment());
        View card = firstRow(main, R.id.recyclerview_apps);
        assertTrue(card instanceof InterceptTouchCardView);
        assertTrue(AppRun.texts(card).contains("Radio"));
        card.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), open.getComponent().getClassName());
        // The click starts ViewActivity with redirect app, the app's address, its title as a
        // CharSequence extra, and its package.
        assertEquals("app http://apps.example/radio Radio com.example.radio", open.getStringExtra("redirect") + " "
                + open.getStringExtra("url") + " " + open.getCharSequenceExtra("app_name") + " "
                + open.getStringExtra("app_package"));

        // A launcher activity is registered for the package, so ViewActivity has an app to start.
        ComponentName radio = new ComponentName("com.example.radio", "com.example.radio.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(radio);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(radio, launcher);
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, open).setup().get();
        // ViewActivity starts that launcher component and then finishes itself.
        assertEquals(radio, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        assertTrue(view.isFinishing());
    }

    @Test
    public void tutorialOpensItsPageAndBackReturnsToTheList() throws Exception {
        MainActivity main = main();
        MainActivity.gotoFragment(new TutorialsFragment());
        firstRow(main, R.id.recyclerview_tutorials).performClick();
        ViewActivity view = (ViewActivity) AppRun.next();
        assertEquals("tutorials", view.getIntent().getStringExtra("redirect"));
        // The WebView must have loaded the tutorial's page address.
        assertEquals("http://help.example/setup", shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());
        // Back starts MainActivity again, which must show TutorialsFragment with the tutorial
        // title.
        view.onBackPressed();
        MainActivity back = (MainActivity) AppRun.next();
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof TutorialsFragment);
        assertTrue(shows(back, "Quraşdırma"));
    }
}
