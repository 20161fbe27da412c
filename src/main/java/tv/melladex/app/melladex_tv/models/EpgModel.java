/*
 * Display form of one programme: its title, whether it is on now, and start and stop already
 * turned into text.
 */
package tv.melladex.app.melladex_tv.models;

/**
 * One programme as the app shows it; start and stop are HH:mm strings.
 */
public class EpgModel {
    public String epgTitle;
    /**
     * Primitive, so unlike EpgDataModel.Epg.now it defaults to false and can never be null.
     */
    public boolean now;
    /**
     * Text, not a number: any conversion from seconds happens before this is set.
     */
    public String epgStart;
    public String epgStop;

    public String getEpgTitle() {
        return epgTitle;
    }

    public void setEpgTitle(String epgTitle) {
        this.epgTitle = epgTitle;
    }

    public boolean getNow() {
        return now;
    }

    public void setNow(boolean now) {
        this.now = now;
    }

    public String getEpgStart() {
        return epgStart;
    }

    public void setEpgStart(String epgStart) {
        this.epgStart = epgStart;
    }

    public String getEpgStop() {
        return epgStop;
    }

    public void setEpgStop(String epgStop) {
        this.epgStop = epgStop;
    }
}
