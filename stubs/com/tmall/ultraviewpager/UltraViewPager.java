// Stand-in for the UltraViewPager widget (served only for the old support library, so it can't take
// an androidx PagerAdapter): an androidx ViewPager with a dot indicator and timed auto-scroll.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {
    public enum ScrollMode { HORIZONTAL }

    public enum Orientation { HORIZONTAL }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Indicator indicator;
    private boolean infiniteLoop;
    private int interval;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                int item = pager.getCurrentItem() + 1;
                // without an infinite loop the last page jumps back to the first, without animation
                pager.setCurrentItem(item % count, infiniteLoop || item < count);
            }
            if (interval > 0) handler.postDelayed(this, interval);
        }
    };

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The mode is ignored; the real widget can also scroll vertically, which this enum cannot ask
     * for.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public Indicator initIndicator() {
        if (indicator != null) removeView(indicator);
        indicator = new Indicator(getContext());
        return indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /**
     * In the real widget an infinite loop lets paging go on past the last page; here it only
     * animates the auto-scroll's jump from the last page back to the first, and a swipe by hand
     * still stops at either end.
     */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** Moves to the next page every intervalMs; each call restarts the wait. */
    public void setAutoScroll(int intervalMs) {
        interval = intervalMs;
        handler.removeCallbacks(next);
        if (intervalMs > 0) handler.postDelayed(next, intervalMs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** One dot per page, the current one in the focus colour. */
    public class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor, normalColor, radius = 8, gravity;

        Indicator(Context context) {
            super(context);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            });
        }

        /**
         * The orientation is ignored: the dots are always drawn in one row.
         */
        public Indicator setOrientation(Orientation orientation) {
            return this;
        }

        public Indicator setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public Indicator setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void build() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            LayoutParams params = new LayoutParams(Math.max(count, 1) * radius * 4, radius * 4, gravity);
            UltraViewPager.this.addView(this, params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                paint.setColor(i == pager.getCurrentItem() ? focusColor : normalColor);
                canvas.drawCircle(radius * (4 * i + 2), radius * 2, radius, paint);
            }
        }
    }
}
