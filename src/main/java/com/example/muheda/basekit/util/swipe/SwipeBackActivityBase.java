package com.example.muheda.basekit.util.swipe;

import com.example.muheda.basekit.ui.swipe.SwipeBackLayout;

/**
 * Lets an activity hand out its swipe layout and control swipe-to-finish.
 */
public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    void scrollToFinishActivity();

}
