/*
 * First step of changing the phone number: it shows the user's stored number, asks the server to
 * text a code to it, and checks the code the user types. A tap on the get-code link runs getData,
 * and on success SendSms starts a SendOldTelThread. The confirm button starts a
 * CheckOldMobileThread with the typed code and the user's uuid. Both threads report through the
 * shared handler, and updateTelMessageDispose turns each result code into a toast, a move to
 * UpdateTelActivity03, or a 60-second countdown. The countdown uses a Timer whose task only posts
 * message 1000, so every view change happens in the handler.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.CheckOldMobileThread;
import com.obvetix.oldmuheda.thread.SendOldTelThread;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机号
 *
 */
public class UpdateTelActivity01 extends BaseActivity{

    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;//返回按钮
    /**
     * update_tel displays the current number; update_entrust is the get-code link, and it also
     * shows the countdown text while it is locked.
     */
    private TextView update_tel,update_entrust;
    private EditText update_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel01);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        update_tel = (TextView) findViewById(R.id.update_tel);
        update_code = (EditText) findViewById(R.id.update_code);
        update_entrust = (TextView) findViewById(R.id.update_entrust);
        update_entrust.setOnClickListener(onclick);

        // UI
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机");
        if(!Common.user.getMobile().equals("")){
            update_tel.setText(Common.user.getMobile());
        }
        // 事件
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }
    /**
     * Only reached through getData's success callback. The mobile argument is the string getData
     * delivered, and it is sent with the user's uuid. The thread is passed to showLoadding, and
     * each result case later calls dismissLoadding.
     */
    private void SendSms(String mobile){
        if (NetWorkUtils.isNetworkConnected(this)) {

            SendOldTelThread sendOldTelThread=new SendOldTelThread(handler,Common.user.getUuid(),mobile);
            Common.showLoadding(this, sendOldTelThread);
            sendOldTelThread.start();
        }else {
            Common.toast(UpdateTelActivity01.this, "未检测到可用网络");
        }
    }
    private View.OnClickListener onclick=new View.OnClickListener() {
        // Kept between clicks, but it is read again from the input field on every confirm tap, so
        // it never holds stale input when it is sent.
        private String code;
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin://返回按钮，退出当前acitivity
                    finish();
                    break;
                case R.id.make_sure_btn://下一步：校验短信验证码
                    code = update_code.getText().toString();
                    // Empty input stops here with a toast, so no check request is made.
                    if (TextUtils.isEmpty(code)) {
                        Common.toast(UpdateTelActivity01.this, "请输入短信验证码");
                    } else {
                        if (NetWorkUtils.isNetworkConnected(UpdateTelActivity01.this)) {
                            CheckOldMobileThread checkOldMobileThread=new CheckOldMobileThread(handler,Common.user.getUuid(),code);
                            Common.showLoadding(UpdateTelActivity01.this, checkOldMobileThread);
                            checkOldMobileThread.start();
                        }else {
                            Common.toast(UpdateTelActivity01.this, "未检测到可用网络");
                        }
                    }
                    break;
                case R.id.update_entrust://获取短信验证码
                    // Only the success branch continues. A faild result does nothing, so no SMS is
                    // requested and the link stays enabled.
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String data) {
                            SendSms(data);
                        }

                        @Override
                        public void faild(String msg) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created together with the activity. The Timer task and the worker threads post to it, so
     * result handling runs on its looper thread instead of theirs.
     */
    private UpdateTelHandler handler=new UpdateTelHandler(this);
    /**
     * Static, so it holds no hidden reference to the activity. The weak reference lets a closed
     * activity be collected while messages are still queued, and messages that arrive after that
     * are dropped.
     */
    private static class UpdateTelHandler extends Handler{
        WeakReference<UpdateTelActivity01> updateTelActivity01WeakReference;

        public UpdateTelHandler(UpdateTelActivity01 updateTelActivity01) {
            updateTelActivity01WeakReference = new WeakReference<UpdateTelActivity01>(updateTelActivity01);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity01 updateTelActivity01 = updateTelActivity01WeakReference.get();
            if (updateTelActivity01!=null){
                updateTelActivity01.updateTelMessageDispose(msg);
            }
        }
    }

    private void updateTelMessageDispose(Message message){
        switch (message.what) {
            case 10031://短信发送成功
                Common.toast(UpdateTelActivity01.this, message.obj.toString());
                Common.dismissLoadding();
                // The 60-second lockout of the get-code link starts only after the server confirms
                // that the text was sent.
                startCountDown();
                break;
            case 10032://短信发送失败
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity01.this, message.obj.toString());
                break;
            case 10033://短信验证成功
                Common.dismissLoadding();
                // No extras are passed, because the next screen asks for the new number itself.
                Intent intent = new Intent(UpdateTelActivity01.this, UpdateTelActivity03.class);
                startActivity(intent);
                break;
            case 10034://短信验证失败
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity01.this, message.obj.toString());
                break;
            case 1000://倒计时触发
                // With countDown at 60, the first tick fires at once and shows 59秒. The sixtieth
                // tick shows 0秒. The sixty-first tick takes the else branch, which restores the
                // link and stops the timer.
                if (countDown > 0) {
                    countDown--;
                    //这只button文字的背景色为灰色，button不可点击
                    update_entrust.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    // Disabling the link blocks a second SMS request while the count runs.
                    update_entrust.setEnabled(false);
                    update_entrust.setText(countDown + "秒");
                } else {
                    //恢复button的圆角背景色，恢复点击事件
                    update_entrust.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    update_entrust.setText("获取验证码");
                    update_entrust.setEnabled(true);
                    destoryCountDown();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Seconds left in the lockout. It is changed only by case 1000 in the handler and reset by
     * startCountDown.
     */
    private int countDown;
    private Timer timer;
    /**
     * Reuses the existing Timer or creates one, resets the count to 60, and schedules a task with
     * no delay and a 1000 ms period. The task itself touches no views.
     */
    private void startCountDown() {
        if (timer==null){
            timer=new Timer();
        }
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        },0, 1000);
    }

    /**
     * A cancelled Timer cannot schedule new tasks, so the field is cleared and the next
     * startCountDown creates a fresh Timer.
     */
    private void destoryCountDown(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
}
