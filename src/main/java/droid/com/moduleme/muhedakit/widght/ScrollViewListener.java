/*
 * Receives the new and previous x and y scroll offsets of an ObservableScrollView.
 */
package droid.com.moduleme.muhedakit.widght;

import com.example.libbase.widget.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
