/*
 * A mutable tag holder; the no-argument constructor leaves the id and name null until their
 * setters are called.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * A tag: its id and name.
 */
public class TagCol {
    private String tid;
    private String name;

    public TagCol() {
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
