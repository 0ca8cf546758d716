/*
 * Shows a three-page guide: initView inflates the three page layouts and wires the start button on
 * the last page, and init collects those views in order and hands them to LeadAdapter on the
 * ViewPager. init depends on the views from initView. The start button opens HomeMainActivity and
 * closes the guide.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.IntentToActivity;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.adapter.LeadAdapter;
import com.example.muheda.module_home.databinding.ActivityLeadBinding;

import java.util.ArrayList;

/**
 *
 * 引导页
 */

public class LeadActivity extends BaseDBActivity<ActivityLeadBinding> {
    private LeadAdapter mLeadAdapter;
    private ArrayList<View> mViewList;
    private View mLeadFirst;
    private View mLeadSecond;
    private View mLeadThrid;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_lead;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        mLeadFirst = inflaterView(R.layout.lead_first);
        mLeadSecond = inflaterView(R.layout.lead_two);
        mLeadThrid = inflaterView(R.layout.lead_three);
        mLeadThrid.findViewById(R.id.iv_start_welcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentToActivity.skipActivity(LeadActivity.this, HomeMainActivity.class);
                // Finishing the guide keeps the back key in the main screen from returning to it.
                finish();
            }
        });
    }

    @Override
    protected void init() {
        mViewList = new ArrayList<>();
        // Page order in the ViewPager is the order of these arguments.
        addList(mLeadFirst, mLeadSecond, mLeadThrid);
        mLeadAdapter = new LeadAdapter(mViewList);
        mBinding.vpWelcome.setAdapter(mLeadAdapter);
    }

    @Override
    protected void replaceLoad() {

    }

    public void addList(View...views) {
        for (View view:
             views) {
            mViewList.add(view);
        }
    }

    public View inflaterView(int layout) {
        // With a null parent the view is inflated without layout params from a container, so the
        // root's layout attributes are not applied.
        return LayoutInflater.from(this).inflate(layout, null);
    }

}
