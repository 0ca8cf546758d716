/*
 * Runs a three-page intro pager. initView inflates the three page layouts and wires the start
 * button on the last page to open MainActivity and close this screen. init then collects the pages
 * into a list and sets LeadAdapter over it on the binding's ViewPager. init reads the views that
 * initView created, so initView must run first.
 */
package com.obvetix.contract.me.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.obvetix.MainActivity;
import com.obvetix.R;
import com.obvetix.adapter.home.LeadAdapter;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.databinding.ActivityLeadBinding;
import com.obvetix.muhedakit.util.IntentToActivity;

import java.util.ArrayList;

/**
 * 引导页的Activity
 */
public class LeadActivity extends BaseDBActivity<ActivityLeadBinding> {
    private ArrayList<View> mViewList;
    private LeadAdapter mLeadAdapter;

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

        // Only the third page has an exit button. finish() takes this intro off the back stack, so
        // Back from MainActivity does not return here.
        mLeadThrid.findViewById(R.id.iv_start_welcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentToActivity.skipActivity(LeadActivity.this, MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void init() {
        // The list is created here and not where the field is declared, so addList must not be
        // called before init.
        mViewList = new ArrayList<>();
        addList(mLeadFirst, mLeadSecond, mLeadThrid);
        mLeadAdapter = new LeadAdapter(mViewList);
        mBinding.vpWelcome.setAdapter(mLeadAdapter);
    }

    @Override
    protected void replaceLoad() {

    }

    public void addList(View... v) {
        for (View leadView : v) {
            mViewList.add(leadView);
        }
    }

    public View inflaterView(int lead) {
        // Inflating with a null parent gives a detached view, which the adapter can later attach
        // to the pager.
        return LayoutInflater.from(this).inflate(lead, null);
    }
}
