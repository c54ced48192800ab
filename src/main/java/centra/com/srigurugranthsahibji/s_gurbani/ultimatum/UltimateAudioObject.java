/*
 * A stored ultimate shabad as a mutable object with public fields and getters and setters. The
 * last-opened time is a double, so it reads 0.0 until set rather than null.
 */
package centra.com.srigurugranthsahibji.s_gurbani.ultimatum;

/**
 * An "ultimate" shabad (TABLE_ULTIMATE_SHABADS row).
 */
public class UltimateAudioObject {
    public String UL_TITLE;
    public String UL_PHOTO;
    public String UL_LINK;
    public String UL_IS_LIKED;
    public double UL_LAST_OPENED_TIME;

    public UltimateAudioObject() {
    }

    public String getUL_TITLE() {
        return UL_TITLE;
    }

    public void setUL_TITLE(String UL_TITLE) {
        this.UL_TITLE = UL_TITLE;
    }

    public String getUL_PHOTO() {
        return UL_PHOTO;
    }

    public void setUL_PHOTO(String UL_PHOTO) {
        this.UL_PHOTO = UL_PHOTO;
    }

    public String getUL_LINK() {
        return UL_LINK;
    }

    public void setUL_LINK(String UL_LINK) {
        this.UL_LINK = UL_LINK;
    }

    public String getUL_IS_LIKED() {
        return UL_IS_LIKED;
    }

    public void setUL_IS_LIKED(String UL_IS_LIKED) {
        this.UL_IS_LIKED = UL_IS_LIKED;
    }

    public double getUL_LAST_OPENED_TIME() {
        return UL_LAST_OPENED_TIME;
    }

    public void setUL_LAST_OPENED_TIME(double UL_LAST_OPENED_TIME) {
        this.UL_LAST_OPENED_TIME = UL_LAST_OPENED_TIME;
    }

    @Override
    public String toString() {
        // Joins title, link, liked and time with spaces and leaves out the photo; for example,
        // title "T", link "L", liked "no" and no time set give "T L no 0.0", and a null field
        // prints as "null".
        return UL_TITLE + " " + UL_LINK + " " + UL_IS_LIKED + " " + UL_LAST_OPENED_TIME;
    }
}
