package tv.melladex.app.melladex_tv.models;

/**
 * One row of the contact screen: a label and its value.
 */
public class ContactGenModel {
    public String name;
    public String info;

    public ContactGenModel(String name, String info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
