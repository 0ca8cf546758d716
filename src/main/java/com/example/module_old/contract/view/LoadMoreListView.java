/*
 * A ListView that asks for the next page when the user scrolls to the end, and shows a footer row
 * with a progress bar, a GIF and a text label. In init it registers itself as its own scroll
 * listener, keeps any listener set by callers in a separate field, and passes every scroll event
 * on to that field. onScrollStateChanged records the scroll state that onScroll checks.
 * mIsLoadingMore blocks repeat requests until a caller clears it through onLoadMoreComplete, one
 * of the completion variants, addFooter or setFootViewAdd. Callers must add the footer themselves.
 */
package com.example.module_old.contract.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.module_old.R;

import java.util.Random;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "LoadMoreListView";

    private OnLoadMoreListener mOnLoadMoreListener;
    private AdapterView.OnItemLongClickListener mOnLoadMoreListenerItem;

    private LayoutInflater mInflater;
    private RelativeLayout mFooterView;
    private ProgressBar mProgressBarLoadMore;
    private TextView mLabLoadMore;
    private ImageView tv_git_photo;
    private OnScrollListener mOnScrollListener;

    /**
     * Tips shown in the footer label. setFootViewAdd picks one of the first 22 at random, so an
     * array passed to setNote_refreshing needs at least 22 entries.
     */
    private String[] note_refreshing = { "看见红灯别瞎跑，胡闹", "定期保养很重要", "看好交警问声好",
            "别看我车小，车位很好找", "滴滴滴，啪啪啪", "不要靠的那么近，会吻上的", "犯困别开车，开车别犯困",
            "注意前方，别看美女", "你觉得你很猛，卡车比你还要猛", "注意，你开的不是碰碰车", "上车系好安全带",
            "新手上路莫慌张", "下车需要前后看", "雪天容易打滑请握紧方向盘", "居民区行驶减少鸣笛",
            "学校前方需慢行", "行车不要玩手机", "地球是我的家，绿化靠大家", "带上平安上路，载着幸福回家",
            "没有红的停，就没有绿灯的行", "保护水资源，生命真永远", "关心未来资源，减排不是终点", "真的没有了", };
    /**
     * Last state from onScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE, so no load
     * fires before the first state change.
     */
    private int mCurrentScrollState;
    /**
     * Set when a load request fires and cleared by the completion and footer methods; while it is
     * true, scrolling to the end requests nothing more.
     */
    private boolean mIsLoadingMore = false;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is passed as parent only for layout params and the view is not attached, so the
        // footer stays hidden until addFooter or setFootViewAdd adds it.
        mFooterView = (RelativeLayout) mInflater.inflate(R.layout.load_more_footer, this, false);

        mLabLoadMore = (TextView) mFooterView.findViewById(R.id.txt);
        tv_git_photo = (ImageView) mFooterView.findViewById(R.id.tv_git_photo);
        // Plays the footer GIF; the SOURCE strategy caches the original data on disk instead of
        // resized versions.
        Glide.with(getContext()).load(R.mipmap.m_co_xial).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(tv_git_photo);
        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.load_more_progressBar);
        // Registers through super because this class's own setOnScrollListener only stores the
        // listener for forwarding.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public String[] getNote_refreshing() {
        return note_refreshing;
    }

    public void setNote_refreshing(String[] note_refreshing) {
        this.note_refreshing = note_refreshing;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The internal listener is not replaced. onScroll forwards to l before its own check, and
        // onScrollStateChanged forwards after it records the state.
        mOnScrollListener = l;
    }

    public void setFootViewRemove() {
        this.removeFooterView(mFooterView);
    }

    public void setFootViewAdd() {
        mProgressBarLoadMore.setEnabled(true);
        mLabLoadMore.setEnabled(true);
        tv_git_photo.setEnabled(true);
        mFooterView.setEnabled(true);
        mIsLoadingMore = false;

        mProgressBarLoadMore.setVisibility(View.VISIBLE);
        mLabLoadMore.setVisibility(View.VISIBLE);
        tv_git_photo.setVisibility(View.VISIBLE);
        // nextInt(22) yields 0 to 21, so with the 23 default tips the last one is never chosen.
        int num = new Random().nextInt(22);
        mLabLoadMore.setText(getNote_refreshing()[num]);
        this.addFooterView(mFooterView);
    }

    public void addFooter() {
        // Unlike setFootViewAdd, this leaves the tip text, the enabled flags and the GIF
        // visibility unchanged.
        mIsLoadingMore = false;

        mProgressBarLoadMore.setVisibility(View.VISIBLE);
        mLabLoadMore.setVisibility(View.VISIBLE);
        this.addFooterView(mFooterView);
    }

    public void removeFooter() {
        // The check is for any footer, not this one in particular, before removing it.
        if (getFooterViewsCount() != 0) {
            this.removeFooterView(mFooterView);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        /** 只有一页时不加载更多 **/
        if (mOnLoadMoreListener != null) {
            // When every item fits on screen the counts are equal and no load is requested.
            // Example: 10 items with 8 visible from index 2 gives 2+8=10 >= 10, so a load fires.
            if (visibleItemCount != totalItemCount) {
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
                if (!mIsLoadingMore && loadMore) {
                    // A load starts only while the list is scrolling or flinging, so layout passes
                    // at rest do not trigger a request.
                    if (mCurrentScrollState != SCROLL_STATE_IDLE) {
                        mProgressBarLoadMore.setVisibility(View.VISIBLE);
                        mLabLoadMore.setVisibility(View.VISIBLE);
                        mLabLoadMore.setText("加载中...");
                        // The flag is set before onLoadMore so that further onScroll calls during
                        // the same fling do not request again.
                        mIsLoadingMore = true;
                        onLoadMore();
                    }
                }
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Redraws every visible row once scrolling stops.
            view.invalidateViews();
        }
        // Stored here so that later onScroll calls test against the newest state.
        mCurrentScrollState = scrollState;

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Public, so callers can trigger the listener directly, but that path does not set
     * mIsLoadingMore.
     */
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore");

        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        // Only clears the guard; the footer views keep whatever they were showing.
        mIsLoadingMore = false;
    }

    public void onLoadMoreCompletet() {

        mIsLoadingMore = false;
        // Shows the all-loaded text with the progress bar and GIF hidden. The guard is cleared, so
        // scrolling to the end again still requests a load.
        mProgressBarLoadMore.setVisibility(View.GONE);
        tv_git_photo.setVisibility(View.GONE);
        mLabLoadMore.setText("已加载全部");
        mLabLoadMore.setVisibility(View.VISIBLE);

    }

    public void onLoadMoreCompletes() {
        mIsLoadingMore = false;
        // Like onLoadMoreCompletet but also hides the label, which leaves the attached footer with
        // nothing visible.
        mProgressBarLoadMore.setVisibility(View.GONE);
        mLabLoadMore.setVisibility(View.GONE);
        mLabLoadMore.setText("已加载全部");
        tv_git_photo.setVisibility(View.GONE);

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onLoadMoreListeners) {
        // Stored here and also handed to the ListView's own long-click handling.
        this.mOnLoadMoreListenerItem = onLoadMoreListeners;
        super.setOnItemLongClickListener(onLoadMoreListeners);
    }
}
