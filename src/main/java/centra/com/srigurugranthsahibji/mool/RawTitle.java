package centra.com.srigurugranthsahibji.mool;

/**
 * One recording on the Mool screen: its title and the raw resource that plays it.
 */
public class RawTitle {
    private final String title;
    private final int raw;

    public RawTitle(String title, int raw) {
        this.title = title;
        this.raw = raw;
    }

    public String getTitle() {
        return title;
    }

    public int getRaw() {
        return raw;
    }
}
