/*
 * Shows the activity_binding_vigorous layout: init applies setImmersionBarIgnoreNavigation through
 * UltimateBarIgnoreNavigation, and the back view, the only view given a click listener, closes the
 * activity.
 */
package com.obvetix.contract.home.view.activity;

import android.view.View;

import com.obvetix.R;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.databinding.ActivityBindingVigorousBinding;
import com.obvetix.oldmuheda.mvp.muhedakit.util.UltimateBarIgnoreNavigation;

public class VigorousActivity extends BaseDBActivity<ActivityBindingVigorousBinding> implements View.OnClickListener {
  private UltimateBarIgnoreNavigation ultimateBar;


  @Override protected int getLayoutId() {
    return R.layout.activity_binding_vigorous;
  }


  @Override protected void initView() {
    mBinding.back.setOnClickListener(this);
  }

  @Override protected void init() {
    ultimateBar = new UltimateBarIgnoreNavigation(this);
    ultimateBar.setImmersionBarIgnoreNavigation();
  }

  @Override protected void replaceLoad() {

  }

  /**
   * Every click finishes the activity; back is the only view registered, so no id check is needed.
   */
  @Override public void onClick(View view) {
    finish();
  }
}
