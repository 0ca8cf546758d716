/*
 * Non-auto step that opens HomeMainActivity and finishes the current Activity, so the context must
 * be an Activity.
 */
package com.example.muheda.module_home.util.WelcomeStateDesign;

import android.app.Activity;
import android.content.Context;

import com.example.libbase.util.IntentToActivity;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;

public class NoAutoLoad extends WelcomeState{
    @Override
    void disposeState(Context context, Work work) {
        IntentToActivity.skipActivity((Activity) context, HomeMainActivity.class);
        ((Activity)context).finish();
    }
}
