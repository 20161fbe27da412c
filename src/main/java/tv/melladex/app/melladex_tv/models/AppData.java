/*
 * Nested shape of the apps answer. data wraps the apps list, and each App carries a title, an
 * image url, a web url and an Android package name. There are getters only; the public fields hold
 * the values directly.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

/**
 * Answer of tv/apps-android.
 */
public class AppData {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<App> apps;

        public List<App> getApps() {
            return apps;
        }
    }

    public static class App {
        public String title;
        public String imgUrl;
        public String appUrl;
        /**
         * Package name of the app, kept beside appUrl as a separate string.
         */
        public String appPackage;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public String getAppPackage() {
            return appPackage;
        }
    }
}
