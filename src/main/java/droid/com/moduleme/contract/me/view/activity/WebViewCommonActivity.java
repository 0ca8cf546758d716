/*
 * Shows a web page in a WebViewEx whose URL and title come from the intent. Every load, first or
 * clicked, goes through HttpUtilsFilter.checkWebUrl, and the progress bar follows WebChromeClient
 * progress. Link clicks are intercepted to close the screen on a marker, to block loading without
 * network, or to reload in place. When the page opened is the score-explanation address, each
 * finished load calls the presenter's finishScoreExplanTask. The presenter is released in
 * onDestroy.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.annotation.SuppressLint;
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

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.widget.webwiew.WebViewEx;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Constant;
import com.orhanobut.logger.Logger;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.IWebViewCommonContract;
import droid.com.moduleme.contract.me.presenter.WebViewPresenterImpl;

/**
 * 通用的WEB
 */

public class WebViewCommonActivity extends BaseActivity  implements IWebViewCommonContract.View{

    private WebViewEx webView;
    private ProgressBar bar;
    private LinearLayout back_lin;
    private TextView title_text;
    private String Title_Name;
    private String Web_URL;
    private IWebViewCommonContract.Presenter myAssetPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAssetPresenter=new WebViewPresenterImpl(this);
        setContentView(R.layout.activity_webview);
        Title_Name=getIntent().getStringExtra("Title_Name");
        Web_URL=getIntent().getStringExtra("Web_URL");
        bar = (ProgressBar) findViewById(R.id.webcommon_progress);
        bar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar));
        webView = (WebViewEx) findViewById(R.id.webcommon_webview);

        WebSettings webSettings = webView.getSettings();
        //启用内置的缩放机制
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport plus overview mode makes pages laid out for a desktop width fit the
        // screen width when loaded.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only http and https downloads are handed to an external viewer via ACTION_VIEW;
                // other schemes and null are ignored.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path returns true, so the WebView never follows a link by itself; the last
                // branch loads the filtered URL in this same view.
                boolean result = false;
                // A link containing this marker lets page script close the native screen.
                if (url.contains("muheda:viewReturn")) {
                    finish();
                    result = true;
                } else if(!NetWorkUtils.isNetworkConnected(WebViewCommonActivity.this)){
                    Toast.makeText(WebViewCommonActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                    result = true;
                }else{
                    view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                    result = true;
                }
                return result;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("完成");
                // The check compares Web_URL from the intent, not the finished url, ignoring case,
                // so every finished load in a screen opened on that address triggers the task.
                if((Constant.URL+Constant.WEB_URL+"integral_explanation").equalsIgnoreCase(Web_URL)){
                    myAssetPresenter.finishScoreExplanTask();
                }
            }

            // This overload exists from API 23 on. Only main-frame failures hide the WebView;
            // subresource errors are just logged.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.d(error.toString());
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; the next load's first progress call makes it visible
                // again.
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
    protected void onDestroy() {

        if(myAssetPresenter!=null){
            myAssetPresenter.destory();
            myAssetPresenter=null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int alpha) {

    }

    @Override
    public void resetView(String bean) {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
