/*
 * Plain letter and title pair whose equals and hashCode use both fields, so a HashSet or a list
 * contains check treats two copies as one.
 */
package centra.com.srigurugranthsahibji.amritKirtan;

/**
 * A shabad title under its first letter; equal when both match, so bookmarks de-duplicate.
 */
public class LetterTitle {
    private String letter;
    private String titleShabad;

    public LetterTitle() {
    }

    public LetterTitle(String letter, String titleShabad) {
        this.letter = letter;
        this.titleShabad = titleShabad;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getTitleShabad() {
        return titleShabad;
    }

    public void setTitleShabad(String titleShabad) {
        this.titleShabad = titleShabad;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and it rejects null.
        if (!(o instanceof LetterTitle)) return false;
        LetterTitle that = (LetterTitle) o;
        // Objects.equals lets either field be null: two nulls match, but a null and a value do
        // not.
        return java.util.Objects.equals(letter, that.letter) && java.util.Objects.equals(titleShabad, that.titleShabad);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects always get equal
        // hashes.
        return java.util.Objects.hash(letter, titleShabad);
    }
}
