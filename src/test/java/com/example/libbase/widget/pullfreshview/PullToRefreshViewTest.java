/*
 * Puts a PullToRefreshView around an empty ScrollView, fixes its size at 480×800 and counts the
 * calls to its header and footer listeners while synthetic drags are sent. A 30 px pull does
 * nothing, and a 500 px pull refreshes once. A second pull during that refresh is ignored until
 * onHeaderRefreshComplete is called. Upward drags load more only while a footer is added.
 */
package com.example.libbase.widget.pullfreshview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-to-refresh of the list screens: a long pull at the top refreshes, at the bottom loads more only while a footer is on. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
    private int headerRefreshes;
    private int footerRefreshes;

    /**
     * Sends a down at fromY, ten moves spaced evenly 10 ms apart, then an up at toY, all at x =
     * 100. From 100 to 600, the moves land at 150, 200 and so on up to 600.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void longPullsRefreshAndLoadMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshView ptr = new PullToRefreshView(activity);
        ptr.addView(new ScrollView(activity));
        // The view is built in code, not inflated, so its inflate-time setup is called by hand
        // after the child is added.
        ptr.onFinishInflate();
        activity.setContentView(ptr);
        // Measuring and laying out by hand gives the view its 480×800 size before any drag.
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
        ptr.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                headerRefreshes++;
            }
        });
        ptr.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                footerRefreshes++;
            }
        });

        drag(ptr, 100, 130);   // too short
        assertEquals(0, headerRefreshes);
        drag(ptr, 100, 600);
        assertEquals(1, headerRefreshes);
        // The first refresh has not been completed, so another long pull does not start a new one.
        drag(ptr, 100, 600);   // still refreshing: no second refresh
        assertEquals(1, headerRefreshes);
        // Ends the header refresh so that the footer checks start from an idle state.
        ptr.onHeaderRefreshComplete();

        // A 600 px upward drag with no footer added must not call the footer listener.
        drag(ptr, 700, 100);   // no footer yet
        assertEquals(0, footerRefreshes);
        ptr.addFooterView();
        drag(ptr, 700, 100);
        assertEquals(1, footerRefreshes);
        ptr.onFooterRefreshComplete();
        // After the footer is removed, the same drag must again do nothing.
        ptr.removeFooter();
        drag(ptr, 700, 100);
        assertEquals(1, footerRefreshes);
    }
}
