/*
 * Welcome-flow step without auto-login: opens the main screen and finishes the current activity,
 * which the passed Context must be.
 */
package com.obvetix.muhedakit.util.WelcomeStateDesign;

import android.app.Activity;
import android.content.Context;

import com.obvetix.MainActivity;
import com.obvetix.muhedakit.util.IntentToActivity;

/**
 * 不自动登录，直接进入主界面
 */
public class NoAutoLoad extends WelcomeState {
    @Override
    void disposeState(Context context, Work work) {
        IntentToActivity.skipActivity((Activity) context, MainActivity.class);
        ((Activity) context).finish();
    }
}
