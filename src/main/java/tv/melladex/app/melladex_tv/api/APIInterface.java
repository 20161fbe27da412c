/*
 * Declares the backend HTTP endpoints as a Retrofit service, so each method returns an unexecuted
 * Call whose relative path is resolved against the base URL of the Retrofit that created it. The
 * auth pair and the SMS pair return a LoginModel carrying a token. Most other calls take that
 * token back from the caller as a raw Authorization header value, and the Gson converter the
 * clients register parses each body into its model.
 */
package tv.melladex.app.melladex_tv.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tv.melladex.app.melladex_tv.data.ContactData;
import tv.melladex.app.melladex_tv.data.TutorialData;
import tv.melladex.app.melladex_tv.models.AboutData;
import tv.melladex.app.melladex_tv.models.AppData;
import tv.melladex.app.melladex_tv.models.CategoriesData;
import tv.melladex.app.melladex_tv.models.ChannelsData;
import tv.melladex.app.melladex_tv.models.EpgDataModel;
import tv.melladex.app.melladex_tv.models.Info;
import tv.melladex.app.melladex_tv.models.InfoData;
import tv.melladex.app.melladex_tv.models.LoginModel;
import tv.melladex.app.melladex_tv.models.PaymentData;
import tv.melladex.app.melladex_tv.models.PhoneData;
import tv.melladex.app.melladex_tv.models.PrivacyData;
import tv.melladex.app.melladex_tv.models.TermsData;

public interface APIInterface {

    /**
     * Same path as getAuth, but device goes in the query string while the credentials are
     * form-encoded in the body, which is why FormUrlEncoded is paired with Field parameters.
     */
    @FormUrlEncoded
    @POST("auth")
    Call<LoginModel> getAuthFirst(@Query("device") String device, @Field("username") String username, @Field("password") String password);



    @FormUrlEncoded
    @POST("auth")
    Call<LoginModel> getAuth(@Field("username") String username, @Field("password") String password);

    /**
     * First step of phone login: the server is asked to send a code to this number, and CheckSms
     * then exchanges phone and code for a LoginModel.
     */
    @GET("telekom/send-sms")
    Call<PhoneData> getPhone(@Query("phone") String phone);

    @GET("telekom/check-sms")
    Call<LoginModel> CheckSms(@Query("phone") String phone, @Query("code") String code);


    /**
     * The header value is sent verbatim, so callers must add any scheme prefix themselves, as
     * TokenInterceptor does with "Bearer " plus the token.
     */
    @POST("tv/update-version")
    Call<JsonObject> sendVersionCode(@Header("Authorization") String authHeader, @Query("version") String version);


    @GET("tv/apps-android")
    Call<AppData> getApp(@Header("Authorization") String authHeader);

    @GET("tv/about")
    Call<AboutData> getAbout(@Header("Authorization") String authHeader);

    @GET("tv/terms-and-conditions")
    Call<TermsData> getTerms(@Header("Authorization") String authHeader);


    @GET("tv/privacy-policy")
    Call<PrivacyData> getPrivacy(@Header("Authorization") String authHeader);

    @GET("tv/contact")
    Call<ContactData> getContact(@Header("Authorization") String authHeader);

    @GET("tv/tutorials")
    Call<TutorialData> getTutorial(@Header("Authorization") String authHeader);

    @GET("tv/payment-info")
    Call<PaymentData> getPaymentInfo(@Header("Authorization") String authHeader);


    @GET("tv/user-info-android")
    Call<InfoData> getInfoUser(@Header("Authorization") String authHeader);

    /**
     * Both index and user-info-android lack the tv/ prefix and map onto Info, unlike getInfoUser,
     * which returns InfoData.
     */
    @GET("index")
    Call<Info> getInfo(@Header("Authorization") String authHeader);

    @GET("user-info-android")
    Call<Info> doGetInfo(@Header("Authorization") String authHeader);

    @GET("tv/categories")
    Call<CategoriesData> getCategories(@Header("Authorization") String authHeader);

    @GET("tv/channels-list-all")
    Call<ChannelsData> getChannels(@Header("Authorization") String authHeader);

    /**
     * id travels as a query parameter, e.g. id=42 requests tv/epg?id=42.
     */
    @GET("tv/epg")
    Call<EpgDataModel> getEpg(@Header("Authorization") String authHeader, @Query("id") String id);

}
