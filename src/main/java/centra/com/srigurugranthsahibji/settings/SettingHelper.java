package centra.com.srigurugranthsahibji.settings;

/**
 * One row of a colour settings list: its kind ("TextColor", "BackgroundColor", "Reset",
 * "Random Colors"), the title shown, the preference key its colour is stored under, and a colour.
 */
public class SettingHelper {
    private final String type;
    private final String title;
    private final String preferenceKey;
    private final int colorCode;

    public SettingHelper(String type, String title, String preferenceKey, int colorCode) {
        this.type = type;
        this.title = title;
        this.preferenceKey = preferenceKey;
        this.colorCode = colorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getPreferenceKey() {
        return preferenceKey;
    }

    public int getColorCode() {
        return colorCode;
    }
}
