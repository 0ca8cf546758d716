package com.example.module_old.contract.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView that refreshes when pulled down from its top: while pulled, the elastic header (set
 * with setPullDownElastic) opens above the content and tells "pull" or "release"; released past
 * the header's height it shows "refreshing" and calls the RefreshListener; finishRefresh closes
 * it again with the given last-update text.
 */
public class PullDownScrollView extends ScrollView {

    /** Told when the user released a pull past the header's height. */
    public interface RefreshListener {
        void onRefresh(PullDownScrollView view);
    }

    /** Resistance of the pull: the header opens by this fraction of the finger's travel. */
    private static final float RATIO = 0.5f;

    private RefreshListener refreshListener;
    private IPullDownElastic elastic;
    private float startY = -1;
    private int state = IPullDownElastic.DONE;

    public PullDownScrollView(Context context) {
        super(context);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Puts the elastic header above the content (the content's first place), closed. */
    public void setPullDownElastic(IPullDownElastic elastic) {
        this.elastic = elastic;
        View header = elastic.getElasticLayout();
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout && header != null) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            ((LinearLayout) getChildAt(0)).addView(header, 0,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, elastic.getElasticHeight()));
        }
        setHeaderOpening(0);
    }

    /** Ends a refresh: closes the header and shows the text as the last update. */
    public void finishRefresh(String lastUpdate) {
        state = IPullDownElastic.DONE;
        if (elastic != null) {
            elastic.setLastUpdateText(lastUpdate);
            elastic.changeElasticState(state, true);
            setHeaderOpening(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (elastic == null || state == IPullDownElastic.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startY < 0 && getScrollY() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0) {
                    int pulled = (int) ((ev.getY() - startY) * RATIO);
                    if (pulled > 0) {
                        int newState = pulled >= elastic.getElasticHeight()
                                ? IPullDownElastic.RELEASE_To_REFRESH : IPullDownElastic.PULL_To_REFRESH;
                        if (newState != state) {
                            state = newState;
                            elastic.changeElasticState(state, false);
                        }
                        setHeaderOpening(pulled);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (state == IPullDownElastic.RELEASE_To_REFRESH) {
                    state = IPullDownElastic.REFRESHING;
                    elastic.changeElasticState(state, false);
                    setHeaderOpening(elastic.getElasticHeight());
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                    return true;
                } else if (state == IPullDownElastic.PULL_To_REFRESH) {
                    state = IPullDownElastic.DONE;
                    elastic.changeElasticState(state, false);
                    setHeaderOpening(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Opens the header by the given height (0 hides it) by moving it through a negative margin. */
    private void setHeaderOpening(int opening) {
        View header = elastic == null ? null : elastic.getElasticLayout();
        if (header != null && header.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) header.getLayoutParams()).topMargin = opening - elastic.getElasticHeight();
            header.requestLayout();
        }
    }
}
