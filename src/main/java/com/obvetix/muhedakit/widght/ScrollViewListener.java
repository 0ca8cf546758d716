/*
 * Callback for ObservableScrollView scroll changes, with the new and previous x/y offsets.
 */
package com.obvetix.muhedakit.widght;

/**
 * 自定义监听ScrollView滑动的监听器
 */
public interface ScrollViewListener {

  void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}
