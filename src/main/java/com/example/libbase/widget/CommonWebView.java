/*
 * A web view that opens every link inside itself and shows a caller-supplied background view while
 * a page loads. A per-load failed flag links the client callbacks: onPageStarted clears it and
 * shows the background, onReceivedError sets it, and onPageFinished hides the background only if
 * the flag is still clear.
 */
package com.example.libbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.libbase.widget.webwiew.WebViewEx;

/**
 * A WebView that keeps links inside itself and shows a background view (setView) while the page loads; the
 * background is hidden once the page has loaded, and stays when loading failed.
 */
public class CommonWebView extends WebViewEx {
    private View background;
    /**
     * Holds for the current load only, because onPageStarted resets it to false.
     */
    private boolean failed;

    public CommonWebView(Context context) {
        super(context);
        // Each constructor installs the client, so any client set on the superclass before this
        // point is replaced.
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps navigation here
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
                if (background != null) {
                    background.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed, so a later onPageFinished leaves the background
                // showing.
                failed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (background != null && !failed) {
                    background.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Can be called at any time; while the background is null, the loading callbacks skip showing
     * and hiding it.
     */
    public void setView(View background) {
        this.background = background;
    }
}
