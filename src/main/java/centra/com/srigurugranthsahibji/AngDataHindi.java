package centra.com.srigurugranthsahibji;

/**
 * One Ang of the Hindi darpan, as stored under SggsHindi/angsID and in HINDI_DARPAN_TABLE.
 */
public class AngDataHindi {
    private String angNo;
    private String data;

    public AngDataHindi() {
    }

    public String getAngNo() {
        return angNo;
    }

    public void setAngNo(String angNo) {
        this.angNo = angNo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
