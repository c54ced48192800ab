// Stand-in for the ZigzagView widget library (not served by the registry): a FrameLayout that
// paints its background colour as a strip whose top and bottom edges are zigzags.
package ir.beigirad.zigzagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZigzagView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float tooth;

    public ZigzagView(Context context) {
        this(context, null);
    }

    public ZigzagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tooth = 6 * getResources().getDisplayMetrics().density;
        // The colour given as background is drawn as the zigzag strip instead of a plain rectangle.
        if (getBackground() instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) getBackground()).getColor());
            setBackground(null);
        } else {
            paint.setColor(0);
        }
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        path.reset();
        path.moveTo(0, tooth);
        for (float x = 0; x < w; x += 2 * tooth) {
            path.lineTo(x + tooth, 0);
            path.lineTo(Math.min(x + 2 * tooth, w), tooth);
        }
        path.lineTo(w, h - tooth);
        for (float x = w; x > 0; x -= 2 * tooth) {
            path.lineTo(x - tooth, h);
            path.lineTo(Math.max(x - 2 * tooth, 0), h - tooth);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
