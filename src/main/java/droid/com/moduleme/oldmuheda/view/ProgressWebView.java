/*
 * Adds a horizontal ProgressBar as a child view of the WebView and installs a WebChromeClient
 * whose progress callback drives that bar. The bar updates while the value is under 100 and
 * disappears at 100. It shows again when the next load reports progress below 100.
 */
package droid.com.moduleme.oldmuheda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge that fills while a page loads and hides
 * when the page is done.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style attribute turns the bar into a line instead of a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3dp converted to pixels, e.g. 9px at density 3.0.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView.LayoutParams takes width, height, x and y; x=0, y=0 places the bar at the
        // top-left.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        // A later setWebChromeClient call replaces this client, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress runs 0 to 100, matching the max set above.
                    progressBar.setProgress(newProgress);
                }
                // The base call keeps WebChromeClient's own handling after the bar is updated.
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
