/*
 * Base screen that its subclasses build on. onCreate inflates the layout the subclass names
 * through getLayoutResourceId, relaxes the thread policy for the main thread, then runs getData.
 * getData and login_check both read the "saveLogin" preferences. getData loads shared data only
 * when a token is stored, while login_check re-sends the stored username and password and opens
 * LoginActivity on any non-200 reply. The alert field holds the one ViewDialog, so checkInternet
 * and login_check show the offline dialog at most once per activity instance.
 */
package tv.melladex.app.melladex_tv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.data.DataProvider;
import tv.melladex.app.melladex_tv.helpers.AppStatus;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.CategoriesCallBack;
import tv.melladex.app.melladex_tv.models.CategoriesModel;
import tv.melladex.app.melladex_tv.models.LoginModel;

public abstract class BasicActivity extends AppCompatActivity {

    /**
     * Opened from the "saveLogin" file by getData and login_check; loginPrefsEditor is not
     * assigned anywhere in this class.
     */
    public  SharedPreferences loginPreferences;
    public  SharedPreferences.Editor loginPrefsEditor;
    public static FragmentManager fragmentManager2;
    /**
     * Acts as a shown-once flag: it is never set back to null here, so even after the dialog's
     * button is pressed this instance shows no second dialog.
     */
    ViewDialog alert;
    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());

        // Builds a policy with every check allowed and installs it for the calling thread,
        // replacing whatever thread policy was set before.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Runs after setContentView, so subclasses that call super.onCreate first get the data
        // requests started before their own setup.
        getData();

    }

    /**
     * Subclasses return the layout inflated in onCreate; ChannelsCategoryActivity returns
     * activity_channels_category.
     */
    protected abstract int getLayoutResourceId();
    public void getData(){
        loginPreferences = getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        loginPreferences.getString("token","");
        // A missing token reads as the default "", which skips all loading, so nothing is fetched
        // before a login has stored one.
        if(!loginPreferences.getString("token", "").isEmpty()){
            AppStatus.getStatus();
            // Categories are fetched only while the application-wide list is empty, so later
            // activities reuse them; the three setters below run on every call with a token.
            if(MyApplication.getInstance().getCategoryInside().size()==0) {
                DataProvider.setCategoryInside(new CategoriesCallBack() {
                    @Override
                    public void onSuccess(List<CategoriesModel> categories) {
                        // Stores the result on the MyApplication singleton, so later size checks
                        // see a non-zero count; onError leaves the list empty, and the next
                        // getData tries again.
                        MyApplication.getInstance().setCategoryInside(categories);
                        Log.d("BASICACTIVTY", "added");

                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
            }
            DataProvider.setTutorials();
            DataProvider.setApps();
            DataProvider.setContact();
        }

    }

    public void checkInternet(){
        if (!AppStatus.isConnectedToNetwork(this)) {
            if (alert == null) {
                alert = new ViewDialog();
                alert.showDialog(BasicActivity.this, "Cihaz internetə qoşulmayıb");
            }
        }
    }

    /**
     * Sends a request only when online and both stored credentials are non-empty, and the reply
     * arrives asynchronously through getAuth; offline, it shows the same once-only dialog as
     * checkInternet.
     */
    public void login_check() {

        loginPreferences = getSharedPreferences("saveLogin", Context.MODE_PRIVATE);

        final String username = loginPreferences.getString("username","");
        final String pass = loginPreferences.getString("password","");
        if(AppStatus.isConnectedToNetwork(BasicActivity.this)) {
            final APIInterface apiInterface = ApiClient.getClient().create(APIInterface.class);

            if (!username.isEmpty() && !pass.isEmpty()
                    && username.length() > 0 && pass.length() > 0) {
                apiInterface.getAuth(username, pass).enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        int statusCode = response.code();
                        Log.d("StatusCode",String.valueOf(statusCode));
                        // Any status other than 200, for example 401 or 500, opens LoginActivity
                        // and finishes this screen; onFailure does nothing, so a network failure
                        // leaves the user where they are.
                        if (statusCode != 200) {
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            Log.d("ErrorLOGINBASIC",String.valueOf(username));
                        }

                    }
                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                    }


                });
            }


        } else {
            if(alert == null) {
                alert = new ViewDialog();
                alert.showDialog(BasicActivity.this, "Cihaz internetə qoşulmayıb");
            }

        }

    }

    public void startFragmentt(Fragment fragment){
        fragmentManager.beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commitAllowingStateLoss();

    }

    /**
     * Inner, non-static class, so its click handler can call the enclosing activity's
     * startActivity and finish.
     */
    public class ViewDialog {

        public void showDialog(Activity activity, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key or a tap outside cannot dismiss it; the button is
            // the only way out.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            Button btngoto_dialog = dialog.findViewById(R.id.btn_dialog);
            btngoto_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog, sends the user to the home screen through an
                    // ACTION_MAIN intent with CATEGORY_HOME, and finishes this activity.
                    dialog.dismiss();
                    final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                }

            });

            // Paints the activity's window background white behind the dialog, whose own window
            // background is transparent.
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(android.R.color.white));
            dialog.show();

        }
    }


}
