/*
 * A track listed under a tag, as a mutable object with private String fields and a getter and
 * setter for each. Unlike AudioHelper it has no play time or image, but it carries artistId and
 * artistName.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * A track of a tag.
 */
public class AudioHelperTag {
    /**
     * The upper-case fields use AudioHelper's names; nothing here converts one type into the
     * other, so copying between them is done field by field.
     */
    private String AUDIO_NID;
    private String NODE_TITLE;
    private String AUDIO_PLAY_LINK;
    private String DOWNLOAD_LINK;
    private String IS_DOWNLOADED;
    private String IS_LIKED;
    private String LAST_PLAYED_TIME;
    /**
     * artistId and artistName are the only camel-case fields; like every other field, both stay
     * null after the no-argument constructor until their setters are called.
     */
    private String artistId;
    private String artistName;

    public AudioHelperTag() {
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

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }
}
