// Stand-in for the android-snowfall widget (not served by the registry): a View that draws white
// flakes falling and drifting while it is shown.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {
    /**
     * Fixed at 60 white circles: the real widget reads the flake count, images and speeds from its
     * XML attributes, which this stub never reads.
     */
    private static final int FLAKES = 60;
    private final float[] x = new float[FLAKES], y = new float[FLAKES], size = new float[FLAKES], speed = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean seeded;

    public SnowfallView(Context context) {
        this(context, null);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    private void seed(int i, boolean anywhere) {
        float density = getResources().getDisplayMetrics().density;
        x[i] = random.nextFloat() * getWidth();
        y[i] = anywhere ? random.nextFloat() * getHeight() : -10 * density;
        size[i] = (2 + random.nextFloat() * 4) * density;
        speed[i] = (1 + random.nextFloat() * 3) * density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        seeded = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        for (int i = 0; i < FLAKES; i++) {
            if (!seeded) seed(i, true);
            canvas.drawCircle(x[i], y[i], size[i], paint);
            y[i] += speed[i];
            x[i] += (random.nextFloat() - 0.5f) * speed[i];
            if (y[i] > getHeight() + size[i]) seed(i, false);
        }
        seeded = true;
        if (isShown()) postInvalidateOnAnimation();
    }
}
