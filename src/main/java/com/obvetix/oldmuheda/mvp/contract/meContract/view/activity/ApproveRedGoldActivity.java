/*
 * Shows a server-hosted approval page for the current user in a ProgressWebView and closes itself
 * once the page navigates to a success or login address. The constructor fixes the URL, onCreate
 * injects the views, and webview configures and loads the page.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ApproveRedGoldActivity extends BaseActivity implements View.OnClickListener {

    private String auth_code;

    @ViewInject(R.id.back_lin)
    private LinearLayout bacLin;

    @ViewInject(R.id.wb_authentication)
    private ProgressWebView mProgressWebView;

    /**
     * Reads Common.user during construction, so a user must already be set before this activity is
     * created; the uuid becomes the uuid query parameter.
     */
    public ApproveRedGoldActivity() {
        auth_code = Constant.scoreUrl + "/api/formhd/toApproveHtml.do?uuid=" + Common.user.getUuid();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthylefeapprove);
        // Fills the @ViewInject fields; webview uses mProgressWebView, so this must run first.
        x.view().inject(this);
        setLeftBlack();
        setCenterTitle("得贝");
        webview();
    }

    private void webview() {
        WebSettings webSettings = mProgressWebView.getSettings();

        webSettings.setBuiltInZoomControls(true);  //设置支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以弹窗
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        mProgressWebView.setWebViewClient(new WebViewClient() {
            // Returning true cancels the navigation: any URL containing approveSuccess or
            // gotoLogin closes the screen, and every other URL loads in the WebView as usual.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //授权成功
                if (url.contains("approveSuccess")) {
                    finish();
                    return true;
                } else if (url.contains("gotoLogin")) {
                    finish();
                    return true;
                }

                return false;
            }

        });

        mProgressWebView.loadUrl(auth_code);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_lin:
                finish();
                break;
        }

    }

}
