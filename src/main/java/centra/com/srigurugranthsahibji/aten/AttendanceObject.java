/*
 * Bean for one day of the nitnem form. Every field is a String with a getter and setter, and
 * nothing is checked or converted, so dates, times and flags keep whatever text the caller stored.
 * ClubAdapter shows thirteen of the fields, date_ through kirtanSohila, as the cells of a report
 * row, in declaration order.
 */
package centra.com.srigurugranthsahibji.aten;

/**
 * One day's row of the nitnem form (tableAttendance).
 */
public class AttendanceObject {
    /**
     * The row's identifier, stored as text; ClubAdapter does not show it.
     */
    private String id_;
    private String date_;
    /**
     * Shown in the second cell of a report row, right after date_.
     */
    private String attendanceStatus;
    /**
     * japjiSahib through kirtanSohila fill report cells three to thirteen, in the order they are
     * declared here.
     */
    private String japjiSahib;
    private String jaapSahib;
    private String shabadHazaare;
    private String tavPrasadSvaiye;
    private String chaupaiSahib;
    private String anandSahib;
    private String sukhmaniSahib;
    private String simranSadhna;
    /**
     * Held as text beside simranSadhna; ClubAdapter shows it in the eleventh cell exactly as
     * written.
     */
    private String simranSadhnaTime;
    private String rehrasSahib;
    private String kirtanSohila;
    /**
     * lastUpdated and isPushed travel with the row but are not among the cells ClubAdapter shows.
     */
    private String lastUpdated;
    private String isPushed;

    /**
     * The only constructor, so every field starts null and is filled one at a time through the
     * setters.
     */
    public AttendanceObject() {
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getDate_() {
        return date_;
    }

    public void setDate_(String date_) {
        this.date_ = date_;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getJapjiSahib() {
        return japjiSahib;
    }

    public void setJapjiSahib(String japjiSahib) {
        this.japjiSahib = japjiSahib;
    }

    public String getJaapSahib() {
        return jaapSahib;
    }

    public void setJaapSahib(String jaapSahib) {
        this.jaapSahib = jaapSahib;
    }

    public String getShabadHazaare() {
        return shabadHazaare;
    }

    public void setShabadHazaare(String shabadHazaare) {
        this.shabadHazaare = shabadHazaare;
    }

    public String getTavPrasadSvaiye() {
        return tavPrasadSvaiye;
    }

    public void setTavPrasadSvaiye(String tavPrasadSvaiye) {
        this.tavPrasadSvaiye = tavPrasadSvaiye;
    }

    public String getChaupaiSahib() {
        return chaupaiSahib;
    }

    public void setChaupaiSahib(String chaupaiSahib) {
        this.chaupaiSahib = chaupaiSahib;
    }

    public String getAnandSahib() {
        return anandSahib;
    }

    public void setAnandSahib(String anandSahib) {
        this.anandSahib = anandSahib;
    }

    public String getSukhmaniSahib() {
        return sukhmaniSahib;
    }

    public void setSukhmaniSahib(String sukhmaniSahib) {
        this.sukhmaniSahib = sukhmaniSahib;
    }

    public String getSimranSadhna() {
        return simranSadhna;
    }

    public void setSimranSadhna(String simranSadhna) {
        this.simranSadhna = simranSadhna;
    }

    public String getSimranSadhnaTime() {
        return simranSadhnaTime;
    }

    public void setSimranSadhnaTime(String simranSadhnaTime) {
        this.simranSadhnaTime = simranSadhnaTime;
    }

    public String getRehrasSahib() {
        return rehrasSahib;
    }

    public void setRehrasSahib(String rehrasSahib) {
        this.rehrasSahib = rehrasSahib;
    }

    public String getKirtanSohila() {
        return kirtanSohila;
    }

    public void setKirtanSohila(String kirtanSohila) {
        this.kirtanSohila = kirtanSohila;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getIsPushed() {
        return isPushed;
    }

    public void setIsPushed(String isPushed) {
        this.isPushed = isPushed;
    }
}
