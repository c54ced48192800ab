/*
 * An artist as a mutable object with public fields and matching getters and setters.
 * lastOpenedTime is a String, so it must be parsed before times are compared.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * An artist: id, name, image, liked ("yes"/"no") and when it was last opened (epoch ms).
 */
public class DisplayHelperGlide {
    public String nid;
    public String title;
    public String image_filename;
    public String isLiked;
    public String lastOpenedTime;

    /**
     * Leaves every field null.
     */
    public DisplayHelperGlide() {
    }

    /**
     * Arguments come in the order title, image, id, liked, time, which is not the field order, so
     * a caller that passes nid first stores it as the title.
     */
    public DisplayHelperGlide(String title, String image_filename, String nid, String isLiked, String lastOpenedTime) {
        this.title = title;
        this.image_filename = image_filename;
        this.nid = nid;
        this.isLiked = isLiked;
        this.lastOpenedTime = lastOpenedTime;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_filename() {
        return image_filename;
    }

    public void setImage_filename(String image_filename) {
        this.image_filename = image_filename;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getLastOpenedTime() {
        return lastOpenedTime;
    }

    public void setLastOpenedTime(String lastOpenedTime) {
        this.lastOpenedTime = lastOpenedTime;
    }
}
