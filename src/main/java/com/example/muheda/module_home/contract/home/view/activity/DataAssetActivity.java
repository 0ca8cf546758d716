/*
 * Shows the data-assets screen: a title bar with a back arrow and an image that opens the
 * points-explanation web page, plus a ViewPager holding one DataFragment per title in
 * Constant.mTitles_DATA, linked to a SlidingTabLayout. init builds the fragments, attaches the
 * adapter, then binds the tabs; the tab and click callbacks do nothing.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.widget.TopTitleComponent.CommonImage;
import com.example.libbase.widget.TopTitleComponent.TitleLeftTextView;
import com.example.libbase.widget.TopTitleComponent.UnReadNormalLinearLayout;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.adapter.DataAssectAdapter;
import com.example.muheda.module_home.contract.home.view.fragment.DataFragment;
import com.example.muheda.module_home.databinding.ActivityDataAssetBinding;
import com.example.muheda.module_home.util.ViewFindUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

public class DataAssetActivity extends BaseDBActivity<ActivityDataAssetBinding> implements OnTabSelectListener, View.OnClickListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = Constant.mTitles_DATA;
    private DataAssectAdapter mDataAssectAdapter;
    private ViewPager vp_data;
    private UnReadNormalLinearLayout unReadNormalLinearLayout;
    private CommonImage commonImage;
    private TitleLeftTextView titleLeftTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_asset;
    }

    @Override
    protected void initView() {

        setTitle();
    }

    private void setTitle() {
        unReadNormalLinearLayout = new UnReadNormalLinearLayout(this, 0, 5);
        commonImage = new CommonImage(this, R.mipmap.message_id);
        // The same image view is also added to the base class's right title area below.
        unReadNormalLinearLayout.addTitle(commonImage);
        commonImage.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("Title_Name", "积分讲解");
                // The page address joins the base URL, the web path and the page key.
                mHashMap.put("Web_URL", Constant.URL + Constant.WEB_URL + "integral_explanation");
                IntentToActivity.skipActivityAndValue(DataAssetActivity.this, WebViewCommonActivity.class, mHashMap); //跳转到积分讲解网页
            }
        });
        right.addTitle(commonImage);
        addRoot(root);
        setTitle("数据资产");
        setLeftBack();
    }

    @Override
    protected void init() {
        // Fragments follow title order, and the adapter gets the same array, so tab i always
        // matches page i.
        for (String mTitle : mTitles) {
            mFragments.add(DataFragment.getInstance(mTitle));
        }
        View decorView = getWindow().getDecorView();
        // Views are looked up from the window's decor view, not through the binding.
        vp_data = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
        /** 数据界面adapter**/
        mDataAssectAdapter = new DataAssectAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vp_data.setAdapter(mDataAssectAdapter);
        // Tabs are bound only after the adapter is set, because the tab strip builds its tabs from
        // the pager's adapter.
        initTabLayout(decorView);
    }

    /**
     * tabLayout设置
     */
    private void initTabLayout(View decorView) {
        SlidingTabLayout tabLayout_5 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_5);
        tabLayout_5.setViewPager(vp_data);
        // Selection callbacks reach onTabSelect and onTabReselect, both empty, so tabs only switch
        // pages.
        tabLayout_5.setOnTabSelectListener(this);
    }

    @Override
    protected void replaceLoad() {

    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * No view here registers this activity as its click listener; the title image uses its own
     * listener.
     */
    @Override
    public void onClick(View v) {

    }
}
