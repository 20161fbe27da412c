/*
 * Re-authenticates with the username and password saved in the "saveLogin" preferences and stores
 * the returned token and expiry there. login blocks on execute, so it must run off the main
 * thread, where Android rejects network calls. It goes through ApiClient, which has no
 * TokenInterceptor, and shares its static apiInterface with TokenInterceptor, which overwrites it
 * on every intercepted response.
 */
package tv.melladex.app.melladex_tv.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.LoginActivity;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.LoginModel;

public class RefreshToken {

    public  static  boolean token_status=false;
    public  static int tokenCount=1;
    private Context mcontext ;
    static APIInterface apiInterface;
    private static SharedPreferences loginPreferences;
    private static SharedPreferences.Editor loginPrefsEditor;


    public RefreshToken(Context mcontext) {
        this.mcontext = mcontext;

    }



    /**
     * On 200, the token and expiry are written with commit, so they are on disk when the method
     * returns. Any other status opens LoginActivity. Any exception is caught and ignored, leaving
     * the saved token as it was.
     */
    public static void login(){
        apiInterface = ApiClient.getClient().create(APIInterface.class);

        loginPreferences = MyApplication.getInstance().getApplicationContext().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        String username=loginPreferences.getString("username","");
        String password=loginPreferences.getString("password","");


        Call<LoginModel> loginModelCall = apiInterface.getAuth(username,password);
        try{
            Response<LoginModel> response = loginModelCall.execute();
            LoginModel loginModel = response.body();

            if(response.code()==200){
                Log.d("LOGINREFRESG","TOKENALDI");
                loginPrefsEditor.putString("token", loginModel.getToken());
                // getExpired is narrowed to int before being stored as a long.
                loginPrefsEditor.putLong("expired", loginModel.getExpired().intValue());
                loginPrefsEditor.commit();

            }else{
                Intent intent=new Intent(MyApplication.getInstance().getApplicationContext(), LoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                MyApplication.getInstance().getApplicationContext().startActivity(intent);
                ((Activity)MyApplication.getInstance().getApplicationContext()).finish();
            }


        }catch (Exception e1){

        }

    }
}
