package com.example.libbase.widget.pullfreshview;

/**
 * Handles scroll changes to the ObservableScrollView
 */
public interface ScrollViewListener {
	/**
	 * Receives new and previous scroll offsets, in that order, on each change.
	 */
	void onScrollChanged(ObservableScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
