package tv.melladex.app.melladex_tv.models;

import java.util.List;

/**
 * Answer of tv/categories: the media base url and the categories.
 */
public class CategoriesData {
    public String url;
    public List<CategoriesModel> data;

    public String getUrl() {
        return url;
    }

    public List<CategoriesModel> getData() {
        return data;
    }
}
