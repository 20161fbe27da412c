/*
 * Fetches the app's catalogue from a REST API through Retrofit and keeps it as shared state:
 * categories, channels with EPG titles, apps, tutorials, contact and about details, and
 * per-channel EPG schedules. Each network method reads a token from the "saveLogin" preferences
 * and enqueues an asynchronous call. On a 200 response it copies the server models into fresh
 * model objects and hands them to MyApplication, to a caller's callback, or, for EPG schedules, to
 * DatabaseHelper. The static lists are reassigned when a fetch starts but filled only when its
 * response arrives, so overlapping fetches write into whichever list the field holds at that
 * moment. getDataAll starts several fetches together, and getChannel later filters the channels
 * already stored in MyApplication.
 */
package tv.melladex.app.melladex_tv.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.melladex.app.melladex_tv.api.APIInterface;
import tv.melladex.app.melladex_tv.api.ApiClient;
import tv.melladex.app.melladex_tv.api.ApiClientToken;
import tv.melladex.app.melladex_tv.helpers.MyApplication;
import tv.melladex.app.melladex_tv.models.AboutData;
import tv.melladex.app.melladex_tv.models.AboutModel;
import tv.melladex.app.melladex_tv.models.AppData;
import tv.melladex.app.melladex_tv.models.AppModel;
import tv.melladex.app.melladex_tv.models.CategoriesCallBack;
import tv.melladex.app.melladex_tv.models.CategoriesData;
import tv.melladex.app.melladex_tv.models.CategoriesModel;
import tv.melladex.app.melladex_tv.models.ChannelCallback;
import tv.melladex.app.melladex_tv.models.ChannelsData;
import tv.melladex.app.melladex_tv.models.ChannelsModel;
import tv.melladex.app.melladex_tv.models.ContactModel;
import tv.melladex.app.melladex_tv.models.EpgDataModel;
import tv.melladex.app.melladex_tv.models.EpgModel;
import tv.melladex.app.melladex_tv.models.MainEvent;
import tv.melladex.app.melladex_tv.models.TutorialModel;

/**
 * Has only static members, so every list here is one copy shared by all callers, and no instance
 * is ever needed.
 */
public class DataProvider {

    /**
     * Replaced on each fetch. Categories, apps, tutorials, contact, about and EPG use ApiClient.
     * setCategoryInside and both channel fetches use ApiClientToken.
     */
    static APIInterface apiInterface;
    /**
     * category_list and category_list_inside receive the same model objects, so a change to a
     * category through one list shows in the other. language_list holds only the four fixed
     * language entries.
     */
    public static List<CategoriesModel> category_list,category_list_inside, language_list;
    /**
     * channels_list is filled by setChannels and getChannels. channelsList is rebuilt by each
     * getChannel call and is the list returned to its caller.
     */
    public static List<ChannelsModel> channels_list, channelsList;
    public static List<AppModel> app_list;
    public static List<TutorialModel>  tutorial_list;
    /**
     * Reloaded from the "saveLogin" preferences at the start of each fetch. Its "token" entry is
     * prefixed with "Bearer " and passed to every API call.
     */
    private static SharedPreferences sp;
    public static ContactModel contact;
    /**
     * Reassigned once per channel that has EPG data while channels are parsed, so after a channel
     * fetch it points at the last EPG list built, not at all EPG entries. getEpg replaces it with
     * the timed entries of one channel.
     */
    public static List<EpgModel> epgList;
    public static AboutModel about;
    /**
     * countCat is reset to zero by every category fetch and raised by one on each successful
     * category response. In setCategory and setCategoryInside it is raised before the loop that
     * appends the fixed language entries and bounds it, so a response adds them once.
     */
    public static int countCat, countLoop;


    /**
     * Starts three asynchronous requests and posts the sticky MainEvent right away. Because
     * enqueue returns at once, the event goes out before any response has arrived, so subscribers
     * cannot assume the data is stored yet. The empty onError bodies mean a failed request stores
     * nothing.
     */
    public static void getDataAll(){

        getCategories(new CategoriesCallBack() {
            @Override
            public void onSuccess(List<CategoriesModel> categoriesModels) {
                Log.d("DDDDD", categoriesModels.get(0).getGenreName());

               MyApplication.getInstance().setCategoryMain(categoriesModels);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        // getChannels reassigns channels_list and epgList, so any earlier channel fetch still in
        // flight fills these new lists when it answers.
        getChannels(new ChannelCallback() {
            @Override
            public void onSuccess(List<ChannelsModel> channelsModels) {
                // The list passed here is the static channels_list object itself, so a later
                // channel fetch that clears it also changes what MyApplication holds.
                MyApplication.getInstance().setChannelMain(channelsModels);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        // Started after getCategories has already reset countCat and reassigned category_list.
        // Both category responses therefore fill the lists created here, and whichever answers
        // second sees countCat at 2.
        setCategoryInside(new  CategoriesCallBack() {
            @Override
            public void onSuccess(List<CategoriesModel> categoriesModels) {
                MyApplication.getInstance().setCategoryInside(categoriesModels);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

        // Posted synchronously after the three enqueue calls. As a sticky event it is also
        // delivered to subscribers that register later.
        EventBus.getDefault().postSticky(new MainEvent("Coming data"));
    }


    /**
     * Loads the server categories into category_list and category_list_inside. It also appends
     * four fixed language entries to the inside list and push that list to MyApplication.
     */
    public static void setCategory() {
        // Fresh lists are made before the request. The callback reaches them through the static
        // fields, so if another fetch reassigns these fields before this response arrives, this
        // response fills the newer lists.
        category_list = new ArrayList<>();
        category_list_inside = new ArrayList<>();
        language_list= new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<CategoriesData> call = apiInterface.getCategories(token);
        // Resetting here means the loop below starts from 1 unless another category response
        // raises countCat first.
        countCat=0;
        countLoop=0;

        call.enqueue(new Callback<CategoriesData>() {
            @Override
            public void onResponse(Call<CategoriesData> call, Response<CategoriesData> response) {
                CategoriesData data = response.body();
                // Only status 200 is handled. Any other status or a transport failure adds
                // nothing, and the lists stay as they were at that moment.
                if(response.code() == 200){
                    // Clearing drops entries another category response may have put into these
                    // shared lists since the fetch began, so the server items are not listed
                    // twice.
                    category_list.clear();
                    category_list_inside.clear();
                    language_list.clear();
                    for(int i =0;i<data.getData().size();i++ ){
                        CategoriesModel model = new CategoriesModel();
                        model.setGenreId(data.getData().get(i).getGenreId());
                        model.setGenreName(data.getData().get(i).getGenreName());
                        model.setIcon(data.getData().get(i).getIcon());
                        // Every category gets the response-level url, not a per-item one.
                        model.setUrl(data.getUrl());
                        category_list.add(model);
                        category_list_inside.add(model);
                        // Called once per item with the same list object, so MyApplication ends up
                        // with the full list. If the data array is empty it is never called.
                        MyApplication.getInstance().setCategory(category_list);
                    }
                    // Fixed language categories appended after the server ones
                    countCat++;
                    // With countCat at 1 the loop runs once. If another category response raised
                    // it first, say to 2, then at i=1 the loop only hits continue, so the four
                    // languages are still added once per response.
                    for(int i =0; i<countCat;i++){
                        if (i ==0){
                            Log.d("CATSS",String.valueOf(countCat));
                            CategoriesModel model1 = new CategoriesModel();
                            // Appended in the order Azərbaycanca 1001, Türkçe 1004, Русский 1002,
                            // English 1003, so list position and id order differ.
                            model1.setGenreId(1001);
                            model1.setGenreName("Azərbaycanca");
                            model1.setIcon("/uploads/categories/az.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);

                            model1 = new CategoriesModel();
                            model1.setGenreId(1004);
                            model1.setGenreName("Türkçe");
                            model1.setIcon("/uploads/categories/tr.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);

                            model1 = new CategoriesModel();
                            model1.setGenreId(1002);
                            model1.setGenreName("Русский");
                            model1.setIcon("/uploads/categories/ru.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);

                            model1 = new CategoriesModel();
                            model1.setGenreId(1003);
                            model1.setGenreName("English");
                            model1.setIcon("/uploads/categories/en.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);
                            // Only the inside list gets the languages. category_list keeps just
                            // the server categories.
                            category_list_inside.addAll(language_list);
                            MyApplication.getInstance().setCategoryInside(category_list_inside);
                            Log.d("CatCountLOOP", String.valueOf(countCat));
                        }
                        else{
                            continue;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoriesData> call, Throwable t) {


            }
        });

    }


    /**
     * Fetches the app list. Each entry copies the title, image url, app url and package name.
     */
    public static void setApps() {
        app_list = new ArrayList<>();

        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<AppData> call = apiInterface.getApp(token);
        call.enqueue(new Callback<AppData>() {
            @Override
            public void onResponse(Call<AppData> call, Response<AppData> response) {
                AppData data = response.body();
                if(response.code() == 200){
                    // Cleared so a second response for the same list does not append duplicates.
                    app_list.clear();

                    for(int i=0;i<data.getData().getApps().size(); i++){
                        AppModel model = new AppModel();
                        model.setTitle(data.getData().getApps().get(i).getTitle());
                        model.setImgUrl(data.getData().getApps().get(i).getImgUrl());
                        model.setAppUrl(data.getData().getApps().get(i).getAppUrl());
                        model.setPackage(data.getData().getApps().get(i).getAppPackage());
                        app_list.add(model);
                        // Called after every item with the same growing list, so MyApplication
                        // holds all apps once the loop ends. An empty response never calls it.
                        MyApplication.getInstance().setApp(app_list);
                    }
                }
            }

            @Override
            public void onFailure(Call<AppData> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow as setApps, but for tutorials. The server's appUrl field is stored as the
     * tutorial's url.
     */
    public static void setTutorials() {
        tutorial_list = new ArrayList<>();

        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<TutorialData> call = apiInterface.getTutorial(token);
        call.enqueue(new Callback<TutorialData>() {
            @Override
            public void onResponse(Call<TutorialData> call, Response<TutorialData> response) {
                TutorialData data = response.body();
                // The status code is logged before the check, including for non-200 answers that
                // are otherwise ignored.
                Log.d("Tutoriall",String.valueOf(response.code()));
                if(response.code() == 200){
                    tutorial_list.clear();

                    // Same per-item pattern as setApps: setTutorialList receives the growing list
                    // after each tutorial.
                    for(int i=0;i<data.getData().getTutorials().size(); i++){
                        TutorialModel model = new TutorialModel();
                        model.setTitle(data.getData().getTutorials().get(i).getTitle());
                        model.setImgUrl(data.getData().getTutorials().get(i).getImgUrl());
                        model.setUrl(data.getData().getTutorials().get(i).getAppUrl());
                        tutorial_list.add(model);
                        MyApplication.getInstance().setTutorialList(tutorial_list);
                    }
                }
            }

            @Override
            public void onFailure(Call<TutorialData> call, Throwable t) {
                Log.d("Tutoriall",String.valueOf(t.getMessage()));

            }
        });

    }
    /**
     * Contact details are stored only through MyApplication.setContact. The static contact
     * field is not touched here.
     */
    public static void setContact() {
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<ContactData> call = apiInterface.getContact(token);
        call.enqueue(new Callback<ContactData>() {
            @Override
            public void onResponse(Call<ContactData> call, Response<ContactData> response) {
                ContactData data = response.body();
                // Only a 200 response builds a new ContactModel. Other statuses and failures call
                // nothing.
                if(response.code() == 200){
                    ContactModel model = new ContactModel();
                    model.setEmail(data.getData().getEmail());
                    model.setPhone(data.getData().getPhone());
                    model.setWebsiteUrl(data.getData().getWebsiteUrl());
                    MyApplication.getInstance().setContact(model);
                }
            }

            @Override
            public void onFailure(Call<ContactData> call, Throwable t) {

            }
        });

    }

    /**
     * about is reset to an empty model here, and the fetched value goes only to
     * MyApplication.setAbout.
     */
    public static void setAbout() {
        about = new AboutModel();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<AboutData> call = apiInterface.getAbout(token);
        call.enqueue(new Callback<AboutData>() {
            @Override
            public void onResponse(Call<AboutData> call, Response<AboutData> response) {
                AboutData data = response.body();
                Log.e("About","CALLEd");
                if(response.code() == 200){
                    Log.d("About",data.getData().getInfo().toString());
                    AboutModel model = new AboutModel();
                    model.setInfo(data.getData().getInfo());
                    MyApplication.getInstance().setAbout(model);
                }
            }

            @Override
            public void onFailure(Call<AboutData> call, Throwable t) {

            }
        });

    }


    /**
     * Same parsing as setCategory, but through ApiClientToken, and the result goes to the callback
     * instead of MyApplication. onError is called only on transport failure. A non-200 response
     * calls neither method.
     */
    public static void setCategoryInside(CategoriesCallBack callback) {
        category_list = new ArrayList<>();
        category_list_inside = new ArrayList<>();
        language_list= new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClientToken.getClient().create(APIInterface.class);
        Call<CategoriesData> call = apiInterface.getCategories(token);
        countCat =0;
        countLoop =0;

        call.enqueue(new Callback<CategoriesData>() {
            @Override
            public void onResponse(Call<CategoriesData> call, Response<CategoriesData> response) {
                CategoriesData data = response.body();
                if(response.code() == 200){
                    category_list.clear();
                    category_list_inside.clear();
                    language_list.clear();
                    for(int i =0;i<data.getData().size();i++ ){
                        CategoriesModel model = new CategoriesModel();
                        model.setGenreId(data.getData().get(i).getGenreId());
                        model.setGenreName(data.getData().get(i).getGenreName());
                        model.setIcon(data.getData().get(i).getIcon());
                        model.setUrl(data.getUrl());
                        category_list.add(model);
                        category_list_inside.add(model);
                        // MyApplication still receives the plain category list per item here. Only
                        // the list with the languages appended goes to the callback.
                        MyApplication.getInstance().setCategory(category_list);
                    }
                    // Fixed language categories appended after the server ones
                    countCat++;
                    for(int i =0; i<countCat;i++){
                        if (i ==0){
                            Log.d("CATSS",String.valueOf(countCat));
                            CategoriesModel model1 = new CategoriesModel();
                            model1.setGenreId(1001);
                            model1.setGenreName("Azərbaycanca");
                            model1.setIcon("/uploads/categories/az.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);

                            model1 = new CategoriesModel();
                            model1.setGenreId(1004);
                            model1.setGenreName("Türkçe");
                            model1.setIcon("/uploads/categories/tr.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);

                            model1 = new CategoriesModel();
                            model1.setGenreId(1002);
                            model1.setGenreName("Русский");
                            model1.setIcon("/uploads/categories/ru.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);

                            model1 = new CategoriesModel();
                            model1.setGenreId(1003);
                            model1.setGenreName("English");
                            model1.setIcon("/uploads/categories/en.png");
                            model1.setUrl("http://media-server.example/");
                            language_list.add(model1);
                            category_list_inside.addAll(language_list);
                            Log.d("CatCountLOOP", String.valueOf(countCat));
                            // Sits inside the i==0 branch, so it runs exactly once per 200
                            // response, after the languages are appended.
                            callback.onSuccess(category_list_inside);
                        }
                        else{
                            continue;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoriesData> call, Throwable t) {
                callback.onError(t);

            }
        });



    }


    /**
     * Fetches all channels into MyApplication. Each channel keeps its category name, full logo
     * url, first EPG title and a title-only EPG list, plus ids, stream url, quality code, genre id
     * and language.
     */
    public static void setChannels() {
        channels_list = new ArrayList<>();
        epgList = new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClientToken.getClient().create(APIInterface.class);
        Call<ChannelsData> call = apiInterface.getChannels(token);
        call.enqueue(new Callback<ChannelsData>() {
            @Override
            public void onResponse(Call<ChannelsData> call, Response<ChannelsData> response) {
                ChannelsData data = response.body();
                // Only status 200 passes. isSuccessful holds for any 2xx code, so the first test
                // is the one that decides.
                if(response.code() == 200 && response.isSuccessful()){
                    channels_list.clear();
                    epgList.clear();
                    for(int i =0; i<data.getData().size(); i++){
                        ChannelsModel model = new ChannelsModel();
                        // The category, quality and language objects of every channel are read
                        // directly, so each channel record is expected to carry them.
                        model.setCategory(data.getData().get(i).getCategory().getGenreName());
                        // The logo name is prefixed with the server's uploads/tv/ path. For
                        // example, a logo "abc.png" becomes a url ending in "uploads/tv/abc.png".
                        model.setLogo("http://media-server.example/uploads/tv/"+data.getData().get(i).getLogo());
                        // A null or empty EPG leaves chnEpg, checkEpg and the EPG list unset on
                        // the model. Past this test the list has at least one entry, so the later
                        // size checks always pass.
                        if(data.getData().get(i).getEpg() == null || data.getData().get(i).getEpg().isEmpty()){

                        }
                        else if(data.getData().get(i).getEpg().size() >0){
                            if(!data.getData().get(i).getEpg().isEmpty()){
                                model.setChnEpg(data.getData().get(i).getEpg().get(0).getEpgTitle());
                                // checkEpg receives the channel name, not an EPG value.
                                model.setCheckEpg(data.getData().get(i).getName());
                                Log.d("MYEPGGG",data.getData().get(i).getName().toString());
                            }


                            if(data.getData().get(i).getEpg().size() >0){
                                // A new list per channel keeps channels from sharing one EPG list.
                                // Without it, every channel's EPG would grow with the entries of
                                // the others.
                                epgList = new ArrayList<>();
                                for(int k = 0; k<data.getData().get(i).getEpg().size(); k++){
                                    EpgModel models = new EpgModel();
                                    models.setEpgTitle(data.getData().get(i).getEpg().get(k).getEpgTitle());
                                    epgList.add(models);
                                    // Repeated per entry with the same list, so the model holds
                                    // every title once the loop ends. These entries carry titles
                                    // only, with no start or stop times.
                                    model.setEpg(epgList);
                                }
                            }

                        }
                        // The EPG channel id is copied whether or not the channel has EPG entries.
                        model.setEpgChnID(data.getData().get(i).getChnEpg());
                        model.setId(data.getData().get(i).getId());
                        model.setQosCode(data.getData().get(i).getQuality().getQosCode());
                        model.setUrl(data.getData().get(i).getUrl());
                        model.setGenreId(data.getData().get(i).getCategory().getGenreId());
                        model.setName(data.getData().get(i).getName());
                        model.setLangId(data.getData().get(i).getLanguage().getLangId());
                        model.setLangName(data.getData().get(i).getLanguage().getLangName());
                        channels_list.add(model);
                        // Called after each channel with the same list, so MyApplication ends with
                        // all channels. With no channels in the response it is never called.
                        MyApplication.getInstance().setChannel(channels_list);

                    }
                }
            }

            @Override
            public void onFailure(Call<ChannelsData> call, Throwable t) {

            }
        });

    }

    /**
     * Same parsing as setChannels, but nothing is stored in MyApplication. The finished list goes
     * to the callback once, after the loop, even when it is empty. onError is called only on
     * transport failure, and a non-200 response calls neither method.
     */
    public static void getChannels(ChannelCallback callback) {
        channels_list = new ArrayList<>();
        epgList = new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClientToken.getClient().create(APIInterface.class);
        Call<ChannelsData> call = apiInterface.getChannels(token);
        call.enqueue(new Callback<ChannelsData>() {
            @Override
            public void onResponse(Call<ChannelsData> call, Response<ChannelsData> response) {
                ChannelsData data = response.body();
                if(response.code() == 200 && response.isSuccessful()){
                    channels_list.clear();
                    epgList.clear();
                    for(int i =0; i<data.getData().size(); i++){
                        ChannelsModel model = new ChannelsModel();
                        model.setCategory(data.getData().get(i).getCategory().getGenreName());
                        model.setLogo("http://media-server.example/uploads/tv/"+data.getData().get(i).getLogo());
                        if(data.getData().get(i).getEpg() == null || data.getData().get(i).getEpg().isEmpty()){

                        }
                        else if(data.getData().get(i).getEpg().size() >0){
                            if(!data.getData().get(i).getEpg().isEmpty()){
                                model.setChnEpg(data.getData().get(i).getEpg().get(0).getEpgTitle());
                                model.setCheckEpg(data.getData().get(i).getName());
                                Log.d("MYEPGGG",data.getData().get(i).getName().toString());
                            }


                            if(data.getData().get(i).getEpg().size() >0){
                                epgList = new ArrayList<>();
                                for(int k = 0; k<data.getData().get(i).getEpg().size(); k++){
                                    EpgModel models = new EpgModel();
                                    models.setEpgTitle(data.getData().get(i).getEpg().get(k).getEpgTitle());
                                    epgList.add(models);
                                    model.setEpg(epgList);
                                }
                            }

                        }
                        model.setEpgChnID(data.getData().get(i).getChnEpg());
                        model.setId(data.getData().get(i).getId());
                        model.setQosCode(data.getData().get(i).getQuality().getQosCode());
                        model.setUrl(data.getData().get(i).getUrl());
                        model.setGenreId(data.getData().get(i).getCategory().getGenreId());
                        model.setName(data.getData().get(i).getName());
                        model.setLangId(data.getData().get(i).getLanguage().getLangId());
                        model.setLangName(data.getData().get(i).getLanguage().getLangName());
                        channels_list.add(model);
                        Log.d("ChannelssName",data.getData().get(i).getName());
                    }
                    // Passes the static channels_list itself, so the next channel fetch reassigns
                    // the field but leaves this object with the caller.
                    callback.onSuccess(channels_list);
                }
            }

            @Override
            public void onFailure(Call<ChannelsData> call, Throwable t) {

                callback.onError(t);
            }
        });
    }


    /**
     * Fetches one channel's schedule by id, converts each start and stop time to HH:mm and saves
     * the list through DatabaseHelper together with the same id.
     */
    public static void getEpg(String id) {
        epgList = new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<EpgDataModel> call = apiInterface.getEpg(token,id);
        call.enqueue(new Callback<EpgDataModel>() {
            @Override
            public void onResponse(Call<EpgDataModel> call, Response<EpgDataModel> response) {
                EpgDataModel data = response.body();
                if(response.code() == 200){
                    // Cleared first, so a response carrying a message leaves epgList empty.
                    epgList.clear();
                    // When the server sets a message, it is only logged and nothing is stored.
                    if(data.getData().getMessage() == null){
                        // A null EPG array stores nothing. An empty array still reaches insertEpg,
                        // with an empty list.
                        if(data.getData().getEpg() != null){
                            for(int i =0; i<data.getData().getEpg().size(); i++){
                                EpgModel model = new EpgModel();
                                model.setEpgTitle(data.getData().getEpg().get(i).getEpgTitle());
                                // Start and stop are narrowed with intValue() before being read as
                                // epoch seconds, so they must fit in an int.
                                model.setEpgStart(getDateCurrentTimeZone(data.getData().getEpg().get(i).getEpgStart().intValue()));
                                model.setEpgStop(getDateCurrentTimeZone(data.getData().getEpg().get(i).getEpgStop().intValue()));
                                epgList.add(model);
                            }
                            Log.d("EPGLISTTT",String.valueOf(epgList.size()));
                            DatabaseHelper.getInstance(MyApplication.getInstance().getApplicationContext()).
                                    insertEpg(MyApplication.getInstance().getApplicationContext(),epgList,id);
                        }
                    }
                    else{
                        Log.d("EPG", data.getData().getMessage().toString());
                    }

                }
            }

            @Override
            public void onFailure(Call<EpgDataModel> call, Throwable t) {

            }
        });
    }



    /**
     * Treats the value as Unix seconds and formats it as 24-hour HH:mm in the device's default
     * time zone, dropping the date. For example, 3600 becomes 3600000 ms, shown as 01:00 on a UTC
     * device and 02:00 on a UTC+1 device. Any exception during formatting returns an empty string.
     */
    public static String getDateCurrentTimeZone(long timestamp) {
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(calendar.getTime());
        }catch (Exception e) {
        }
        return "";
    }



    /**
     * Delivers only the server categories, with no language entries, to the callback once per 200
     * response. The callback gets the static list object, so a later category fetch that clears it
     * changes what the caller holds. Failure and non-200 call nothing, so onError is never
     * invoked.
     */
    public static void getCategories(CategoriesCallBack callback){
        category_list = new ArrayList<>();
        sp = MyApplication.getInstance().getSharedPreferences("saveLogin", Context.MODE_PRIVATE);
        String token = "Bearer "+sp.getString("token","");
        apiInterface = ApiClient.getClient().create(APIInterface.class);
        Call<CategoriesData> call = apiInterface.getCategories(token);
        countCat=0;
        countLoop=0;

        call.enqueue(new Callback<CategoriesData>() {
            @Override
            public void onResponse(Call<CategoriesData> call, Response<CategoriesData> response) {
                CategoriesData data = response.body();
                if(response.code() == 200){
                    category_list.clear();
                    for(int i =0;i<data.getData().size();i++ ){
                        CategoriesModel model = new CategoriesModel();
                        model.setGenreId(data.getData().get(i).getGenreId());
                        model.setGenreName(data.getData().get(i).getGenreName());
                        model.setIcon(data.getData().get(i).getIcon());
                        model.setUrl(data.getUrl());
                        category_list.add(model);
                    }
                    callback.onSuccess(category_list);
                    // Raised after the callback returns, so a setCategoryInside response that
                    // arrives later runs its loop twice but still appends the languages once.
                    countCat++;
                }
            }

            @Override
            public void onFailure(Call<CategoriesData> call, Throwable t) {
            }
        });

    }




    /**
     * Filters the channels stored in MyApplication by genre id and returns copies with only
     * category, id, url, genre id and name. Logo, EPG, quality and language are left unset. For
     * example, id 7 matches a genreId "7" but not "07". The result replaces channelsList on every
     * call.
     */
    public static List<ChannelsModel> getChannel(Integer id) {
        channelsList = new ArrayList<>();
        channelsList.clear();
        for(ChannelsModel model: MyApplication.getInstance().getChannel()){
            // Channels with a null genre id are skipped and never match.
            if(model.getGenreId()!=null){
                // The genre id is a String, so the Integer id is compared as its decimal text.
                if(model.getGenreId().equals(String.valueOf(id))) {
                    ChannelsModel channels = new ChannelsModel();
                    // The copy's category comes from getGenreName on the stored channel.
                    channels.setCategory(model.getGenreName());
                    channels.setId(model.getId());
                    channels.setUrl(model.getUrl());
                    channels.setGenreId(model.getGenreId());
                    channels.setName(model.getName());
                    channelsList.add(channels);
                }
            }

            Log.d("SIZE CHANELLES", String.valueOf(channelsList.size()));
        }
        return channelsList;
    }

    /**
     * Sends a broadcast with the action "getChannelsList" and an int "status" extra through the
     * application context. Only receivers registered for that exact action string get it.
     */
    private static void broadcastStatus(int status) {
        Intent intent = new Intent("getChannelsList");
        intent.putExtra("status", status);
        MyApplication.getInstance().getApplicationContext().sendBroadcast(
                intent);
    }
}
