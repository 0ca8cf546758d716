/*
 * Shows one score record whose amount, time, source and type arrive as string intent extras, and
 * adds a "+" sign to amounts that are not negative.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.view.View;

import com.example.libbase.base.BaseDBActivity;

import droid.com.moduleme.R;
import droid.com.moduleme.databinding.AdvanvedetailactivityBinding;

public class AdvanceDetailActivity extends BaseDBActivity<AdvanvedetailactivityBinding> implements View.OnClickListener {

    private String score_count;
    private String create_time;
    private String grant_source;
    private String score_type;

    @Override
    protected int getLayoutId() {
        return R.layout.advanvedetailactivity;
    }

    @Override
    protected void initView() {
       score_count = getIntent().getStringExtra("score_count");
       create_time = getIntent().getStringExtra("create_time");
       grant_source = getIntent().getStringExtra("grant_source");
        score_type = getIntent().getStringExtra("score_type");
        // The amount extra must be a parseable number. A missing or non-numeric value makes
        // parseDouble throw. Example: "-5" stays "-5", "5" becomes "+5", and "0" becomes "+0".
        if (Double.parseDouble(score_count)<0){
            mBinding.tscoreCount.setText(score_count);
        }else {
            mBinding.tscoreCount.setText("+"+score_count);
        }
        mBinding.tcreateTime.setText(create_time);
        mBinding.tgrantSource.setText(grant_source);
        mBinding.tgrantType.setText(score_type);
    }

    @Override
    protected void init() {
        setTitle("积分详情");
        setLeftBack();
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void onClick(View view) {
    }

    private void inintView() {
    }
}
