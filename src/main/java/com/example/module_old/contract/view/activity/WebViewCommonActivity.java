/*
 * Shows a web page in the app, titled with the Title_Name extra and loading Web_URL after
 * HttpUtilsFilter.checkWebUrl. The WebViewClient intercepts every navigation: a URL containing the
 * return marker closes the screen, offline navigation only shows a toast, and anything else is
 * filtered and loaded in the same view. A WebChromeClient drives the progress bar. When the opened
 * page is the integral explanation page, each finished load reports the task to the presenter. The
 * contract's view callbacks are empty, and onDestroy tears down the WebView and the presenter.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.muheda.module_home.contract.home.iContract.IWebViewCommonContract;
import com.example.muheda.module_home.contract.home.presenter.WebViewPresenterImpl;
import com.example.libbase.widget.webwiew.WebViewEx;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Constant;
import com.orhanobut.logger.Logger;

public class WebViewCommonActivity extends BaseActivity implements IWebViewCommonContract.View {

    private IWebViewCommonContract.Presenter myAssetPresenter;
    private WebViewEx webView;
    private ProgressBar bar;
    private String Title_Name;

    private String Web_URL;
    private TextView title_text;
    private LinearLayout back_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this activity as its view before any layout exists; it is used only
        // later, in onPageFinished.
        myAssetPresenter = new WebViewPresenterImpl(this);
        setContentView(R.layout.activity_webview);

        Title_Name = getIntent().getStringExtra("Title_Name");
        Web_URL = getIntent().getStringExtra("Web_URL");
        setCenterTitle(Title_Name);
        setLeftBlack();
        bar = (ProgressBar) findViewById(R.id.webcommon_progress);
        bar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));
        webView = (WebViewEx) findViewById(R.id.webcommon_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Downloads are handed to an external ACTION_VIEW only for http and https links; other
        // schemes and null URLs are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "muheda:viewReturn" closes the screen instead of loading.
                if (url.contains("muheda:viewReturn")) {
                    finish();
                } else if (!NetWorkUtils.isNetworkConnected(WebViewCommonActivity.this)) {
                    Toast.makeText(WebViewCommonActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                } else {
                    // Every followed link is passed through the same filter as the first URL.
                    String loadUrl = HttpUtilsFilter.checkWebUrl(url);
                    view.loadUrl(loadUrl);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("完成");
                // The check uses the opened Web_URL, ignoring case, not the finished url, so every
                // page finished in this screen triggers the task when it was opened on that page.
                if (myAssetPresenter != null && (Constant.URL + Constant.WEB_URL + "integral_explanation").equalsIgnoreCase(Web_URL)) {
                    //完成任务
                    myAssetPresenter.finishScoreExplanTask(WebViewCommonActivity.this);
                }
            }

            // This callback can also fire for subresources. The whole WebView is hidden only when
            // the main page fails.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.d(error.toString());
                if (request.isForMainFrame()) {
                    webView.setVisibility(android.view.View.GONE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar; any lower value shows it again if hidden and sets it, e.g. 40
                // gives a visible bar at 40.
                if (newProgress == 100) {
                    bar.setVisibility(android.view.View.GONE);
                } else {
                    if (android.view.View.GONE == bar.getVisibility()) {
                        bar.setVisibility(android.view.View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The first URL is filtered the same way as later navigations.
        String loadUrl = HttpUtilsFilter.checkWebUrl(Web_URL);
        webView.loadUrl(loadUrl);
    }

    /**
     * The presenter may call these view methods, but this screen does nothing with them.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void resetView(String msg) {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy; nulling the presenter makes
        // the null check in onPageFinished skip any late callback.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        if (myAssetPresenter != null) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }
}
