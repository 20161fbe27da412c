/*
 * Holds the about text in info with a plain getter and setter.
 */
package tv.melladex.app.melladex_tv.models;

public class AboutModel {
    public String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
