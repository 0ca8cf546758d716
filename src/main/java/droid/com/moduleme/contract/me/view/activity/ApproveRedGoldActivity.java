/*
 * Opens a web approval page for the current user in a WebView and closes the screen when the page
 * navigates to a link containing "approveSuccess" or "gotoLogin". The URL is built once, when the
 * activity object is created, from Constant.scoreUrl and the user's uuid. It is passed through
 * HttpUtilsFilter.checkWebUrl before loading, and all other links load normally in the same view.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.libbase.base.BaseDBActivity;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import droid.com.moduleme.R;
import droid.com.moduleme.databinding.ActivityHealthylefeapproveBinding;

public class ApproveRedGoldActivity extends BaseDBActivity<ActivityHealthylefeapproveBinding>
        implements View.OnClickListener{

    /**
     * This is a field initializer, so Common.user must already be set when the activity is
     * created, and a later change of user is not picked up.
     */
    private String auth_code = Constant.scoreUrl + "/api/formhd/toApproveHtml.do?uuid=" + Common.user.getUuid();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthylefeapprove;
    }

    @Override
    protected void initView() {
        webview();
    }

    @Override
    protected void init() {
        setLeftBack();

        setTitle("得贝");
    }

    @Override
    protected void replaceLoad() {

    }

    private void webview() {
        WebSettings webSettings = mBinding.wbAuthentication.getSettings();
//支持缩放
        webSettings.setBuiltInZoomControls(true);
        // Zoom support is off, so the built-in zoom controls enabled above have no effect and the
        // page cannot be pinch-zoomed.
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);  //设定支持viewport
        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        mBinding.wbAuthentication.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("approveSuccess")) {
                    finish();
                    return true;
                } else if (url.contains("gotoLogin")) {
                    finish();
                    return true;
                }
                // Returning false lets the WebView load every other link itself.
                return false;
            }
        });
        mBinding.wbAuthentication.loadUrl(HttpUtilsFilter.checkWebUrl(auth_code));
    }

        @Override
    public void onClick(View v) {
        // Only a click on right_lin is handled; it closes the screen.
        int i = v.getId();
        if (i == R.id.right_lin) {
            finish();
        }
 
    }
}
