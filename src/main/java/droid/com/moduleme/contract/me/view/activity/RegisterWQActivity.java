/*
 * Finishes a sign-up that starts from WeChat: on creation the activity asks the WeChat SDK for
 * user authorization, then collects a phone number, SMS code and password. Requesting a code first
 * checks the phone through the presenter, whose callback fetches an identify value and starts a
 * background SMS thread. That thread reports back as Handler messages handled in
 * loginMessageDispose, which also drives a once-per-second resend countdown from a Timer.
 * Submitting posts a register request that combines the form with the WeChat profile held in
 * Common.messageVersionDto, then stores the token and user. State shared with other screens lives
 * in static fields, Common, Constant and SPUtil preferences.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.ShowToast;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.LoginWXContract;
import droid.com.moduleme.contract.me.model.MessageDtoEntity;
import droid.com.moduleme.contract.me.presenter.LoginWxPresenterImpl;
import droid.com.moduleme.databinding.RegisterwqactivityBinding;
import droid.com.moduleme.muhedakit.util.ClickableMovementMethod;
import droid.com.moduleme.muhedakit.util.MD5Util;
import droid.com.moduleme.muhedakit.util.ManagerActivity;
import droid.com.moduleme.muhedakit.util.SPUtil;
import droid.com.moduleme.muhedakit.util.SpannableStringUtils;
import droid.com.moduleme.oldmuheda.thread.SendRegisterSMSThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 微信注册
 */
public class RegisterWQActivity extends BaseDBActivity<RegisterwqactivityBinding> implements View.OnClickListener, LoginWXContract.View {
    private String mRegisterPhoneStr;
    private String mRegisteCodeStr;
    private String mRegisterPwdStr;
    /**
     * Comes from SPUtil key "devicesId" or from TelephonyManager; registration does not proceed
     * while it is empty.
     */
    private String mAndroidID; //设备号
    private TelephonyManager mTelephonyMgr;
    private SharedPreferences.Editor mEditor;
    private String carid;
    private String openid;
    private UserInfoEntity userInfoEntity;

    public static int orver_char = 1;
    /**
     * Static and shared across instances: onResume closes this screen whenever it is true, and the
     * close button and back press reset it to false.
     */
    public static boolean isWXLogint = false;//是否通过微信登录


    /**
     * Arms the two-press exit in loginMessageDispose; message 1, posted 1500 ms after the first
     * press, clears it again.
     */
    private boolean isExit = false;//是否点击了退出程序
    /**
     * Seconds left before the code button is re-enabled; reset to 60 by startCountDown and
     * decremented once per 1000 message.
     */
    private int countDown = 60;
    private Timer timer = null;
    private final int REQUEST_READ_PHONE_STATE = 0x55;
    /**
     * Receives results from the SMS thread and the countdown timer on the main thread; it holds
     * the activity only weakly.
     */
    private LoginHandler handler = new LoginHandler(this);
    private LoginWXContract.LoginCapital loginPresenter;

    /**
     * Static so the same SDK instance stays reachable outside this activity after initView creates
     * it.
     */
    public static IWXAPI wxApi;
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.registerwqactivity;
    }

    @Override
    protected void initView() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");


        // Sends the authorization request as soon as the view is built, so the WeChat prompt
        // appears before the form is used; scope snsapi_userinfo requests profile data, and state
        // is echoed back in the response.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";
        wxApi.sendReq(req);
        BaseApplication.orver_char = 1;

    }

    @Override
    protected void init() {
        loginPresenter = new LoginWxPresenterImpl(this);
        // Closing also clears isWXLogint so a later onResume on another instance is not closed by
        // a leftover flag.
        mBinding.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                isWXLogint = false;
            }
        });
        mBinding.cetPhoneRegister.setTipVisibility(false);


        mBinding.etCheckoutCode.setOnClickListener(this);
        mBinding.tvGetCheckoutCode.setOnClickListener(this);
        mBinding.btnRegisterOk.setOnClickListener(this);
        mBinding.cetPhoneRegister.unwrap().setHint(R.string.register_user);
        mBinding.tvCompanyShowCase.setMovementMethod(ClickableMovementMethod.getInstance());
        // The agreement title is the only clickable part; ClickableMovementMethod is set first so
        // the span receives taps, and updateDrawState colours it blue.
        mBinding.tvCompanyShowCase.setText(SpannableStringUtils.getBuilder("我已阅读并同意")
                .append("《乐享注册协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(RegisterWQActivity.this, AgreementActivity.class);
                        // Passes "0" as the scores extra to the agreement screen.
                        intent.putExtra("scores", "0");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blues));
                    }
                }).create());
        setEditClick(mBinding.cetPhoneRegister.unwrap(), mBinding.etCheckoutCode, mBinding.etPasswordRegister);

    }

    @Override
    protected void replaceLoad() {

    }

    /**
     * Attaches one watcher to each field, but each watcher rechecks all three fields, so editing
     * any of them updates the button background. Only the look changes; onClick still validates
     * before submitting.
     */
    private void setEditClick(EditText... views) {
        for (EditText mEditText : views) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //手机号、密码和验证码都不为空时，注册按钮才显示为可用
                    if (!TextUtils.isEmpty(mBinding.cetPhoneRegister.getText().toString()) && !TextUtils
                            .isEmpty(mBinding.etPasswordRegister.getText().toString().trim()) && !TextUtils
                            .isEmpty(mBinding.etCheckoutCode.getText().toString().trim())) {
                        mBinding.btnRegisterOk.setBackgroundResource(R.drawable.btn_bg_green);
                    } else {
                        mBinding.btnRegisterOk.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_register_ok) {
            mRegisterPhoneStr = mBinding.cetPhoneRegister.getText().toString().trim();
            mRegisteCodeStr = mBinding.etCheckoutCode.getText().toString().trim();
            mRegisterPwdStr = mBinding.etPasswordRegister.getText().toString().trim();
            if (TextUtils.isEmpty(mRegisterPhoneStr)) {
                Common.toast(this, "请输入您的手机号码");
            } else if (TextUtils.isEmpty(mRegisteCodeStr)) {
                Common.toast(this, "请输入验证码");
            } else if (TextUtils.isEmpty(mRegisterPwdStr)) {
                Common.toast(this, "请输入密码");
            } else if(!mBinding.cbCompanyTip.isChecked()) {
                Common.toast(this,"请同意《乐享注册协议》");
            }else {
                registWithAllInfo();
            }
        } else if (id == R.id.tv_get_checkout_code) {
            //验证手机号是否注册过
            Common.showLoaddingWithoutThread(this);
            loginPresenter.checkPhoneNum(mBinding.cetPhoneRegister.getText().toString().trim());
        }
    }

    /**
     * 验证手机号是否注册过
     *
     * @param type
     */
    @Override
    public void checkPhoneNumResult(int type, String message) {
        if (type == 1) {
            getData(new BaseActivity.IIdentifyListener() {
                @Override
                public void success(String identify) {
                    getIdentifyCode(identify);
                }

                @Override
                public void faild(String identify) {

                }
            });
        } else if (type == 2) {
            ShowToast.showShort(RegisterWQActivity.this, message);
        }
    }

    @Override
    public void resultFalse() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void resetView(UserInfoEntity userInfoEntity) {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void drawchange(UserInfoEntity messageCenterView) {

    }

    @Override
    public void messgae(MessageDtoEntity messageDto) {

    }

    @Override
    public void getCode(String[][] mapCitys) {

    }

    /**
     * 发送注册验证码
     */
    private void getIdentifyCode(String code) {
        if (TextUtils.isEmpty(mBinding.cetPhoneRegister.getText().toString().trim())) {
            ShowToast.showShort(this, getResources().getString(R.string.phone_invalid));
        } else if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new SendRegisterSMSThread(handler, mBinding.cetPhoneRegister.getText().toString(), code);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    /**
     * 注册并登陆
     */
    private void registWithAllInfo() {
        if (!TextUtils.isEmpty(SPUtil.getString("devicesId"))) {
            mAndroidID = SPUtil.getString("devicesId");
        } else {
            initPhonePerssion();
            if (TextUtils.isEmpty(mAndroidID)) {
                return;
            }
        }


        String url = Constant.LANDURL + "/api/user/register";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobile", mRegisterPhoneStr);
        params.addBodyParameter("smsCode", mRegisteCodeStr);
        // The password is sent MD5-hashed, and the same hash fills both password and confirmPwd
        // because the form has a single password field.
        params.addBodyParameter("confirmPwd", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("password", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("origin", "8");
        params.addBodyParameter("source", "1");
        params.addBodyParameter("deviceNumber", mAndroidID);
        params.addBodyParameter("type", "2");
        // The WeChat profile fields are read from Common.messageVersionDto; the request relies on
        // that object being populated before submit.
        params.addBodyParameter("wechatPic", Common.messageVersionDto.getWechatPic());
        params.addBodyParameter("userName", Common.messageVersionDto.getWxuserName());

        params.addBodyParameter("sex", Common.messageVersionDto.getWxsex());
        params.addBodyParameter("openId", Common.messageVersionDto.getOpenid());
        Logger.d(mAndroidID);
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsons = new JSONObject(result);
                    String resultCode = Common.getJsonValue(jsons, "code");
                    String resultMessage = Common.getJsonValue(jsons, "message");
                    // Both 200 and 201 count as success; any other code just toasts the server
                    // message.
                    if ("200".equals(resultCode) || "201".equals(resultCode)) {
                        String user = Common.getJsonValue(jsons, "data");
                        // The data field is read as a string and parsed again as a JSON object
                        // holding token and user.
                        JSONObject jsonObject = new JSONObject(user);
                        /*注册的信息以及token*/
                        SPUtil.setString("token", Common.getJsonValue(jsonObject, "token"));
                        SPUtil.setString("appToken", Common.getJsonValue(jsonObject, "token"));
                        Constant.token = Common.getJsonValue(jsonObject, "token");
                        /*注册保存用户的信息*/
                        UserInfoEntity entity = new Gson().fromJson(jsonObject.optJSONObject("user").toString(), UserInfoEntity.class);
                        Common.user = entity;
                        Common.uuid = Common.user.getUuid(); // 保存uuid
                        SPUtil.setString("userName", mRegisterPhoneStr);
                        SPUtil.setString("password", mRegisterPwdStr);
                        SPUtil.setBoolean("isAutoLogin", true);
                        // The key includes the uuid, e.g. uuid "u1" gives "isPreLanding" followed
                        // by "u1", so the flag is kept per user.
                        SPUtil.setBoolean("isPreLanding" + Common.uuid, true);

                        RouteUtils.getHomeActivity();
                        // Other components listening for the "login_regis" action learn of the new
                        // login before this screen finishes.
                        sendBroadcast(new Intent("login_regis"));
                        finish();
                        Common.toast(RegisterWQActivity.this, resultMessage);
                    } else {
                        Common.toast(RegisterWQActivity.this, resultMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Common.toast(RegisterWQActivity.this, "注册失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(RegisterWQActivity.this, "网络异常");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Static nested class so it holds no implicit reference to the activity; messages arriving
     * after the activity is collected are dropped.
     */
    private static class LoginHandler extends Handler {
        WeakReference<RegisterWQActivity> loginActivityWeakReference;

        public LoginHandler(RegisterWQActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterWQActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.loginMessageDispose(msg);
            }

        }
    }

    /**
     * Dispatches on msg.what. 0 and 1 drive the two-press exit, 1000 is a countdown tick, and the
     * other codes follow SMS or bind results, each closing the loading dialog. Codes 10002, 10044,
     * 10046 and 10065 toast msg.obj, so those messages must carry a non-null obj.
     */
    private void loginMessageDispose(Message msg) {
        switch (msg.what) {
            case 0:
                // First press shows a hint and schedules message 1 after 1500 ms; a second press
                // within that window clears Common.user, opens the home launcher and closes every
                // activity ManagerActivity tracks.
                if (!isExit) {
                    isExit = true;
                    handler.sendEmptyMessageDelayed(1, 1500);
                    Toast.makeText(this, "再按一次返回键退出样例通", Toast.LENGTH_SHORT).show();
                } else {
                    Common.user = null;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    ManagerActivity.getInstence().exit();
                    finish();
                }

                break;
            case 1:
                isExit = false;
                break;
            case 10002:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 2:
                Common.dismissLoadding();
                // msg.obj carries the uuid that BindPhoneActivity works with; this screen finishes
                // so back does not return here.
                Common.uuid = msg.obj.toString();
                Intent intent = new Intent(this, BindPhoneActivity.class);
                startActivity(intent);
                finish();
                break;

            case 10045:
                Common.dismissLoadding();
                startCountDown();
                Common.toast(this, "验证码已发送到您的手机");
                break;
            case 10046:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;

            case 10065:
                // Unlike 10045, the toast shows the server text, yet the countdown still starts.
                startCountDown();
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 1000:
                // Starting from 60, the first tick shows "59秒" immediately, since the timer has no
                // delay; after 60 ticks countDown is 0, and the next tick restores "重新获取",
                // re-enables the button and stops the timer, about 61 seconds in all.
                if (countDown > 0) {
                    countDown--;
                    mBinding.tvGetCheckoutCode.setEnabled(false);
                    mBinding.tvGetCheckoutCode.setText(countDown + "秒");
                } else {
                    mBinding.tvGetCheckoutCode.setText("重新获取");
                    mBinding.tvGetCheckoutCode.setEnabled(true);
                    destoryCountDown();
                }
                break;
            case 10044:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * When the permission is missing it only toasts and requests it, leaving mAndroidID unset for
     * this call; when granted it reads the ID at once.
     */
    private void initPhonePerssion() {
        //申请读取手机状态的权限
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        /*
         * PERMISSION_GRANTED : 授权
         * PERMISSION_DENIED  ：拒绝
         */
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ShowToast.showShort(this, "请打开手机权限注册");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);

        } else {
            getDeviceId_2();
        }
    }

    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        mTelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mAndroidID = mTelephonyMgr.getDeviceId();
        SPUtil.setString("devicesId", mAndroidID);
    }

    private void startCountDown() {
        // Cancelling first prevents two timers from ticking at once if a code is requested again
        // during a countdown, which would halve the wait.
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // The TimerTask runs on the timer's own thread, so it only posts message 1000 and the view
        // is updated on the main thread by the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    private void destoryCountDown() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is nulled and startCountDown
            // creates a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no 1000 messages arrive after the activity is destroyed.
        destoryCountDown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                // If request is cancelled,the result arrays are empty
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    getDeviceId_2();
                    //申请的权限被允许
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    //申请的权限被拒绝
                }
                break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Touches that no child view consumes reach here; on touch down the keyboard is hidden
        // from the focused view's window, if there is one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        // Finishes this screen on return when the shared flag is set, and clears it so the next
        // instance stays open.
        if (isWXLogint) {
            finish();
            isWXLogint = false;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isWXLogint = false;
    }


}
