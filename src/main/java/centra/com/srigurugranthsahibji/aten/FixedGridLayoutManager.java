/*
 * Places item p at row p / totalColumnCount and column p % totalColumnCount. onLayoutChildren
 * fixes the cell size and clamps the scroll offsets. fill then lays out only the cells that
 * overlap the view. The two scroll methods move the offsets within the content and call fill
 * again.
 */
package centra.com.srigurugranthsahibji.aten;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a grid of equal cells, totalColumnCount across, sized from the first item,
 * and scrolls both ways, so a table wider than the screen can be read.
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Kept at least 1, since rowCount divides by it.
     */
    private int totalColumnCount = 1;
    /**
     * offsetX and offsetY are how far, in pixels, the grid's top-left has scrolled past the view's
     * top-left.
     */
    private int cellWidth, cellHeight, offsetX, offsetY;

    public void setTotalColumnCount(int count) {
        totalColumnCount = Math.max(1, count);
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private int rowCount() {
        // Rounds up: 27 items in 13 columns give (27 + 12) / 13 = 3 rows, with one item in the
        // last row.
        return (getItemCount() + totalColumnCount - 1) / totalColumnCount;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = offsetY = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        cellWidth = getDecoratedMeasuredWidth(first);
        cellHeight = getDecoratedMeasuredHeight(first);
        removeAndRecycleView(first, recycler);
        // Keeps an old offset inside the content after a data or size change. For example, 13
        // cells of 100 px in a 1000 px view allow offsetX from 0 to 300.
        offsetX = clamp(offsetX, totalColumnCount * cellWidth - getWidth());
        offsetY = clamp(offsetY, rowCount() * cellHeight - getHeight());
        fill(recycler);
    }

    private static int clamp(int value, int max) {
        // When the content is smaller than the view, max is negative and the value is pinned to 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    /** Lays out the cells that fall inside the visible area. */
    private void fill(RecyclerView.Recycler recycler) {
        // Each pass starts with nothing attached; views that are needed again come back from the
        // scrap, and the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        // Cell size is 0 until a layout has measured an item, for example when a scroll comes
        // first, and the row maths below would divide by it.
        if (cellHeight == 0 || cellWidth == 0) return;
        // With offsetY 250, height 800 and 100 px cells, rows 2 to 10 are laid out, or fewer if
        // the grid ends sooner.
        int lastRow = Math.min(rowCount() - 1, (offsetY + getHeight()) / cellHeight);
        for (int row = offsetY / cellHeight; row <= lastRow; row++) {
            for (int col = 0; col < totalColumnCount; col++) {
                int position = row * totalColumnCount + col;
                int left = col * cellWidth - offsetX;
                if (position >= getItemCount() || left >= getWidth() || left + cellWidth <= 0) continue;
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int top = row * cellHeight - offsetY;
                layoutDecoratedWithMargins(view, left, top, left + cellWidth, top + cellHeight);
            }
        }
        // Copied because recycleView removes each holder from the scrap list while that list is
        // being walked.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns the distance actually moved, which is 0 at an edge, so the RecyclerView knows
        // how much of the drag was used.
        int moved = clamp(offsetX + dx, totalColumnCount * cellWidth - getWidth()) - offsetX;
        offsetX += moved;
        fill(recycler);
        return moved;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = clamp(offsetY + dy, rowCount() * cellHeight - getHeight()) - offsetY;
        offsetY += moved;
        fill(recycler);
        return moved;
    }
}
