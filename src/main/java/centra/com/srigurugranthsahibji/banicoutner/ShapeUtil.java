package centra.com.srigurugranthsahibji.banicoutner;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds the plain backgrounds of the Simran screen's buttons.
 */
public class ShapeUtil {

    /**
     * @param shape GradientDrawable.RECTANGLE (0) or OVAL (1)
     */
    public static Drawable getShape(int backgroundColor, int borderColor, int shape, int cornerRadius, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }
}
