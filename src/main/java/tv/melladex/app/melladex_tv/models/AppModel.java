/*
 * Mutable holder for one app, with the same four fields as AppData.App, each with a getter and a
 * setter.
 */
package tv.melladex.app.melladex_tv.models;

public class AppModel {
    public String title;
    public String imgUrl;
    public String appUrl;
    public String appPackage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * The accessors for appPackage are named getPackage and setPackage, not after the field. Code
     * written against AppData.App's getAppPackage must use these names here.
     */
    public String getPackage() {
        return appPackage;
    }

    public void setPackage(String appPackage) {
        this.appPackage = appPackage;
    }
}
