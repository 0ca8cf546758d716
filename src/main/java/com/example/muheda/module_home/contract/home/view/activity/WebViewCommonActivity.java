/*
 * A general web screen: the title and address come from intent extras, and the back bar simply
 * finishes. A progress bar follows load progress, and downloads are handed to the system through
 * ACTION_VIEW for http(s) URLs only. In-page links are handled here: a marker URL closes the
 * screen, a missing network shows a toast, and anything else reloads in the same view. When a page
 * finishes and the intent address equals a fixed address built from constants, the presenter is
 * told to finish a task. onDestroy stops and destroys the WebView before releasing the presenter.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.widget.webwiew.WebViewEx;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.iContract.IWebViewCommonContract;
import com.example.muheda.module_home.contract.home.presenter.WebViewPresenterImpl;
import com.orhanobut.logger.Logger;

@Route(path = "/home/common")
public class WebViewCommonActivity extends BaseActivity implements IWebViewCommonContract.View {

    /**
     * Created first in onCreate and released in onDestroy; onPageFinished checks it for null
     * because loads can finish around teardown.
     */
    private IWebViewCommonContract.Presenter myAssetPresenter;
    private WebViewEx webView;
    private ProgressBar bar;
    private String Web_URL;
    private String Title_Name;
    private LinearLayout back_lin;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAssetPresenter = new WebViewPresenterImpl(this);
        setContentView(R.layout.activity_webview);
        Title_Name = getIntent().getStringExtra("Title_Name");
        Web_URL = getIntent().getStringExtra("Web_URL");
        LinearLayout bacLin = (LinearLayout) this.findViewById(R.id.back_lin);
        bacLin.setVisibility(View.VISIBLE);
        bacLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewCommonActivity.this.finish();
            }
        });
        TextView titles = (TextView) this.findViewById(R.id.title_text);
        titles.setText(Title_Name);
        titles.setVisibility(View.VISIBLE);
        bar = (ProgressBar) this.findViewById(R.id.webcommon_progress);
        bar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar));
        webView = (WebViewEx) this.findViewById(R.id.webcommon_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true); //设置是否显示缩放按钮，默认false
        webSettings.setJavaScriptEnabled(true);// 设置支持Js
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持新开窗口
        webView.setDownloadListener(new DownloadListener() {


            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Null URLs and schemes other than http and https are ignored, so the system
                // browser is only asked to open web addresses.
                if (url == null || (!url.startsWith("http://") && !url.startsWith("https://")))
                    return;
                // 跳转(调用系统浏览器下载)
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The marker is matched anywhere in the URL and checked before connectivity, so
                // closing works even offline.
                if (url.contains("muheda:viewReturn")) {
                    finish();
                    return true;

                }
                else if (!NetWorkUtils.isNetworkConnected(WebViewCommonActivity.this)) {
                    Toast.makeText(WebViewCommonActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).
                            show();
                    return true;
                } else {
                    // Every branch returns true, so the WebView never navigates by itself; each
                    // link is filtered by checkWebUrl and loaded explicitly.
                    view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                Logger.d("完成");
                // The comparison uses the intent's Web_URL, not the url that just finished. Every
                // page finish, including later in-page navigations, reports the task again while
                // the screen was opened with that address.
                if (myAssetPresenter != null && (Constant.URL+Constant.WEB_URL+"integral_explanation").equalsIgnoreCase(Web_URL)) {
                    myAssetPresenter.finishScoreExplanTask(WebViewCommonActivity.this);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.d(error.toString());
                // Only a main-frame failure hides the whole WebView; failed sub-resources are just
                // logged.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any later lower value makes it visible again, so
                // each new navigation shows progress.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(HttpUtilsFilter.checkWebUrl(Web_URL));

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int flag) {

    }

    @Override
    public void resetView(String result) {

    }

    @Override
    public void toastMessage(String msg) {

    }


    /**
     * The WebView is stopped and destroyed before super.onDestroy so loading stops while the
     * activity still exists.
     */
    @Override
    protected void onDestroy() {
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
