package tv.melladex.app.melladex_tv.models;

/**
 * One side menu entry: its text and its drawable id.
 */
public class MenuModel {
    public String name;
    public int icon;

    public MenuModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
