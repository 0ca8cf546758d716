/*
 * Tracks a drag in raw screen coordinates. ACTION_DOWN records the start. Each ACTION_MOVE shifts
 * the view by the change since the previous event and clamps it inside the parent. ACTION_UP ends
 * the drag and fires a click. The position is set with layout() directly, so a later layout pass
 * of the parent can move the view back to where its layout params place it.
 */
package com.example.muheda.module_basekit.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A marker the user drags inside its parent. Each move keeps it within the parent and reports
 * its new bounds through IMoveSpec.way; lifting the finger reports wayUp.
 */
public class MoveWidgetView extends ImageView {

    public interface IMoveSpec {
        /** The marker's new bounds, its parent's size and the marker's width. */
        void way(int l, int t, int r, int b, int mParentWidth, int mParentHeight, int width);

        void wayUp();
    }

    private IMoveSpec mIMoveSpec;
    private float mLastX, mLastY;

    public MoveWidgetView(Context context) {
        super(context);
    }

    public MoveWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIMoveSpec(IMoveSpec iMoveSpec) {
        mIMoveSpec = iMoveSpec;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so moving the view does not shift the
                // reference the next change is measured from.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Returning true claims the gesture, and without it no MOVE or UP would arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Casting to int drops fractions each event, so a 0.6 px step moves nothing and is
                // not carried over.
                int dx = (int) (event.getRawX() - mLastX);
                int dy = (int) (event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                View parent = (View) getParent();
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                int width = getWidth();
                int height = getHeight();
                // Clamps left into 0..parentWidth-width: with a parent of 1080, a view of 100,
                // left at 1000 and dx of 50, the result 1050 becomes 980. A view wider than its
                // parent stays at 0.
                int l = Math.max(0, Math.min(getLeft() + dx, parentWidth - width));
                int t = Math.max(0, Math.min(getTop() + dy, parentHeight - height));
                layout(l, t, l + width, t + height);
                if (mIMoveSpec != null) {
                    mIMoveSpec.way(l, t, l + width, t + height, parentWidth, parentHeight, width);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIMoveSpec != null) {
                    mIMoveSpec.wayUp();
                }
                // Every lift counts as a click, even after a drag.
                performClick();
                return true;
            default:
                // Other actions, such as CANCEL, go to ImageView's handling, so a cancelled drag
                // sends no wayUp.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // This override only calls through, and onTouchEvent invokes it on each lift.
        return super.performClick();
    }
}
