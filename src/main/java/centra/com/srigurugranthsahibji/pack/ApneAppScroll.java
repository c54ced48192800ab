package centra.com.srigurugranthsahibji.pack;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself down while auto-scroll is on ({@link #mIsOpenAuto}), by
 * {@link #getSpeed()} tenths of a pixel every {@value #TICK_MS} ms.
 */
public class ApneAppScroll extends RecyclerView {
    private static final long TICK_MS = 40;

    /** Auto-scroll is on; {@link #openAutoScroll()} scrolls only while this is set. */
    public boolean mIsOpenAuto = false;
    private int speed;
    private float pending;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!mIsOpenAuto) {
                return;
            }
            pending += speed / 10f;
            int dy = (int) pending;
            pending -= dy;
            scrollBy(0, dy);
            postDelayed(this, TICK_MS);
        }
    };

    public ApneAppScroll(Context context) {
        super(context);
    }

    public ApneAppScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ApneAppScroll(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** Starts (or restarts at the current speed) scrolling, if auto-scroll is on. */
    public void openAutoScroll() {
        removeCallbacks(step);
        if (mIsOpenAuto) {
            postDelayed(step, TICK_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
