package tv.melladex.app.melladex_tv.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.models.Info;

/**
 * Network checks and the account status request.
 */
public class AppStatus {

    private static AppStatus instance = new AppStatus();
    static Context context;

    public static AppStatus getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return instance;
    }

    /**
     * Uses the context kept by getInstance.
     */
    public static boolean isOnline() {
        return isNetworkAvailable(context);
    }

    public static boolean isConnectedToNetwork(Context ctx) {
        return isNetworkAvailable(ctx);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Asks the server for the account's state and keeps it. For an account that is not active
     * (status other than 1) the local broadcast "user-status" goes out with the status as the
     * "status_code" string extra. Failures and other answers change nothing.
     */
    public static void getStatus() {
        final SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer " + sp.getString("token", "");
        APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);
        apiInterface.doGetInfo(token).enqueue(new Callback<Info>() {
            @Override
            public void onResponse(Call<Info> call, Response<Info> response) {
                if (response.code() == 200 && response.body() != null) {
                    int status = response.body().getStatus();
                    MyApplication.getInstance().setStatus(status);
                    sp.edit().putInt("status", status).apply();
                    if (status != 1) {
                        Intent intent = new Intent("user-status");
                        intent.putExtra("status_code", String.valueOf(status));
                        LocalBroadcastManager.getInstance(MyApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<Info> call, Throwable t) {
            }
        });
    }
}
