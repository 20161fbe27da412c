/*
 * Flat, mutable form of one channel. The nested Category, Quality and Language of
 * ChannelsData.Data become the genreId and genreName, qosCode, and langId and langName strings.
 * category is a plain String here. checkEpg, epgChnID and status have no field in
 * ChannelsData.Data. Every field has a matching getter and setter.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

/**
 * One channel as the lists show it; filled from ChannelsData by DataProvider and PlayActivity.
 */
public class ChannelsModel {
    /**
     * A String here, unlike the Category object in ChannelsData.Data. The genre's id and name sit
     * in genreId and genreName.
     */
    public String category;
    public String id;
    public String url;
    public String genreId;
    public String genreName;
    public String name;
    public String logo;
    public String qosCode;
    public String checkEpg;
    public String epgChnID;
    /**
     * The only field that is not a String. It holds the programme entries for the channel.
     */
    public List<EpgModel> epg;
    public String chnEpg;
    public String langId;
    public String langName;
    public String status;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQosCode() {
        return qosCode;
    }

    public void setQosCode(String qosCode) {
        this.qosCode = qosCode;
    }

    public String getCheckEpg() {
        return checkEpg;
    }

    public void setCheckEpg(String checkEpg) {
        this.checkEpg = checkEpg;
    }

    public String getEpgChnID() {
        return epgChnID;
    }

    public void setEpgChnID(String epgChnID) {
        this.epgChnID = epgChnID;
    }

    public List<EpgModel> getEpg() {
        return epg;
    }

    /**
     * The list passed in is kept as is, not copied, so later changes to that list show through
     * getEpg.
     */
    public void setEpg(List<EpgModel> epg) {
        this.epg = epg;
    }

    public String getChnEpg() {
        return chnEpg;
    }

    public void setChnEpg(String chnEpg) {
        this.chnEpg = chnEpg;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
