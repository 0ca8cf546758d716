/*
 * Handles the code step of password recovery for the number passed in the "mobile" extra. On
 * creation and on each tap of the code button, getData reports a value to an IIdentifyListener,
 * and its success callback sends it with SendFindPwdThread. Reply 10043 starts a 60 second
 * countdown, in which a Timer posts message 1000 each second to FindPwdHandler so the button is
 * updated on the main thread. The confirm button sends the typed code with CheckFindPwdThread, and
 * reply 10045 opens FindPwdActivity03 with the number and that code.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import com.example.libbase.util.oldutil.LogUtil;
import droid.com.moduleme.oldmuheda.thread.CheckFindPwdThread;
import droid.com.moduleme.oldmuheda.thread.SendFindPwdThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class FindPwdActivity02 extends BaseActivity {
    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private TextView tel_no;
    private TextView second;
    private TextView re_vercode;
    private EditText vercode_edit;
    /**
     * Seconds left before the code button is re-enabled; reset to 60 by every countdown start.
     */
    private int countDown = 60;
    /**
     * Null whenever no countdown is running; destoryCountDown and startCountDown keep it that way.
     */
    private Timer timer = null;
    private FindPwdHandler handler = new FindPwdHandler(this);
    private String mobile;
    /**
     * The code as typed at the last confirm press, kept so the next step gets the same value that
     * was checked.
     */
    private String smsCode;

    private void findPwdMessageDispose(Message msg) {
        switch (msg.what) {
            case 10043:
                Common.dismissLoadding();
                Common.toast(this, "验证码已发送到您的手机");
                // A countdown starts only after the send succeeds, so a failed send leaves the
                // button usable.
                startCountDown();
                break;

            case 10044:
            // Two reply codes share this path: the reply text is shown as a toast.
            case 10046:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 10045:
                Common.dismissLoadding();
                Intent mIntent = new Intent(this, FindPwdActivity03.class);
                mIntent.putExtra("mobile", mobile);
                mIntent.putExtra("smsCode", smsCode);
                startActivity(mIntent);
                break;
            // Each tick lowers the count and keeps the button disabled with the seconds shown.
            // Since the first tick runs at once, the button reads 59 through 0 over about 60
            // seconds, and the tick after 0 restores it and stops the timer.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    re_vercode.setEnabled(false);
                    re_vercode.setText(countDown + "秒");
                } else {
                    re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
                    re_vercode.setText("获取验证码");
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    private static class FindPwdHandler extends Handler {

        WeakReference<FindPwdActivity02> findPwdActivity02WeakReference;

        public FindPwdHandler(FindPwdActivity02 findPwdActivity02) {
            findPwdActivity02WeakReference = new WeakReference<FindPwdActivity02>(findPwdActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPwdActivity02 findPwdActivity02 = findPwdActivity02WeakReference.get();
            if (findPwdActivity02 != null) {
                findPwdActivity02.findPwdMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_accountthree);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel_no = (TextView) findViewById(R.id.tel_no);
        second = (TextView) findViewById(R.id.second);
        re_vercode = (TextView) findViewById(R.id.textview_code);
        vercode_edit = (EditText) findViewById(R.id.register_code);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("找回密码");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // The number from the previous step is used by both the send and the check requests.
        mobile = getIntent().getStringExtra("mobile");
        // Called at once on creation, so a code is requested as soon as the screen opens, without
        // a tap.
        getData(new IIdentifyListener() {
            @Override
            public void success(String mSmsCode) {
                LogUtil.e(mSmsCode);
                // The value from the success callback is what the SMS request sends with the
                // number.
                SendSms(mSmsCode);
            }

            @Override
            public void faild(String message) {

            }
        });
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.textview_code) {//获取验证码
                // A tap does the same as the request made on creation; while a countdown runs the
                // button is disabled, so this cannot fire.
                getData(new IIdentifyListener() {
                    @Override
                    public void success(String mSmsCode) {
                        LogUtil.e(mSmsCode);
                        SendSms(mSmsCode);
                    }

                    @Override
                    public void faild(String message) {

                    }
                });
            } else if (id == R.id.make_sure_btn) {
                // An empty code is refused before any network test.
                if (!Common.isEmpty(vercode_edit.getText().toString())) {
                    if (NetWorkUtils.isNetworkConnected(FindPwdActivity02.this)) {
                        // Saved before the check starts so the 10045 reply forwards this exact
                        // code.
                        smsCode = vercode_edit.getText().toString();
                        CheckFindPwdThread Thread = new
                                CheckFindPwdThread(handler, mobile, vercode_edit.getText().toString());
                        Common.showLoadding(FindPwdActivity02.this, Thread);
                        Thread.start();
                    } else {
                        Common.toast(FindPwdActivity02.this, "未检测到可用网络");
                    }
                } else {
                    Common.toast(FindPwdActivity02.this, "请先输入验证码");
                }
            }
        }
    };

    /**
     * Starts the SMS request with the stored number and the given value, showing the loading
     * dialog until a reply closes it.
     */
    private void SendSms(String smscode) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            SendFindPwdThread Thread = new
                    SendFindPwdThread(handler, mobile, smscode);
            Common.showLoadding(this, Thread);
            Thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    private void startCountDown() {
        // A running countdown is cancelled first, so a second reply never adds a second task.
        destoryCountDown();
        // destoryCountDown always leaves the field null, so a new Timer is made each time; a
        // cancelled Timer cannot take new tasks.
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // No first delay and a 1000 ms period: the first tick comes at once, then one every
        // second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    private void destoryCountDown() {
        if (timer != null) {
            // Cancelling stops future ticks, but a tick already posted to the handler is still
            // handled.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it no longer posts ticks once the screen is gone.
        destoryCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity, meaning no view consumed it, hides the keyboard
        // of the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus()
                != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
