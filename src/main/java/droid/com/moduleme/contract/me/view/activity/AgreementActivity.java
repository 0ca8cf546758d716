/*
 * Shows one of several agreement or info pages in a WebView, picked by the "scores" intent extra
 * read in initView. Value "1" loads a bundled HTML asset through showCharts. Values "3", "4" and
 * "5" load remote pages built from Constant.URL and passed through HttpUtilsFilter.checkWebUrl,
 * and any other value falls back to the registration agreement page. The WebViewClient set in
 * initView catches link clicks: a link containing "muheda:viewReturn" closes the screen, and any
 * other link is reloaded in the same view only when the network is connected. Download links with
 * an http or https scheme are handed to another app.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Constant;

import droid.com.moduleme.R;
import droid.com.moduleme.databinding.ActivityAgreementBinding;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class AgreementActivity extends BaseDBActivity<ActivityAgreementBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {

        setLeftBack();
        // This extra alone decides which page loads; any value other than "1", "3", "4" or "5"
        // falls through to the registration agreement.
        String scores = getIntent().getStringExtra("scores");

        WebSettings webSettings = mBinding.webView.getSettings();
//支持缩放
        webSettings.setBuiltInZoomControls(true);
//支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);  //设定支持viewport
        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mBinding.webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                if (url == null || (!url.startsWith("http://") && !url.startsWith("https://"))) {
                    return;
                } else {
                    AgreementActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url)));
                }
            }
        });
        mBinding.webView.setWebViewClient(new WebViewClient() {
            // Every branch returns true, so the WebView never follows a link by itself: the
            // activity finishes, or a toast is shown and nothing loads, or the link is loaded
            // again after checkWebUrl has processed it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("muheda:viewReturn")) {
                    //视图关闭，返回至上一级视图
                    finish();
                    return true;
                } else {
                    if (!NetWorkUtils.isNetworkConnected(AgreementActivity.this)) {
                        Toast.makeText(AgreementActivity.this, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();//提醒用户网络已断开
                        return true;
                    } else {
                        view.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                        return true;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Only a failed top-level page hides the WebView; failures of sub-resources such
                // as images or scripts leave it visible.
                if (request.isForMainFrame()) {
                    mBinding.webView.setVisibility(View.GONE);
                }
            }
        });
        if (scores.equals("1")) {
            //权益增值服务协议
            setTitle("得呗会员充值协议");
            // showCharts installs its own WebViewClient, replacing the one set above, so for this
            // page the viewReturn link, the network check and the error hiding do not apply.
            showCharts(mBinding.webView, "purchase_web.html");
        } else if (scores.equals("3")) {
            //隐私协议
            setTitle("用户隐私协议");
            mBinding.webView.loadUrl(HttpUtilsFilter.checkWebUrl(Constant.URL + Constant.NAME_XIEYU));
        } else if (scores.equals("4")) {
            //关于我们
            setTitle("关于我们");

            mBinding.webView.loadUrl(HttpUtilsFilter.checkWebUrl(Constant.URL + Constant.ABOUT_ME));
        } else if (scores.equals("5")) {
            //公司简介
            setTitle("公司简介");
            mBinding.webView.loadUrl(HttpUtilsFilter.checkWebUrl(Constant.URL + Constant.ABOUT_JIAN));
        } else {
            //注册协议
            setTitle("得呗注册协议");
            mBinding.webView.loadUrl(HttpUtilsFilter.checkWebUrl(Constant.URL + Constant.RESITRT));
        }

    }

    @Override
    protected void init() {
        setLeftBack();
    }

    @Override
    protected void replaceLoad() {

    }

    /**
     * Loads an HTML file from the app's assets into webView, repeating the settings from initView
     * and replacing its WebViewClient with one that only calls the default behaviour.
     */
    private void showCharts(WebView webView, String htmlName) {
        WebSettings webSettings = webView.getSettings();
//支持缩放
        webSettings.setBuiltInZoomControls(true);
//支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);  //设定支持viewport
        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient() {
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        if (this != null)
            try (InputStream in = getResources().getAssets().open(htmlName)) {
                // 从assets读取本地页面
                int length = in.available();
                // The whole asset is read into one buffer sized by available() and decoded as
                // UTF-8.
                byte[] buffer = new byte[length];
                in.read(buffer);
                String mHtmlTemplate = EncodingUtils.getString(buffer, "UTF-8");
                String content = mHtmlTemplate;
                webView.loadDataWithBaseURL("file:///android_asset/" + htmlName, content, "text/html", "UTF-8", null);
            } catch (IOException e) {
                // An IOException, such as a missing asset, is only printed, and the WebView stays
                // blank.
                e.printStackTrace();
            }
    }

}
