/*
 * Wrapper whose single data field carries the contact details as a ContactModel.
 */
package tv.melladex.app.melladex_tv.data;

import tv.melladex.app.melladex_tv.models.ContactModel;

/**
 * Answer of tv/contact.
 */
public class ContactData {
    public ContactModel data;

    public ContactModel getData() {
        return data;
    }
}
