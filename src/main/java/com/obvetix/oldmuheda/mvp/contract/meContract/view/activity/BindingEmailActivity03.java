/*
 * Final binding step: it shows the new address taken from the intent and checks the code sent to
 * it. Confirm starts a CheckNewEmailThread with the address and the typed code, and the resend
 * link starts a SendNewEmailThread for the same address. BindEmailHandler forwards these replies
 * and the Timer's once-a-second message 1000 to bindEmailMessageDispose on the main thread, where
 * a 60-second countdown keeps the resend link hidden. Reply 10017 stores the address in
 * Common.user and calls ManagerActivity's exit.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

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

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ManagerActivity;
import com.obvetix.oldmuheda.thread.CheckNewEmailThread;
import com.obvetix.oldmuheda.thread.SendNewEmailThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定邮箱界面
 */
public class BindingEmailActivity03 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private EditText vercode_edit;
    /**
     * Set from the "emial" extra in initView and used for every request on this screen; it is null
     * if the activity was started without that extra.
     */
    private String email;
    private TextView email_no;
    private TextView second;
    private TextView re_vercode;
    /**
     * Seconds left before resend is offered; reset to 60 by startCountDown and lowered by one per
     * message 1000.
     */
    private int countDown = 60;
    /**
     * Null while idle; destoryCountDown nulls it after cancel because a cancelled Timer cannot
     * schedule again.
     */
    private Timer timer = null;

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
        // The key must match the one used by BindingEmailActivity02 when starting this screen.
        email = getIntent().getStringExtra("emial");
        email_no.setText(email);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定邮箱");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // The countdown starts on open, so resend is held back for the first 60 seconds.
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
                    if(!Common.isEmpty(vercode_edit.getText().toString())){
                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity03.this)){
                            // Sends the address from the intent, not from any field on this
                            // screen, together with the typed code.
                            Thread thread = new CheckNewEmailThread(handler,email,vercode_edit.getText().toString());
                            Common.showLoadding(BindingEmailActivity03.this,thread);
                            thread.start();
                        }else {
                            Common.toast(BindingEmailActivity03.this,"未检测到可用网络");
                        }

                    }else {
                        Common.toast(BindingEmailActivity03.this,"请先输入验证码");
                    }

                    break;
                case R.id.re_vercode: //重发验证码
                    SendSms();
                    break;
            }
        }
    };

    private void bindEmailMessageDispose(Message message){
        switch (message.what){
            // Reply to a successful SendNewEmailThread; the countdown starts again from 60.
            case 10015: //验证码已发送
                Common.dismissLoadding();
                Common.toast(this,"验证码已发送到您的手机");
                startCountDown();
                break;

            // Failure replies carry their text in message.obj, which must be non-null.
            case 10016:
            case 10018:
                Common.dismissLoadding();
                Common.toast(this,message.obj.toString());
                break;

            case 1000: //倒计时
                // Example: sixty ticks take countDown from 60 to 0, and the sixty-first tick shows
                // the resend link again and stops the timer.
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


            case 10017: //绑定成功
                Common.dismissLoadding();
                // The old email is checked before setEmail below overwrites it; that order is what
                // lets the toast tell a change from a first binding.
                if (!Common.isEmpty(Common.user.getEmail())){
                    Common.toast(this,"更换邮箱成功");
                }else {
                    Common.toast(this,"绑定邮箱成功");
                }
                Common.user.setEmail(email);
                ManagerActivity.getInstence().exit();
                break;

        }
    }
    //发送验证码
    private void SendSms() {
        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity03.this)){
            // Same thread class that BindingEmailActivity02 starts after its 10023 reply, here
            // resending to the stored address.
            Thread thread = new SendNewEmailThread(handler,email);
            Common.showLoadding(BindingEmailActivity03.this,thread);
            thread.start();
        }else {
            Common.toast(BindingEmailActivity03.this,"未检测到可用网络");
        }

    }

    //验证码倒计时
    private void startCountDown(){
        if(timer == null){
            timer = new Timer();
        }
        countDown = 60;
        // The task runs on the Timer's thread, so it only posts message 1000 and leaves the views
        // to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);

            }
        },0,1000);
    }
    /**
     * Called both when the countdown reaches zero and from nowhere else in this class, so no
     * cancel happens when the screen closes.
     */
    private void destoryCountDown(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Static with a weak reference so pending messages and the timer do not keep a closed screen
     * alive.
     */
    private static class BindEmailHandler extends Handler{
        WeakReference<BindingEmailActivity03> bindingEmailActivity03WeakReference;

        public BindEmailHandler(BindingEmailActivity03 bindingEmailActivity03){
            bindingEmailActivity03WeakReference = new WeakReference<>(bindingEmailActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null after the activity has been collected; the message is then dropped.
            BindingEmailActivity03 bindingEmailActivity03 = bindingEmailActivity03WeakReference.get();
            if(bindingEmailActivity03 != null){
                bindingEmailActivity03.bindEmailMessageDispose(msg);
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

        // On press-down that no view consumed, the keyboard of the focused view is hidden.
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
