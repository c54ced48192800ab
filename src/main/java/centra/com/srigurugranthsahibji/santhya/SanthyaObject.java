/*
 * A mutable holder of a recording's name and link, with public fields and a getter and setter for
 * each; both are null until set.
 */
package centra.com.srigurugranthsahibji.santhya;

/**
 * A santhya recording: its title and link.
 */
public class SanthyaObject {
    public String link;
    public String name;

    public SanthyaObject() {
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
