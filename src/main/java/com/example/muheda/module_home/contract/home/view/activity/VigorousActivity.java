/*
 * A static screen whose only action is closing it: init applies the UltimateBarIgnoreNavigation
 * status bar setup, and a tap on back finishes the activity.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.oldutil.UltimateBarIgnoreNavigation;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.databinding.ActivityBindingVigorousBinding;

public class VigorousActivity extends BaseDBActivity<ActivityBindingVigorousBinding> implements View.OnClickListener {
    private UltimateBarIgnoreNavigation ultimateBar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_vigorous;
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(this);
    }

    @Override
    protected void init() {
        ultimateBar = new UltimateBarIgnoreNavigation(this);
        ultimateBar.setImmersionBarIgnoreNavigation();
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void onClick(View v) {
        // Finishes on any click; back is the only view wired to this listener.
        finish();
    }
}
