package tv.melladex.app.melladex_tv.models;

/**
 * Answer of the auth call: the token and its lifetime in seconds.
 */
public class LoginModel {
    public String token;
    public Integer expired;

    public String getToken() {
        return token;
    }

    public Integer getExpired() {
        return expired;
    }
}
