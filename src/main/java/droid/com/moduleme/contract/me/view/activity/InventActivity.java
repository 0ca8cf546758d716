/*
 * Shows the invite-friends web page in a WebView and lets the page open a WeChat share panel. Each
 * onResume loads the page, adding the token as t when a user is logged in. For a logged-in user it
 * also starts ShareWXAsynacTask, which fetches the share data into mShareAble. The page calls
 * shareMenu through the jsInterface bridge; that shows a bottom panel whose buttons call back into
 * onClick and then ShareToWx, which builds the WeChat request from mShareAble. InventClient
 * catches link loads inside the page and routes them to login, to the award screen, or to closing
 * this screen.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseDBActivity;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.fgc.http.tools.Log;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.ShareAble;
import droid.com.moduleme.databinding.ActivityInventBinding;
import droid.com.moduleme.oldmuheda.view.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请有礼
 */
@Route(path = "/me/invent")
public class InventActivity extends BaseDBActivity<ActivityInventBinding> implements View.OnClickListener {
    /**
     * Rebuilt on every onResume, so the token part follows the current login state.
     */
    private String url;
    private ProgressWebView mWebView;
    /**
     * Share data from the last successful fetch; null before it arrives or after a failed one.
     * shareMenu and ShareToWx both read it.
     */
    private ShareAble mShareAble;
    /**
     * The share panel on screen, replaced each time showSharePanel runs and closed in onDestroy.
     */
    private Dialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invent;
    }

    @Override
    protected void initView() {
        setTitle("邀请有礼");
        setLeftBack();
    }

    @Override
    protected void init() {
        mWebView = (ProgressWebView) findViewById(R.id.wb_invent);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setSupportMultipleWindows(true);// 多窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许 JS 自动打开窗口
        mWebView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        mWebView.getSettings().setAppCacheEnabled(true);// 开启缓存机制
        mWebView.getSettings().setSaveFormData(false); // 不保存表单数据
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        // Exposes this activity's @JavascriptInterface methods, here shareMenu, to page scripts as
        // window.jsInterface.
        mWebView.addJavascriptInterface(this, "jsInterface");// 设置js接口
        mWebView.setWebViewClient(new InventClient());
        // The back key first steps back through the page history. The event is returned unhandled
        // only when there is no page to go back to, or on key-up, so the activity then handles it.
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false; //表示按键事件是否已经被处理
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    handled = true;
                }
                return handled;
            }
        });
    }


    @Override
    protected void replaceLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URL is rebuilt on each resume, so a login done on another screen adds the token when
        // the page reloads.
        if (Common.user == null) {
            url = Constant.URL + "/api/debei/score/user/weight/inviting_friends.html";
        } else {
            url = Constant.URL + "/api/debei/score/user/weight/inviting_friends.html" + "?t=" + Constant.getToken();
        }
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(HttpUtilsFilter.checkWebUrl(url));
        // Share data is fetched only for a logged-in user, because the task reads Common.user's
        // uuid. It is fetched again on every resume.
        if (Common.user != null) {
            loadShareContent();
        }
    }

    /**
     * Receives clicks from the share panel's buttons, which showSharePanel wires to this activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_friends) {
            // 分享到朋友圈
            ShareToWx(1);
        } else if (id == R.id.share_wechat) {
            // 分享到微信朋友
            ShareToWx(2);
        } else if (id == R.id.share_webo) {
            // 暂时不用
        }
    }

    /**
     * Handles links tapped inside the page in place of letting the WebView follow them.
     */
    private class InventClient extends WebViewClient {
        /**
         * The base WebViewClient passes this request form on to the String overload below, so both
         * forms get the same handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url.contains("myaward.html") && Common.user == null) {
                startActivity(new Intent(InventActivity.this, LoginActivity.class));
            }
            if (url.contains("webH")) {
                finish();
            }
            if (url.contains("weight/myaward.html") && Common.user != null) {
                Intent intent = new Intent(InventActivity.this, ActiivtySpecialActivity.class);
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // A main-page error hides the WebView until onResume loads the page again.
            if (webResourceRequest.isForMainFrame()) {
                mWebView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 获取分享内容
     */
    private void loadShareContent() {
        // execute runs the task off the main thread and delivers its result to onPostExecute on
        // the main thread.
        ShareWXAsynacTask shareAsaysnTask = new ShareWXAsynacTask();
        shareAsaysnTask.execute();
    }

    private class ShareWXAsynacTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            Object object = null;
            // The request carries the user's uuid and a fixed appType of 4.
            String url = Constant.URL + "/mp/page/mpInviteFriends.html?uuid=" + Common.user.getUuid() + "&appType=4";
            Map<Object, Object> maps = new HashMap<Object, Object>();
            try {
                // Waits one second before sending the request.
                Thread.sleep(1000);
                // doGet gives the status at index 0 and the body at index 1. Only "200" is parsed
                // into ShareAble. If anything throws, the trace is printed and null is returned.
                String string[] = HttpUtils.doGet(url, maps);
                if ("200".equals(string[0])) {
                    object = new Gson().fromJson(string[1], ShareAble.class);
                } else {
                    object = "网络连接异常";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            // 请求失败时返回的是错误提示字符串
            mShareAble = object instanceof ShareAble ? (ShareAble) object : null;
        }
    }

    /**
     * 弹出提示
     *
     * @param content 提示内容
     */
    private void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出分享选择框
     */
    private void showSharePanel() {
        // Closes an earlier panel so that only one is on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(true);
        // The content is set after show(), because AlertDialog builds its own layout when first
        // shown and would replace a view set earlier.
        mDialog.show();
        // Inflated without a parent; its size comes from the window parameters below: full width,
        // content height, pinned to the bottom.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        ll.findViewById(R.id.share_friends).setOnClickListener(this);
        ll.findViewById(R.id.share_wechat).setOnClickListener(this);
        ll.findViewById(R.id.share_webo).setOnClickListener(this);
        ll.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);
        Window window = mDialog.getWindow();
        window.setContentView(ll);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 微信分享内容
     *
     * @param flag 1表示微信朋友圈，其他表示微信好友
     */
    private void ShareToWx(int flag) {
        try {
            // If mShareAble or its data is null, the exception is caught and printed and nothing
            // is sent. The panel only appears once mShareAble is set.
            WXWebpageObject webboy = new WXWebpageObject();
            webboy.webpageUrl = mShareAble.getData().getShareUrl();
            WXMediaMessage message = new WXMediaMessage(webboy);
            message.title = mShareAble.getData().getShareTitle();
            message.description = mShareAble.getData().getShareContent();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.share_icon);//分享图标
            message.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = message;
            Log.e("message", "msg:" + message);
            // The current time makes each request's transaction id distinct.
            req.transaction = "webpage" + System.currentTimeMillis();
            // Flag 1 posts to the timeline; 2, and any other value, sends to a chat session.
            if (flag == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            Log.e("share", "message:" + message);
            BaseApplication.wxApi.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     * The page calls this on the WebView's bridge thread, so the work runs on the UI thread.
     * Until the share content has arrived (or when it failed) a tap does nothing.
     */
    @JavascriptInterface
    public void shareMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Common.user == null) {
                    startActivity(new Intent(InventActivity.this, LoginActivity.class));
                } else if (mShareAble != null) {
                    // Only the codes "200", "400", "401" and "500" react; any other code leaves
                    // the tap with no effect.
                    switch (mShareAble.getCode()) {
                        case "200":
                            // 弹出分享选择框
                            showSharePanel();
                            break;
                        case "400":
                            showToast("参数为空");
                            break;
                        case "401":
                            showToast("用户不存在");
                            break;
                        case "500":
                            showToast("系统繁忙");
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog window does not stay attached to a destroyed
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
