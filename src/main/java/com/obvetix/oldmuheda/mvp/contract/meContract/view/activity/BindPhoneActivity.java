/*
 * Lets a user bind a phone number: they request a verification code, then submit the phone, the
 * code, a password and its repeat. Both requests run on worker threads that report back through
 * BindPhoneHandler. A 60-second countdown on handler_time keeps the code button and the phone
 * field locked until it runs out. A successful bind stores the new user in Common.user, saves the
 * credentials for auto-login and opens MainActivity.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.MainActivity;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;
import com.obvetix.oldmuheda.thread.BindPhoneCodeThread;
import com.obvetix.oldmuheda.thread.BindPhoneThread;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Button bind_phone_btn, bind_getCode_bt;
    private EditText bind_phone_et, bind_yzm_et, bind_pwd_et, bind_repwd_et;
    private LinearLayout back;
    private SharedPreferences shared;
    private ProgressBar bind_progressBar;

    private BindPhoneHandler handler = new BindPhoneHandler(this);

    /**
     * Static with a weak reference, so pending worker replies don't hold the activity; replies
     * arriving after it has been collected are dropped.
     */
    private static class BindPhoneHandler extends Handler {
        WeakReference<BindPhoneActivity> bindPhoneActivityWeakReference;

        public BindPhoneHandler(BindPhoneActivity bindPhoneActivity) {
            this.bindPhoneActivityWeakReference = new WeakReference<BindPhoneActivity>(bindPhoneActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindPhoneActivity bindPhoneActivity = bindPhoneActivityWeakReference.get();
            if (bindPhoneActivity != null) {
                bindPhoneActivity.BindPhoneMesageDispose(msg);
            }
        }
    }


    /**
     * what 0 and 1 both show msg.obj as a toast; what 2 carries the UserInfoEntity of the bound
     * account. Other values are ignored.
     */
    private void BindPhoneMesageDispose(Message msg) {
        switch (msg.what) {
            case 0:
                Common.toast(this, msg.obj.toString());
                break;
            case 1:
                Common.toast(this, msg.obj.toString());
                break;
            case 2:
                Common.user = (UserInfoEntity) msg.obj;
                // Saves the form's current text rather than values from the server, so the fields
                // must still hold the submitted phone and password.
                SPUtil.setString("userName", bind_phone_et.getText().toString().trim());
                SPUtil.setString("password", bind_pwd_et.getText().toString().trim());
                SPUtil.setBoolean("isAutoLogin", true);
                Common.toast(this, "登录成功");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isDialog", "2");
                startActivity(intent);
                finish();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so r no longer touches this activity's views after it is destroyed.
        handler_time.removeCallbacks(r);
        super.onDestroy();
    }

    private Handler handler_time = new Handler();
    private int time = 60;
    /**
     * Each tick tests time and then decrements it. Starting from 60, the first tick shows 59 S and
     * the last shows 0 S. The tick after that sees 0 and leaves time at -1; it then unlocks the
     * button and the field and resets time to 60 for the next request.
     */
    Runnable r = new Runnable() {
        public void run() {
            if (time-- > 0) {
                bind_getCode_bt.setText(time + " S");
                handler_time.postDelayed(r, 1000);
            } else {
                bind_getCode_bt.setEnabled(true);
                bind_phone_et.setEnabled(true);
                bind_progressBar.setVisibility(View.GONE);
                bind_getCode_bt.setText("重新获取验证码");
                time = 60;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.bind_getCode_bt://获取验证码按钮
                // The countdown starts even when there is no network, so the button stays locked
                // for the full minute either way.
                bind_phone_et.setEnabled(false);
                bind_getCode_bt.setEnabled(false);
                bind_progressBar.setVisibility(View.VISIBLE);
                handler_time.postDelayed(r, 1000);
                bind_getCode_bt.setText("60 S");

                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread thread = new BindPhoneCodeThread(handler, bind_phone_et.getText().toString());
                    thread.start();
                } else {
                    Toast("未检测到可用网络");
                }
                break;
            case R.id.bind_phone_btn://绑定按钮
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // These checks only require non-empty fields; the 11-character rule in initView
                // governs the code button, not this one.
                if (bind_phone_et.getText().length() < 1) {
                    Toast("手机号码有误");
                    return;
                }
                if (bind_yzm_et.getText().length() < 1) {
                    Toast("验证码有误");
                    return;
                }
                if (bind_pwd_et.getText().length() < 1) {
                    Toast("密码有误");
                    return;
                }
                if (bind_repwd_et.getText().length() < 1) {
                    Toast("重复密码有误");
                    return;
                }
                // Compares the exact text, so any difference, including whitespace, counts as a
                // mismatch.
                if (!bind_repwd_et.getText().toString().equals(bind_pwd_et.getText().toString())) {
                    Toast("二次密码不同");
                    return;
                }
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread thread = new BindPhoneThread(handler,
                            bind_phone_et.getText().toString(), bind_yzm_et.getText().toString(), bind_pwd_et.getText().toString(),
                            bind_repwd_et.getText().toString());
                    thread.start();
                } else {
                    Toast("未检测到可用网络");
                }
                break;
        }
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.back_lin);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        bind_phone_et = (EditText) findViewById(R.id.bind_phone_et);
        bind_yzm_et = (EditText) findViewById(R.id.bind_yzm_et);
        bind_pwd_et = (EditText) findViewById(R.id.bind_pwd_et);
        bind_repwd_et = (EditText) findViewById(R.id.bind_repwd_et);
        bind_progressBar = (ProgressBar) findViewById(R.id.bind_progressBar);
        bind_phone_btn = (Button) findViewById(R.id.bind_phone_btn);
        bind_phone_btn.setOnClickListener(this);
        bind_getCode_bt = (Button) findViewById(R.id.bind_getCode_bt);
        bind_getCode_bt.setOnClickListener(this);

        //号码长度为11时验证码按钮才能按
        bind_phone_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: exactly 11 characters enables the code button and any other
                // length disables it. The phone field is disabled during the countdown, so no edit
                // can re-enable the button early.
                if (bind_phone_et.getText().length() == 11) {
                    bind_getCode_bt.setEnabled(true);
                } else {
                    bind_getCode_bt.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows a short toast. Because this method is named Toast, calls to Toast inside this class
     * reach it, and the widget class has to be fully qualified here.
     */
    private void Toast(String mesg) {
        android.widget.Toast.makeText(this, mesg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
