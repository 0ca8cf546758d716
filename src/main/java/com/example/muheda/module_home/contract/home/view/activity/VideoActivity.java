/*
 * Opens one web page in a WebView under a title bar with a progress bar, and lets the page's video
 * leave for a full-screen view laid over the whole window. The custom view and its callback are
 * shared by the chrome client, hideCustomView and onBackPressed. Back first closes full screen,
 * then steps back through page history, and only then leaves the activity.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.widget.webwiew.WebViewEx;
import com.example.muheda.module_home.R;

/**
 * 数据价值: shows the page (a video) given by "Web_URL" under the title "Title_Name"; the
 * video may go full screen.
 */
public class VideoActivity extends BaseActivity {
    private WebViewEx webView;
    private ProgressBar bar;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Both extras may be absent: a null title shows empty text, and a null or empty URL leaves
        // the WebView blank.
        String titleName = getIntent().getStringExtra("Title_Name");
        String webUrl = getIntent().getStringExtra("Web_URL");
        View backLin = findViewById(R.id.back_lin);
        backLin.setVisibility(View.VISIBLE);
        backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(titleName);
        title.setVisibility(View.VISIBLE);
        bar = (ProgressBar) findViewById(R.id.webcommon_progress);
        webView = (WebViewEx) findViewById(R.id.webcommon_webview);
        WebSettings webSettings = webView.getSettings();
        // With JavaScript and DOM storage on, a wide viewport plus overview mode fits the page to
        // the screen width, and media may start without a tap.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides, and any lower value shows it again, so a later load in the
                // same view brings the bar back.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 视频全屏播放
                if (mCustomView != null) {
                    // A full-screen view is already showing, so the new one is refused at once by
                    // reporting it hidden.
                    callback.onCustomViewHidden();
                    return;
                }
                // Keep both so hideCustomView can detach the view from the decor view and tell the
                // page full screen has ended.
                mCustomView = view;
                mCustomViewCallback = callback;
                ((FrameLayout) getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                // The page leaving full screen takes the same path as the back key.
                hideCustomView();
            }
        });
        if (webUrl != null && webUrl.length() > 0) {
            webView.loadUrl(webUrl);
        }
    }

    private void hideCustomView() {
        // The null check makes a repeated call do nothing, and because the field is cleared before
        // the callback runs, a callback that leads back here finds nothing left to remove.
        if (mCustomView != null) {
            ((FrameLayout) getWindow().getDecorView()).removeView(mCustomView);
            mCustomView = null;
            mCustomViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void onBackPressed() {
        // Closing full screen takes priority over page history, which in turn takes priority over
        // leaving.
        if (mCustomView != null) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the superclass teardown; the WebView must not be touched after this.
        webView.destroy();
        super.onDestroy();
    }
}
