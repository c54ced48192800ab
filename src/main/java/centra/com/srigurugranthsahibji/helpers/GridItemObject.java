/*
 * Holds a letter and its Hindi form in public fields, which can be read directly or through the
 * getters; both are null after the empty constructor.
 */
package centra.com.srigurugranthsahibji.helpers;

/**
 * A letter of the search grid with its Hindi form.
 */
public class GridItemObject {
    public String name;
    public String hindiName;

    public GridItemObject() {
    }

    public GridItemObject(String name, String hindiName) {
        this.name = name;
        this.hindiName = hindiName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHindiName() {
        return hindiName;
    }

    public void setHindiName(String hindiName) {
        this.hindiName = hindiName;
    }
}
