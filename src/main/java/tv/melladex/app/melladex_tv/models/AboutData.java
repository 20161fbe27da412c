/*
 * Wrapper whose data field holds the AboutModel with the about text.
 */
package tv.melladex.app.melladex_tv.models;

/**
 * Answer of tv/about.
 */
public class AboutData {
    public AboutModel data;

    public AboutModel getData() {
        return data;
    }
}
