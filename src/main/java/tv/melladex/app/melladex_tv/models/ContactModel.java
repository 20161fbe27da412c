/*
 * Holds contact details as three plain strings, email, phone and website address, each with a
 * getter and setter; nothing is checked, and a field stays null until set.
 */
package tv.melladex.app.melladex_tv.models;

public class ContactModel {
    public String email;
    public String phone;
    public String websiteUrl;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
