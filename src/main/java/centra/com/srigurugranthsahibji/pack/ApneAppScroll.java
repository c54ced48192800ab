package centra.com.srigurugranthsahibji.pack;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself down while auto-scroll is open (mIsOpenAuto, then
 * openAutoScroll()): speed * 3 pixels a second, until mIsOpenAuto is set false.
 */
public class ApneAppScroll extends RecyclerView {
    private static final int TICK_MS = 50;

    public boolean mIsOpenAuto = false;
    private int speed = 18;
    private float pending;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!mIsOpenAuto) {
                return;
            }
            pending += speed * 3 * TICK_MS / 1000f;
            int dy = (int) pending;
            if (dy > 0) {
                pending -= dy;
                scrollBy(0, dy);
            }
            postDelayed(this, TICK_MS);
        }
    };

    public ApneAppScroll(Context context) {
        super(context);
    }

    public ApneAppScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** While mIsOpenAuto is set, (re)starts scrolling at the current speed. */
    public void openAutoScroll() {
        removeCallbacks(autoScroll);
        if (mIsOpenAuto) {
            postDelayed(autoScroll, TICK_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
