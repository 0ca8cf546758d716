/*
 * Final step: the new number arrives in the "mobile" intent extra, gets a verification code, and
 * is saved on the shared user once the code is confirmed. The get-code link runs getData and, on
 * success, a SendNewMobileThread. The confirm button sends the new number and the typed code
 * through a CheckNewMobileThread. Results and countdown ticks both reach updateTelMessageDispose
 * through the handler. A sent code starts a 60-second lockout of the link; a confirmed code
 * updates Common.user and then calls ManagerActivity's exit.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.app.Activity;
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
import com.obvetix.oldmuheda.thread.CheckNewMobileThread;
import com.obvetix.oldmuheda.thread.SendNewMobileThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换手机号（发送接收验证码）
 *
 */
public class UpdateTelActivity04 extends BaseActivity {

    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;//返回按钮
    private TextView textview_code, second;
    private EditText vercode_edit;

    /**
     * Reset to 60 by each startCountDown and reduced by one per tick.
     */
    private int countDown = 60;//倒计时
    private Timer timer = null;
    /**
     * The new number from the previous screen. It is used for sending the code, for checking it
     * and for the final save.
     */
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
        vercode_edit = (EditText) findViewById(R.id.register_code);
        textview_code = (TextView) findViewById(R.id.textview_code);

        // UI
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        // 事件
        back_lin.setOnClickListener(onClick);
        make_sure_btn.setOnClickListener(onClick);
        textview_code.setOnClickListener(onClick);

        // getStringExtra returns null when the activity was started without this extra.
        mobile = getIntent().getStringExtra("mobile");
    }

    //向后台发送验证码
    private void SendSms(String mobile) {
        // Two numbers are involved: this.mobile is the field holding the new number, while the
        // parameter is the string from getData. Both go to the thread in that order.
        if (NetWorkUtils.isNetworkConnected(this)) {//联网
            SendNewMobileThread sendNewMobileThread = new SendNewMobileThread(handler, this.mobile, mobile);
            Common.showLoadding(this, sendNewMobileThread);
            sendNewMobileThread.start();
        } else {//未联网
            Common.toast(UpdateTelActivity04.this, "未检测到可用网络");
        }
    }
    //控件监听
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin://返回按钮，退出当前acitivity

                    finish();
                    break;
                case R.id.make_sure_btn://调用后台验证接口
                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity04.this)) {//联网
                        // The code is checked against the new number, not against the user's uuid
                        // as on the earlier screens.
                        CheckNewMobileThread Mthread = new CheckNewMobileThread(handler, mobile, vercode_edit.getText().toString());
                        Common.showLoadding(UpdateTelActivity04.this, Mthread);
                        Mthread.start();
                    } else {
                        Common.toast(UpdateTelActivity04.this, "未检测到可用网络");
                    }
                    break;
                case R.id.textview_code://获取验证码
                    // A faild result is ignored, so nothing is sent and the link stays enabled.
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
    //handler处理信息
    private UpdateTelHandler handler=new UpdateTelHandler(this);
    /**
     * Static with a weak reference, so queued messages cannot keep a closed activity alive, and
     * messages for an activity that was already collected are dropped. Worker threads and the
     * Timer task all post here, so view updates run on its looper thread.
     */
    private static class UpdateTelHandler extends Handler{
        WeakReference<UpdateTelActivity04> updateTelActivity04WeakReference;

        public UpdateTelHandler(UpdateTelActivity04 updateTelActivity04) {
            updateTelActivity04WeakReference = new WeakReference<UpdateTelActivity04>(updateTelActivity04);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity04 updateTelActivity04 = updateTelActivity04WeakReference.get();
            if (updateTelActivity04!=null){
                updateTelActivity04.updateTelMessageDispose(msg);
            }
        }
    }
    private void updateTelMessageDispose(Message message){
        switch (message.what) {
            case 10035://短信发送成功
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, message.obj.toString());
                startCountDown();
                break;
            case 10036://短信发送失败
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, message.obj.toString());
                break;
            case 10038://短信验证失败
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, message.obj.toString());
                break;
            case 10037://短信验证成功，保存新号码并退出
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, "更换手机号成功");
                // The stored number changes only on 10037, that is, after the server has confirmed
                // the code for the new number.
                Common.user.setMobile(mobile);
                ManagerActivity.getInstence().exit();
                break;
            case 1000://倒计时到达
                // dismissLoadding is called on every tick, not only when a result arrives.
                Common.dismissLoadding();
                // Starting from 60, the first tick fires at once and shows 59秒. The sixtieth tick
                // shows 0秒. The sixty-first tick restores the link's background, text and click
                // handling, and then stops the timer.
                if (countDown > 0) {
                    countDown--;
                    //灰色背景，不可点击
                    textview_code.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    // Disabled so that no second SMS request can be made during the count.
                    textview_code.setEnabled(false);
                    textview_code.setText(countDown + "秒");
                } else {
                    //恢复圆角背景，可点击
                    textview_code.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    textview_code.setText("获取验证码");
                    textview_code.setEnabled(true);
                    destoryCountDown();
                }
                break;
            default:
                break;
        }
    }
    //隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击隐藏输入法
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Activity.onTouchEvent receives only touches that no view consumed, so a press on empty
        // space hides the focused view's keyboard. HIDE_NOT_ALWAYS leaves a keyboard that was
        // explicitly forced open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A token is needed to hide the keyboard, so nothing happens when no view is focused
            // or the focused view has no window.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow
                        (getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    /**开始倒计时**/
    private void startCountDown() {
        // Reuses a live Timer or creates one, resets the count to 60, and schedules a task that
        // only posts message 1000, first at once and then every 1000 ms.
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
    /**销毁计数器任务**/
    private void destoryCountDown(){
        // A cancelled Timer cannot schedule again, so the field is cleared and the next
        // startCountDown creates a new one.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
}
