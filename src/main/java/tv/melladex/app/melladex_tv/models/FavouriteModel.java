/*
 * Holds one favourite channel's id, name, URL, logo and category name as public fields with
 * matching getters and setters.
 */
package tv.melladex.app.melladex_tv.models;

public class FavouriteModel {
    public int channel_id;
    public String channel_name;
    public String channel_url;
    public String channel_logo;
    public String channel_category;

    /**
     * The id is a primitive int, so it starts at 0, and getId() boxes it and never returns null.
     */
    public void setId(int id) {
        this.channel_id = id;
    }

    public Integer getId() {
        return channel_id;
    }

    public void setName(String name) {
        this.channel_name = name;
    }

    public String getName() {
        return channel_name ;
    }

    public void setUrl(String url) {
        this.channel_url= url;
    }

    public String getUrl() {
        return channel_url;
    }

    public void setLogo(String logo) {
        this.channel_logo = logo;
    }

    public String getLogo() {
        return channel_logo;
    }

    public void setCategory(String category) {
        this.channel_category = category;
    }

    public String getCategory() {
        return channel_category;
    }
}
