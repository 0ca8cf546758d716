/*
 * Contract for the header of a pull-down refresh view. It reports its height and layout, takes one
 * of the four state codes below, and exposes controls for animation, arrow, progress bar,
 * last-update text and tips.
 */
package com.example.module_old.contract.view;

import android.view.View;
import android.view.animation.Animation;

public interface IPullDownElastic {
    // 状态
    // 松开刷新
    int RELEASE_To_REFRESH = 0;
    // 下拉刷新
    int PULL_To_REFRESH = 1;
    // 正在刷新
    int REFRESHING = 2;
    // 刷新完毕
    int DONE = 3;

    int getElasticHeight();

    View getElasticLayout();

    void changeElasticState(int state, boolean upDated);

    void startAnimation(Animation ani);

    void clearAnimation();

    void showProgressBar(int visibility);

    void showArrow(int visibility);

    void showLastUpdate(int visibility);

    void setLastUpdateText(String text);

    void setTips(String tips);
}
