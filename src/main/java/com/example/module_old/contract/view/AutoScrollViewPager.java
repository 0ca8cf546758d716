/*
 * Drives all timing through one main-thread Handler and the single Runnable next. schedule removes
 * any pending post before posting, so at most one step is queued at a time. Each step moves one
 * page with a smooth scroll, wrapping from the last page to the first, and then schedules the next
 * step. A finger down stops the timer; lifting or cancelling restarts it only if that touch was
 * what stopped it, so a pager stopped by the caller stays stopped.
 */
package com.example.module_old.contract.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every interval milliseconds while auto-scroll is on; a
 * touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Milliseconds between page turns until setInterval changes it.
     */
    private static final int DEFAULT_INTERVAL = 1500;

    /**
     * Bound to the main looper, so next runs on the UI thread, where setCurrentItem must be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll;
    /**
     * Set only when a touch stopped the timer, so release resumes only what the touch paused.
     */
    private boolean pausedByTouch;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page there is nothing to turn. The step still
            // reschedules, so scrolling begins once more pages arrive.
            if (adapter != null && adapter.getCount() > 1) {
                int item = getCurrentItem() + 1;
                // Example: with 3 pages and page 2 showing, item becomes 3, which is >= 3, so the
                // pager wraps to page 0.
                setCurrentItem(item >= adapter.getCount() ? 0 : item, true);
            }
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If scrolling is on, the pending step is replaced, so the new interval counts from this call.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        if (autoScroll) {
            schedule();
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    private void schedule() {
        // Removing first keeps one post pending, so repeated startAutoScroll calls don't make the
        // pages turn faster.
        handler.removeCallbacks(next);
        if (autoScroll) {
            handler.postDelayed(next, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending step is dropped, so the handler holds no post for a detached view.
        // autoScroll stays true, so a later startAutoScroll, setInterval or touch resumes it.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
