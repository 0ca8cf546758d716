/*
 * Screen where the user types a verification code for the WeChat public account task and submits
 * it. init creates a ConcernWXImpl presenter bound to this view, and the commit button hands it
 * the typed text. The presenter answers through resetView or toastMessage, both shown as a short
 * toast, or through finishActivity.
 */
package com.example.libtask.contract.task.view.activity;

import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.ShowToast;
import com.example.libtask.R;
import com.example.libtask.contract.task.iContract.IConcernWNContract;
import com.example.libtask.contract.task.presenter.ConcernWXImpl;
import com.example.libtask.databinding.ActivityConcernWxBinding;

/**
 * 关注微信公众号
 */
public class ConcernWXActivity extends BaseDBActivity<ActivityConcernWxBinding> implements IConcernWNContract.View, View.OnClickListener {

    /**
     * Created in init and cleared in onDestroy, so onClick relies on init having run first.
     */
    private IConcernWNContract.Presenter myAssetPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern_wx;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.follow_weChat_public_accounts));
        setLeftBack();
        mBinding.commit.setOnClickListener(this);
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    protected void init() {
        myAssetPresenter = new ConcernWXImpl(this);
    }

    @Override
    public void onClick(View view) {
        // Only the commit button uses this listener, so no view id is checked; the text is passed
        // as typed, even when empty.
        myAssetPresenter.reqConcernWXData(mBinding.verificationCode.getText().toString());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int requestSuccess) {

    }

    @Override
    public void resetView(String string) {
        toastMessage(string);
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check skips destory when no presenter exists.
        if (null != myAssetPresenter) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }
}
