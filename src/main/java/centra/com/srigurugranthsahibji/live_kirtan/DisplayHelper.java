package centra.com.srigurugranthsahibji.live_kirtan;

/**
 * A named audio link with its picture, as written to Firebase (KathaSGGS/audio).
 */
public class DisplayHelper {
    private String name;
    private String thumbnail;
    private String url;

    public DisplayHelper() {
    }

    public DisplayHelper(String name, String thumbnail, String url) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
