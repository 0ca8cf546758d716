/*
 * Builds the device page address by appending the user's uuid, plus whichever intent extras are
 * present, as query parameters to url_server. It then loads that address through
 * HttpUtilsFilter.checkWebUrl in a JavaScript-enabled WebViewEx. Links are intercepted: an address
 * containing the viewReturn marker closes the activity, and any other is filtered and loaded here.
 * Progress, title and back-key handling work as in the market web screen.
 */
package com.example.module_old.contract.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.libbase.widget.webwiew.WebViewEx;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Common;

/**
 * Opens a device service's web page (url_server) for the selected car: the user, the order, the
 * device and the place are passed to the page as query parameters.
 */
public class WebViewDevviceActivity extends BaseActivity {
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The test uses contains, not equals, so the marker matches anywhere in the url,
                // including with a query after it.
                if (url.contains("muheda:viewReturn")) {
                    finish();
                } else {
                    view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress == 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setCenterTitle(title);
            }
        });
        String serverUrl = getIntent().getStringExtra("url_server");
        if (serverUrl != null) {
            // buildUpon keeps any query url_server already has, and the parameters below are added
            // after it.
            Uri.Builder builder = Uri.parse(serverUrl).buildUpon();
            // When logged out, uuid is skipped and the page receives no user.
            if (Common.user != null) {
                builder.appendQueryParameter("uuid", Common.user.getUuid());
            }
            // Each call maps a query name to the extra it comes from, so the extra Hardware
            // becomes hardware=value. A missing extra adds nothing, and appendQueryParameter
            // encodes the value.
            appendExtra(builder, "relatedId", "relatedId");
            appendExtra(builder, "oldOrder", "relateorder");
            appendExtra(builder, "hardware", "Hardware");
            appendExtra(builder, "deviceNum", "DriveRecorder");
            appendExtra(builder, "serverCode", "server_code");
            appendExtra(builder, "lat", "lat");
            appendExtra(builder, "lng", "lng");
            webView.loadUrl(HttpUtilsFilter.checkWebUrl(builder.build().toString()));
        }
    }

    /**
     * Reads the extra from the launching intent on each call. An extra holding an empty string is
     * still appended, as param= with no value.
     */
    private void appendExtra(Uri.Builder builder, String param, String extra) {
        String value = getIntent().getStringExtra(extra);
        if (value != null) {
            builder.appendQueryParameter(param, value);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
