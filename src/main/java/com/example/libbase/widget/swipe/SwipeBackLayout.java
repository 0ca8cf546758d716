/*
 * Moves an activity's content view into this frame so that a horizontal drag can slide it.
 * attachToActivity must run once the decor view already holds its content child; until then
 * content stays null and both touch methods fall through to FrameLayout. onInterceptTouchEvent
 * decides whether a gesture began at the left edge and moved right far enough. From then on,
 * onTouchEvent moves the content through translationX and, on release, either finishes the
 * activity or snaps the content back. downX and dragging are shared by the two touch methods.
 */
package com.example.libbase.widget.swipe;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that a drag from the left edge slides the content away and, past half the
 * width, finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private static final int EDGE_DP = 20;

    private Activity activity;
    private View content;
    private boolean enable = true;
    private boolean dragging;
    private float downX;
    private final int touchSlop;
    private final int edgeSize;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts the 20 dp edge to pixels, rounded to nearest: at density 3.0, 20 × 3.0 + 0.5 =
        // 60.5, which the cast turns into 60 px.
        edgeSize = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the activity's content into this layout, which takes its place in the decor view. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        // The child is removed first because a view that still has a parent cannot be added to
        // another.
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    /** Slides the content out and finishes the activity. */
    public void scrollToFinishActivity() {
        if (content != null) {
            content.setTranslationX(getWidth());
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only if the down was within edgeSize of the left side and the
                // finger has since moved right by more than touchSlop. With edge 60 and slop 24, a
                // down at 40 moving to 70 gives 30 and starts it; leftward moves never do.
                if (downX <= edgeSize && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || content == null || !(dragging || downX <= edgeSize)) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is clamped at 0 so the content never moves left of its place. x is
                // read in this layout's coordinates, which stay fixed because only the child is
                // translated.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Releasing past half the width finishes the activity: with width 1080, a
                // translation of 600 exceeds 540 and finishes, while 500 snaps back.
                if (content.getTranslationX() > getWidth() / 2f) {
                    scrollToFinishActivity();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
