// Stand-in for the QuadFlask colour picker (not served by the registry): a wheel of dots, hue by
// angle and saturation by distance from the centre ("density" dots a ring); a touch picks the dot
// under the finger and tells the listeners.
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
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private OnColorSelectedListener selectedListener;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color, boolean notify) {
        if (color == selectedColor) return;
        selectedColor = color;
        invalidate();
        if (notify) for (OnColorChangedListener l : changedListeners) l.onColorChanged(color);
    }

    private int rings() {
        return Math.max(1, density / 2);
    }

    /** The colour of the dot at ring r (0 = centre) and step s of the ring. */
    private int colorAt(int r, int s) {
        return Color.HSVToColor(new float[]{360f * s / density, (float) r / rings(), 1f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.9f, step = radius / rings();
        for (int r = 0; r <= rings(); r++) {
            float dot = wheelType == WHEEL_TYPE.FLOWER ? step * (0.2f + 0.3f * r / rings()) : step * 0.35f;
            for (int s = 0; s < (r == 0 ? 1 : density); s++) {
                double angle = 2 * Math.PI * s / density;
                paint.setColor(colorAt(r, s));
                canvas.drawCircle(cx + (float) (Math.cos(angle) * r * step), cy + (float) (Math.sin(angle) * r * step), dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float step = Math.min(getWidth(), getHeight()) / 2f * 0.9f / rings();
        int r = Math.min(rings(), Math.round((float) Math.hypot(dx, dy) / step));
        double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
        int s = (int) Math.round(angle / (2 * Math.PI) * density) % density;
        setSelectedColor(colorAt(r, r == 0 ? 0 : s), true);
        if (event.getAction() == MotionEvent.ACTION_UP && selectedListener != null) {
            selectedListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
