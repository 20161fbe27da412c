/*
 * Handles sign-in. It reads the two fields and rejects empty input locally. Otherwise it posts the
 * credentials with the device model to the auth endpoint. A 200 answer writes the username,
 * password, token and expiry through one shared preferences editor and restarts the launch flow. A
 * non-200 code and a transport failure each show their own toast.
 */
package tv.melladex.app.melladex_tv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.models.LoginModel;

/**
 * Logs in with a username and a password. A 200 stores the login in "saveLogin" and hands over
 * to SplashActivity, which then takes the token path.
 */
public class LoginActivity extends AppCompatActivity {

    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    EditText username;
    EditText password;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loginPreferences = getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        // One editor is made per activity and reused by every successful login. Nothing reaches
        // the file until commit runs.
        loginPrefsEditor = loginPreferences.edit();

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btn_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    public void login() {
        final String user = username.getText().toString();
        final String pass = password.getText().toString();

        // Neither field is trimmed, so a value made only of spaces passes this check and goes to
        // the server.
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(LoginActivity.this, "İstifadəçi adı və şifrəni daxil edin", Toast.LENGTH_SHORT).show();
            return;
        }

        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        // Build.MODEL sends the device's model name as the first argument of the auth call.
        apiInterface.getAuthFirst(Build.MODEL, user, pass).enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                int statusCode = response.code();
                Log.d("LoginStatus", String.valueOf(statusCode));
                if (statusCode == 200) {
                    LoginModel loginModel = response.body();
                    loginPrefsEditor.putString("username", user);
                    loginPrefsEditor.putString("password", pass);
                    loginPrefsEditor.putString("token", loginModel.getToken());
                    loginPrefsEditor.putLong("expired", loginModel.getExpired());
                    // commit writes synchronously, so SplashActivity, started right after, already
                    // finds the new token in "saveLogin".
                    loginPrefsEditor.commit();

                    Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                    startActivity(intent);
                    // finish removes the login screen, so Back from the screens that follow does
                    // not return here.
                    finish();
                } else {
                    // Every non-200 code, server errors included, gets this same wrong-credentials
                    // message.
                    Toast.makeText(LoginActivity.this, "İstifadəçi adı və ya şifrə yanlışdır", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Serverə qoşulmaq mümkün olmadı", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
