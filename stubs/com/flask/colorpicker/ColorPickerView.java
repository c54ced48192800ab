// Stand-in for the QuadFlask colour picker library (com.flask.colorpicker, not served): a small
// working colour wheel. Rings of dots run from white in the middle to full saturation at the rim,
// the hue going round; a touch picks the nearest dot's colour and tells the listeners.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;
    private EditText colorEdit;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    /** The dialog's box that shows the colour a touch picks. */
    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Sets the colour without a touch (the initial colour, or one typed in the dialog's box). */
    public void setSelectedColor(int color, boolean tell) {
        selectedColor = color;
        if (tell && changedListener != null) {
            changedListener.onColorChanged(color);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private int dotsIn(int ring) {
        return Math.max(1, ring * 6);
    }

    private int colorOf(int ring, int dot) {
        float hue = 360f * dot / dotsIn(ring);
        return Color.HSVToColor(new float[]{hue, ring / (float) (density - 1), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float step = r / density;
        for (int ring = 0; ring < density; ring++) {
            float dotRadius = wheelType == WHEEL_TYPE.CIRCLE ? step / 2f : step / 2f * (0.5f + ring / (float) density);
            for (int dot = 0; dot < dotsIn(ring); dot++) {
                double angle = Math.toRadians(360.0 * dot / dotsIn(ring));
                paint.setColor(colorOf(ring, dot));
                canvas.drawCircle(r + (float) (Math.cos(angle) * ring * step), r + (float) (Math.sin(angle) * ring * step), dotRadius, paint);
            }
        }
    }

    /** The colour of the dot nearest to (x, y). */
    int colorAt(float x, float y) {
        float r = radius();
        double dx = x - r, dy = y - r;
        int ring = (int) Math.min(density - 1, Math.round(Math.hypot(dx, dy) / (r / density)));
        double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int dot = (int) Math.round(degrees / (360.0 / dotsIn(ring))) % dotsIn(ring);
        return colorOf(ring, dot);
    }

    private void touched(MotionEvent event) {
        setSelectedColor(colorAt(event.getX(), event.getY()), true);
        if (colorEdit != null) {
            colorEdit.setText(String.format("#%08X", selectedColor));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touched(event);
                return true;
            case MotionEvent.ACTION_UP:
                touched(event);
                if (selectedListener != null) {
                    selectedListener.onColorSelected(selectedColor);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
