/*
 * Binds a phone number to an account and sets its password. The user types a number and requests a
 * code, which starts a BindPhoneCodeThread and a 60-second countdown. The user then submits the
 * code and the password twice, and after local checks a BindPhoneThread starts. Both threads
 * answer through BindPhoneHandler, which passes each message to BindPhoneMesageDispose on the main
 * thread. On success, with what 2, the returned user becomes Common.user, and the phone number and
 * password are saved through SPUtil with auto-login turned on. The countdown runs on handler_time
 * with the runnable r, and the time field is shared between the click handler and each tick.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Context;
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
import android.widget.Toast;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.muhedakit.util.SPUtil;
import droid.com.moduleme.oldmuheda.thread.BindPhoneCodeThread;
import droid.com.moduleme.oldmuheda.thread.BindPhoneThread;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{
	private EditText bind_phone_et;
	private EditText bind_yzm_et;
	private EditText bind_pwd_et;
    private EditText bind_repwd_et;
    private Button bind_phone_btn;
    private Button bind_getCode_bt;
    private ProgressBar bind_progressBar;
	private LinearLayout back;
	private BindPhoneHandler bindPhoneHander = new BindPhoneHandler(this);
    private SharedPreferences shared;

	/**
	 * What 0 and 1 carry a text in obj that is shown as it is, and what 2 carries a
	 * UserInfoEntity. Any other what value is ignored.
	 */
	private void BindPhoneMesageDispose(Message msg){
		switch(msg.what){
			case 0:
                Common.toast(this, msg.obj.toString());
				break;
			case 1:
				Common.toast(this, msg.obj.toString());
				break;
			case 2:
                Common.user = (UserInfoEntity)msg.obj;
                // The credentials are read from the fields when the reply arrives, not when submit
                // was pressed, so they include any edits made in between.
                SPUtil.setString("userName", bind_phone_et.getText().toString().trim());
                SPUtil.setString("password", bind_pwd_et.getText().toString().trim());
                SPUtil.setBoolean("isAutoLogin", true);
                Common.toast(this, "登录成功");
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindphone);
		initView();
	}
	
	private void initView(){
        back =(LinearLayout) findViewById(R.id.back_lin);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        
		bind_phone_et = (EditText) findViewById(R.id.bind_phone_et);
		bind_yzm_et = (EditText) findViewById(R.id.bind_yzm_et);
		bind_pwd_et =(EditText) findViewById(R.id.bind_pwd_et);
        bind_repwd_et =(EditText) findViewById(R.id.bind_repwd_et);
        bind_progressBar =(ProgressBar) findViewById(R.id.bind_progressBar);
        
		bind_phone_btn = (Button) findViewById(R.id.bind_phone_btn);
        bind_phone_btn.setOnClickListener(this);
        bind_getCode_bt = (Button) findViewById(R.id.bind_getCode_bt);
        bind_getCode_bt.setOnClickListener(this);
        // 手机号满11位才允许获取验证码
        bind_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The get-code button is enabled only at exactly 11 characters; 10 or 12
                // characters disable it.
                if(bind_phone_et.getText().length()==11) {
                    bind_getCode_bt.setEnabled( true);
                }else{
                    bind_getCode_bt.setEnabled( false);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
            }
            @Override
            public void afterTextChanged(Editable e) {
            }

        });
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.bind_phone_btn) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// Checks run in order and stop at the first failure. Each field must be non-empty,
			// then the two passwords must match exactly, and only then is the network checked.
			// Because only the length of the raw text is tested, a field holding just spaces
			// counts as filled.
			if (bind_phone_et.getText().length() < 1) {
				Toast("手机号码有误");
	        } else if(bind_yzm_et.getText().length() < 1) {
	        	Toast("验证码有误");
	        }else if(bind_pwd_et.getText().length() < 1) {
	        	Toast("密码有误");
	        }else if(bind_repwd_et.getText().length() < 1) {
	        	Toast("重复密码有误");
	        }else if(!bind_repwd_et.getText().toString().equals(bind_pwd_et.getText().toString())){
	        	Toast("二次密码不同");
	        }else if(NetWorkUtils.isNetworkConnected(this)){
		    	//获取多线程对象，用于绑定
				Thread its = new BindPhoneThread(bindPhoneHander,bind_phone_et.getText().toString(),bind_yzm_et.getText().toString(),bind_pwd_et.getText().toString(),bind_repwd_et.getText().toString());
				//启动线程
				its.start();
		    }else{
			   	Toast("未检测到可用网络");
		    }
		} else if (i == R.id.bind_getCode_bt) {
			//获取多线程对象，用于获取验证码
            bind_phone_et.setEnabled(false);
            bind_getCode_bt.setEnabled(false);
            bind_progressBar.setVisibility(View.VISIBLE);
            // The first tick comes after one second; the label starts at "60 S" and r counts down
            // from there.
            handler_time.postDelayed(r, 1000);
            bind_getCode_bt.setText("60 S");
            if(NetWorkUtils.isNetworkConnected(this)){
                Thread itss = new BindPhoneCodeThread(bindPhoneHander,bind_phone_et.getText().toString());
                //启动线程
                itss.start();
            }else{
                Toast("未检测到可用网络");
            }
		} else if (i == R.id.back_lin) {
			finish();
		}
	}

	private void Toast(String mesg) {
		Toast t = Toast.makeText(this, mesg, Toast.LENGTH_SHORT);
		t.show();
	}

    private Handler handler_time=new Handler();
     // 计时器
    private int time=60;
    //Runable对象
    Runnable r=new Runnable(){
        @Override
        public void run() {
            // The post-decrement means the test uses the old value and the label uses the new one.
            // With time at 60, the first tick shows "59 S", and the tick where time was 1 shows "0
            // S". On the next tick time is 0, so the test fails, time drops to -1, and this branch
            // ends the count.
            if (time-- > 0) {
                bind_getCode_bt.setText(time + " S");
                handler_time.postDelayed(r, 1000);

            } else {
                bind_getCode_bt.setEnabled(true);
                bind_phone_et.setEnabled(true);
                bind_progressBar.setVisibility(View.GONE);

                bind_getCode_bt.setText("重新获取验证码");
                // Resetting time lets the next request start a fresh 60-second count.
                time = 60;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops r from touching the views after the activity is destroyed.
        handler_time.removeCallbacks(r);
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so a reply that arrives after the activity is gone is dropped.
     */
    private static class BindPhoneHandler extends Handler {
        WeakReference<BindPhoneActivity> bindPhoneActivityWeakReference;
        public BindPhoneHandler(BindPhoneActivity bindPhoneActivity) {
            bindPhoneActivityWeakReference = new WeakReference<>(bindPhoneActivity);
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

}
