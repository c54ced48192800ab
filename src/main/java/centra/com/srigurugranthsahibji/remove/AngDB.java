/*
 * A mutable holder for one stored line: fourteen String fields, each with a getter and setter of
 * the same name and no checks between them. The no-argument constructor leaves every field null,
 * so a caller fills it field by field, and any getter returns null for a field that was never set.
 */
package centra.com.srigurugranthsahibji.remove;

/**
 * One line of an Ang (or of a vaar) with its translations, as stored offline.
 */
public class AngDB {
    /**
     * Kept as text, so ordering by this field compares characters, not numbers: "10" comes before
     * "9", and the value needs parsing before any numeric comparison.
     */
    private String angNo;
    /**
     * The same line held in two text forms; the getters return whichever was stored, and nothing
     * here converts one into the other.
     */
    private String gurmukhiLarivaarBani;
    private String unicodeLarivaarBani;
    private String englishTranslation;
    private String gurmukhiTranslation;
    private String gurmukhiUnicodeTranslation;
    /**
     * Five kivenPadhna fields, one per name suffix, each set and read on its own; setting one does
     * not fill the others.
     */
    private String kivenPadhnaEng;
    private String kivenPadhnaHindi;
    private String kivenPadhnaUrdu;
    private String kivenPadhnaGurmukhi;
    private String kivenPadhnaGurmukhiUnicode;
    /**
     * Like the fields above, these hold whatever string the caller set, unchanged; no setter
     * trims, validates or rejects null.
     */
    private String raagData;
    private String spanishTrans;
    private String writer;

    public AngDB() {
    }

    public String getAngNo() {
        return angNo;
    }

    public void setAngNo(String angNo) {
        this.angNo = angNo;
    }

    public String getGurmukhiLarivaarBani() {
        return gurmukhiLarivaarBani;
    }

    public void setGurmukhiLarivaarBani(String gurmukhiLarivaarBani) {
        this.gurmukhiLarivaarBani = gurmukhiLarivaarBani;
    }

    public String getUnicodeLarivaarBani() {
        return unicodeLarivaarBani;
    }

    public void setUnicodeLarivaarBani(String unicodeLarivaarBani) {
        this.unicodeLarivaarBani = unicodeLarivaarBani;
    }

    public String getEnglishTranslation() {
        return englishTranslation;
    }

    public void setEnglishTranslation(String englishTranslation) {
        this.englishTranslation = englishTranslation;
    }

    public String getGurmukhiTranslation() {
        return gurmukhiTranslation;
    }

    public void setGurmukhiTranslation(String gurmukhiTranslation) {
        this.gurmukhiTranslation = gurmukhiTranslation;
    }

    public String getGurmukhiUnicodeTranslation() {
        return gurmukhiUnicodeTranslation;
    }

    public void setGurmukhiUnicodeTranslation(String gurmukhiUnicodeTranslation) {
        this.gurmukhiUnicodeTranslation = gurmukhiUnicodeTranslation;
    }

    public String getKivenPadhnaEng() {
        return kivenPadhnaEng;
    }

    public void setKivenPadhnaEng(String kivenPadhnaEng) {
        this.kivenPadhnaEng = kivenPadhnaEng;
    }

    public String getKivenPadhnaHindi() {
        return kivenPadhnaHindi;
    }

    public void setKivenPadhnaHindi(String kivenPadhnaHindi) {
        this.kivenPadhnaHindi = kivenPadhnaHindi;
    }

    public String getKivenPadhnaUrdu() {
        return kivenPadhnaUrdu;
    }

    public void setKivenPadhnaUrdu(String kivenPadhnaUrdu) {
        this.kivenPadhnaUrdu = kivenPadhnaUrdu;
    }

    public String getKivenPadhnaGurmukhi() {
        return kivenPadhnaGurmukhi;
    }

    public void setKivenPadhnaGurmukhi(String kivenPadhnaGurmukhi) {
        this.kivenPadhnaGurmukhi = kivenPadhnaGurmukhi;
    }

    public String getKivenPadhnaGurmukhiUnicode() {
        return kivenPadhnaGurmukhiUnicode;
    }

    public void setKivenPadhnaGurmukhiUnicode(String kivenPadhnaGurmukhiUnicode) {
        this.kivenPadhnaGurmukhiUnicode = kivenPadhnaGurmukhiUnicode;
    }

    public String getRaagData() {
        return raagData;
    }

    public void setRaagData(String raagData) {
        this.raagData = raagData;
    }

    public String getSpanishTrans() {
        return spanishTrans;
    }

    public void setSpanishTrans(String spanishTrans) {
        this.spanishTrans = spanishTrans;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }
}
