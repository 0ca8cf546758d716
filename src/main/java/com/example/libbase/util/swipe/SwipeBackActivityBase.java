package com.example.libbase.util.swipe;

import com.example.libbase.widget.swipe.SwipeBackLayout;

/**
 * Implemented by activities that can be closed by swiping their content away.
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
