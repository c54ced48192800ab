// Stand-in for the QuadFlask colour picker (not served by the registry): a grid of colour
// swatches, one column per hue (density columns) and rows from light to dark plus a grey row. A
// touch picks the swatch under the finger; the wheel type is kept but drawn the same way.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private static final float[][] SHADES = {{0.3f, 1f}, {0.6f, 1f}, {1f, 1f}, {1f, 0.7f}, {1f, 0.4f}};
    private final Paint paint = new Paint();
    private final List<OnColorChangedListener> changed = new ArrayList<>();
    private final List<OnColorSelectedListener> selected = new ArrayList<>();
    private int density = 10;
    private int selectedColor;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Makes color the current one and tells the change listeners. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        for (OnColorChangedListener l : changed) {
            l.onColorChanged(color);
        }
    }

    public void addOnColorChangedListener(OnColorChangedListener l) {
        changed.add(l);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener l) {
        selected.add(l);
    }

    private int colorAt(int column, int row) {
        if (row == SHADES.length) {
            float v = column / (float) (density - 1);
            return Color.rgb((int) (v * 255), (int) (v * 255), (int) (v * 255));
        }
        return Color.HSVToColor(new float[]{column * 360f / density, SHADES[row][0], SHADES[row][1]});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) density, h = getHeight() / (float) (SHADES.length + 1);
        for (int row = 0; row <= SHADES.length; row++) {
            for (int column = 0; column < density; column++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * w, row * h, (column + 1) * w, (row + 1) * h, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int column = (int) Math.min(density - 1, Math.max(0, event.getX() * density / Math.max(1, getWidth())));
        int row = (int) Math.min(SHADES.length, Math.max(0, event.getY() * (SHADES.length + 1) / Math.max(1, getHeight())));
        setSelectedColor(colorAt(column, row));
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener l : selected) {
                l.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
