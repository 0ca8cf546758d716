/*
 * Loads the "type" extra into a JavaScript-enabled WebViewEx after passing it through
 * HttpUtilsFilter.checkWebUrl. Every link the page follows goes through the same filter and loads
 * in this view. The chrome client drives the progress bar and copies each page title into the
 * centre title. Back steps through the page history before it closes the screen.
 */
package com.example.module_old.contract.view.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.libbase.widget.webwiew.WebViewEx;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;

/**
 * Shows a server page (the URL comes in the "type" extra, e.g. the points rule page) under the
 * page's own title.
 */
public class Market_WebView_Activity extends BaseActivity {
    private WebViewEx webView;
    private ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setLeftBlack();
        bar = (ProgressBar) findViewById(R.id.webcommon_progress);
        webView = (WebViewEx) findViewById(R.id.webcommon_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true after loading the filtered address keeps the WebView from also loading
        // the raw url, so each in-page link passes through checkWebUrl.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // The bar hides at 100 and shows again as soon as a new load reports less, for
                // example 30.
                bar.setVisibility(newProgress == 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setCenterTitle(title);
            }
        });
        String url = getIntent().getStringExtra("type");
        // With no extra, nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(HttpUtilsFilter.checkWebUrl(url));
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, and the activity closes only once there is no history
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
