/*
 * Shows one icon per lifestyle entry from the home page data and routes a tap by the entry's app
 * type. Type 2 logs a tracking event and opens a WeChat mini program. Type 3 logs a different
 * event and opens the driving screen, or the login screen when no user is logged in.
 */
package com.example.muheda.module_home.adapter;

import android.app.Activity;
import android.content.Context;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IntentToActivity;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.model.HomePageDto;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class HomeLifeAdapter extends BaseRecyclerAdapter<HomePageDto.DataLivesBean> {
    public HomeLifeAdapter(List<HomePageDto.DataLivesBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder viewHolder, HomePageDto.DataLivesBean item) {
        viewHolder.setImageView(R.id.iv_life,item.getAppIcon());
        Logger.d(item.getAppIcon());
    }

    @Override
    protected void itemClick(Context context, HomePageDto.DataLivesBean item) {
        // App types other than 2 and 3 fall through with no action and no tracking event.
        switch (item.getAppType()){
            case 2:
                motion();
                String appId = "YOUR_WX_APP_ID"; // 填应用AppId
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "";                        ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                // sendReq hands the launch request to the WeChat SDK; the mini program opens as
                // the release build.
                api.sendReq(req);
                break;
            case 3:
                driving();
                // Runs after the tracking event, so the tap is logged even when the user is sent
                // to log in.
                skipValueCheckLogin();
                break;
        }
    }
    //跳转驾驶页面，未登录时跳转登录
    public void skipValueCheckLogin() {
        // A null Common.user means not logged in, so the login screen is opened instead of the
        // driving page.
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            RouteUtils.showJiaShiDriveingAct();
        }
    }
    /**
     * Same login gate for any activity class. The context must be an Activity because of the cast.
     */
    public void skipCheckLogin(Context context, Class<? extends Activity> cls) {

        if (Common.user == null) {
            RouteUtils.skipLogin();
        }else {
            IntentToActivity.skipActivity((Activity) context,cls);
        }

    }

    /**
     * Records the tracking event for a tap on the driving entry.
     */
    public void  driving(){
        BuryUtil.bury("home_Datalife_Driving");

    }
    public void  motion(){
        BuryUtil.bury("home_Datalife_motion");

    }

}
