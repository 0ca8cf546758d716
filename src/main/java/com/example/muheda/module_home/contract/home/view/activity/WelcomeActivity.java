/*
 * A splash screen that decides when and how to leave. Cached bootstrap JSON in preferences
 * supplies an image and a link, and the presenter fetches fresh data into handleResult. After a
 * delay the screen either moves straight to login work or shows the image with a countdown, whose
 * skip button or a tap on the image also moves on. initWork runs once and gives the auto-login and
 * wx-login requests to Work. The presenter answers through resetView or toastMessage; both open
 * HomeMainActivity and finish, and finish also routes to "/home/ball" when the image with a link
 * was tapped.
 */
package com.example.muheda.module_home.contract.home.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.ImageLoader.ImageLoader;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.SPUtil;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.oldutil.MD5Util;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.iContract.ILoginContract;
import com.example.muheda.module_home.contract.home.model.BootstrapPageDto;
import com.example.muheda.module_home.contract.home.presenter.LoginPresenterImpl;
import com.example.muheda.module_home.databinding.ActivityWelcomesBinding;
import com.example.muheda.module_home.util.WelcomeStateDesign.Work;
import com.google.gson.Gson;

import org.json.JSONObject;

public class WelcomeActivity extends BaseDBActivity<ActivityWelcomesBinding> implements ILoginContract.View,
        Runnable, View.OnClickListener {
    private ILoginContract.Presenter mLoginPresenter;
    /**
     * Image URL from the cache or from handleResult; null or empty means the splash image is
     * skipped.
     */
    private String strGif = null;
    /**
     * Seconds shown on the skip button; run() decrements it once per second.
     */
    private int timeCount = 5;
    /**
     * Set only when the image is tapped while a link exists, and read in finish.
     */
    private boolean isGoToWeb = false;
    private BootstrapPageDto bootstrapPageDto;
    /**
     * Ensures initWork acts once even though the countdown, the skip button and an image tap can
     * each call it.
     */
    private boolean isFristJump = true;
    /**
     * Posts the delayed first decision; onDestroy clears it so it cannot fire after the screen is
     * gone.
     */
    private final Handler mSkipHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcomes;
    }

    @Override
    protected void initView() {
        mBinding.timeGo.setOnClickListener(this);
        mBinding.ivWelcome.setOnClickListener(this);
        // Clicks stay disabled until the image has actually loaded.
        setClickable(false);
    }

    @Override
    protected void init() {
        // Reading the cache first lets stubSkip choose its delay from the cached image; a later
        // handleResult can still change strGif before the delayed check runs.
        bootstrapPageDispose();
        mLoginPresenter = new LoginPresenterImpl(this);
        mLoginPresenter.getBootstrapPageData();
        stubSkip();
    }

    @Override
    protected void replaceLoad() {

    }

    public void stubSkip() {
        // The delay is 2000 ms when the image is already loaded and 1000 ms otherwise, and it is
        // computed when the post is made.
        mSkipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Login proceeds at once when there is no image, it is not already loaded, or this
                // is the first launch; otherwise the image is shown and the countdown starts.
                if (TextUtils.isEmpty(strGif) || !ImageLoader.isLoadedGif(WelcomeActivity.this, strGif) || SPUtil.getBoolean("isFirst", true)) {
                    initWork();
                } else {
                    ImageLoader.loadGif(WelcomeActivity.this, strGif, mBinding.ivWelcome, R.mipmap.welcome, true, new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Once the image is ready, the skip button appears and clicks are
                            // enabled; returning false lets Glide still place the image into the
                            // view.
                            mBinding.timeGo.setVisibility(View.VISIBLE);
                            setClickable(true);
                            return false;
                        }
                    });
                    // Starts the countdown by running this activity's run() one second later.
                    mBinding.ivWelcome.postDelayed(WelcomeActivity.this, 1000);
                }
            }
        }, ImageLoader.isLoadedGif(this, strGif) ? 2000 : 1000);
    }

    private void initWork() {
        if (isFristJump) {
            isFristJump = false;
            Work work = new Work(this);
            work.setiAutoListener(new Work.IAutoListener() {
                @Override
                public void auto() {
                    // The stored password is MD5-encoded before being sent along with the device
                    // name and app version.
                    mLoginPresenter.getLoginData(Constant.LANDURL + Constant.LOGIN, Constant.ip,
                            SPUtil.getString("userName", ""), MD5Util.MD5Encode(SPUtil.getString("password", ""), null),
                            android.os.Build.DEVICE, Common.getCurrentVersion(BaseApplication.getInstance().getContext()));
                }

                @Override
                public void wxAuto() {
                    mLoginPresenter.getWXLoginData(Constant.LOGIN_WX, SPUtil.getString("openid", ""), "2");
                }
            });
            // Both preference flags are set before disposeState is called; the listener above
            // supplies the two login requests it may use.
            work.setFirst(SPUtil.getBoolean("isFirst", true));
            work.setAuto(SPUtil.getBoolean("isAutoLogin", false));
            work.disposeState();
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int s) {

    }

    @Override
    public void resetView(UserInfoEntity userInfoEntity) {
        // Stores the logged-in user globally; the uuid is what WebBallActivity appends to its URL.
        Common.user = userInfoEntity;
        Common.uuid = Common.user.getUuid();
        IntentToActivity.skipActivity(this, HomeMainActivity.class);
        finish();
    }

    /**
     * A failed login still goes to the home screen, showing the message only when it is non-empty.
     */
    @Override
    public void toastMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ShowToast.showShort(this, msg);
        }
        IntentToActivity.skipActivity(this, HomeMainActivity.class);
        finish();
    }

    /**
     * Every exit goes through here, including both presenter callbacks. A tapped link opens in a
     * new task with isNeedUuid false, so it loads unchanged.
     */
    @Override
    public void finish() {
        if (isGoToWeb && !TextUtils.isEmpty(bootstrapPageDto.getLink())) {
            ARouter.getInstance().build("/home/ball").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withBoolean("isNeedUuid", false).withString("Web_URL", bootstrapPageDto.getLink()).navigation();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes both the countdown and the pending first check so neither fires after destroy.
        mBinding.ivWelcome.removeCallbacks(this);
        mSkipHandler.removeCallbacksAndMessages(null);
        if (mLoginPresenter != null) {
            mLoginPresenter.destory();
            mLoginPresenter = null;
        }
        super.onDestroy();
    }


    /**
     * Starting from 5, the ticks show 4, 3 and 2, then at 1 the label shows 1, clicks are disabled
     * and initWork runs, so about four seconds pass.
     */
    @Override
    public void run() {
        timeCount--;
        updateTime();
        if (timeCount == 1) {
            setClickable(false);
            initWork();
        } else {
            mBinding.ivWelcome.postDelayed(this, 1000);
        }
    }

    private void updateTime() {
        mBinding.timeGo.setText(timeCount + " 跳过");
    }

    @Override
    public void onClick(View v) {
        // The skip button always moves on, while the image only moves on when a link exists, and
        // it also marks the link to be opened on finish.
        int id = v.getId();
        if (id == R.id.time_go) {
            setClickable(false);
            initWork();
        } else if (id == R.id.iv_welcome) {
            if (!TextUtils.isEmpty(bootstrapPageDto.getLink())) {
                setClickable(false);
                isGoToWeb = true;
                initWork();
            }
        }
    }

    private void setClickable(boolean clickable) {
        mBinding.timeGo.setClickable(clickable);
        mBinding.ivWelcome.setClickable(clickable);
    }

    public void bootstrapPageDispose() {
        // Only a cached response with code 200 is parsed, from its "data" object; any failure is
        // printed and leaves bootstrapPageDto and strGif null.
        String result = SPUtil.getString("BootstrapPage", "");
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                JSONObject object = jsonObject.optJSONObject("data");
                if (200 == code) {
                    bootstrapPageDto = new Gson().fromJson(object.toString(), BootstrapPageDto.class);
                    strGif = bootstrapPageDto.getSmallPic();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleResult(int type, BootstrapPageDto dto) {
        // Type 0 adopts the fresh DTO and starts loading its image, and type 1 clears strGif so
        // the pending check skips the image; other types change nothing.
        switch (type) {
            case 0:
                bootstrapPageDto = dto;
                strGif = bootstrapPageDto.getSmallPic();
                ImageLoader.loadGif(this, strGif, mBinding.ivWelcome, R.mipmap.welcome, false, null);
                break;
            case 1:
                strGif = null;
                break;
        }
    }
}
