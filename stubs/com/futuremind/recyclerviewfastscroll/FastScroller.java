// Stand-in for RecyclerView-FastScroll (not served by the registry): a thin bar beside a
// RecyclerView. Its handle follows the list's scroll; touching or dragging the bar scrolls the list
// to the same fraction of its items and shows a bubble with that item's section title when the
// adapter is a SectionTitleProvider.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {
    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            float fraction = range <= 0 ? 0 : rv.computeVerticalScrollOffset() / (float) range;
            moveHandle(fraction);
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        addView(handle, new LayoutParams(6 * dp, 40 * dp, Gravity.END | Gravity.TOP));
        bubble = new TextView(context);
        bubble.setBackgroundColor(Color.GRAY);
        bubble.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
        bubble.setVisibility(INVISIBLE);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        bubbleParams.rightMargin = 10 * dp;
        addView(bubble, bubbleParams);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setBubbleColor(int color) {
        bubble.setBackgroundColor(color);
    }

    public void setHandleColor(int color) {
        handle.setBackgroundColor(color);
    }

    public void setBubbleTextAppearance(int textAppearance) {
        bubble.setTextAppearance(textAppearance);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float fraction = Math.max(0, Math.min(1, event.getY() / Math.max(1, getHeight())));
            int count = recyclerView.getAdapter().getItemCount();
            int position = Math.round(fraction * Math.max(0, count - 1));
            recyclerView.scrollToPosition(position);
            moveHandle(fraction);
            if (recyclerView.getAdapter() instanceof SectionTitleProvider && count > 0) {
                bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
                bubble.setVisibility(VISIBLE);
            }
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            bubble.setVisibility(INVISIBLE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveHandle(float fraction) {
        float y = fraction * Math.max(0, getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(0, y - bubble.getHeight() / 2f));
    }
}
