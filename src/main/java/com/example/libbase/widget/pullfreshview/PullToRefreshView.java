/*
 * A vertical layout that adds a header bar above its inflated content and a footer bar below it,
 * both with zero height. onInterceptTouchEvent takes over a drag once it passes the touch slop in
 * a direction the content cannot scroll. onTouchEvent then grows the matching bar by half the
 * finger's travel. On release at or past the threshold, startRefresh pins the bar open, marks it
 * refreshing and calls the listener. No new pull starts until the matching complete method runs.
 */
package com.example.libbase.widget.pullfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.R;

/**
 * A vertical container around one scrolling child: pulling down at the child's top refreshes (header), pulling
 * up at its bottom loads more (footer, only while addFooterView() is in force). The listener is told once the
 * pull passes the threshold; the caller ends the refresh with onHeaderRefreshComplete/onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * These values fill both mRefreshing and mPulling.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_HEADER = 1;
    private static final int STATE_FOOTER = 2;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private final TextView mHeaderView;
    public final TextView mFooterView;
    /**
     * 60dp in pixels; at density 2 this is 120 px, which takes 240 px of finger travel because
     * bars grow at half speed.
     */
    private final int mThreshold;
    private final int mTouchSlop;
    /**
     * False until addFooterView is called, so pulling up does nothing by default.
     */
    private boolean mFooterEnabled;
    /**
     * While this is not idle, touches are never intercepted, so no second pull can start.
     */
    private int mRefreshing = STATE_IDLE;
    private int mPulling = STATE_IDLE;
    /**
     * Y position where the gesture began, relative to this view.
     */
    private float mDownY;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = makeBar(context, R.string.libbase_pull_to_refresh);
        mFooterView = makeBar(context, R.string.libbase_load_more);
    }

    private TextView makeBar(Context context, int text) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setText(text);
        bar.setTextColor(getResources().getColor(R.color.font_black));
        // Zero height keeps the bars hidden until a pull or a refresh sizes them.
        bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation, so the header goes above the inflated children and the footer
        // below them.
        addView(mHeaderView, 0);
        addView(mFooterView);
    }

    private View content() {
        // Returns the first child that is neither bar, or null when there is none.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /** Allows loading more by pulling up at the bottom. */
    public void addFooterView() {
        mFooterEnabled = true;
    }

    /** Stops loading more (the last page has come). */
    public void removeFooter() {
        mFooterEnabled = false;
        setBarHeight(mFooterView, 0);
    }

    public void onHeaderRefreshComplete() {
        // Only the matching kind of refresh is cleared, but the bar always collapses.
        if (mRefreshing == STATE_HEADER) mRefreshing = STATE_IDLE;
        setBarHeight(mHeaderView, 0);
    }

    public void onFooterRefreshComplete() {
        if (mRefreshing == STATE_FOOTER) mRefreshing = STATE_IDLE;
        setBarHeight(mFooterView, 0);
    }

    private void startRefresh(int which) {
        // Set before the listener runs, so a listener that calls the complete method at once still
        // leaves the state idle.
        mRefreshing = which;
        if (which == STATE_HEADER) {
            setBarHeight(mHeaderView, mThreshold);
            if (mOnHeaderRefreshListener != null) mOnHeaderRefreshListener.onHeaderRefresh(this);
        } else {
            setBarHeight(mFooterView, mThreshold);
            if (mOnFooterRefreshListener != null) mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void setBarHeight(View bar, int height) {
        LayoutParams params = (LayoutParams) bar.getLayoutParams();
        // Negative heights are clamped to 0.
        params.height = Math.max(0, height);
        bar.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = STATE_IDLE;
                // The down event stays with the children, so taps and scrolls still reach them.
                return false;
            case MotionEvent.ACTION_MOVE:
                mPulling = pullDirection(ev.getY() - mDownY);
                // Returning true takes the rest of the gesture away from the content and sends it
                // to onTouchEvent.
                return mPulling != STATE_IDLE;
            default:
                return false;
        }
    }

    /** Which pull a move of dy starts: down at the content's top, up at its bottom while the footer is on. */
    private int pullDirection(float dy) {
        View content = content();
        // A positive dy means the finger moved down; canScrollVertically(-1) being false means the
        // content is at its top. With a slop of 16 px, a move of 20 px down at the top starts a
        // header pull.
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            return STATE_HEADER;
        }
        // A pull up counts only while the footer is on and the content cannot scroll any further
        // down.
        if (dy < -mTouchSlop && mFooterEnabled && (content == null || !content.canScrollVertically(1))) {
            return STATE_FOOTER;
        }
        return STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Idle here means no child took the gesture, so this view follows the events itself and
        // has to find the direction on its own.
        if (mPulling == STATE_IDLE) {
            // the content did not take the touch: the pull is followed here
            if (mRefreshing != STATE_IDLE) {
                return super.onTouchEvent(ev);
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getY();
                // Consuming the down keeps the following move events coming to this view.
                return true;
            }
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
                return super.onTouchEvent(ev);
            }
            mPulling = pullDirection(ev.getY() - mDownY);
            if (mPulling == STATE_IDLE) {
                return true;
            }
        }
        // Half of the finger's travel; for example, 301.7 px becomes 301 after the cast, then 150.
        int distance = (int) Math.abs(ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The bar follows the finger with no upper limit.
                setBarHeight(mPulling == STATE_HEADER ? mHeaderView : mFooterView, distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int which = mPulling;
                mPulling = STATE_IDLE;
                // With a threshold of 120 px, releasing after 250 px of travel (125) starts a
                // refresh, and releasing after 200 px (100) collapses the bar.
                if (distance >= mThreshold) {
                    startRefresh(which);
                } else {
                    setBarHeight(which == STATE_HEADER ? mHeaderView : mFooterView, 0);
                }
                return true;
            default:
                // Every other action, such as a second finger, is consumed while a pull is
                // running.
                return true;
        }
    }
}
