/*
 * Bean of ten String fields with an empty constructor, getters and setters, so it can be filled
 * one property at a time. Nothing is validated, and any field left unset stays null.
 */
package centra.com.srigurugranthsahibji.hindi;

/**
 * An Amrit Kirtan shabad as stored under AmritKirtan/<letter>/<title> and in AMRIT_SHABAD_TABLE.
 */
public class Amrit {
    private String letter;
    private String shabadTitle;
    /**
     * angInfo and angUrl are set independently, and the class keeps no link between them.
     */
    private String angInfo;
    private String angUrl;
    /**
     * Each of the four font fields is stored separately; setting one leaves the others as they
     * were.
     */
    private String fontPunjabi;
    private String fontHindi;
    private String fontEng;
    private String fontEngTrans;
    /**
     * The links are plain Strings, and nothing here checks that they are present or well formed.
     */
    private String audioUrl;
    private String videoUrl;

    /**
     * The only constructor, so every field starts null.
     */
    public Amrit() {
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getShabadTitle() {
        return shabadTitle;
    }

    public void setShabadTitle(String shabadTitle) {
        this.shabadTitle = shabadTitle;
    }

    public String getAngInfo() {
        return angInfo;
    }

    public void setAngInfo(String angInfo) {
        this.angInfo = angInfo;
    }

    public String getAngUrl() {
        return angUrl;
    }

    public void setAngUrl(String angUrl) {
        this.angUrl = angUrl;
    }

    public String getFontPunjabi() {
        return fontPunjabi;
    }

    public void setFontPunjabi(String fontPunjabi) {
        this.fontPunjabi = fontPunjabi;
    }

    public String getFontHindi() {
        return fontHindi;
    }

    public void setFontHindi(String fontHindi) {
        this.fontHindi = fontHindi;
    }

    public String getFontEng() {
        return fontEng;
    }

    public void setFontEng(String fontEng) {
        this.fontEng = fontEng;
    }

    public String getFontEngTrans() {
        return fontEngTrans;
    }

    public void setFontEngTrans(String fontEngTrans) {
        this.fontEngTrans = fontEngTrans;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
