/*
 * Routes start-up from the "token" value in "saveLogin". An empty or absent token goes to sign-in.
 * Otherwise the token refresh and the catalogue load are started, then the home screen opens. Both
 * branches call finish, so Back never lands on the splash.
 */
package tv.melladex.app.melladex_tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tv.melladex.app.melladex_tv.data.DataProvider;
import tv.melladex.app.melladex_tv.helpers.RefreshToken;

/**
 * Launcher. Without a saved token it opens LoginActivity; with one it refreshes the token, starts
 * the catalogue load and opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    public SharedPreferences loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        loginPreferences = getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        // getString returns the "" default when no token was ever saved, so a first launch takes
        // the login branch.
        if (loginPreferences.getString("token", "").isEmpty()) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            new RefreshToken(this).refresh();
            // Neither call's outcome is checked here. MainActivity is started right after them in
            // the same method.
            DataProvider.getDataAll();
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
