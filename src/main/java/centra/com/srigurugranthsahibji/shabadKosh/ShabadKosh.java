/*
 * A mutable entry with a no-argument constructor and a getter and setter for the keyword and its
 * meaning, both null until set.
 */
package centra.com.srigurugranthsahibji.shabadKosh;

/**
 * A Shabad Kosh entry.
 */
public class ShabadKosh {
    private String keyword;
    private String meaning;

    public ShabadKosh() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
