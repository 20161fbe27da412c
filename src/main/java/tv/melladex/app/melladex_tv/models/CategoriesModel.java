/*
 * One category of the categories answer: a numeric genre id, a display name, and icon and url
 * strings, each with a plain getter and setter.
 */
package tv.melladex.app.melladex_tv.models;

public class CategoriesModel {
    /**
     * Integer, not int, so an id missing from the answer stays null. ChannelsData.Category keeps
     * the same id as a String, so comparing them needs a conversion, for example 5 against "5".
     */
    public Integer genreId;
    public String genreName;
    public String icon;
    public String url;

    public Integer getGenreId() {
        return genreId;
    }

    public void setGenreId(Integer genreId) {
        this.genreId = genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
