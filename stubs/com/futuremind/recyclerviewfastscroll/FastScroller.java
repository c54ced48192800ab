package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the RecyclerView-FastScroll library's scroller (not served): a bar beside a
 * RecyclerView whose handle follows the list's scrolling; dragging along the bar scrolls the list
 * to the same share of its rows, and a bubble shows the row's section title when the adapter is a
 * {@link SectionTitleProvider}.
 */
public class FastScroller extends LinearLayout {
    private final TextView bubble;
    private final View handle;
    private RecyclerView recyclerView;
    private boolean dragging;

    private final RecyclerView.OnScrollListener follow = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
            if (!dragging && range > 0) {
                place(view.computeVerticalScrollOffset() / (float) range);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    /**
     * The layout's attributes reach only LinearLayout in this stub, so the library's
     * fastscroll__bubbleColor, fastscroll__handleColor and fastscroll__bubbleTextAppearance
     * attributes are not read, and colours and text style come only from the setters.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        bubble = new TextView(context);
        bubble.setVisibility(INVISIBLE);
        int pad = dp(8);
        bubble.setPadding(pad, pad, pad, pad);
        handle = new View(context);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(handle, new LayoutParams(dp(8), dp(48)));
    }

    public void setRecyclerView(RecyclerView view) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(follow);
        }
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(follow);
        }
    }

    public void setBubbleColor(int color) {
        bubble.setBackgroundColor(color);
    }

    public void setHandleColor(int color) {
        handle.setBackgroundColor(color);
    }

    public void setBubbleTextAppearance(int style) {
        TextViewCompat.setTextAppearance(bubble, style);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            bubble.setVisibility(INVISIBLE);
            return true;
        }
        dragging = true;
        float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int position = Math.min(adapter.getItemCount() - 1, (int) (share * adapter.getItemCount()));
        recyclerView.scrollToPosition(position);
        place(share);
        if (adapter instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
            bubble.setVisibility(VISIBLE);
        }
        return true;
    }

    private void place(float share) {
        float y = share * (getHeight() - handle.getHeight());
        handle.setY(y);
        bubble.setY(Math.max(0f, y - bubble.getHeight() / 2f));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
