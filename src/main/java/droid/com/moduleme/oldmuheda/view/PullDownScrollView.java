package droid.com.moduleme.oldmuheda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.example.module_old.contract.view.IPullDownElastic;

/**
 * A vertical container (its content is a scroll view) that can be pulled down from the top: the
 * elastic header follows the finger, and a release past the header's height starts a refresh
 * (RefreshListener.onRefresh) until finishRefresh is called.
 */
public class PullDownScrollView extends LinearLayout {

    public interface RefreshListener {
        void onRefresh(PullDownScrollView view);
    }

    private RefreshListener refreshListener;
    private IPullDownElastic elastic;
    private View header;
    private float startY = -1;
    private int state = IPullDownElastic.DONE;

    public PullDownScrollView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullDownElastic(IPullDownElastic elastic) {
        this.elastic = elastic;
        header = elastic.getElasticLayout();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, elastic.getElasticHeight());
        addView(header, 0, lp);
        setHeaderOffset(0);
        elastic.changeElasticState(IPullDownElastic.DONE, false);
    }

    /** Ends a refresh and hides the header; the text is shown as the last update. */
    public void finishRefresh(String lastUpdate) {
        state = IPullDownElastic.DONE;
        if (elastic != null) {
            elastic.changeElasticState(IPullDownElastic.DONE, true);
            elastic.setLastUpdateText(lastUpdate);
            elastic.showLastUpdate(lastUpdate == null || lastUpdate.isEmpty() ? GONE : VISIBLE);
        }
        setHeaderOffset(0);
    }

    private void setHeaderOffset(int pulled) {
        if (header == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = pulled - elastic.getElasticHeight();
        header.setLayoutParams(lp);
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (elastic == null || state == IPullDownElastic.REFRESHING) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startY >= 0) {
            return ev.getY() - startY > 0 && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (elastic == null || state == IPullDownElastic.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int pulled = (int) Math.max(0, (ev.getY() - startY) / 2);
                setHeaderOffset(pulled);
                int next = pulled >= elastic.getElasticHeight() ? IPullDownElastic.RELEASE_To_REFRESH
                        : IPullDownElastic.PULL_To_REFRESH;
                if (next != state) {
                    state = next;
                    elastic.changeElasticState(state, false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (state == IPullDownElastic.RELEASE_To_REFRESH) {
                    state = IPullDownElastic.REFRESHING;
                    elastic.changeElasticState(state, false);
                    setHeaderOffset(elastic.getElasticHeight());
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    state = IPullDownElastic.DONE;
                    elastic.changeElasticState(state, false);
                    setHeaderOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
