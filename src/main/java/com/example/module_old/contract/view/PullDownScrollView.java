package com.example.module_old.contract.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Vertical layout around a ScrollView that offers pull-to-refresh: pulled down while its content
 * is at the top, it shows the elastic header; released far enough, it calls
 * RefreshListener.onRefresh until finishRefresh is called.
 */
public class PullDownScrollView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh(PullDownScrollView view);
    }

    private IPullDownElastic elastic;
    private RefreshListener refreshListener;
    private int headHeight;
    private int state = IPullDownElastic.DONE;
    private float startY;
    private boolean dragging;
    private final int touchSlop;

    public PullDownScrollView(Context context) {
        this(context, null);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullDownElastic(IPullDownElastic elastic) {
        if (this.elastic != null) {
            removeView(this.elastic.getElasticLayout());
        }
        this.elastic = elastic;
        headHeight = elastic.getElasticHeight();
        addView(elastic.getElasticLayout(), 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeadPadding(-headHeight);
        elastic.changeElasticState(IPullDownElastic.DONE, false);
    }

    /** Ends a refresh: hides the header and shows text (or the current time) as the last update. */
    public void finishRefresh(String text) {
        state = IPullDownElastic.DONE;
        if (elastic != null) {
            if (text == null || text.length() == 0) {
                text = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
            }
            elastic.setLastUpdateText(text);
            elastic.changeElasticState(IPullDownElastic.DONE, true);
            setHeadPadding(-headHeight);
        }
    }

    private void setHeadPadding(int top) {
        if (elastic != null) {
            View head = elastic.getElasticLayout();
            head.setPadding(head.getPaddingLeft(), top, head.getPaddingRight(), head.getPaddingBottom());
        }
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (elastic != null && child == elastic.getElasticLayout()) {
                continue;
            }
            if (child instanceof ScrollView) {
                return child.getScrollY() == 0;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (elastic == null || state == IPullDownElastic.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - startY > touchSlop && contentAtTop()) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (elastic == null || state == IPullDownElastic.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = (ev.getY() - startY) / 2;
                if (pulled > 0) {
                    dragging = true;
                    setHeadPadding((int) (pulled - headHeight));
                    int newState = pulled >= headHeight ? IPullDownElastic.RELEASE_To_REFRESH : IPullDownElastic.PULL_To_REFRESH;
                    if (newState != state) {
                        state = newState;
                        elastic.changeElasticState(state, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && state == IPullDownElastic.RELEASE_To_REFRESH) {
                    state = IPullDownElastic.REFRESHING;
                    elastic.changeElasticState(state, false);
                    setHeadPadding(0);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    state = IPullDownElastic.DONE;
                    elastic.changeElasticState(state, false);
                    setHeadPadding(-headHeight);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
