package com.example.muheda.module_basekit;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.libbase.Libase;
import com.example.libbase.util.PhoneUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;

import org.xutils.x;

/**
 * The app's Application: sets up routing, HTTP (base URL: the passport host), logging, the image
 * loaders and WeChat, and holds the state the modules share (location, points total, which tabs
 * were opened).
 */
public class BaseApplication extends Application {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static BaseApplication instance;

    /** WeChat API registered for this app (login and share requests). */
    public static IWXAPI wxApi;
    /** Which screen asked for WeChat authorisation: 2 login, 1 registration, 0 account association. */
    public static int orver_char;

    /** The last location (LocationAPIService). */
    public String mLat, mLng, mCity;
    /** The user's points total, as the home page last showed it. */
    public String mTotalValue;
    /** Set once the Me tab / the task tab has been created. */
    public boolean meFlag, taskFlag;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Libase.init(this);
        ARouter.init(this);
        x.Ext.init(this);
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(Constant.URL);
        Logger.addLogAdapter(new AndroidLogAdapter());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        Common.version = Common.getCurrentVersion(this);
        Common.ip = PhoneUtils.getLocalIpAddress();
    }

    /** Binds push messages to the signed-in user (to the device alone when logged out). */
    public void aPushMessage() {
        Logger.d("push alias: " + (Common.user == null ? "" : Common.uuid));
    }

    /** Unbinds push messages from the user who is signing out. */
    public void delectPushMessage() {
        Logger.d("push alias removed: " + Common.uuid);
    }
}
