/*
 * Bundles eight string fields for one entry, from ang and larivaar through gurmukhi to punjabi and
 * spanish. The constructor sets them all at once, and each field can then be read or replaced
 * through its own getter and setter. No value is checked, so any field may hold null or an empty
 * string as passed.
 */
package centra.com.srigurugranthsahibji.pojos;

public class SGGSObject {
    String ang;
    String larivaar;

    String gurmukhi;
    String listrationEng;
    String engTranslation;
    String  litrationDevnagri;
    String  punjabi;
    String  spanish;

    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles. The
     * order is ang, larivaar, gurmukhi, listrationEng, engTranslation, litrationDevnagri, punjabi,
     * spanish.
     */
    public SGGSObject(String ang, String larivaar, String gurmukhi, String listrationEng, String engTranslation, String litrationDevnagri, String punjabi, String spanish) {
        this.ang = ang;
        this.larivaar = larivaar;
        this.gurmukhi = gurmukhi;
        this.listrationEng = listrationEng;
        this.engTranslation = engTranslation;
        this.litrationDevnagri = litrationDevnagri;
        this.punjabi = punjabi;
        this.spanish = spanish;
    }

    public String getAng() {
        return ang;
    }

    public void setAng(String ang) {
        this.ang = ang;
    }

    public String getLarivaar() {
        return larivaar;
    }

    public void setLarivaar(String larivaar) {
        this.larivaar = larivaar;
    }

    public String getGurmukhi() {
        return gurmukhi;
    }

    public void setGurmukhi(String gurmukhi) {
        this.gurmukhi = gurmukhi;
    }

    public String getListrationEng() {
        return listrationEng;
    }

    public void setListrationEng(String listrationEng) {
        this.listrationEng = listrationEng;
    }

    public String getEngTranslation() {
        return engTranslation;
    }

    public void setEngTranslation(String engTranslation) {
        this.engTranslation = engTranslation;
    }

    public String getLitrationDevnagri() {
        return litrationDevnagri;
    }

    public void setLitrationDevnagri(String litrationDevnagri) {
        this.litrationDevnagri = litrationDevnagri;
    }

    public String getPunjabi() {
        return punjabi;
    }

    public void setPunjabi(String punjabi) {
        this.punjabi = punjabi;
    }

    public String getSpanish() {
        return spanish;
    }

    public void setSpanish(String spanish) {
        this.spanish = spanish;
    }
}
