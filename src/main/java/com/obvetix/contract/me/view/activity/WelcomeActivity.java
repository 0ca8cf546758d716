/*
 * Acts as a splash screen. After a 2000 ms delay, initWork hands a Work object the stored isFirst
 * and isAutoLogin flags and lets it pick what happens next. Work's two callbacks start either a
 * name-and-password login or an openid login through LoginPresenterImpl. A successful login stores
 * the user in Common and opens MainActivity. toastMessage also moves on to MainActivity, so a
 * failed login does not leave the user on this screen. onDestroy cancels the pending delay and
 * releases the presenter.
 */
package com.obvetix.contract.me.view.activity;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.MainActivity;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.me.iContract.ILoginContract;
import com.obvetix.contract.me.presenter.LoginPresenterImpl;
import com.obvetix.databinding.ActivityWelcomeBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.muhedakit.util.SPUtil;
import com.obvetix.muhedakit.util.WelcomeStateDesign.Work;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.MD5Util;

/**
 * 欢迎界面进行跳转
 */
public class WelcomeActivity extends BaseDBActivity<ActivityWelcomeBinding> implements ILoginContract.View {
    private ILoginContract.Presenter mLoginPresenter;
    /**
     * The Handler is created on the main thread when the activity is constructed, so the delayed
     * task runs on that thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        mLoginPresenter = new LoginPresenterImpl(this);
        stubSkip();
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void resetView(UserInfoEntity userInfo) {
        // Common.user has to be set before the uuid is read from it. Other screens read
        // Common.user.getUuid() for their requests.
        Common.user=userInfo;
        Common.uuid=Common.user.getUuid();
        IntentToActivity.skipActivity(this, MainActivity.class);
        finish();
    }

    public void stubSkip() {
        /**
         * 闪屏页的入口，再闪屏页会根据延时进行任务处理
         */
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initWork();
            }
        }, 2000);

    }

    //初始化任务，先执行任务再进行跳转
    private void initWork() {
        Work work = new Work(this);
        work.setiAutoListener(new Work.IAutoListener() {
            @Override
            public void auto() {
                // The stored password is hashed with MD5Util before it is sent, together with
                // Build.DEVICE and the app version. If nothing is stored, empty strings are used.
                mLoginPresenter.getLoginData(Constant.LOGIN, Constant.ip, SPUtil.getString("userName", ""),
                        MD5Util.MD5Encode(SPUtil.getString("password", ""), null),
                        Build.DEVICE, Common.getCurrentVersion(MuhedaApplication.getInstance().getContext()));
            }

            @Override
            public void wxAuto() {
                mLoginPresenter.getWXLoginData(Constant.LOGIN_WX, SPUtil.getString("openid", ""), "2");
            }
        });
        // isFirst defaults to true, so with no stored value the launch counts as a first run.
        // isAutoLogin defaults to false.
        work.setFirst(SPUtil.getBoolean("isFirst", true));
        work.setAuto(SPUtil.getBoolean("isAutoLogin", false));
        work.disposeState();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String message) {
        // Any message, even an empty one, leads on to MainActivity. An empty message only skips
        // the toast.
        if (!TextUtils.isEmpty(message)) {
            ShowToast.showShort(this, message);
        }
        IntentToActivity.skipActivity(this, MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing every callback drops the pending initWork if the activity closes within the
        // 2000 ms, so it never runs on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoginPresenter != null) {
            mLoginPresenter.destory();
            mLoginPresenter = null;
        }
        super.onDestroy();
    }
}
