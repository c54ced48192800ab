/*
 * A mutable holder with a no-argument constructor and a getter and setter for each field, the
 * shape Firebase needs to fill an object from a stored child.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * An "ultimate" shabad as stored in Firebase under SvaLakhItems/UltimateShabads/audios.
 */
public class Ultimate {
    private String title;
    private String photo;
    private String link;

    public Ultimate() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
