/*
 * Screen for checking the code sent to the current phone number. It shows the stored number in
 * digit groups and starts a 60-second countdown as soon as it opens. It then lets the user resend
 * the code or confirm it. Resend runs getData and, on success, a SendOldTelThread; confirm sends
 * the typed code with the user's uuid through a CheckOldMobileThread. Results and countdown ticks
 * all reach the same handler, which hides the resend link during the count and opens
 * UpdateTelActivity03 when the code is confirmed.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.app.Activity;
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
import com.obvetix.oldmuheda.thread.CheckOldMobileThread;
import com.obvetix.oldmuheda.thread.SendOldTelThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机号（发送接收验证码）
 *
 */
public class UpdateTelActivity02 extends BaseActivity {

    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;//返回按钮
    private TextView re_vercode, second;//second为显示倒计时的文本值
    private TextView tel_no;
    private EditText vercode_edit;
    /**
     * Starts at 60 and is set back to 60 by every startCountDown.
     */
    private int countDown = 60;
    private Timer timer = null;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account03);

        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel_no = (TextView) findViewById(R.id.tel_no);
        vercode_edit = (EditText) findViewById(R.id.vercode_edit);
        second = (TextView) findViewById(R.id.second);
        re_vercode = (TextView) findViewById(R.id.re_vercode);

        // UI
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        // 事件
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);

        // Read from the shared user object, not from the launching intent.
        mobile = Common.user.getMobile();

        if (!Common.isEmpty(mobile)) {
            // Splits the number into groups of 3, 4 and 4 digits, so 12345678901 shows as 123 4567
            // 8901. The indexes need at least 11 characters.
            tel_no.setText(mobile.substring(0, 3) + " " + mobile.subSequence(3, 7) + " " + mobile.subSequence(7, 11));
        } else {
            tel_no.setText("");
        }

        // The count begins when the screen opens, without a send request from this screen, so the
        // resend link stays hidden for the first 60 seconds.
        startCountDown();
    }

    //重新发送验证码
    private void SendSms(String mobile) {
        // Runs only after getData succeeds. The string getData delivers becomes the mobile
        // argument and is sent with the user's uuid.
        if (NetWorkUtils.isNetworkConnected(this)) {
            SendOldTelThread sendOldTelThread = new SendOldTelThread(handler, Common.user.getUuid(), mobile);
            Common.showLoadding(this, sendOldTelThread);
            sendOldTelThread.start();
        } else {
            Common.toast(UpdateTelActivity02.this, "未检测到可用网络");
        }
    }
    //控件监听事件
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin://返回按钮，退出当前acitivity
                    finish();
                    break;
                case R.id.make_sure_btn://下一步：校验短信验证码
                    // The typed code is sent as it is, and the server's answer comes back as 10033
                    // or 10034.
                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity02.this)) {
                        CheckOldMobileThread checkOldMobileThread=new CheckOldMobileThread(handler,Common.user.getUuid(),vercode_edit.getText().toString());
                        Common.showLoadding(UpdateTelActivity02.this, checkOldMobileThread);
                        checkOldMobileThread.start();
                    }else{
                        Common.toast(UpdateTelActivity02.this, "未检测到可用网络");
                    }
                    break;
                case R.id.re_vercode://重新获取验证码
                    // A faild result is ignored, so the resend link stays visible and nothing is
                    // sent.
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
    //handler信息处理
    private UpdateTelHandler handler=new UpdateTelHandler(this);

    /**
     * The handler is created with the activity, so the Timer thread and the worker threads pass
     * results to its looper instead of touching views. The class is static and holds only a weak
     * reference, so queued messages cannot keep a closed activity alive, and messages for an
     * activity that was already collected are dropped.
     */
    private static class UpdateTelHandler extends Handler{
        WeakReference<UpdateTelActivity02> updateTelActivity02WeakReference;

        public UpdateTelHandler(UpdateTelActivity02 updateTelActivity02) {
            updateTelActivity02WeakReference = new WeakReference<UpdateTelActivity02>(updateTelActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity02 updateTelActivity02 = updateTelActivity02WeakReference.get();
            if (updateTelActivity02!=null){
                updateTelActivity02.updateTelMessageDispose(msg);
            }
        }
    }

    private void updateTelMessageDispose(Message message){
        switch (message.what) {
            case 1000://倒计时消息到达
                // Starting from 60, the first tick fires at once and shows 59. The sixtieth tick
                // shows 0. The sixty-first tick hides the text, shows the resend link and stops
                // the timer.
                if (countDown > 0) {
                    countDown--;
                    // The link is hidden on every tick, so it cannot be tapped while the count
                    // runs.
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
                } else {
                    //显示“重新发送”的textview
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;
            case 10031://短信发送成功
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity02.this, "验证码已发送到您的手机");
                // A successful resend restarts the count from 60 and hides the link again.
                startCountDown();
                break;
            case 10032://短信发送失败
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity02.this, message.obj.toString());
                break;
            case 10034://短信验证失败
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity02.this, message.obj.toString());
                break;
            case 10033://短信验证成功
                Common.dismissLoadding();
                Intent intent = new Intent(UpdateTelActivity02.this, UpdateTelActivity03.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    //倒计时
    private void startCountDown() {
        // Reuses a live Timer or creates one, resets the count, and schedules a task that only
        // posts message 1000, first at once and then every 1000 ms.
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
    //销毁倒计时
    private void destoryCountDown(){
        // A cancelled Timer cannot take new tasks, so the field is cleared and the next
        // startCountDown builds a new one.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    //隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击隐藏输入法
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Activity.onTouchEvent receives only touches that no view consumed, so a press on empty
        // space hides the keyboard of the focused view. HIDE_NOT_ALWAYS leaves a keyboard that was
        // explicitly forced open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Both checks are needed: with no focused view, or with one not attached to a window,
            // there is no token to hide from.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow
                        (getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is still passed on, so the base handling and its return value stay the same.
        return super.onTouchEvent(event);
    }
}
