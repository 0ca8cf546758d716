/*
 * Shows a pager of four DataFragment pages, one per entry in mTitles, with a SlidingTabLayout kept
 * in step with the ViewPager. init builds the fragments, hands them with the titles to
 * DataAssectAdapter, attaches the pager to the tab layout, and then picks a starting page from
 * mType. The tab and click callbacks are empty, so switching tabs is handled by the pager and the
 * tab layout themselves.
 */
package com.obvetix.contract.home.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obvetix.R;
import com.obvetix.adapter.home.DataAssectAdapter;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.home.view.fragment.DataFragment;
import com.obvetix.databinding.ActivityDataAssetBinding;
import com.obvetix.muhedakit.util.ViewFindUtils;

import java.util.ArrayList;

/**
 * 数据资产
 */
public class DataAssetActivity extends BaseDBActivity<ActivityDataAssetBinding> implements OnTabSelectListener, View.OnClickListener {
  private String mType;
  private DataAssectAdapter mDataAssectAdapter;
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  /**
   * Order matters: the title at index i labels the tab at position i and is also the argument used
   * to build the fragment shown on page i.
   */
  private final String[] mTitles = {"全部", "益贝", "财贝", "乐贝"};

  @Override protected int getLayoutId() {
    return R.layout.activity_data_asset;
  }

  @Override protected void initView() {
    addRoot(root);
    setTitle("数据资产");
    setLeftBack();
  }

  @Override protected void init() {

    // One fragment per title, in title order, so the fragment list and mTitles always have the
    // same length and matching indexes.
    for (String mTitle : mTitles) {
      mFragments.add(DataFragment.getInstance(mTitle));
    }

    View view = getWindow().getDecorView();
    vp_data = ViewFindUtils.find(view, R.id.vp);
    mDataAssectAdapter = new DataAssectAdapter(getSupportFragmentManager(), mFragments, mTitles);
    // The adapter must be set before initTabLayout, because the tab layout reads its tab titles
    // from the pager's adapter.
    vp_data.setAdapter(mDataAssectAdapter);
    initTabLayout(view);
    // Runs last so that the pager already has pages to move to.
    mTypeState(mType);
  }

  private void initTabLayout(View view) {
    SlidingTabLayout tabLayout_5 = ViewFindUtils.find(view, R.id.tl_5);
    tabLayout_5.setViewPager(vp_data);
    tabLayout_5.setOnTabSelectListener(this);
  }

  private ViewPager vp_data;

  /**
   * Maps a type key to a page index; for example "car" selects page 1. Any other value, null
   * included, leaves the pager on its current page.
   */
  private void mTypeState(String type) {
    if ("drive".equals(type)) {
      vp_data.setCurrentItem(0);
    } else if ("car".equals(type)) {
      vp_data.setCurrentItem(1);
    } else if ("trame".equals(type)) {
      vp_data.setCurrentItem(2);
    } else if ("auto".equals(type)) {
      vp_data.setCurrentItem(3);
    }
  }

  @Override protected void replaceLoad() {

  }

  @Override public void onTabSelect(int position) {

  }

  @Override public void onTabReselect(int position) {

  }

  @Override public void onClick(View v) {

  }
}
