/*
 * Auto-login step of the welcome flow: with no saved openid it calls the listener's auto(),
 * otherwise wxAuto(), so the listener must already be set on Work.
 */
package com.obvetix.muhedakit.util.WelcomeStateDesign;

import android.content.Context;
import android.text.TextUtils;

import com.obvetix.muhedakit.util.SPUtil;

/**
 * 自动登录：有openid时走微信登录，否则走普通自动登录
 */
public class AutoLoad extends WelcomeState {
    @Override
    void disposeState(Context context, Work work) {
        if(TextUtils.isEmpty(SPUtil.getString("openid",""))){
            work.getiAutoListener().auto();
        }else{
            work.getiAutoListener().wxAuto();
        }
    }
}
