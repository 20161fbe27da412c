/*
 * Holds one tutorial entry as three mutable strings: its title, the address of its image and the
 * address of its page, each with a getter and setter.
 */
package tv.melladex.app.melladex_tv.models;

public class TutorialModel {
    public String title;
    public String imgUrl;
    public String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
