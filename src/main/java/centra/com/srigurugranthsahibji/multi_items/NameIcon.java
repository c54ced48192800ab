/*
 * Holds either a quote or a name with an icon address in one mutable object; nothing ties the two
 * uses together, so code reading one kind finds the other kind's fields null.
 */
package centra.com.srigurugranthsahibji.multi_items;

/**
 * A quote (QuotesPunjabi/quotes), or a name with an icon.
 */
public class NameIcon {
    private String name;
    private String iconUrl;
    private String quote;

    public NameIcon() {
    }

    /**
     * Leaves quote null; a quote is set only through setQuote.
     */
    public NameIcon(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }
}
