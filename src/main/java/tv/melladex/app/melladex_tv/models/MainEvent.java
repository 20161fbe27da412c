/*
 * Carries a string payload; its categories list is null until assigned directly.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

public class MainEvent {
    public String data;
    public List<CategoriesModel> categories;
    public MainEvent(String data) {
        this.data = data;
    }

    public String data(){
        return data;
    }
}
