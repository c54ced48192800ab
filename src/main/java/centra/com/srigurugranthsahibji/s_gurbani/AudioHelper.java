/*
 * A row of the tracks table as a mutable object whose ten String fields are public and also have
 * getters and setters, so code may use either. storeTracks fills one from each JSON track and
 * passes it to insertAudio, and the id it puts in ARTIST_NID may be a tag's id as well as an
 * artist's.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * A track of an artist (TABLE_SHABADSS row).
 */
public class AudioHelper {
    /**
     * Set by storeTracks to the id the tracks were fetched for, so every track of one fetch shares
     * it.
     */
    public String ARTIST_NID;
    public String AUDIO_NID;
    public String NODE_TITLE;
    public String AUDIO_PLAY_TIME;
    /**
     * storeTracks copies the same JSON "link" into both AUDIO_PLAY_LINK and DOWNLOAD_LINK, so the
     * two start equal.
     */
    public String AUDIO_PLAY_LINK;
    public String DOWNLOAD_LINK;
    /**
     * storeTracks starts both flags as the string "no" rather than a boolean, and leaves
     * LAST_PLAYED_TIME and ARTIST_IMG null.
     */
    public String IS_DOWNLOADED;
    public String IS_LIKED;
    public String LAST_PLAYED_TIME;
    public String ARTIST_IMG;

    public AudioHelper() {
    }

    public String getARTIST_NID() {
        return ARTIST_NID;
    }

    public void setARTIST_NID(String ARTIST_NID) {
        this.ARTIST_NID = ARTIST_NID;
    }

    public String getAUDIO_NID() {
        return AUDIO_NID;
    }

    public void setAUDIO_NID(String AUDIO_NID) {
        this.AUDIO_NID = AUDIO_NID;
    }

    public String getNODE_TITLE() {
        return NODE_TITLE;
    }

    public void setNODE_TITLE(String NODE_TITLE) {
        this.NODE_TITLE = NODE_TITLE;
    }

    public String getAUDIO_PLAY_TIME() {
        return AUDIO_PLAY_TIME;
    }

    public void setAUDIO_PLAY_TIME(String AUDIO_PLAY_TIME) {
        this.AUDIO_PLAY_TIME = AUDIO_PLAY_TIME;
    }

    public String getAUDIO_PLAY_LINK() {
        return AUDIO_PLAY_LINK;
    }

    public void setAUDIO_PLAY_LINK(String AUDIO_PLAY_LINK) {
        this.AUDIO_PLAY_LINK = AUDIO_PLAY_LINK;
    }

    public String getDOWNLOAD_LINK() {
        return DOWNLOAD_LINK;
    }

    public void setDOWNLOAD_LINK(String DOWNLOAD_LINK) {
        this.DOWNLOAD_LINK = DOWNLOAD_LINK;
    }

    public String getIS_DOWNLOADED() {
        return IS_DOWNLOADED;
    }

    public void setIS_DOWNLOADED(String IS_DOWNLOADED) {
        this.IS_DOWNLOADED = IS_DOWNLOADED;
    }

    public String getIS_LIKED() {
        return IS_LIKED;
    }

    public void setIS_LIKED(String IS_LIKED) {
        this.IS_LIKED = IS_LIKED;
    }

    public String getLAST_PLAYED_TIME() {
        return LAST_PLAYED_TIME;
    }

    public void setLAST_PLAYED_TIME(String LAST_PLAYED_TIME) {
        this.LAST_PLAYED_TIME = LAST_PLAYED_TIME;
    }

    public String getARTIST_IMG() {
        return ARTIST_IMG;
    }

    public void setARTIST_IMG(String ARTIST_IMG) {
        this.ARTIST_IMG = ARTIST_IMG;
    }
}
