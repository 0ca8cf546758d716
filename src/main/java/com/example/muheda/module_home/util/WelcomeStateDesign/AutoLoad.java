/*
 * Auto-login step that calls wxAuto on Work's listener when a non-empty openid is stored,
 * otherwise auto.
 */
package com.example.muheda.module_home.util.WelcomeStateDesign;

import android.content.Context;
import android.text.TextUtils;

import com.example.libbase.util.SPUtil;

public class AutoLoad extends WelcomeState{
    @Override
    void disposeState(Context context, Work work) {
        if (TextUtils.isEmpty(SPUtil.getString("openid", "")))
            work.getiAutoListener().auto();
        else
            work.getiAutoListener().wxAuto();
    }
}
