/*
 * Checks the saved access token against the info endpoint. When the server answers 401, it logs in
 * again with the stored username and password and saves the new token. Both steps run
 * asynchronously through Retrofit enqueue. They share static state: the API interface, the
 * "saveLogin" preferences and their editor, the token_status flag, and the tokenCount guard that
 * lets one login response write the token.
 */
package tv.melladex.app.melladex_tv.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.models.Info;
import tv.melladex.app.melladex_tv.models.LoginModel;

public class RefreshToken {

    private Context mcontext;
    /**
     * Set to true once a 401 is seen; nothing in this class sets it back to false.
     */
    public static boolean token_status;
    static APIInterface apiInterface;
    private static SharedPreferences.Editor loginPrefsEditor;
    private static SharedPreferences loginPreferences;
    public static int tokenCount =1;
    public RefreshToken(Context context) {
        mcontext = context;

    }
    /**
     * Returns token_status as it stands when the request is queued, because the callback that may
     * set it runs later, when the response arrives.
     */
    public boolean refresh(){
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        loginPreferences = MyApplication.getInstance().getApplicationContext().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token="Bearer " + loginPreferences.getString("token", "");
        Call<Info> call = apiInterface.doGetInfo(token);

        call.enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                int resCode=response.code();


                // A 401 means the saved token was refused, so a fresh login is started; other
                // codes and network failures change nothing.
                if(resCode==401) {
                 login();
                    token_status = true;
                }

            }

            @Override
            public void onFailure(Call<Info> call, Throwable t) {

            }
        });
        return token_status;
    }
    public static void login(){
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        loginPreferences = MyApplication.getInstance ().getApplicationContext().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username = loginPreferences.getString("username","");
        String password = loginPreferences.getString("password","");


        Call<LoginModel> call = apiInterface.getAuth(username, password);
        tokenCount = 1;
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                LoginModel loginTv = response.body();
                if (loginTv != null) {
                    // Each non-null body increments tokenCount below, so a second response
                    // arriving before the next login() reset leaves the saved token as it is.
                    if (tokenCount == 1) {
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.SECOND, loginTv.getExpired());
                        loginPrefsEditor.putString("token", loginTv.getToken());
                        // Stores the raw getExpired value, which the Calendar above treats as
                        // seconds, rather than an absolute expiry time.
                        loginPrefsEditor.putLong("expired", loginTv.getExpired());
                        loginPrefsEditor.commit();
                    }
                    tokenCount++;
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Drops the refused token only; username and password stay for the next login.
                loginPrefsEditor.remove("token");
                loginPrefsEditor.commit();
            }
        });
    }
}
