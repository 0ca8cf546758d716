package com.example.module_old.contract.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The module's web view: a WebView that keeps DOM storage on for the server's pages.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
        init();
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setDomStorageEnabled(true);
    }
}
