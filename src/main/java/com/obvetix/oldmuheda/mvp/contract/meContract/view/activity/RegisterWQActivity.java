/*
 * Registers a phone-number account linked to a WeChat login: the user enters a phone number, an
 * SMS code and a password, asks for the code through a background thread, and then posts the
 * registration form with xUtils. Background threads and the countdown timer report back through
 * LoginHandler, which hands each Message to loginMessageDispose on the main thread while holding
 * the activity only weakly. onCreate also sends a WeChat authorization request, and onResume
 * closes the screen whenever the static isWXLogint flag is true. Registration needs a device id.
 * It is either cached under "devicesId" in SPUtil or read once READ_PHONE_STATE is granted, and in
 * that case onRequestPermissionsResult retries the registration.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.widght.ClearEditTextView;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ClickableMovementMethod;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.MD5Util;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ManagerActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SpannableStringUtils;
import com.obvetix.oldmuheda.thread.SendRegisterSMSThread;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegisterWQActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_finish)
    private ImageView iv_finish;
    @ViewInject(R.id.et_checkout_code)
    EditText mCheckCode;
    @ViewInject(R.id.cet_phone_register)
    ClearEditTextView mRegisterPhone;
    @ViewInject(R.id.et_password_register)
    EditText mRegisterPwd;
    @ViewInject(R.id.tv_company_show_case)
    TextView mCOmpanyTip;
    @ViewInject(R.id.cb_company_tip)
    CheckBox mAgreeCompanyTip;
    @ViewInject(R.id.btn_register_ok)
    Button mBtnRegiseterOK;
    @ViewInject(R.id.tv_get_checkout_code)
    TextView mGetCheckCode;
    @ViewInject(R.id.ll_show_register)
    LinearLayout mShowRegister;
    private String mRegisterPhoneStr, mRegisteCodeStr, mRegisterPwdStr;
    /**
     * Stays true for 1.5 seconds after the first message 0, when message 1 clears it; a second
     * message 0 inside that window exits the app.
     */
    private boolean isExit = false;//退出标记，用于退出到主界面
    /**
     * Seconds left before a new code can be requested: startCountDown resets it to 60, and each
     * message 1000 lowers it by one.
     */
    private int countDown = 60;   //倒计时控制码
    private Timer timer = null; //定时器
    private SharedPreferences.Editor mEditor;
    /**
     * Static WeChat API handle, reassigned and registered in onCreate of each new instance.
     */
    public static IWXAPI wxApi;
    public static int orver_char = 1;
    UserInfoEntity userInfoEntity;
    private IWXAPI api;
    private String openid;
    /**
     * Static flag checked in onResume; the close icon and the back key both reset it to false.
     */
    public static boolean isWXLogint=false;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the phone-state permission
     * reply.
     */
    private final int REQUEST_READ_PHONE_STATE = 85;
    private String carid;
    private TelephonyManager mTelephonyMgr;
    private String mAndroidID;
    //使用安全的handle引用
    private RegisterWQActivity.LoginHandler handler = new RegisterWQActivity.LoginHandler(this);
    /**
     * Forwards messages to loginMessageDispose only while the activity is still reachable, so
     * queued messages do not keep a destroyed screen alive.
     */
    private static class LoginHandler extends Handler {
        //1, 抽象出一个弱引用
        WeakReference<RegisterWQActivity> loginActivityWeakReference;
        //2.使用弱引用
        public LoginHandler(RegisterWQActivity loginActivity) {
            loginActivityWeakReference = new WeakReference<RegisterWQActivity>(loginActivity);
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
     * 消息处理
     *
     * @param msg
     */
    private void loginMessageDispose(Message msg) {
        // Dispatches on message codes: 0 and 1 drive the double-press exit, 1000 is a countdown
        // tick, 10045 means the code was sent, 2 carries a uuid, and 10044, 10046, 10065 and 10002
        // carry text in msg.obj that is shown as a toast.
        switch (msg.what) {
            case 0:
                if (!isExit) {
                    isExit = true;        //修改退出标记
                    handler.sendEmptyMessageDelayed(1, 1500);        //间隔1.5秒发送事件，修改退出标记
                    Toast.makeText(RegisterWQActivity.this, "再按一次返回键退出示例应用", Toast.LENGTH_SHORT).show();
                } else {
                    Common.user = null;//注销当前用户
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    ManagerActivity.getInstence().exit();//关闭所有activity
                    //关闭登录页面
                    if (Common.activity != null) {
                        Common.activity.finish();
                    }
                    finish();
                }
                break;
            case 1:
                isExit = false;
                break;
            //验证码发送成功
            case 10045:
                Common.dismissLoadding();
                startCountDown();
                Common.toast(this, "验证码已发送到您的手机");
                break;
            case 10044:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 2:
                Common.dismissLoadding();
                if (Common.activity != null) {
                    Common.activity.finish();
                }
                // Stores the text from msg.obj in Common.uuid, then closes the screen held in
                // Common.activity and this one before switching to BindPhoneActivity.
                Common.uuid = msg.obj.toString();
                startActivity(new Intent(RegisterWQActivity.this, BindPhoneActivity.class));
                finish();
                break;
            case 1000:
                // Each tick lowers countDown and shows it on the disabled label. At 0 the label
                // reads the retry text, becomes clickable again and the timer is cancelled.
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
            case 10046:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            // Unlike 10046, this code also starts the countdown, so the request label stays locked
            // while the server text is shown.
            case 10065:
                startCountDown();
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 10002:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerwqactivity);
        x.view().inject(this);
        inint();
        // Requests WeChat authorization with the user-info scope as soon as the screen opens,
        // after the views are wired by inint.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";
        wxApi.sendReq(req);
        // Sets the application-wide orver_char to 1 each time this screen is created.
        MuhedaApplication.orver_char = 1;
    }
    private void inint() {
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Clears the static flag as the screen closes, the same way onBackPressed does.
                isWXLogint = false;
            }
        });
        mRegisterPhone.setTipVisibility(false);
        mGetCheckCode.setOnClickListener(this);
        mBtnRegiseterOK.setOnClickListener(this);
        mRegisterPhone.unwrap().setHint(R.string.register_user);
        // The TextView needs ClickableMovementMethod before its span's onClick receives taps.
        mCOmpanyTip.setMovementMethod(ClickableMovementMethod.getInstance());
        // Appends the agreement title as a blue clickable span that opens AgreementActivity with
        // the extra scores set to "0".
        mCOmpanyTip.setText(SpannableStringUtils.getBuilder("我已阅读并同意").append("《样本注册协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i=new Intent(RegisterWQActivity.this,AgreementActivity.class);
                i.putExtra("scores","0");
                startActivity(i);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blues));
            }
        }).create());
        // The ClearEditTextView is unwrapped to its inner EditText so all three fields share the
        // same watcher logic.
        setEditClick(mRegisterPhone.unwrap(), mCheckCode, mRegisterPwd);
    }
    //点击编辑框编辑监听
    private void setEditClick(EditText... views) {
        for (EditText mEditText : views) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                    // Recomputes the button colour from all three fields on every edit: grey if
                    // any is empty, green once all have text. The phone field is checked untrimmed
                    // while the code and password are trimmed. Only the colour changes; the button
                    // stays clickable and onClick repeats the checks.
                    if (TextUtils.isEmpty(mRegisterPhone.getText().toString()) || TextUtils.isEmpty(mRegisterPwd.getText().toString().trim()) || TextUtils.isEmpty(mCheckCode.getText().toString().trim())) {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_grey);
                    } else {
                        mBtnRegiseterOK.setBackgroundResource(R.drawable.btn_bg_green);
                    }
                }
            });
        }
    }
    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_checkout_code:
                // getData is inherited; the value it reports on success becomes the code argument
                // passed to the SMS thread, and a failure does nothing.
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
            case R.id.btn_register_ok:
                mRegisterPhoneStr = mRegisterPhone.getText().toString().trim();//手机号码
                mRegisteCodeStr = mCheckCode.getText().toString().trim();//手机验证码
                mRegisterPwdStr = mRegisterPwd.getText().toString().trim();//手机登录密码
                // The checks run in order (phone, code, password, agreement box) and stop at the
                // first failure, so only one toast is shown.
                if (TextUtils.isEmpty(mRegisterPhoneStr)) {
                    Common.toast(this, "请输入您的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mRegisteCodeStr)) {
                    Common.toast(this, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mRegisterPwdStr)) {
                    Common.toast(this, "请输入密码");
                    return;
                }
                if (!mAgreeCompanyTip.isChecked()) {
                    Common.toast(this, "请同意《样本注册协议》");
                    return;
                }
                registWithAllInfo();
                break;
        }
    }
    /**
     * 获取验证码
     *
     * @param code
     */
    private void getIdentifyCode(String code) {
        //判断手机号码时候有效
        if (TextUtils.isEmpty(mRegisterPhone.getText().toString().trim())){
            // Only an empty phone field is rejected here; the number's format is not checked
            // before sending.
            ShowToast.showShort(this, getResources().getString(R.string.phone_invalid));
        } else {
            if (NetWorkUtils.isNetworkConnected(this)) {//网络是否连接
                // The thread reports its outcome through handler with the 100xx codes handled in
                // loginMessageDispose. The loading dialog receives the thread before it starts.
                Thread thread = new SendRegisterSMSThread(handler, mRegisterPhone.getText().toString(), code);
                Common.showLoadding(this, thread);
                thread.start();
            } else {
                Common.toast(this, "未检测到可用网络");
            }
        }
    }
    /**
     * 注册用户接口
     */
    private void registWithAllInfo() {
        // A cached device id skips the permission path. Otherwise initPhonePerssion either reads
        // the id at once or shows the permission dialog; while the permission is missing this call
        // returns, and onRequestPermissionsResult calls it again after a grant.
        if (!TextUtils.isEmpty(SPUtil.getString("devicesId"))){
            mAndroidID=SPUtil.getString("devicesId");
        }else {
            initPhonePerssion();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        String url= Constant.URL+"/regist/registWithAllInfo.html";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("mobile",mRegisterPhoneStr);
        params.addBodyParameter("smsCode",mRegisteCodeStr);
        // The single password field is MD5-hashed and sent as both confirmPwd and password.
        params.addBodyParameter("confirmPwd", MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("password",MD5Util.MD5Encode(mRegisterPwdStr, null));
        params.addBodyParameter("deviceNumber",mAndroidID);
        params.addBodyParameter("type","2");
        // The WeChat profile values are read from Common.messageVersionDto, which has to be
        // non-null here because it is dereferenced directly.
        params.addBodyParameter("wechatPic",Common.messageVersionDto.getWechatPic());
        params.addBodyParameter("userName",Common.messageVersionDto.getWxuserName());
        params.addBodyParameter("sex",Common.messageVersionDto.getWxsex());
        params.addBodyParameter("openId",Common.messageVersionDto.getOpenid());
        HttpUtil.send(RegisterWQActivity.this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsons = new JSONObject(result);
                    String resultCode = Common.getJsonValue(jsons, "code");
                    String resultMessage = Common.getJsonValue(jsons, "message");
                    // Codes 200 and 201 both count as success. The data object becomes the global
                    // user, the phone number and entered password are saved for auto-login, and a
                    // login_regis broadcast is sent. Any other code shows the server message and
                    // also closes the screen.
                    if ("200".equals(resultCode)||"201".equals(resultCode)){
                        String user = Common.getJsonValue(jsons, "data");
                        UserInfoEntity entity = new Gson().fromJson(user, UserInfoEntity.class);
                        Common.user = entity;
                        Common.uuid=Common.user.getUuid();
                        SPUtil.setString("userName",mRegisterPhoneStr);
                        SPUtil.setString("password",mRegisterPwdStr);
                        SPUtil.setBoolean("isAutoLogin",true);
                        sendBroadcast(new Intent("login_regis"));
                        finish();
                        Common.toast(RegisterWQActivity.this, resultMessage);
                    }else{
                        Common.toast(RegisterWQActivity.this, resultMessage);
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed response keeps the screen open and shows a parse-error toast.
                    e.printStackTrace();
                    Common.toast(RegisterWQActivity.this, "数据解析异常");
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request error keeps the screen open so the user can retry.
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
     * 检查并申请读取手机状态权限
     */
    private void initPhonePerssion() {
        // When the permission is already held, the id is read and cached immediately; otherwise
        // the system dialog is shown and its answer arrives in onRequestPermissionsResult.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        //没获得授权
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //申请授权
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE
            );
        } else {
            //直接执行相应操作
            getDeviceId_2();
        }
    }
    /**
     * 获取手机IMEI标识码
     */
    @SuppressLint("MissingPermission")
    private void getDeviceId_2() {
        mTelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Reached only after a passed check in initPhonePerssion or a grant in
        // onRequestPermissionsResult. The id is cached under devicesId so later registrations skip
        // the permission step.
        mAndroidID = mTelephonyMgr.getDeviceId();
        SPUtil.setString("devicesId",mAndroidID);
    }
    /**
     * 开始更新倒计时
     */
    private void startCountDown() {
        // An existing Timer is reused and each call adds a new repeating task; every task on it
        // stops together when destoryCountDown cancels it.
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // Delay 0 and a period of 1000 ms: the first tick arrives at once, so the label shows 59
        // first and reaches the retry text after 61 ticks.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }
    /**
     * 销毁定时器
     */
    private void destoryCountDown() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is set to null to make startCountDown
            // build a new one.
            timer.cancel();
            timer = null;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // An empty grantResults array, which is what a cancelled request returns, is treated
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDeviceId_2();
                registWithAllInfo();
            } else {
                Common.toast(this, "请授予读取手机状态权限");
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the timer first so no new 1000 ticks are posted, then drops queued messages so
        // none reach the finishing activity.
        destoryCountDown();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    //按下键盘上返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    //点击屏幕其它部分键盘消失
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard on any touch-down that reaches the activity, meaning touches
        // outside views that consume them.
        InputMethodManager manager=((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    protected void onResume() {
        // When the static flag is set, the screen closes as soon as it resumes and the flag is
        // reset, so the check fires only once.
        if (isWXLogint){
            finish();
            isWXLogint=false;
        }
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isWXLogint=false;
    }
}
