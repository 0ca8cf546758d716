/*
 * Verifies a code for the user's current email before the address can be changed. It shows the
 * stored email and starts a 60-second resend countdown as soon as the screen opens. On confirm it
 * runs CheckOldEmailThread with the user's uuid and the typed code. Worker threads and a
 * java.util.Timer report back only through the static BindEmailHandler, which hands each Message
 * to bindEmailMessageDispose on the main thread. The countdown state, countDown and timer, is
 * shared by startCountDown, the 1000 tick branch and destoryCountDown, and onDestroy tears it
 * down.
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
import droid.com.moduleme.oldmuheda.thread.CheckOldEmailThread;
import droid.com.moduleme.oldmuheda.thread.SendOldEmailThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BindingEmailActivity01 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private  Button make_sure_btn;
    private  EditText vercode_edit;//输入验证码
    private  TextView email_no;//发送验证码的邮箱
    private  TextView second;//显示秒
    private TextView re_vercode;
    /**
     * Seconds left. Every startCountDown resets it to 60 and each tick subtracts one, so the
     * resend link comes back on the 61st tick, about 60 seconds after the start.
     */
    private int countDown = 60;//倒计时
    /**
     * Non-null only while a countdown runs. A cancelled Timer cannot be scheduled again, so
     * destoryCountDown nulls it and startCountDown builds a new one.
     */
    private Timer timer = null;
    /**
     * Created by the field initializer while the activity is built on the main thread, so the
     * no-argument Handler binds to the main Looper and all message handling, timer ticks included,
     * runs on the UI thread.
     */
    private BindEmailHandler handler = new BindEmailHandler(this);

    /**
     * Static so that queued messages and running threads do not hold the activity strongly. Once
     * the activity has been collected, handleMessage drops the message.
     */
    private static class BindEmailHandler extends Handler{
        //弱引用
        WeakReference<BindingEmailActivity01> bindingEmailActivity01WeakReference;
        //构造方法
        public BindEmailHandler(BindingEmailActivity01 bindingEmailActivity01){
            //实例化自己的一个弱引用
            bindingEmailActivity01WeakReference = new WeakReference<>(bindingEmailActivity01);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //被弱引用的实体类
            BindingEmailActivity01 bindingEmailActivity01 = bindingEmailActivity01WeakReference.get();
            if (bindingEmailActivity01 != null){
                //调用外部类的方法
                bindingEmailActivity01.bindEmailMessageDispose(msg);
            }
        }
    }
    /**
     * Dispatches on msg.what; any other code falls through the switch and is ignored.
     */
    private void bindEmailMessageDispose(Message msg){
        switch (msg.what){
            // Dismisses the loading display, starts BindingEmailActivity02 and finishes this
            // screen, so Back from the next screen does not return here.
            case 10021:{
                Common.dismissLoadding();
                Intent intent = new Intent(BindingEmailActivity01.this ,BindingEmailActivity02.class);
                startActivity(intent);
                finish();
                break;
            }
            // Both codes show the text from msg.obj, so the sender must set obj; a null obj throws
            // a NullPointerException here.
            case 10020:
            case 10022:{
                Common.dismissLoadding();
                Common.toast(BindingEmailActivity01.this, msg.obj.toString());
                break;
            }
            // Restarts the 60-second countdown and replaces any timer still running.
            case 10019:{
                Common.dismissLoadding();
                Common.toast(BindingEmailActivity01.this , "验证码已发送到您的手机");
                startCountDown();
                break;
            }
            // Timer tick. From 60, the first tick (sent at once because of the zero delay) shows
            // 59 and the 60th shows 0. The 61st finds countDown at 0, swaps the text for the
            // resend link and cancels the timer.
            case 1000:{
                if(countDown > 0 ){
                    countDown--;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在"+countDown+"秒后要求系统重新发送");
                }else{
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
    private void initView(){
        title_text = (TextView)findViewById(R.id.title_text);
        make_sure_btn = (Button)findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout)findViewById(R.id.back_lin);
        email_no = (TextView)findViewById(R.id.email_no);
        second  = (TextView)findViewById(R.id.second);//秒
        re_vercode = (TextView)findViewById(R.id.re_vercode);//重新发送标记
        vercode_edit = (EditText)findViewById(R.id.vercode_edit);
        email_no.setText(Common.user.getEmail());
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("解除绑定");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        // The countdown starts when the screen opens, so the resend link stays hidden for the
        // first 60 seconds.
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
                 // A request needs a non-empty code and a connected network. Otherwise only a
                 // toast is shown and no thread starts.
                 if(!Common.isEmpty(vercode_edit.getText().toString())){
                     if(NetWorkUtils.isNetworkConnected(BindingEmailActivity01.this)){
                         Thread thread = new CheckOldEmailThread(handler , Common.user.getUuid(),
                                 vercode_edit.getText().toString());
                         // The loading display is shown before the thread starts; the result
                         // branches in bindEmailMessageDispose dismiss it.
                         Common.showLoadding(BindingEmailActivity01.this,thread);
                         thread.start();
                     }else{
                         Common.toast(BindingEmailActivity01.this,"未检测到可用网络");
                     }
                 }else{
                     Common.toast(BindingEmailActivity01.this , "请先输入验证码");
                 }
            }
        }
    };
    /**
     * Requests a fresh code through SendOldEmailThread using the user's uuid; the 10019 branch of
     * the handler restarts the countdown.
     */
    private void SendSms() {
        if(NetWorkUtils.isNetworkConnected(this)){
            Thread thread = new SendOldEmailThread(handler ,Common.user.getUuid());
            Common.showLoadding(this,thread);
            thread.start();
        }else{
            Common.toast(this,"未检测到可用网络");
        }
    }
    //开始倒计时
    private void startCountDown(){
        // Cancelling first means repeated resends never leave two timers running, which would make
        // the countdown tick twice per second.
        destoryCountDown();
        if(timer == null){
            timer = new Timer();
        }
        countDown = 60;
        // Delay 0 and period 1000 ms give one tick right away and then one per second. The
        // TimerTask runs on the Timer's own thread, so it only posts message 1000 and leaves view
        // changes to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);//1000标记为倒计时任务
            }
        },0,1000);
    }
    //销毁timer
    private void destoryCountDown(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no new ticks are posted for a destroyed activity.
        destoryCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both checks are needed because no view may have focus, or the focused view may not
            // be attached to a window.
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
