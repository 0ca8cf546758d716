/*
 * Runs a screen that switches between a phone-and-password login form and a registration form, and
 * also offers WeChat authorization. Login and SMS-code requests run on worker threads
 * (LoginThread, SendRegisterSMSThread) that are given the LoginHandler. loginMessageDispose reacts
 * to the numbered Messages they post: it stores tokens, sets the global user in Common, sends
 * broadcasts and navigates. Registration posts directly through HttpUtil with a callback instead.
 * WeChat results come back through the LoginWXContract.View callbacks of LoginWxPresenterImpl, and
 * onResume completes a pending WeChat login using the static isWXLogin flag and
 * Common.messageVersionDto. A Timer drives the SMS resend countdown by posting message 1000 to the
 * same handler once per second.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseActivity;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.BuryUtil;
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

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.LoginWXContract;
import droid.com.moduleme.contract.me.model.MessageDtoEntity;
import droid.com.moduleme.contract.me.presenter.LoginWxPresenterImpl;
import droid.com.moduleme.databinding.ActivityLoginBinding;
import droid.com.moduleme.muhedakit.util.ClickableMovementMethod;
import droid.com.moduleme.muhedakit.util.MD5Util;
import droid.com.moduleme.muhedakit.util.ManagerActivity;
import droid.com.moduleme.muhedakit.util.SPUtil;
import droid.com.moduleme.muhedakit.util.SpannableStringUtils;
import droid.com.moduleme.oldmuheda.thread.LoginThread;
import droid.com.moduleme.oldmuheda.thread.SendRegisterSMSThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Registers this screen under the ARouter path "/me/login", so other modules can open it by path
 * instead of by class.
 */
@Route(path = "/me/login")
public class LoginActivity extends BaseDBActivity<ActivityLoginBinding> implements View.OnClickListener,LoginWXContract.View {

    /**
     * Request code that ties the READ_PHONE_STATE request in initPhonePerssion to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_READ_PHONE_STATE = 85;
    /**
     * Endpoint passed to the presenter's getLoginwxDrawData when onResume finishes a WeChat login.
     */
    private static final String INTEGRATION_EU = Constant.URL + "/user/binding/detail.html";
    /**
     * Static, so the value is shared by every instance of this screen. onResume acts only while it
     * is true and then clears it, and resetView, messgae and getCode also reset it to false.
     */
    public static boolean isWXLogin = false;
    public static int orver_char = 2;
    /**
     * Taken from the "carid" intent extra. When it equals "10", a successful password login sets
     * result code 10 before finishing.
     */
    private String carid;
    /**
     * Tracks which tab is showing: 1 for register, 2 for login. It is set by the ll_register and
     * ll_login clicks, and it decides what the WeChat button does and whether onResume may
     * complete a WeChat login.
     */
    private int type = 2;
    /**
     * Taken from the "code" intent extra and only compared against "3" after a successful password
     * login.
     */
    private String codeFaet;

    /**
     * First half of the press-twice-to-exit rule. Message 0 sets it, and message 1, posted 1500 ms
     * later, clears it again.
     */
    private boolean isExit = false;
    /**
     * Seconds left before the get-code button is enabled again. startCountDown resets it to 60,
     * and each message 1000 lowers it by one.
     */
    private int countDown = 60;
    /**
     * Null whenever no countdown is running. destoryCountDown cancels the timer and nulls it, so
     * the next start builds a fresh Timer.
     */
    private Timer timer = null;

    /**
     * Presenter used by onResume for the WeChat login data request.
     */
    LoginWXContract.LoginCapital loginCapital;
    /**
     * A second presenter instance, created in init and used only for the phone-number check behind
     * the get-code button.
     */
    private LoginWXContract.LoginCapital loginPresenter;

    /**
     * Device id read from TelephonyManager and saved as "devicesId". registWithAllInfo reads it
     * back from preferences, so it stays unset if the permission was refused.
     */
    private String mAndroidID;
    private TelephonyManager mTelephonyMgr;
    private SharedPreferences.Editor mEditor;

    /**
     * Registration inputs captured on the register-button click. registWithAllInfo sends them, and
     * its success callback saves the phone and password.
     */
    private String mRegisterPhoneStr;
    private String mRegisteCodeStr;
    private String mRegisterPwdStr;

    UserInfoEntity userInfoEntity;
    /**
     * Created while the activity is being constructed, so it is bound to that thread's Looper.
     * Worker threads and the countdown Timer post here, which keeps every UI change on that
     * thread.
     */
    private LoginHandler handler = new LoginHandler(this);

    /**
     * Keeps only a weak reference to the activity, so queued or delayed messages, such as the 1500
     * ms exit reset, do not keep a closed screen alive.
     */
    private static class LoginHandler extends Handler {
        WeakReference<LoginActivity> loginActivityWeakReference;

        public LoginHandler(LoginActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, the message is dropped without any processing.
            LoginActivity loginActivity = loginActivityWeakReference.get();
            if (loginActivity != null) {
                loginActivity.loginMessageDispose(msg);
            }
        }
    }

    /**
     * Central dispatcher for every Message posted to the handler; msg.what picks the branch, and
     * unknown codes are ignored.
     */
    private void loginMessageDispose(Message msg) {
        switch (msg.what) {
            // Exit on a double press. The first message shows a toast and schedules a reset in
            // 1500 ms. A second message inside that window clears Common.user, opens the home
            // screen, closes all tracked activities and finishes this one.
            case 0:
                if (isExit) {
                    Common.user = null;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    ManagerActivity.getInstence().exit();
                    finish();
                } else {
                    isExit = true;
                    handler.sendEmptyMessageDelayed(1, 1500);
                    Toast.makeText(LoginActivity.this, "再按一次返回键退出示例应用",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                isExit = false;
                break;
            // msg.obj carries the uuid and must be non-null, because toString is called on it
            // before BindPhoneActivity opens.
            case 2:
                Common.dismissLoadding();
                Common.uuid = msg.obj.toString();
                startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                finish();
                break;
            // Countdown tick. Starting at 60, the first tick shows "59秒" and the sixtieth shows
            // "0秒". The sixty-first tick finds zero, restores the button text, re-enables the
            // button and stops the timer.
            case 1000:   //倒计时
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
            // Login success. msg.obj is a JSONObject whose "data" holds "token" and "user"; the
            // token goes into prefs as "token" and "appToken" and into Constant.token.
            case 10001:
                Common.dismissLoadding();
                BuryUtil.bury("login_Success");
                JSONObject json = (JSONObject) msg.obj;
                UserInfoEntity entity = new UserInfoEntity();
                try {
                    JSONObject data = new JSONObject(Common.getJsonValue(json,
                            "data"));

                    JSONObject user = new JSONObject(Common.getJsonValue(data,
                            "user"));
                    SPUtil.setString("token", Common.getJsonValue(data, "token"));
                    Constant.token = Common.getJsonValue(data, "token");
                    SPUtil.setString("appToken", Constant.token);

                    Gson gson = new Gson();

                    entity = gson.fromJson(user.toString(),
                            UserInfoEntity.class);


                } catch (JSONException e) {

                    e.printStackTrace();
                    Common.toast(this, "登录失败");
                    break;
                }

                Common.user = entity;
                Common.uuid = Common.user.getUuid();

                // Saves the typed phone and password, and isAutoLogin is set next, so later
                // launches can sign in again without the form.
                SPUtil.setString("userName",
                        mBinding.cetPhone.getText().toString()
                                .trim());
                SPUtil.setString("password",
                        mBinding.etPasswordLogin.getText()
                                .toString().trim());

                SPUtil.setBoolean("isAutoLogin", true);
                sendBroadcast(new Intent("login_in"));
                // 绑定手机跳转方法
                if(!"".equals(Common.user.getMobile()) && Common.user.getMobile() != null) {
                    if ("3".equals(codeFaet)) {
                        finish();
                    } else {
                        // A caller that passed carid "10" receives result code 10 once this screen
                        // finishes.
                        if ("10".equals(carid)) {
                            Intent mIntent = new Intent();
                            setResult(10, mIntent);
                        }
                        finish();
                    }
                }else {
                    startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                    finish();
                }
                // Push registration runs only after Common.user has been set by this branch.
                if (Common.user != null) {
                    BaseApplication.getInstance().aPushMessage();
                }
                finish();
                break;
            // Login failure: msg.obj is the text shown to the user, and the failure is recorded
            // with BuryUtil.
            case 10002:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                BuryUtil.bury("login_fail");
                break;
            case 10044:
                Common.dismissLoadding();

                Common.toast(this, msg.obj.toString());
                break;
            // The SMS code was sent, so the countdown starts and the user is told to check their
            // phone.
            case 10045:
                Common.dismissLoadding();

                startCountDown();
                Common.toast(this, "验证码已发送到您的手机");
                break;
            case 10046:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());

                break;
            // Starts the countdown like 10045 does, but shows the text carried in msg.obj instead
            // of a fixed message.
            case 10065:
                startCountDown();
                Common.dismissLoadding();

                Common.toast(this, msg.obj.toString());
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mBinding.cetPhone.setTipVisibility(false);
        //注册界面
        mBinding.cetPhoneRegister.setTipVisibility(false);
        mBinding.ivFinish.setOnClickListener(this);
        mBinding.cetPhoneRegister.unwrap().setHint(R.string.register_user);
        // loginCapital is the instance onResume uses for WeChat login.
        loginCapital = new LoginWxPresenterImpl(this);
        mBinding.llLogin.setOnClickListener(this);

        mBinding.llRegister.setOnClickListener(this);
        // Runs after its click listener is attached, so the screen opens on the login tab with
        // type 2 and empty registration fields.
        mBinding.llLogin.performClick();

        mBinding.findPwd.setOnClickListener(this);

        mBinding.btnLoginOk.setOnClickListener(this);
        mBinding.wxChart.setOnClickListener(this);
        mBinding.tvGetCheckoutCode.setOnClickListener(this);
        mBinding.btnRegisterOk.setOnClickListener(this);
        // Without this movement method, the ClickableSpan in the agreement text would not respond
        // to taps.
        mBinding.tvCompanyShowCase.setMovementMethod(ClickableMovementMethod.getInstance());
        mBinding.tvCompanyShowCase.setText(SpannableStringUtils.getBuilder("我已阅读并同意")
                .append("《得呗注册协议》").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                        // Passes "scores" as "0" to AgreementActivity unchanged.
                        intent.putExtra("scores", "0");
                        startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //设置字体的颜色
                        ds.setColor(getResources().getColor(R.color.blues));
                    }
                }).create());

        // Every login and registration field gets the same watcher, so editing any field
        // recomputes the state of both submit buttons.
        setEditClick(mBinding.cetPhoneRegister.unwrap(),mBinding.etCheckoutCode,mBinding.etPasswordRegister,mBinding.cetPhone.unwrap(),mBinding.etPasswordLogin);
    }

    @Override
    protected void init() {
        loginPresenter =new LoginWxPresenterImpl(this);
        // Intent extras are read once here and compared only after a successful password login.
        codeFaet = getIntent().getStringExtra("code");
        carid = getIntent().getStringExtra("carid");
        mEditor = getSharedPreferences("muheda", Context.MODE_PRIVATE).edit();
        // Leads, directly or after the permission dialog, to getDeviceId_2 storing the device id.
        initPhonePerssion();

    }

    @Override
    protected void replaceLoad() {

    }

    // 监听编辑框是否为空设置按钮可用
    private void setEditClick(EditText ... views) {
        // Each watcher ignores which field changed and checks all five fields again.
        for(EditText mEditText : views){
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only the background changes from grey to green; the buttons stay clickable,
                    // so onClick still validates each field on its own.
                    if (TextUtils.isEmpty(mBinding.cetPhoneRegister.getText().toString())||TextUtils.isEmpty(mBinding.etPasswordRegister.getText().toString().trim())||TextUtils.isEmpty(mBinding.etCheckoutCode.getText().toString().trim())) {
                        mBinding.btnRegisterOk.setBackgroundResource(R.drawable.btn_bg_grey);
                    }else {
                        mBinding.btnRegisterOk.setBackgroundResource(R.drawable.btn_bg_geeen);
                    }
                    if (TextUtils.isEmpty(mBinding.cetPhone.getText().toString().trim())||TextUtils.isEmpty(mBinding.etPasswordLogin.getText().toString().trim())) {
                        mBinding.btnLoginOk.setBackgroundResource(R.drawable.btn_bg_grey);
                    }else {
                        mBinding.btnLoginOk.setBackgroundResource(R.drawable.btn_bg_geeen);
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // Routes every click listener registered in initView by view id.
        int id = v.getId();
        if (id == R.id.iv_finish) {
            finish();
        } else if (id == R.id.ll_register) {
            mBinding.tvReginster.setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.blues));
            mBinding.tvLogin.setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.font_hui));
            // Switching to register clears the login fields and unticks the agreement box, so it
            // must be ticked again on every visit.
            type =1;
            mBinding.cbCompanyTip.setChecked(false);
            setTextEmpty(mBinding.cetPhone.unwrap(),mBinding.etPasswordLogin);
            mBinding.llShowRegister.setVisibility(View.VISIBLE);
            mBinding.llShowLogin.setVisibility(View.GONE);
        } else if (id == R.id.ll_login) {
            mBinding.tvLogin.setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.blues));
            mBinding.tvReginster.setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.font_hui));
            type =2;
            setTextEmpty(mBinding.cetPhoneRegister.unwrap(),mBinding.etCheckoutCode,mBinding.etPasswordRegister);
            mBinding.llShowLogin.setVisibility(View.VISIBLE);
            mBinding.llShowRegister.setVisibility(View.GONE);
        } else if (id == R.id.btn_login_ok) {
            //登录
            String mLoginPhoneNum= mBinding.cetPhone.getText().toString().trim();
            String mLoginPhonePwd = mBinding.etPasswordLogin.getText().toString().trim();
            // Checks the phone first, then the password, and only one toast is shown per tap.
            if (TextUtils.isEmpty(mLoginPhoneNum)){
                Common.toast(this,"请输入您的手机号码");
            }else if (TextUtils.isEmpty(mLoginPhonePwd)){
                Common.toast(this,"请输入密码");
            }else {
                if (NetWorkUtils.isNetworkConnected(this)) {
                    // Uses Build.DEVICE as the device identifier for login, not the telephony id
                    // saved in preferences.
                    String  AndroidID = Build.DEVICE;
                    Thread thread = new LoginThread(handler, mLoginPhoneNum,
                            mLoginPhonePwd, "" ,AndroidID);
                    thread.start();
                    // Common.showLoadding receives the running thread along with this screen.
                    Common.showLoadding(this, thread);
                } else {
                    Common.toast(this, "未检测到可用网络");
                }
            }
        } else if (id == R.id.find_pwd) {
            //  找回密码
            startActivity(new Intent(this,FindPasswordPhoneAbleActivity.class));
        } else if (id == R.id.wx_chart) {
            // 跳转到微信登录界面
            if (type ==1) {
                // On the register tab the button opens RegisterWQActivity. On the login tab it
                // sends a WeChat SendAuth request with scope snsapi_userinfo, and onResume picks
                // up the outcome.
                type = 1;
                Intent intent = new Intent(this, RegisterWQActivity.class);
                startActivity(intent);
            } else {
                type = 2;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                BaseApplication.wxApi.sendReq(req);
                BaseApplication.orver_char = 2;
            }
        } else if (id == R.id.btn_register_ok) {
            // Values are trimmed and stored in fields, because registWithAllInfo and its callback
            // read them from there.
            mRegisterPhoneStr =mBinding.cetPhoneRegister.getText().toString().trim();
            mRegisteCodeStr =mBinding.etCheckoutCode.getText().toString().trim();
            mRegisterPwdStr =mBinding.etPasswordRegister.getText().toString().trim();
            // Checks run in order (phone, code, password, agreement checkbox), and the request is
            // sent only when all pass.
            if (TextUtils.isEmpty(mRegisterPhoneStr)){
                Common.toast(this,"请输入您的手机号码");
            }else if (TextUtils.isEmpty(mRegisteCodeStr)){
                Common.toast(this,"请输入验证码");
            }else if (TextUtils.isEmpty(mRegisterPwdStr)){
                Common.toast(this,"请输入密码");
            }else if (!mBinding.cbCompanyTip.isChecked()){
                Common.toast(this,"请同意《得贝注册协议》");
            }else {
                registWithAllInfo();
            }
        } else if (id == R.id.tv_get_checkout_code) {
            //获取验证码
            Common.showLoaddingWithoutThread(this);
            // 手机号验证
            loginPresenter.checkPhoneNum(mBinding.cetPhoneRegister.getText().toString().trim());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // All three conditions must hold: login tab showing, authorization flagged, and an openid
        // available. Clearing the flag afterwards makes this run once per authorization.
        if (type !=1&&isWXLogin && Common.messageVersionDto != null) {
            SPUtil.setString("openid", Common.messageVersionDto.getOpenid());
            loginCapital.getLoginwxDrawData(INTEGRATION_EU, Common.messageVersionDto.getOpenid(), "2");
            isWXLogin = false;
        }
    }
    /**
     * Clearing fields fires the text watchers, so the matching submit button turns grey again.
     */
    private void setTextEmpty(EditText  ... views) {
        for (EditText text : views) {
            text.setText("");
        }
    }


    //注册
    private void registWithAllInfo() {
        // Sends the MD5 of the password as both password and confirmPwd, together with the stored
        // device id and fixed origin and source values.
        String url = Constant.LANDURL + "/api/user/register";
        mAndroidID = SPUtil.getString("devicesId");
        Common.showLoaddingWithoutThread(this);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("mobile", mRegisterPhoneStr);
        params.addBodyParameter("smsCode", mRegisteCodeStr);
        params.addBodyParameter("confirmPwd", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("password", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("deviceNumber", mAndroidID);
        params.addBodyParameter("origin", "8");
        params.addBodyParameter("source", 1+"");
        HttpUtil.send(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Common.dismissLoadding();

                    JSONObject jsons = new JSONObject(result);

                    String resultCode = Common.getJsonValue(jsons, "code");
                    String resultMessage = Common.getJsonValue(jsons, "message");

                    // Both 200 and 201 count as success, and any other code just shows the server
                    // message.
                    if ("200".equals(resultCode)|| "201".equals(resultCode)) {
                        String user = Common.getJsonValue(jsons, "data");
                        JSONObject jsonObject = new JSONObject(user);
                        // The token is stored in the same three places as after a password login,
                        // so both paths leave the same auto-login state.
                        SPUtil.setString("token", Common.getJsonValue(jsonObject,
                                "token"));
                        SPUtil.setString("appToken", Common.getJsonValue(jsonObject,
                                "token"));
                        Constant.token = Common.getJsonValue(jsonObject, "token");

                        UserInfoEntity entity = new Gson().fromJson(jsonObject.optJSONObject("user").toString(), UserInfoEntity.class);
                        Common.user = entity;
                        Common.uuid = Common.user.getUuid();
                        SPUtil.setString("userName",
                                mRegisterPhoneStr);
                        SPUtil.setString("password",
                                mRegisterPwdStr);
                        SPUtil.setBoolean("isAutoLogin", true);
                        // Keyed by the new uuid, so this flag is kept separately for each user.
                        SPUtil.setBoolean("isPreLanding" + Common.uuid, true);

                        RouteUtils.getHomeActivity();
                        sendBroadcast(new Intent("login_regis"));
                        finish();
                        Common.toast(LoginActivity.this, resultMessage);
                        BuryUtil.bury("register_Success");
                    } else {
                        Common.toast(LoginActivity.this, resultMessage);
                        BuryUtil.bury("register_fail");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Common.toast(LoginActivity.this, "注册失败");
                }
            }

            // Network failure dismisses the loading dialog, which the success path also does
            // before parsing.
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
     * 初始化读取手机状态权限
     */
    private void initPhonePerssion() {
        // If the permission is already granted the id is read at once; otherwise it is requested
        // and read only when the answer is a grant.
        int permissionCheck = ContextCompat.checkSelfPermission(LoginActivity.this,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            getDeviceId_2();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                // Denial leaves the device id unset, and registration then sends whatever
                // "devicesId" already holds.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getDeviceId_2();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                }
                return;
            }

        }
    }

    /**
     * 获取手机标识
     */
    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        // Both call sites run only after READ_PHONE_STATE is confirmed granted, which is why the
        // lint warning is suppressed.
        mTelephonyMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mAndroidID = mTelephonyMgr.getDeviceId();
        SPUtil.setString("devicesId", mAndroidID);
    }
    /**
     * 发送短信
     */
    private void  getIdentifyCode(String code){
        // code comes from BaseActivity.getData's success callback. A blank phone field stops here
        // with a toast before any request is made.
        if (TextUtils.isEmpty(mBinding.cetPhoneRegister.getText().toString().trim())) {
            ShowToast.showShort(this,getResources().getString(R.string.phone_invalid));
        } else {
            if (NetWorkUtils.isNetworkConnected(this)) {
                // Replies from this thread arrive as Messages handled in loginMessageDispose.
                Thread thread = new SendRegisterSMSThread(handler,
                        mBinding.cetPhoneRegister.getText().toString(),code);
                Common.showLoadding(this, thread);
                thread.start();
            } else {
                Common.toast(this, "未检测到可用网络");
            }
        }
    }

    /**
     * Cancelling first stops a second tap from stacking two timers, which would count down twice
     * per second. A delay of 0 makes the first tick fire immediately.
     */
    private void startCountDown() {
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1000);

            }
        }, 0, 1000);
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is nulled to force
     * startCountDown to build a new one.
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it posts no more ticks after the screen is gone.
        destoryCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    /**
     * A press that reaches the activity itself, and not a child view, hides the soft keyboard if a
     * focused window is present.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String message) {
        Common.toast(this,message);
    }

    /**
     * Completes a WeChat login. It sets the global user, enables auto-login, broadcasts
     * "login_in", finishes the screen and registers push messages.
     */
    @Override
    public void resetView(UserInfoEntity userInfoEntity) {
        //登录成功，跳转相应页面
        Common.user = userInfoEntity;
        Common.uuid = Common.user.getUuid();
        SPUtil.setBoolean("isAutoLogin", true);
        isWXLogin = false;
        String code = SPUtil.getString("code");
        if ("203".equals(code)) {
        }
        sendBroadcast(new Intent("login_in"));
        finish();
        if (Common.user != null) {
            BaseApplication.getInstance().aPushMessage();
        }
    }

    @Override
    public void drawchange(UserInfoEntity messageCenterView) {

    }

    @Override
    public void messgae(MessageDtoEntity messageDto ) {
        // Only code "415" is handled: it clears the WeChat flag and shows the server message.
        if (messageDto.getCode().equals("415")) {
            isWXLogin = false;
            toastMessage(messageDto.getMessage());
        }
    }

    @Override
    public void getCode(String[][] strings) {
        // strings[0][0] holds the code and strings[0][1] the message, so the array must have at
        // least one row of two entries.
        if (strings[0][0].equals("415")) {
            isWXLogin = false;
            toastMessage(strings[0][1]);
        }
    }

    @Override
    public void resultFalse() {

    }


    /**
     *  手机验证
     */
    @Override
    public void checkPhoneNumResult(int type, String message) {
        // Type 1 fetches a code string through getData and passes it to getIdentifyCode, type 2
        // only toasts the message, and any other type does nothing.
        if (type==1){
            getData(new BaseActivity.IIdentifyListener() {
                @Override
                public void success(String message) {
                    getIdentifyCode(message);
                }

                @Override
                public void faild(String message) {

                }
            });
        }else if (type ==2){
            ShowToast.showShort(this,message);

        }
    }
}
