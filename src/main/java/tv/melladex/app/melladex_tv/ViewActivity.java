package tv.melladex.app.melladex_tv;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the installed app named by "app_package" when there is one, otherwise shows "url" in a
 * WebView. Back returns to MainActivity with the same "redirect", so the list it came from is
 * shown again.
 */
public class ViewActivity extends AppCompatActivity {

    public String redirect;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        Intent i = getIntent();
        redirect = i.getStringExtra("redirect");
        String url = i.getStringExtra("url");
        String appPackage = i.getStringExtra("app_package");

        if (appPackage != null && !appPackage.isEmpty()) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appPackage);
            if (launchIntent != null) {
                startActivity(launchIntent);
                finish();
                return;
            }
        }

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ViewActivity.this, MainActivity.class);
        intent.putExtra("redirect", redirect);
        startActivity(intent);
        finish();
    }
}
