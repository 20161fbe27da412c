/*
 * Pairs a title with its text value, both set in the constructor and read through getTitle() and
 * getData().
 */
package tv.melladex.app.melladex_tv.models;

public class InfoDataModel {

    // Key and value
    public String textTitle;
    public String textData;

    public InfoDataModel(String textTitle, String textData) {
        this.textTitle = textTitle;
        this.textData = textData;
    }

    public String getTitle() {
        return textTitle;
    }
    public String getData() {
        return textData;
    }
}
