/*
 * Unbinding screen: it shows the bound email from Common.user and asks for a verification code
 * before letting the user bind a new address. Confirm starts a CheckOldEmailThread with the user's
 * uuid and the typed code, and the resend link starts a SendOldEmailThread. Both threads report
 * through BindEmailHandler, which hands each message to bindEmailMessageDispose on the main thread
 * while the activity is still reachable. A Timer posts message 1000 every second to run a
 * 60-second countdown that hides the resend link, and reply 10021 moves on to
 * BindingEmailActivity02 and closes this screen.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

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

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.CheckOldEmailThread;
import com.obvetix.oldmuheda.thread.SendOldEmailThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 解除绑定邮箱界面
 */
public class BindingEmailActivity01 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private TextView email_no;
    private EditText vercode_edit;
    private TextView second;
    private TextView re_vercode;
    /**
     * Seconds left before resend is offered; startCountDown resets it to 60 and each message 1000
     * lowers it by one.
     */
    private int countDown = 60;
    /**
     * Null while no countdown runs; destoryCountDown nulls it after cancel because a cancelled
     * java.util.Timer cannot schedule again, so the next startCountDown must build a new one.
     */
    private Timer timer = null;

    /**
     * Created during field initialisation, so the no-argument Handler binds to the looper of the
     * thread building the activity and delivers replies and ticks there.
     */
    private BindEmailHandler handler = new BindEmailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email02);
        initView();
    }


    private void initView(){
        title_text = findViewById(R.id.title_text);
        make_sure_btn = findViewById(R.id.make_sure_btn);
        back_lin = findViewById(R.id.back_lin);
        email_no = findViewById(R.id.email_no);
        second = findViewById(R.id.second);
        re_vercode = findViewById(R.id.re_vercode);
        vercode_edit = findViewById(R.id.vercode_edit);
        // Common.user must already be loaded before this screen opens, since its email is read
        // straight away.
        email_no.setText(Common.user.getEmail());
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("解除绑定");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // The countdown starts as soon as the screen opens, so resend is held back for the first
        // 60 seconds.
        startCountDown();
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn: //下一步
                    // An empty code only shows a toast and sends no request.
                    if(!Common.isEmpty(vercode_edit.getText().toString())){
                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)){
                            Thread thread = new CheckOldEmailThread(handler,Common.user.getUuid(),vercode_edit.getText().toString());
                            // The reply is handled on the main thread only after this click
                            // returns, so the loading dialog is always shown before a reply can
                            // dismiss it.
                            Common.showLoadding(BindingEmailActivity01.this,thread);
                            thread.start();
                        }else {
                            Common.toast(BindingEmailActivity01.this,"未检测到可用网络");
                        }

                    }else {
                        Common.toast(BindingEmailActivity01.this,"请先输入验证码");
                    }

                    break;
                case R.id.re_vercode: //重发验证码
                    SendSms();
                    break;
            }
        }
    };

    /**
     * Dispatches on message.what; each network reply dismisses the loading dialog before acting.
     */
    private void bindEmailMessageDispose(Message message){
        switch (message.what){
            case 10019: //验证码已发送
                Common.dismissLoadding();
                Common.toast(this,"验证码已发送到您的手机");
                // A successful resend resets countDown to 60 and schedules ticks again.
                startCountDown();
                break;

            // Failure replies carry the text to show in message.obj, so obj must be non-null here.
            case 10020:
            case 10022:
                Common.dismissLoadding();
                Common.toast(this,message.obj.toString());
                break;

            case 1000: //倒计时
                // Example: the first tick runs with no delay and takes 60 to 59; after sixty ticks
                // countDown is 0, and the next tick swaps the label for the resend link and stops
                // the timer.
                if (countDown>0){
                    countDown--;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在"+countDown+"秒后要求系统重新发送");
                }else {
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;

            case 10021: //验证成功
                Common.dismissLoadding();
                // Verification passed, so the user continues to the new-email step and this screen
                // leaves the back stack.
                Intent intent = new Intent(this,BindingEmailActivity02.class);
                startActivity(intent);
                finish();
                break;

        }
    }
    //发送验证码
    private void SendSms() {
        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)){
            Thread thread = new SendOldEmailThread(handler,Common.user.getUuid());
            Common.showLoadding(BindingEmailActivity01.this,thread);
            thread.start();
        }else {
            Common.toast(BindingEmailActivity01.this,"未检测到可用网络");
        }
        
    }

    //验证码倒计时
    private void startCountDown(){
        if(timer == null){
            timer = new Timer();
        }
        countDown = 60;
        // The TimerTask runs on the Timer's own thread, so it only posts message 1000 and leaves
        // all view changes to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);

            }
        },0,1000);
    }
    private void destoryCountDown(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from being posted after the screen is gone.
        destoryCountDown();
        super.onDestroy();
    }

    /**
     * Static so it holds no implicit reference to the activity; the weak reference lets a closed
     * screen be collected while threads or the timer still hold the handler.
     */
    private static class BindEmailHandler extends Handler{
        WeakReference<BindingEmailActivity01> bindingEmailActivity01WeakReference;

        public BindEmailHandler(BindingEmailActivity01 bindingEmailActivity01){
            bindingEmailActivity01WeakReference = new WeakReference<>(bindingEmailActivity01);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected, in which case the message is dropped.
            BindingEmailActivity01 bindingEmailActivity01 = bindingEmailActivity01WeakReference.get();
            if(bindingEmailActivity01!=null){
                bindingEmailActivity01.bindEmailMessageDispose(msg);
            }
        }

    };


    /**
     * 点击空白收回键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Only touches that reach the activity unconsumed land here; on press-down the keyboard of
        // the focused view is hidden.
        if(event.getAction()== MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }


}
