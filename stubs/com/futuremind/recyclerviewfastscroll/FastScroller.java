// Stand-in for the RecyclerViewFastScroll library (com.futuremind.recyclerviewfastscroll, not
// served): a small working fast scroller. A handle at the side follows the list's scroll; dragging
// along the bar scrolls the list to the same fraction and shows a bubble with the section title
// that the adapter (a SectionTitleProvider) gives for that position.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {
    private final TextView bubble;
    private final View handle;
    private final GradientDrawable bubbleBackground = new GradientDrawable();
    private RecyclerView recyclerView;
    private boolean dragging;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                moveTo(range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.TOP);
        float dp = context.getResources().getDisplayMetrics().density;
        bubble = new TextView(context);
        bubble.setPadding((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), (int) (4 * dp));
        bubbleBackground.setCornerRadius(16 * dp);
        bubble.setBackground(bubbleBackground);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        handle = new View(context);
        addView(handle, new LayoutParams((int) (8 * dp), (int) (40 * dp)));
        setBubbleColor(0xFF888888);
        setHandleColor(0xFF888888);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setBubbleColor(int color) {
        bubbleBackground.setColor(color);
    }

    public void setHandleColor(int color) {
        handle.setBackgroundColor(color);
    }

    public void setBubbleTextAppearance(int textAppearanceStyle) {
        bubble.setTextAppearance(textAppearanceStyle);
    }

    /** Places the handle (and the bubble beside it) at a fraction 0..1 of the bar. */
    private void moveTo(float fraction) {
        float y = fraction * (getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(0, y - bubble.getHeight() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                int position = Math.round(fraction * Math.max(0, adapter.getItemCount() - 1));
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                if (adapter instanceof SectionTitleProvider) {
                    bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
                    bubble.setVisibility(VISIBLE);
                }
                moveTo(fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(INVISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
