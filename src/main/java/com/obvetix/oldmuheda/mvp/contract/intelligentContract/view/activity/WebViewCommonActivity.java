/*
 * Shows a web page in a WebViewEx, with its address and title both taken from the launching
 * Intent. JavaScript, zoom and wide-viewport fitting are turned on before the single loadUrl at
 * the end of onCreate. The WebViewClient turns a muheda:viewReturn link into closing the screen,
 * stops navigation while offline and reports a finished integral_explanation page to the
 * presenter. The WebChromeClient drives the progress bar. The View callbacks the presenter may
 * call are empty, and onDestroy releases the presenter before the activity is torn down.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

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

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.contract.webview.iContract.IWebViewCommonContract;
import com.obvetix.contract.webview.presenter.WebViewPresenterImpl;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.view.WebViewEx;

public class WebViewCommonActivity extends BaseActivity implements IWebViewCommonContract.View {

    private WebViewEx webView;

    private String Web_URL;

    private String Title_Name;
    private LinearLayout back_lin;
    private TextView title_text;

    private ProgressBar bar;

    private IWebViewCommonContract.Presenter myAssetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter exists before any page can load, since onPageFinished may call it.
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
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Download links with an http or https scheme go to whatever app handles ACTION_VIEW; a
        // null URL or any other scheme is ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView not to load the URL itself; this happens both
                // when the screen closes and when offline, so neither case navigates.
                boolean BOOL = false;
                if (url.contains("muheda:viewReturn")) {
                    finish();
                    BOOL = true;
                } else if (!NetWorkUtils.isNetworkConnected(WebViewCommonActivity.this)) {
                    Toast.makeText(WebViewCommonActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                    BOOL = true;
                } else {
                    // A link that is online and not a return link loads in this same view rather
                    // than in an outside browser.
                    view.loadUrl(url);
                }
                return BOOL;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The check uses Web_URL, the address the screen was opened with, not the finished
                // page's url, so on that screen every finished page, later navigations included,
                // reports the task; case is ignored.
                if ((Constant.WEB_URL + "integral_explanation").equalsIgnoreCase(Web_URL)) {
                    myAssetPresenter.finishScoreExplanTask();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A load error on the main page hides the whole WebView, and nothing makes it
                // visible again.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);// 如果网页丢失，则GONE
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar hides; any lower value shows it again if hidden and sets its
                // level, so a new navigation brings it back.
                if (progress == 100) {
                    bar.setVisibility(View.GONE);

                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
        webView.loadUrl(Web_URL);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int lock) {

    }

    @Override
    public void resetView(String message) {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    protected void onDestroy() {
        if (myAssetPresenter != null) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }
}
