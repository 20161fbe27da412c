/*
 * Holds the app's shared in-memory data (category, channel, app, tutorial and EPG lists, plus
 * about, contact and a status code) in one Application object that any class reaches through the
 * static getInstance(). When Android creates it as the app's Application, the constructor
 * publishes the instance, and onCreate then sets the default Calligraphy font. Screens and helpers
 * such as RefreshToken read and replace this state through the getter and setter pairs. These
 * pairs hand out and store list references directly, with no copying, so every holder sees the
 * same list object.
 */
package tv.melladex.app.melladex_tv.helpers;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import tv.melladex.app.melladex_tv.R;
import tv.melladex.app.melladex_tv.models.AboutModel;
import tv.melladex.app.melladex_tv.models.AppModel;
import tv.melladex.app.melladex_tv.models.CategoriesModel;
import tv.melladex.app.melladex_tv.models.ChannelsModel;
import tv.melladex.app.melladex_tv.models.ContactModel;
import tv.melladex.app.melladex_tv.models.EpgModel;
import tv.melladex.app.melladex_tv.models.TutorialModel;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    /**
     * Each list starts empty, so a getter called before any setter returns an empty list rather
     * than null.
     */
    public List<CategoriesModel> category_list = new ArrayList<>();
    public List<CategoriesModel> category_list_main = new ArrayList<>();
    public List<CategoriesModel> category_list_inside = new ArrayList<>();
    public List<ChannelsModel> channelsList = new ArrayList<>();
    public List<ChannelsModel> channelsListMain = new ArrayList<>();
    public List<ChannelsModel> channelsListCategory = new ArrayList<>();
    public List<AppModel> appList = new ArrayList<>();
    public List<TutorialModel> tutorialList = new ArrayList<>();
    public AboutModel about = new AboutModel();
    public ContactModel contact = new ContactModel();
    public List<EpgModel> epgList = new ArrayList<>();
    /**
     * Stays 0 until setStatus is called.
     */
    public int status;
    private String myState;
    private static MyApplication instance;

    /**
     * Storing this in the static field lets getInstance() reach the app from code that has no
     * Context, as RefreshToken does.
     */
    public MyApplication() {
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Makes arial.ttf the default typeface for text that Calligraphy handles, while layouts
        // can name another file through the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("arial.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );



    }



    /**
     * List Categories
     */

    public List<CategoriesModel> getCategoryInside() {
        return category_list_inside;
    }

    /**
     * Replaces the stored reference, so later changes the caller makes to the passed list show
     * through getCategoryInside() as well.
     */
    public void setCategoryInside(List<CategoriesModel> category_list_inside) {
        this.category_list_inside = category_list_inside;
    }

    public List<CategoriesModel> getCategory() {
        return category_list;
    }

    public void setCategory(List<CategoriesModel> category_list) {
        this.category_list = category_list;
    }

    public List<CategoriesModel> getCategoryMain() {
        return category_list_main;
    }

    public void setCategoryMain(List<CategoriesModel> category_list_main) {
        this.category_list_main = category_list_main;
    }

    /**
     * List Channels
     */

    public List<ChannelsModel> getChannel() {
        return channelsList;
    }

    public void setChannel(List<ChannelsModel> channelsList) {
        this.channelsList = channelsList;
    }

    public List<ChannelsModel> getChannelMain() {
        return channelsListMain;
    }

    public void setChannelMain(List<ChannelsModel> channelsListMain) {
        this.channelsListMain = channelsListMain;
    }

    public List<ChannelsModel> getChannelCategory() {
        return channelsListCategory;
    }

    public void setChannelCategory(List<ChannelsModel> channelsListCategory) {
        this.channelsListCategory = channelsListCategory;
    }

    /**
     * About
     */

    public AboutModel getAbout() {
        return about;
    }

    public void setAbout(AboutModel about) {
        this.about = about;
    }

    /**
     * Apps
     */
    public List<AppModel> getApps() {
        return appList;
    }

    public void setApp(List<AppModel> appList) {
        this.appList = appList;
    }

    /**
     * Tutorials
     */
    public List<TutorialModel> getTutorials() {
        return tutorialList;
    }

    public void setTutorialList(List<TutorialModel> tutorialList) {
        this.tutorialList = tutorialList;
    }

    /**
     * Contacts
     */
    public ContactModel getContact() {
        return contact;
    }

    public void setContact(ContactModel contact) {
        this.contact = contact;
    }


    /**
     * EPG
     */
    public List<EpgModel> getEpg() {
        return epgList;
    }

    public void setEpg(List<EpgModel> epgList) {
        this.epgList = epgList;
    }

    /**
     * Boxes the int field, so the result is never null and is 0 when no status was set.
     */
    public Integer getStatus(){
        return status;
    }
    public void setStatus(int status){
        this.status=status;
    }

}
