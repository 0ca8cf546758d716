/*
 * Lets the user type a verification code and submit it to a presenter from the commit button. The
 * presenter is created in init, receives this activity as its view and calls back through
 * resetView and toastMessage, which both show a toast, or through finishActivity to close the
 * screen. The progress hooks and replaceLoad are left empty. The presenter is released in
 * onDestroy.
 */
package com.obvetix.contract.task.view.activity;

import android.view.View;

import com.obvetix.R;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.task.iContract.IConcernWNContract;
import com.obvetix.contract.task.presenter.ConcernWXImpl;
import com.obvetix.databinding.ActivityConcernWxBinding;

import engineer.jsp.log.ToastUtil;

public class ConcernWXActivity extends BaseDBActivity<ActivityConcernWxBinding> implements IConcernWNContract.View,View.OnClickListener{
    private IConcernWNContract.Presenter myAssetPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern_wx;
    }

    @Override
    protected void initView() {
        setTitle("关注微信公众号");
        setLeftBack();
        mBinding.commit.setOnClickListener(this);
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    protected void init() {
        // The presenter keeps this activity as its view, so any click on commit must come after
        // init has run.
        myAssetPresenter = new ConcernWXImpl(this);
    }

    @Override
    public void finishActivity() {
        finish();
    }
    @Override
    public void onClick(View v) {
        // Commit is the only view given this listener, so no id check is needed. The field text is
        // passed as typed, including an empty string.
        myAssetPresenter.reqConcernWXData(mBinding.verificationCode.getText().toString());
    }

    @Override
    public void resetView(String message) {
        toastMessage(message);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtil.show(this, message);

    }

    @Override
    protected void onDestroy() {
        // Nulling the field after destory means a repeated onDestroy does not call destory a
        // second time.
        if (myAssetPresenter != null) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }
}
