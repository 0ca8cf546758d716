/*
 * First step of the welcome flow: on first launch it opens the guide screen, clears the isFirst
 * flag and closes the activity. Otherwise it hands Work to AutoLoad or NoAutoLoad and runs that
 * state at once.
 */
package com.obvetix.muhedakit.util.WelcomeStateDesign;

import android.app.Activity;
import android.content.Context;

import com.obvetix.contract.me.view.activity.LeadActivity;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.muhedakit.util.SPUtil;

/**
 * 判断是否是第一次启动，分配给自动填入，或者进入登录界面
 */
public class FirstLoad extends WelcomeState {

    @Override
    void disposeState(Context context, Work work) {
        if (work.isFirst()) {
            // context must be an Activity, because it is cast both for navigation and for finish.
            IntentToActivity.skipActivity((Activity) context, LeadActivity.class);
            SPUtil.setBoolean("isFirst",false);
            ((Activity) context).finish();
        } else {
            if (work.isAuto()) {
                work.setWelcomeState(new AutoLoad());
            } else {
                work.setWelcomeState(new NoAutoLoad());
            }
            //再执行，自动填入，或者跳转界面
            work.disposeState();
        }
    }
}
