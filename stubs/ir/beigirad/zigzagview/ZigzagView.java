// Stand-in for the ZigzagView widget (not served by the registry): a FrameLayout whose
// background colour is drawn with a zigzag bottom edge.
package ir.beigirad.zigzagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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
        setWillNotDraw(false);
        tooth = 8 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) tooth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), bottom = getHeight() - tooth;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, bottom);
        for (float x = w; x > 0; x -= 2 * tooth) {
            path.lineTo(x - tooth, bottom + tooth);
            path.lineTo(Math.max(0, x - 2 * tooth), bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
