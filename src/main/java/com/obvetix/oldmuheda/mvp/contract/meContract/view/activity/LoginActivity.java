/*
 * Drives a screen with two tabs, phone-and-password login and phone-SMS-password registration,
 * plus a WeChat button. onClick checks the input and starts the work. Login and SMS requests run
 * on background threads that post back to LoginHandler, which passes each Message to
 * loginMessageDispose on the main thread; registration posts through HttpUtil with its own
 * callback. WeChat login is finished in onResume once the static isWXLogin flag and
 * Common.messageVersionDto are set, and the presenter then calls resetView, messgae or getCode.
 * Results are shared through the static Common.user and Common.uuid and through values saved with
 * SPUtil, while the type field records the active tab.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.MainActivity;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.widght.ClearEditTextView;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.LoginWXContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.obvetix.oldmuheda.mvp.contract.meContract.presenter.LoginWxPresenterImpl;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ClickableMovementMethod;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.MD5Util;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ManagerActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SpannableStringUtils;
import com.obvetix.oldmuheda.thread.LoginThread;
import com.obvetix.oldmuheda.thread.SendRegisterSMSThread;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements the presenter's view interface so that LoginWxPresenterImpl, built in initView with
 * this activity, can hand back the WeChat login result; the activity is also the click listener
 * for every view wired in initView.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginWXContract.View {

    @ViewInject(R.id.iv_finish)
    TextView mFinish;
    @ViewInject(R.id.ll_login)
    LinearLayout mLLogin;
    @ViewInject(R.id.ll_register)
    LinearLayout mLRegister;
    @ViewInject(R.id.tv_login)
    TextView mLogin;
    @ViewInject(R.id.tv_reginster)
    TextView mRegister;
    @ViewInject(R.id.iv_login)
    ImageView mIvLogin;
    @ViewInject(R.id.iv_register)
    ImageView mIvRegister;
    @ViewInject(R.id.ll_show_login)
    LinearLayout mShowLogin;
    @ViewInject(R.id.ll_show_register)
    LinearLayout mShowRegister;
    @ViewInject(R.id.find_pwd)
    TextView mFindPwd;//找回密码
    @ViewInject(R.id.tv_get_checkout_code)
    TextView mGetCheckCode;//获取验证码

    @ViewInject(R.id.cet_phone)
    ClearEditTextView mPhoneNum;//登录手机号
    @ViewInject(R.id.et_password_login)
    EditText mLoginPwd;//登录密码

    @ViewInject(R.id.btn_register_ok)
    Button mBtnRegiseterOK;//注册

    @ViewInject(R.id.cet_phone_register)
    ClearEditTextView mRegisterPhone;//注册手机号码
    @ViewInject(R.id.et_checkout_code)
    EditText mCheckCode;//验证码
    @ViewInject(R.id.et_password_register)
    EditText mRegisterPwd;//注册密码
    @ViewInject(R.id.cb_company_tip)
    CheckBox mAgreeCompanyTip;//是否同意得贝注册协议
    @ViewInject(R.id.tv_company_show_case)
    TextView mCOmpanyTip;
    @ViewInject(R.id.btn_login_ok)
    Button mLoginOk;
    /**
     * Set by the first what=0 message and cleared by a what=1 message posted 1500 ms later, so a
     * second what=0 inside that window takes the exit path.
     */
    private boolean isExit = false;

    /**
     * Seconds left before the SMS button works again. startCountDown resets it to 60 and each
     * what=1000 tick lowers it by one, so the label runs from 59 down to 0 and the button comes
     * back on the 61st tick.
     */
    private int countDown = 60;

    /**
     * Created on demand by startCountDown and set back to null after cancel in destoryCountDown,
     * because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer timer = null;

    private TelephonyManager mTelephonyMgr;

    private SharedPreferences.Editor mEditor;

    /**
     * Request code checked in onRequestPermissionsResult; the same value is passed again when the
     * request is repeated there.
     */
    private final int REQUEST_READ_PHONE_STATE = 0x0055;

    public static int orver_char = 2;

    /**
     * Static so it can be set outside this instance. onResume acts on it only while the login tab
     * is active, and onResume, resetView and the "415" branches clear it so that one WeChat result
     * is not sent twice.
     */
    public static boolean isWXLogin = false;

    LoginWXContract.LoginCapital loginCapital;

    /**
     * mAndroidID is filled by getDeviceId_2 and then read back from SPUtil under "devicesId" in
     * registWithAllInfo.
     */
    private String mRegisterPhoneStr, mRegisteCodeStr, mRegisterPwdStr, mAndroidID;

    UserInfoEntity userInfoEntity;

    /**
     * Endpoint given to the presenter in onResume together with the WeChat openid.
     */
    private static final String INTEGRATION_EU = Constant.URL + "/user/binding/detail.html";//微信登陆接口

    /**
     * Built during field initialisation, so it is bound to the main thread's Looper; the login and
     * SMS threads and the timer ticks all reach the UI through it.
     */
    private LoginHandler handler = new LoginHandler(this);

    @ViewInject(R.id.wx_chart)
    private LinearLayout wx_chart;

    /**
     * Intent extras read in onCreate. After a password login, a carid of "10" sets result code 10
     * before finishing, unless codeFaet is "3", which finishes without setting a result.
     */
    private String carid;
    private String codeFaet;

    /**
     * Also decides what the WeChat button does and whether onResume tries a WeChat login;
     * initView's performClick on the login tab sets it to 2 again at startup.
     */
    private int type = 2;//1为注册，2为登录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected before anything uses them. Then the two extras are saved, an editor
        // is opened on the "muheda" preferences, the phone-state permission is requested, and the
        // UI is wired.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        x.view().inject(this);
        codeFaet = getIntent().getStringExtra("code");
        carid = getIntent().getStringExtra("carid");
        SharedPreferences sharedPreferences = getSharedPreferences("muheda", Context.MODE_PRIVATE);
        mEditor = sharedPreferences.edit();
        // The permission request is asynchronous, so the device id may be stored later from
        // onRequestPermissionsResult, or not at all if the user refuses.
        initPhonePerssion();
        initView();
    }

    private void initView() {
        mPhoneNum.setTipVisibility(false);
        mRegisterPhone.setTipVisibility(false);
        mFinish.setOnClickListener(this);
        mRegisterPhone.unwrap().setHint(R.string.register_user);
        loginCapital = new LoginWxPresenterImpl(this);
        mLLogin.setOnClickListener(this);
        mLRegister.setOnClickListener(this);
        // performClick runs the ll_login branch of onClick, so the screen opens on the login tab
        // with type 2. It only has an effect because the listener is set on the line above.
        mLLogin.performClick();
        mFindPwd.setOnClickListener(this);
        mLoginOk.setOnClickListener(this);
        wx_chart.setOnClickListener(this);
        mGetCheckCode.setOnClickListener(this);
        mBtnRegiseterOK.setOnClickListener(this);
        // This movement method lets the ClickableSpan set below receive taps; without it the
        // agreement link is drawn but does not respond.
        mCOmpanyTip.setMovementMethod(ClickableMovementMethod.getInstance());
        mCOmpanyTip.setText(SpannableStringUtils.getBuilder("我已阅读并同意")
                .append("《得呗注册协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                        intent.putExtra("scores", "0");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(LoginActivity.this.getResources().getColor(R.color.blues));
                    }
                }).create());

        // All five fields share the same watcher logic, so typing in any one of them updates the
        // colours of both buttons.
        setEditClick(mRegisterPhone.unwrap(), mCheckCode, mRegisterPwd, mPhoneNum.unwrap(), mLoginPwd);
    }

    /**
     * Only changes the button backgrounds. The click handlers do their own empty-field checks, so
     * pressing a grey button still runs the checks and shows a toast.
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
                    if (!TextUtils.isEmpty(mRegisterPhone.getText().toString()) && !TextUtils.isEmpty(mRegisterPwd.getText().toString().trim()) && !TextUtils.isEmpty(mCheckCode.getText().toString().trim())) {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_geeen);
                    } else {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                    if (!TextUtils.isEmpty(mPhoneNum.getText().toString().trim()) && !TextUtils.isEmpty(mLoginPwd.getText().toString().trim())) {
                        mLoginOk.setBackgroundResource(R.drawable.btn_bg_geeen);
                    } else {
                        mLoginOk.setBackgroundResource(R.drawable.btn_bg_grey);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_login:
                mLogin.setTextColor(MuhedaApplication.getContext().getResources().getColor(R.color.blues));
                mRegister.setTextColor(MuhedaApplication.getContext().getResources().getColor(R.color.font_hui));
                type = 2;
                // Switching tabs clears the other tab's fields, so input never carries over
                // between forms. Entering registration also unticks the agreement box, so it must
                // be ticked again each time.
                setTextEmpty(mRegisterPhone.unwrap(), mCheckCode, mRegisterPwd);
                mShowLogin.setVisibility(View.VISIBLE);
                mShowRegister.setVisibility(View.GONE);
                break;
            case R.id.ll_register:
                mRegister.setTextColor(MuhedaApplication.getContext().getResources().getColor(R.color.blues));
                mLogin.setTextColor(MuhedaApplication.getContext().getResources().getColor(R.color.font_hui));
                type = 1;
                mAgreeCompanyTip.setChecked(false);
                setTextEmpty(mPhoneNum.unwrap(), mLoginPwd);
                mShowRegister.setVisibility(View.VISIBLE);
                mShowLogin.setVisibility(View.GONE);
                break;
            case R.id.btn_register_ok:
                // The trimmed values are kept in fields because registWithAllInfo and its callback
                // read them after this method returns.
                mRegisterPhoneStr = mRegisterPhone.getText().toString().trim();
                mRegisteCodeStr = mCheckCode.getText().toString().trim();
                mRegisterPwdStr = mRegisterPwd.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, if both the code and the password are empty, only the code
                // is reported.
                if (TextUtils.isEmpty(mRegisterPhoneStr)) {
                    Common.toast(this, "请输入您的手机号码");
                } else if (TextUtils.isEmpty(mRegisteCodeStr)) {
                    Common.toast(this, "请输入验证码");
                } else if (TextUtils.isEmpty(mRegisterPwdStr)) {
                    Common.toast(this, "请输入密码");
                } else if (!mAgreeCompanyTip.isChecked()) {
                    Common.toast(this, "请同意《得贝注册协议》");
                } else {
                    registWithAllInfo();
                }
                break;
            case R.id.find_pwd:
                startActivity(new Intent(LoginActivity.this, FindPasswordPhoneAbleActivity.class));
                break;
            case R.id.btn_login_ok:
                String mLoginPhoneNum = mPhoneNum.getText().toString().trim();
                String mLoginPhonePwd = mLoginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mLoginPhoneNum)) {
                    Common.toast(this, "请输入您的手机号码");
                } else if (TextUtils.isEmpty(mLoginPhonePwd)) {
                    Common.toast(this, "请输入密码");
                } else {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        // Login sends Build.DEVICE, the device's build name, as its identifier,
                        // while registration sends the telephony id stored in SPUtil.
                        String AndroidID = Build.DEVICE;
                        Thread thread = new LoginThread(handler, mLoginPhoneNum, mLoginPhonePwd, "", AndroidID);
                        // LoginThread posts its outcome to handler, and the same thread is passed
                        // to showLoadding along with the activity.
                        thread.start();
                        Common.showLoadding(this, thread);
                    } else {
                        Common.toast(this, "未检测到可用网络");
                    }

                }
                break;
            case R.id.tv_get_checkout_code:
                // The success message from getData becomes the code argument of the SMS request.
                // The failure callback is empty, so a failure shows the user nothing.
                getData(new IIdentifyListener() {
                    @Override
                    public void success(String message) {
                        getIdentifyCode(message);
                    }

                    @Override
                    public void faild(String message) {

                    }

                });
                break;
            case R.id.wx_chart:
                // On the register tab the button opens RegisterWQActivity. On the login tab it
                // sends a WeChat SendAuth request for the snsapi_userinfo scope, and the login is
                // finished later in onResume. Setting type in each branch leaves its value
                // unchanged.
                if (type == 1) {
                    type = 1;
                    Intent intent = new Intent(this, RegisterWQActivity.class);
                    startActivity(intent);
                } else {
                    type = 2;
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MuhedaApplication.wxApi.sendReq(req);
                    // This writes the application's orver_char, not the static field of the same
                    // name in this class.
                    MuhedaApplication.orver_char = 2;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back, including when WeChat returns control. On the
        // login tab, if isWXLogin is set and messageVersionDto holds data, it saves the openid and
        // asks the presenter to log in with it. Clearing the flag right away stops the next resume
        // from sending the request again.
        super.onResume();
        if (type != 1) {
            if (isWXLogin && Common.messageVersionDto != null) {
                SPUtil.setString("openid", Common.messageVersionDto.getOpenid());
                loginCapital.getLoginwxDrawData(INTEGRATION_EU, Common.messageVersionDto.getOpenid(), "2");
                isWXLogin = false;
            }
        }

    }

    private void setTextEmpty(EditText... views) {
        for (EditText text : views) {
            text.setText("");
        }
    }


    private void registWithAllInfo() {
        // Reads the id saved by getDeviceId_2. If the permission was never granted, nothing was
        // stored under this key.
        mAndroidID = SPUtil.getString("devicesId");
        String url = Constant.URL + "/regist/registWithAllInfo.html";
        // The loading indicator is dismissed in onSuccess and onError; onCancelled and onFinished
        // leave it as it is.
        Common.showLoaddingWithoutThread(this);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobile", mRegisterPhoneStr);
        params.addBodyParameter("smsCode", mRegisteCodeStr);
        // Both password parameters get the same MD5 hash because the form has a single password
        // box. The typed text itself is what gets saved to SPUtil on success.
        params.addBodyParameter("confirmPwd", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("password", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("deviceNumber", mAndroidID);
        params.addBodyParameter("origin", "8");
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                try {
                    // Dismissing first means the indicator is already gone even if parsing fails
                    // and the catch below only logs the error.
                    Common.dismissLoadding();
                    JSONObject jsons = new JSONObject(result);
                    String resultCode = Common.getJsonValue(jsons, "code");
                    String resultMessage = Common.getJsonValue(jsons, "message");
                    // Codes "200" and "201" both count as success; any other code only shows the
                    // server's message. On success the user parsed from "data" is set globally,
                    // the credentials are saved for auto-login, "login_regis" is broadcast and the
                    // screen closes.
                    if ("200".equals(resultCode) || "201".equals(resultCode)) {
                        String user = Common.getJsonValue(jsons, "data");
                        UserInfoEntity entity = new Gson().fromJson(user, UserInfoEntity.class);
                        Common.user = entity;
                        Common.uuid = Common.user.getUuid();
                        SPUtil.setString("userName", mRegisterPhoneStr);
                        SPUtil.setString("password", mRegisterPwdStr);
                        SPUtil.setBoolean("isAutoLogin", true);
                        sendBroadcast(new Intent("login_regis"));
                        finish();
                        Common.toast(LoginActivity.this, resultMessage);
                    } else {
                        Common.toast(LoginActivity.this, resultMessage);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Common.toast(LoginActivity.this, "网络异常");
                Logger.d(ex.toString());
                Common.dismissLoadding();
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
     * *需要获取手机设备的状态权限（手机状态和ID）
     */

    private void initPhonePerssion() {
        // If the permission is already granted, the id is read at once. Otherwise the answer
        // arrives through onRequestPermissionsResult with REQUEST_READ_PHONE_STATE.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            /**
             * 需要获取手机设备的状态权限
             */
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            getDeviceId_2();
        }
    }

    /**
     * *重写回调
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED. An empty
                // result array, which happens when the request is interrupted, is ignored.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    getDeviceId_2();
                } else if (grantResults.length > 0 && grantResults[0] == -1) {
                    // The request is repeated only while the system would still show a rationale.
                    // Once the user denies and chooses not to be asked again, the app stops asking
                    // and no device id is stored.
                    boolean isDeny = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
                    if (isDeny) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * * 获取设备的状态码DevicesId
     */

    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        // The lint warning is suppressed because the shown callers reach this only after the
        // permission is confirmed, from initPhonePerssion or the grant branch. The id is stored
        // under "devicesId", the key registWithAllInfo reads.
        mTelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mAndroidID = mTelephonyMgr.getDeviceId();
        SPUtil.setString("devicesId", mAndroidID);
    }

    /**
     * *获取验证码
     */

    private void getIdentifyCode(String code) {
        // Only checks that the field is not empty, and the untrimmed text is what gets sent. The
        // countdown does not start here; it starts when a reply arrives in loginMessageDispose.
        if (TextUtils.isEmpty(mRegisterPhone.getText().toString().trim())) {
            ShowToast.showShort(this, getResources().getString(R.string.phone_invalid));
        } else {
            if (NetWorkUtils.isNetworkConnected(this)) {

                Thread thread = new SendRegisterSMSThread(handler, mRegisterPhone.getText().toString(), code);
                Common.showLoadding(this, thread);
                thread.start();
            } else {
                Common.toast(this, "未检测到可用网络");
            }
        }
    }


    private void startCountDown() {
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // Ticks every 1000 ms with no initial delay. The TimerTask runs on the timer's own thread,
        // so it only posts what=1000, and the label changes on the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }

        }, 0, 1000);
    }

    /**
     * Called by the last tick. Setting the field to null lets the next startCountDown build a new
     * Timer.
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }


    private void loginMessageDispose(Message msg) {
        // Runs on the main thread through LoginHandler and branches on msg.what. The messages come
        // from the login and SMS threads, the countdown timer, and this method's own delayed
        // message.
        switch (msg.what) {
            case 0:
                // Double-press exit: the first message arms isExit and posts what=1 to disarm it
                // after 1500 ms. A second message inside that window clears the user, opens the
                // home screen, and finishes the managed activities, Common.activity and this
                // screen.
                if (!isExit) {
                    isExit = true;
                    Toast.makeText(this, "再按一次返回键退出睦合达", 0).show();
                    handler.sendEmptyMessageDelayed(1, 1500);
                } else {
                    Common.user = null;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    ManagerActivity.getInstence().exit();
                    if (Common.activity != null) {
                        Common.activity.finish();
                    }
                    finish();
                }
                break;
            case 1:
                isExit = false;
                break;
            case 2://绑定手机号
                Common.dismissLoadding();
                if (Common.activity != null) {
                    Common.activity.finish();
                }
                // msg.obj must not be null here; its text becomes Common.uuid before the user is
                // sent to BindPhoneActivity.
                Common.uuid = msg.obj.toString();
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                finish();
                break;
            case 1000:
                // For example, on the first tick 60 > 0, so countDown becomes 59 and the label
                // shows "59秒". The tick that finds 0 restores the button and cancels the timer.
                if (countDown > 0) {
                    countDown--;
                    mGetCheckCode.setEnabled(false);
                    mGetCheckCode.setText(countDown + "秒");
                } else {
                    mGetCheckCode.setText("重新获取");
                    mGetCheckCode.setEnabled(true);
                    destoryCountDown();
                }
                break;
            case 10001://登录成功
                Common.dismissLoadding();
                // msg.obj must be the JSONObject response. If reading "data" or "user" throws,
                // entity stays the empty UserInfoEntity created above, so Common.user is not null
                // but holds only that object's defaults.
                JSONObject json = (JSONObject) msg.obj;
                UserInfoEntity entity = new UserInfoEntity();
                try {
                    JSONObject data = new JSONObject(Common.getJsonValue(json, "data"));
                    JSONObject user = new JSONObject(Common.getJsonValue(data, "user"));
                    SPUtil.setString("token", Common.getJsonValue(data, "token"));
                    entity = new Gson().fromJson(user.toString(), UserInfoEntity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Common.user = entity;
                Common.uuid = Common.user.getUuid();
                // The credentials for auto-login are read again from the input fields, not taken
                // from the values the thread sent.
                SPUtil.setString("userName", mPhoneNum.getText().toString().trim());
                SPUtil.setString("password", mLoginPwd.getText().toString().trim());
                SPUtil.setBoolean("isAutoLogin", true);
                sendBroadcast(new Intent("login_in"));
                // A user with no mobile number is sent to BindPhoneActivity. Otherwise result 10
                // is set only when carid is "10" and codeFaet is not "3".
                if (TextUtils.isEmpty(Common.user.getMobile())) {
                    startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                    finish();
                } else {
                    if ("3".equals(codeFaet)) {
                        finish();
                    } else {
                        if ("10".equals(carid)) {
                            Intent mIntent = new Intent();
                            setResult(10, mIntent);
                        }

                        finish();
                    }
                }
                finish();


                break;
            case 10044:
                // This branch and the 10046, 10002 and 10065 branches show msg.obj as text, so the
                // sender must put a message there.
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;

            case 10045: //短信成功
                Common.dismissLoadding();
                startCountDown();
                Common.toast(LoginActivity.this, "验证码已发送到您的手机");
                break;

            case 10046:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 10002:

                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 10065:
                // Unlike the other error branches, this one also starts the countdown, so the SMS
                // button is locked even though a message is shown.
                startCountDown();
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    /**
     * Static, and holding only a weak reference, so pending messages such as the delayed exit
     * reset or timer ticks do not keep a finished activity alive; once it is collected they are
     * dropped.
     */
    private static class LoginHandler extends Handler {
        WeakReference<LoginActivity> loginActivityWeakReference;

        public LoginHandler(LoginActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.loginMessageDispose(msg);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, so tapping empty space
        // hides the soft keyboard; the event is then passed on unchanged.
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void toastMessage(String message) {
        Common.toast(this, message);
    }

    @Override
    public void resetView(UserInfoEntity userInfoEntity) {
        // Called by the presenter with the user from the WeChat login. It sets the global user,
        // turns on auto-login and clears isWXLogin. It opens MainActivity with isDialog "1" only
        // when the stored "code" is "203", then broadcasts "login_in" and finishes in either case.
        Common.user = userInfoEntity;
        Common.uuid = Common.user.getUuid();
        SPUtil.setBoolean("isAutoLogin", true);
        isWXLogin = false;
        String code = SPUtil.getString("code");
        if ("203".equals(code)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isDialog", "1");
            startActivity(intent);
        }
        sendBroadcast(new Intent("login_in"));
        finish();
    }

    @Override
    public void drawchange(UserInfoEntity messageCenterView) {

    }

    @Override
    public void messgae(MessageDto messageDto) {
        // Only code "415" is handled, by clearing isWXLogin and showing the message; other codes
        // leave the screen as it is.
        if(messageDto.getCode().equals("415"))
        {
            isWXLogin = false;
            Common.toast(this,messageDto.getMessage());
        }
    }

    @Override
    public void getCode(String[][] strings) {
        // Same "415" handling, with the code and the message taken from the first row of the
        // table, so that row needs at least two entries.
        if(strings[0][0].equals("415"))
        {
            isWXLogin = false;
            Common.toast(this,strings[0][1]);
        }
    }

    @Override
    public void resultFalse() {

    }
}
