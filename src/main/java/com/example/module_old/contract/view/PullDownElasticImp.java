/*
 * Implements IPullDownElastic over one inflated header layout, looking up the arrow, spinner, tip
 * and last-update views once in the constructor. changeElasticState maps a state to what shows:
 * the arrow turned 180 degrees for release, upright for pull and done, and only the spinner while
 * refreshing. The last-update line shows only when upDated is true, which PullDownScrollView
 * passes only from finishRefresh. Where the header sits and how far it opens is up to the scroll
 * view; this class sets only content and visibility.
 */
package com.example.module_old.contract.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module_old.R;

/**
 * Header of a PullDownScrollView: an arrow, a spinner, the tip ("下拉刷新"/"松开刷新"/"正在刷新") and
 * the time of the last update.
 */
public class PullDownElasticImp implements IPullDownElastic {
    private final View headView;
    private final ImageView arrow;
    private final ProgressBar progressBar;
    private final TextView tips;
    private final TextView lastUpdate;

    public PullDownElasticImp(Activity activity) {
        // Inflated with a null root, so the view has no layout params until PullDownScrollView
        // adds it with its own.
        headView = LayoutInflater.from(activity).inflate(R.layout.pull_down_elastic_head, null);
        arrow = (ImageView) headView.findViewById(R.id.pull_down_arrow);
        progressBar = (ProgressBar) headView.findViewById(R.id.pull_down_progress);
        tips = (TextView) headView.findViewById(R.id.pull_down_tips);
        lastUpdate = (TextView) headView.findViewById(R.id.pull_down_last_update);
    }

    @Override
    public int getElasticHeight() {
        // With nothing laid out yet, the measured height is 0, so the header is measured once with
        // unspecified specs to get its natural height. PullDownScrollView needs that height before
        // attaching the header, both to size it and as the pull distance that switches to release.
        if (headView.getMeasuredHeight() == 0) {
            headView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        return headView.getMeasuredHeight();
    }

    @Override
    public View getElasticLayout() {
        return headView;
    }

    @Override
    public void changeElasticState(int state, boolean upDated) {
        switch (state) {
            case RELEASE_To_REFRESH:
                showArrow(View.VISIBLE);
                showProgressBar(View.GONE);
                // Rotation is set directly, not animated, so the arrow flips at once when the
                // state changes.
                arrow.setRotation(180);
                setTips("松开刷新");
                break;
            case PULL_To_REFRESH:
                showArrow(View.VISIBLE);
                showProgressBar(View.GONE);
                arrow.setRotation(0);
                setTips("下拉刷新");
                break;
            // The arrow is hidden and its rotation left as it was; DONE turns it upright again.
            case REFRESHING:
                showArrow(View.GONE);
                showProgressBar(View.VISIBLE);
                setTips("正在刷新");
                break;
            // DONE and any unknown state fall back to the pull-down look.
            case DONE:
            default:
                showProgressBar(View.GONE);
                showArrow(View.VISIBLE);
                arrow.setRotation(0);
                setTips("下拉刷新");
                break;
        }
        // Runs after every state, so an ordinary pull (upDated false) hides the last-update line
        // that finishRefresh showed.
        showLastUpdate(upDated ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startAnimation(Animation ani) {
        // Animations act only on the arrow; the tip, spinner and last-update line never animate.
        arrow.startAnimation(ani);
    }

    @Override
    public void clearAnimation() {
        arrow.clearAnimation();
    }

    @Override
    public void showProgressBar(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void showArrow(int visibility) {
        arrow.setVisibility(visibility);
    }

    @Override
    public void showLastUpdate(int visibility) {
        lastUpdate.setVisibility(visibility);
    }

    @Override
    public void setLastUpdateText(String text) {
        lastUpdate.setText(text);
    }

    @Override
    public void setTips(String tips) {
        this.tips.setText(tips);
    }
}
