/*
 * Recovers from rejected credentials on the token-aware client. Each request is sent once. A 403
 * triggers a synchronous re-login through ApiClient, whose chain has no TokenInterceptor, and on
 * success the new token is saved and the request is resent with a Bearer header. A failed
 * re-login, or a 401 from either attempt, opens LoginActivity, while the response is still
 * returned to the caller.
 */
package tv.melladex.app.melladex_tv.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.melladex.app.melladex_tv.LoginActivity;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.LoginModel;

public class TokenInterceptor implements Interceptor {

    Context ctx;
    SharedPreferences mPrefs;
    SharedPreferences.Editor mPrefsEdit;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;

    public static  int tokenCount=0;
    public long expireTime=0;

    public TokenInterceptor(Context ctx){

        this.ctx=ctx;


    }
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        Response response=chain.proceed(original);

        // Recreated on every response, replacing the shared static that RefreshToken.login also
        // assigns.
        RefreshToken.apiInterface = ApiClient.getClient().create(APIInterface.class);
        Log.d("TokenCount", String.valueOf(tokenCount));

        // Credentials are reread on each call, so a login saved elsewhere is picked up without
        // rebuilding the interceptor.
        loginPreferences = ctx.getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username=loginPreferences.getString("username","");
        String password=loginPreferences.getString("password","");
        String currentToken=loginPreferences.getString("token","");

        Log.d("CURRRENTTOKEN", String.valueOf(response.code()));
        // On 403 log in again with the saved credentials and retry with the new token
        if (response.code() == 403){
                retrofit2.Call<LoginModel> loginModelCall = RefreshToken.apiInterface.getAuth(username, password);

                retrofit2.Response<LoginModel> loginResponse = loginModelCall.execute();
                LoginModel loginModel = loginResponse.body();

                // The retry copies this request, keeping its method, body and other headers and
                // replacing only Authorization.
                Request request = chain.request();
                if (loginResponse.code() == 200) {
                    loginPrefsEditor.putString("token", loginModel.getToken());
                    loginPrefsEditor.putLong("expired", loginModel.getExpired().intValue());
                    loginPrefsEditor.commit();
                    Log.d("LOGINREFRESG", "TOKENALDI");
                    // The first response is closed before proceeding again, so its body and
                    // connection are released.
                    response.close();

                    Request newRequest = request.newBuilder()
                            .header("Authorization", "Bearer " + loginModel.getToken())
                            .method(request.method(), request.body())
                            .build();
                    response =

                            chain.proceed(newRequest);

                } else {
                    // After a failed re-login, the original 403 response is still returned once
                    // LoginActivity is opened.
                    Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    MyApplication.getInstance().getApplicationContext().startActivity(intent);

                }

        }
        // Checked after the 403 branch, so a 401 from the retried request also lands here; e.g.
        // 403, then a retry answered 401, opens LoginActivity.
        if(response.code()==401){
            Intent intent = new Intent(MyApplication.getInstance().getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            MyApplication.getInstance().getApplicationContext().startActivity(intent);
        }
        return response;
    }


}
