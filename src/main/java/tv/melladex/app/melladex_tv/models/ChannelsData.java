/*
 * Shape of the full channel list answer. data is a list of channels, each with its id, name, logo,
 * stream url and EPG data, plus nested objects for category, quality and language. There are no
 * setters; the public fields hold the values.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

/**
 * Answer of tv/channels-list-all.
 */
public class ChannelsData {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String id;
        public String name;
        public String logo;
        public String url;
        public String chnEpg;
        /**
         * Programme entries as EpgModel objects, kept next to the chnEpg string.
         */
        public List<EpgModel> epg;
        public Category category;
        public Quality quality;
        public Language language;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }

        public String getChnEpg() {
            return chnEpg;
        }

        public List<EpgModel> getEpg() {
            return epg;
        }

        public Category getCategory() {
            return category;
        }

        public Quality getQuality() {
            return quality;
        }

        public Language getLanguage() {
            return language;
        }
    }

    public static class Category {
        /**
         * A String here, while CategoriesModel keeps the genre id as an Integer.
         */
        public String genreId;
        public String genreName;

        public String getGenreId() {
            return genreId;
        }

        public String getGenreName() {
            return genreName;
        }
    }

    public static class Quality {
        /**
         * Quality is a wrapper around this one code string.
         */
        public String qosCode;

        public String getQosCode() {
            return qosCode;
        }
    }

    public static class Language {
        /**
         * langId and langName arrive as a pair inside Language, not as fields of the channel
         * itself.
         */
        public String langId;
        public String langName;

        public String getLangId() {
            return langId;
        }

        public String getLangName() {
            return langName;
        }
    }
}
