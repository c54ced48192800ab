// Stand-in for the DragLinearLayout widget (not served by the registry): a vertical LinearLayout
// whose draggable children follow a drag on their handle and, when released, move to the place
// among their siblings where their middle was dropped.
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {

    public DragLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lets the user drag child up or down by touching handle (which may be child itself). */
    public void setViewDraggable(final View child, View handle) {
        handle.setOnTouchListener(new OnTouchListener() {
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        child.setTranslationY(event.getRawY() - startY);
                        return true;
                    case MotionEvent.ACTION_UP:
                        drop(child, event.getRawY() - startY);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // drop() moving the child cancels its touch: the drop is already done
                        child.setTranslationY(0);
                        return true;
                }
                return false;
            }
        });
    }

    private void drop(View child, float dy) {
        child.setTranslationY(0);
        float middle = child.getTop() + dy + child.getHeight() / 2f;
        int target = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != child && other.getTop() + other.getHeight() / 2f < middle) {
                target++;
            }
        }
        if (indexOfChild(child) != target) {
            removeView(child);
            addView(child, target);
        }
    }
}
