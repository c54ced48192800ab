package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * One setting of the remote config (Firebase "svaLakh/<child>"): a preference key and its value.
 */
public class Datas {
    private String key;
    private String value;

    public Datas() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
