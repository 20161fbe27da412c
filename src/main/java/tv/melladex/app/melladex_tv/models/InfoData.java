/*
 * Wraps the account details answer, where Data holds the user name, the tariff name and the expiry
 * date, all as plain strings.
 */
package tv.melladex.app.melladex_tv.models;

/**
 * Answer of tv/user-info-android: the account's details.
 */
public class InfoData {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String username;
        public String tariff;
        /**
         * Kept as the server's string and not parsed as a date; the account screen shows it
         * unchanged.
         */
        public String expireDate;

        public String getUsername() {
            return username;
        }

        public String getTariff() {
            return tariff;
        }

        public String getExpireDate() {
            return expireDate;
        }
    }
}
