/*
 * Shows a web page whose address comes from the intent and lets that page's script call back into
 * this activity under the name "jsInterface". The script can close the screen, ask for a share
 * panel, open the invite route or launch a WeChat mini program. A share request goes to the
 * presenter, and its answer arrives in resetView, which starts a Glide image load into mBitmap and
 * opens a bottom dialog whose two buttons send a webpage message to WeChat. mBitmap is shared
 * between that Glide callback and ShareToWx, which falls back to a bundled icon when no image has
 * arrived yet.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.BitmapUtils;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.ShowToast;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.old.net.HttpUtilsFilter;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.iContract.IWorldContract;
import com.example.muheda.module_home.contract.home.model.WorldDto;
import com.example.muheda.module_home.contract.home.presenter.WorldPresenterImpl;
import com.example.muheda.module_home.databinding.ActivityWebBallBinding;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * World Cup Tournament
 */
@Route(path = "/home/ball")
public class WebBallActivity extends BaseDBActivity<ActivityWebBallBinding> implements IWorldContract.View {
    /**
     * Created in init and used by the onShareMenu script callback; it is released and set to null
     * in onDestroy.
     */
    private IWorldContract.Presenter mWorldPresenter;
    /**
     * Holds the share dialog currently shown, if any; showSharePanel replaces it each time and
     * onDestroy dismisses it.
     */
    private Dialog mDialog;
    /**
     * Thumbnail for share messages, filled either by the Glide callback in resetView or lazily
     * from the bundled icon in ShareToWx. It keeps whichever image arrived last.
     */
    private Bitmap mBitmap;
    /**
     * The address actually loaded, which the WebViewClient also uses as its reference when
     * deciding whether to reload a link.
     */
    private String Web_URL = "";

    {
        mBitmap = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_ball;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        mWorldPresenter = new WorldPresenterImpl(this);
        if (getIntent().getBooleanExtra("isNeedUuid", true)) {
            Web_URL = getIntent().getStringExtra("Web_URL") + "?uuid=" + Common.uuid;
        } else {
            Web_URL = getIntent().getStringExtra("Web_URL");
        }
        Logger.d(Web_URL);
        // Settings and the JavaScript bridge have to be in place before the first loadUrl below,
        // or the page's first load would run without them.
        initWebSetting();
        mBinding.webcommonWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d(url);
                // Any non-empty link that differs from Web_URL, ignoring case, is reloaded in this
                // same view after passing through checkWebUrl. Because true is returned every
                // time, the WebView never navigates on its own, so a link back to exactly the
                // starting URL does nothing.
                if (!TextUtils.isEmpty(Web_URL) && !TextUtils.isEmpty(url) && !Web_URL.equalsIgnoreCase(url)) {
                    mBinding.webcommonWebview.loadUrl(HttpUtilsFilter.checkWebUrl(url));
                }
                return true;
            }

            // The framework's default for this overload forwards the request URL to the string
            // overload above, so the same reload rule applies here after logging.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.d(request.getMethod());

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.d(error.toString());
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("进了");
            }

            // Both intercept overloads only log the resource URL and return the default, which
            // lets the WebView fetch the resource normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.d(url);
                return super.shouldInterceptRequest(view, url);
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Logger.d(request.getUrl());
                return super.shouldInterceptRequest(view, request);
            }

        });
        // Starts the first load with the possibly uuid-extended address.
        mBinding.webcommonWebview.loadUrl(HttpUtilsFilter.checkWebUrl(Web_URL));
    }

    private void initWebSetting() {
        WebSettings webSettings = mBinding.webcommonWebview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportMultipleWindows(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        mBinding.webcommonWebview.setWebChromeClient(new WebChromeClient());
        mBinding.webcommonWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.webcommonWebview.getSettings().setAllowFileAccess(false);
        mBinding.webcommonWebview.getSettings().setAppCacheEnabled(true);
        mBinding.webcommonWebview.getSettings().setSaveFormData(false);
        mBinding.webcommonWebview.getSettings().setJavaScriptEnabled(true);
        mBinding.webcommonWebview.addJavascriptInterface(this, "jsInterface");
    }


    @Override
    protected void replaceLoad() {

    }


    /**
     * Each call dismisses any previous panel, so at most one share dialog is open. show() runs
     * before the window content is replaced, because AlertDialog installs its own layout during
     * show and would otherwise overwrite the inflated menu.
     */
    private void showSharePanel(WorldDto worldDto) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCanceledOnTouchOutside(true);//可以点击消失
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shape_menu, null);
        // share_friends passes type 1 (timeline), and share_wechat passes type 2, which ShareToWx
        // maps to a chat session.
        v.findViewById(R.id.share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWx(1, worldDto);
            }
        });
        v.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareToWx(2, worldDto);
            }
        });
        Window window = mDialog.getWindow();
        window.setContentView(v);

        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }


    //分享
    private void ShareToWx(int type, WorldDto worldDto) {
        // Builds a webpage message from the presenter's DTO and sends it through the WeChat SDK.
        // Type 1 selects the timeline and any other value selects a chat session. Any exception is
        // printed and swallowed, so a failed share gives the user no feedback.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = worldDto.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = worldDto.getShareTitle();
            msg.description = worldDto.getShareContent();
            // This is used when resetView's image has not arrived yet, or on a share that never
            // went through resetView.
            if (mBitmap == null) {
                mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_icon);
            }
            byte[] bytes = BitmapUtils.bitmap2Bytes(mBitmap, 32);
            msg.thumbData = bytes;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // Appending the current milliseconds gives each request a distinct transaction tag.
            req.transaction = "webpage" + System.currentTimeMillis();
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WebView invokes bridge methods on its own background thread rather than the UI thread.
     */
    @JavascriptInterface
    public void onCloseView() {
        finish();
    }

    @JavascriptInterface
    public void onShareMenu() {
        // This passes the raw intent URL, without the uuid suffix, to the presenter; the answer
        // comes back through resetView or toastMessage.
        mWorldPresenter.getWorldCup(Constant.WORLD_CUP, getIntent().getStringExtra("Web_URL"));
    }

    @JavascriptInterface
    public void invitingFriend() {
        // Records a tracking event before routing to the invite screen.
        tabTitle();
        RouteUtils.skipInvent();

    }

    public void tabTitle() {
        BuryUtil.bury("Tab_title");
    }

    /**
     * 调用微信小程序
     */
    @JavascriptInterface
    public void walkingStorts() {
        // Launches the release build of the mini program; the request is sent without checking
        // whether the WeChat app is installed.
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "";////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int s) {

    }


    /**
     * The image load is asynchronous and the panel opens immediately. A share tapped before the
     * image arrives therefore uses the previous mBitmap, or the bundled icon if there is none.
     */
    @Override
    public void resetView(WorldDto worldDto) {
        Glide.with(this).load(worldDto.getImgUrl()).
                asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mBitmap = resource;
            }
        });
        showSharePanel(worldDto);
    }

    /**
     * The presenter's message is ignored, and a fixed short toast is shown instead.
     */
    @Override
    public void toastMessage(String msg) {
        ShowToast.showShort(this, "稍后重试");
    }


    /**
     * The dialog is dismissed before the activity is torn down so its window is not leaked. The
     * presenter is released afterwards and nulled so later callbacks find no presenter.
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        if (mWorldPresenter != null) {
            mWorldPresenter.destory();
            mWorldPresenter = null;
        }
    }
}
