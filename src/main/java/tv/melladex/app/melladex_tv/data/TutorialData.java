/*
 * Nested shape of the tutorials answer: data wraps the list, and each Tutorial carries a title, an
 * image url and an app url. Getters only return the fields.
 */
package tv.melladex.app.melladex_tv.data;

import java.util.List;

/**
 * Answer of tv/tutorials.
 */
public class TutorialData {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Tutorial> tutorials;

        public List<Tutorial> getTutorials() {
            return tutorials;
        }
    }

    public static class Tutorial {
        public String title;
        public String imgUrl;
        public String appUrl;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
