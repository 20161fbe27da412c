/*
 * Maps the programme-guide answer into a wrapper whose Data carries an optional message and a list
 * of Epg entries, each with a title, a current-programme flag and start and stop times.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

/**
 * Answer of tv/epg: either a message or the programmes, with start and stop in Unix seconds.
 */
public class EpgDataModel {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String message;
        public List<Epg> epg;

        public String getMessage() {
            return message;
        }

        public List<Epg> getEpg() {
            return epg;
        }
    }

    public static class Epg {
        public String epgTitle;
        /**
         * Boxed, so an absent value stays null here; unboxing a null into a primitive boolean
         * throws NullPointerException.
         */
        public Boolean now;
        public Long epgStart;
        public Long epgStop;

        public String getEpgTitle() {
            return epgTitle;
        }

        public Boolean getNow() {
            return now;
        }

        public Long getEpgStart() {
            return epgStart;
        }

        public Long getEpgStop() {
            return epgStop;
        }
    }
}
