/*
 * Displays one exchange record's details taken from string extras on the launching Intent, with no
 * network request.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.content.Intent;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.SuperEquals;
import com.example.libbase.util.ViewStateUtil;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.databinding.ActivityRecoreDetilBinding;

public class RecoreDetilActivity extends BaseDBActivity<ActivityRecoreDetilBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recore_detil;
    }

    @Override
    protected void initView() {

        setTitle("兑换详情");
        setLeftBack();

    }

    @Override
    protected void init() {

        Intent intent = getIntent() ;
        if (intent != null){
            mBinding.tvTitle.setLeftBottomString(intent.getStringExtra("product_title"));
            // Appends the points unit to the score; a missing extra becomes the text "null"
            // through string concatenation.
            mBinding.stvMoney.setRightString(intent.getStringExtra("score_num")+"积分");
            mBinding.stvTime.setRightString(intent.getStringExtra("create_time"));
            mBinding.stvMobile.setRightString(intent.getStringExtra("mobile"));
            mBinding.stvState.setRightString(intent.getStringExtra("consume_status"));

            // The message view is made visible only when the status equals the recharge-failed
            // text; any other status leaves the layout default.
            if (SuperEquals.equal("充值失败",intent.getStringExtra("consume_status"))){
                ViewStateUtil.viewVisible(mBinding.tvMessage);
            }
        }
    }

    @Override
    protected void replaceLoad() {

    }


}
