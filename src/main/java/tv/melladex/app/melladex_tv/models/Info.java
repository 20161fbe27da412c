package tv.melladex.app.melladex_tv.models;

/**
 * Answer of user-info-android: 1 for an active account, 0 for an inactive one.
 */
public class Info {
    public Integer status;

    public Integer getStatus() {
        return status;
    }
}
