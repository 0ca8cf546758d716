/*
 * First step of changing the phone number, which proves ownership of the current number with an
 * SMS code. Tapping update_entrust runs the base class's getData and, on success, sends the
 * resulting string through SendOldTelThread. Code 10031 then starts a 60-second countdown that
 * disables update_entrust; a Timer drives it by posting code 1000 to the main-thread handler.
 * Tapping make_sure_btn sends the typed code to CheckOldMobileThread, and 10033 opens
 * UpdateTelActivity03. The timer is cancelled when the countdown ends and in onDestroy.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import cz.msebera.android.httpclient.util.TextUtils;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.CheckOldMobileThread;
import droid.com.moduleme.oldmuheda.thread.SendOldTelThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 更换 手机号第一次验证
 */
public class UpdateTelActivity01 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private TextView update_entrust;
    private EditText update_code;
    private TextView update_tel;
    //重新获取验证码的倒计时（秒）
    private int countDown;
    private Timer timer;
    /**
     * Built together with the activity, so it runs on the main thread; the Timer thread reaches
     * the views only by posting messages to it.
     */
    private UpdateTelHandler handler = new UpdateTelHandler(this);

    private void updateTelMessageDispose(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 10031:
                Common.toast(UpdateTelActivity01.this, msg.obj.toString());
                Common.dismissLoadding();
                startCountDown();
                break;
            case 10032:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity01.this, msg.obj.toString());
                break;
            // Each tick lowers countDown and shows it. Starting from 60, the first tick shows 59
            // and the sixtieth shows 0. The sixty-first tick re-enables update_entrust and cancels
            // the timer, about a minute after sending.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    update_entrust.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    update_entrust.setEnabled(false);
                    update_entrust.setText(countDown + "秒");
                } else {
                    update_entrust.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    update_entrust.setText("获取验证码");
                    update_entrust.setEnabled(true);
                    destoryCountDown();
                }
                break;
            case 10033://验证验证码
                Common.dismissLoadding();
                // This screen is not finished, so backing out of the next step returns here.
                intent = new Intent(UpdateTelActivity01.this, UpdateTelActivity03.class);
                startActivity(intent);
                break;
            case 10034:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity01.this, msg.obj.toString());
                break;
        }

    }


    /**
     * Uses a weak reference so queued ticks or results do not keep a closed screen reachable; if
     * the reference has been cleared, the message is dropped.
     */
    private static class UpdateTelHandler extends Handler {
        WeakReference<UpdateTelActivity01> updateTelActivity01WeakReference;

        public UpdateTelHandler(UpdateTelActivity01 updateTelActivity01) {
            this.updateTelActivity01WeakReference = new WeakReference<UpdateTelActivity01>(updateTelActivity01);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity01 updateTelActivity01 = this.updateTelActivity01WeakReference.get();
            if (null != updateTelActivity01) {
                updateTelActivity01.updateTelMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_telone);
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

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机");
        // An empty stored number leaves the layout's own text in update_tel.
        if (!Common.user.getMobile().equals("")) {
            update_tel.setText(Common.user.getMobile());
        }
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        private String code;

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.make_sure_btn) {//点击进行验证旧手机号真实性
                code = update_code.getText().toString();
                // Empty input is rejected locally with a toast, and no request is made.
                if (TextUtils.isEmpty(code)) {
                    Common.toast(UpdateTelActivity01.this, "请输入短信验证码");
                } else {
                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity01.this)) {
                        Thread thread = new CheckOldMobileThread(handler, Common.user.getUuid(), code);
                        Common.showLoadding(UpdateTelActivity01.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdateTelActivity01.this, "未检测到可用网络");
                    }
                }
            } else if (id == R.id.update_entrust) {
                // An SMS is requested only when getData succeeds; a failure is ignored here and
                // the user sees no message.
                getData(new IIdentifyListener() {
                    @Override
                    public void success(String message) {
                        SendSms(message);
                    }

                    @Override
                    public void faild(String message) {

                    }
                });
            }
        }
    };

    private void SendSms(String identify) {
        if (NetWorkUtils.isNetworkConnected(UpdateTelActivity01.this)) {
            Thread thread = new SendOldTelThread(handler, Common.user.getUuid(), identify);
            Common.showLoadding(UpdateTelActivity01.this, thread);
            thread.start();
        } else {
            Common.toast(UpdateTelActivity01.this, "未检测到可用网络");
        }
    }

    /**
     * Cancelling first means a second successful send restarts the count at 60 with one timer.
     * Otherwise two timers would each lower countDown once a second.
     */
    private void startCountDown() {
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With delay 0 and period 1000 ms, the first tick fires at once. The task only
                // posts a message because views must be changed on the main thread.
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);

    }

    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks once the screen is destroyed.
        destoryCountDown();
        super.onDestroy();
    }
}
