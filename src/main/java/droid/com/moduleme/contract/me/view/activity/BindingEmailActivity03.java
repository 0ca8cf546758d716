/*
 * Confirms the new email address passed in by BindingEmailActivity02. It shows that address and
 * starts a 60-second resend countdown as soon as the screen opens. On confirm it runs
 * CheckNewEmailThread with the address and the typed code. Replies and timer ticks travel through
 * the weakly held static BindEmailHandler to bindEmailMessageDispose on the main thread. That
 * method updates the countdown, shows errors, or on 10017 stores the address on Common.user and
 * calls ManagerActivity's exit. onDestroy clears both the timer and any ticks already queued.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Context;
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
import droid.com.moduleme.muhedakit.util.ManagerActivity;
import droid.com.moduleme.oldmuheda.thread.CheckNewEmailThread;
import droid.com.moduleme.oldmuheda.thread.SendNewEmailThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BindingEmailActivity03 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private EditText vercode_edit;//输入验证码
    private TextView email_no;//发送验证码的邮箱
    private TextView second;//显示秒
    private TextView re_vercode;
    /**
     * Seconds left. Each startCountDown resets it to 60 and each tick subtracts one.
     */
    private int countDown = 60;//倒计时
    /**
     * Non-null only while a countdown runs. A cancelled Timer cannot be reused, so it is nulled
     * and rebuilt.
     */
    private Timer timer = null;
    /**
     * Created on the main thread during construction, so replies and ticks are handled on the UI
     * thread.
     */
    private BindEmailHandler handler = new BindEmailHandler(this);
    /**
     * Set from the "emial" extra in initView. Both resend and confirm use this value, not anything
     * typed on this screen; it is null if the extra is absent.
     */
    private String email;

    /**
     * Static with a WeakReference so threads and queued ticks do not keep the activity alive;
     * messages for a collected activity are dropped.
     */
    private static class BindEmailHandler extends Handler {
        //弱引用
        WeakReference<BindingEmailActivity03> bindingEmailActivity03WeakReference;

        //构造方法
        public BindEmailHandler(BindingEmailActivity03 bindingEmailActivity03) {
            //实例化自己的一个弱引用
            bindingEmailActivity03WeakReference = new WeakReference<>(bindingEmailActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //被弱引用的实体类
            BindingEmailActivity03 bindingEmailActivity03 = bindingEmailActivity03WeakReference.get();
            if (bindingEmailActivity03 != null) {
                //调用外部类的方法
                bindingEmailActivity03.bindEmailMessageDispose(msg);
            }
        }
    }

    private void bindEmailMessageDispose(Message msg) {
        switch (msg.what) {
            // A successful send dismisses the loading display and restarts the countdown from 60,
            // cancelling any timer still running.
            case 10015: {
                Common.dismissLoadding();
                Common.toast(BindingEmailActivity03.this, "验证码已发送到您的手机");
                startCountDown();
                break;
            }
            // Both codes show msg.obj as text, so a reply with these codes needs a non-null obj.
            case 10016:
            case 10018: {
                Common.dismissLoadding();
                Common.toast(BindingEmailActivity03.this, msg.obj.toString());
                break;
            }
            case 10017: {
                Common.dismissLoadding();
                // The stored email is checked before setEmail overwrites it. An existing address
                // gives the change message and an empty one gives the bind message. Reversing
                // these steps would choose the message by the new address.
                if (!Common.isEmpty(Common.user.getEmail())) {
                    Common.toast(BindingEmailActivity03.this, "更换邮箱成功");
                } else {
                    Common.toast(BindingEmailActivity03.this, "绑定邮箱成功");
                }
                Common.user.setEmail(email);
                ManagerActivity.getInstence().exit();
                break;
            }
            // Timer tick. The first tick, sent with zero delay, shows 59 and the 60th shows 0. The
            // 61st hides the text, shows the resend link and cancels the timer.
            case 1000: {
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
                } else {
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    destoryCountDown();//销毁timer
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_emailtwo);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        email_no = (TextView) findViewById(R.id.email_no);
        second = (TextView) findViewById(R.id.second);//秒
        re_vercode = (TextView) findViewById(R.id.re_vercode);//重新发送标记
        vercode_edit = (EditText) findViewById(R.id.vercode_edit);
        // Must match the key BindingEmailActivity02 writes, spelling included.
        email = getIntent().getStringExtra("emial");
        email_no.setText(email);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定邮箱");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // Counting starts when the screen opens, so resend stays hidden for the first 60 seconds.
        startCountDown();
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.re_vercode) {
                SendSms();
            } else if (id == R.id.make_sure_btn) {
                // An empty code or no network only shows a toast. Otherwise the loading display is
                // shown and CheckNewEmailThread starts.
                if (!Common.isEmpty(vercode_edit.getText().toString())) {
                    if (NetWorkUtils.isNetworkConnected(BindingEmailActivity03.this)) {
                        Thread thread = new CheckNewEmailThread(handler, email, vercode_edit.getText().toString());
                        Common.showLoadding(BindingEmailActivity03.this, thread);
                        thread.start();
                    } else {
                        Common.toast(BindingEmailActivity03.this, "未检测到可用网络");
                    }
                } else {
                    Common.toast(BindingEmailActivity03.this, "请先输入验证码");
                }
            }
        }
    };

    /**
     * Resends a code to the same address from the extra. A successful reply (10015) restarts the
     * countdown.
     */
    private void SendSms() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new SendNewEmailThread(handler, email);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    //开始倒计时
    private void startCountDown() {
        // Cancelling first keeps at most one timer. Two timers would post two ticks per second and
        // halve the countdown.
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // Runs on the Timer's own thread, so it only posts message 1000; view changes happen in
        // the handler on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);//1000标记为倒计时任务
            }
        }, 0, 1000);
    }

    //销毁timer
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        destoryCountDown();
        // Timer.cancel stops future runs but does not remove ticks already queued on the handler,
        // so they are removed here before the views go away.
        handler.removeMessages(1000);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
