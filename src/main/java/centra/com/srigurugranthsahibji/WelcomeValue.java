/*
 * Plain holder of a name and a url. The empty constructor leaves both null for the setters to
 * fill, the other sets both at once, and nothing is checked.
 */
package centra.com.srigurugranthsahibji;

/**
 * A katha title and its audio link.
 */
public class WelcomeValue {
    private String name;
    private String url;

    public WelcomeValue() {
    }

    public WelcomeValue(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
