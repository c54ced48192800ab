// Stand-in for the NavigationTabStrip widget (not served by the registry): a row of titles, the
// selected one drawn in the accent colour and underlined. A tap selects the tab under it and
// tells the listener. The titles come from the layout's app:nts_titles (a string array).
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int tabIndex;
    private OnTabStripSelectedIndexListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Only app:nts_titles is read in this stub; the library's other nts_ attributes, such as
        // nts_active_color, nts_inactive_color and nts_animation_duration, are ignored.
        int attr = context.getResources().getIdentifier("nts_titles", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            CharSequence[] texts = a.getTextArray(0);
            a.recycle();
            if (texts != null) {
                titles = new String[texts.length];
                for (int i = 0; i < texts.length; i++) titles[i] = texts[i].toString();
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    /** Selects tab [index]; the listener is told unless it is already selected and not forced. */
    public void setTabIndex(int index, boolean force) {
        if (index < 0 || index >= titles.length || (index == tabIndex && !force)) return;
        tabIndex = index;
        invalidate();
        if (listener != null) {
            // Both callbacks fire here at once, with no animation between them; the library moves
            // its indicator with an animation between the start and end callbacks.
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (48 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0 && getWidth() > 0) {
            setTabIndex(Math.min(titles.length - 1, (int) (event.getX() * titles.length / getWidth())), false);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) return;
        float tab = (float) getWidth() / titles.length;
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            // The active and inactive colours are fixed in this stub, unlike the library, which
            // takes them from nts_active_color and nts_inactive_color.
            paint.setColor(i == tabIndex ? Color.rgb(0x15, 0x65, 0xC0) : Color.DKGRAY);
            canvas.drawText(titles[i], tab * i + tab / 2f, baseline, paint);
            if (i == tabIndex) canvas.drawRect(tab * i, getHeight() - 3 * density, tab * (i + 1), getHeight(), paint);
        }
    }
}
