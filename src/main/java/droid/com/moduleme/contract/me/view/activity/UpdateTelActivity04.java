/*
 * Second step of changing the account's phone number: the user requests an SMS code for the number
 * passed in the "mobile" extra, types the code in, and confirms. Each request runs on its own
 * worker thread, SendNewMobileThread or CheckNewMobileThread. Each thread reports back through
 * UpdateTelHandler, whose messages all land in updateTelMessageDispose. A java.util.Timer drives a
 * 60-step resend countdown by posting message 1000 once a second to the same handler, so view
 * updates run on the handler's thread and not on the timer thread. The timer is cancelled when the
 * activity is destroyed.
 */
package droid.com.moduleme.contract.me.view.activity;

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
import droid.com.moduleme.oldmuheda.thread.CheckNewMobileThread;
import droid.com.moduleme.oldmuheda.thread.SendNewMobileThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateTelActivity04 extends BaseActivity {
    private TextView title_text, second;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private EditText vercode_edit;
    private String mobile;
    private TextView textview_code;
    /**
     * Seconds left before a new code can be requested; reset to 60 at each countdown start and
     * decremented once per tick.
     */
    private int countDown = 60;
    private Timer timer = null;
    /**
     * Created during construction, so it binds to the looper of the thread that builds the
     * activity; the worker threads and the timer all post to it.
     */
    private UpdateTelHandler handler = new UpdateTelHandler(this);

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
        vercode_edit = (EditText) findViewById(R.id.register_code);
        textview_code = (TextView) findViewById(R.id.textview_code);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        textview_code.setOnClickListener(onclick);
        // The number to switch to; both worker threads are given it, and it is written into
        // Common.user only after the confirm step succeeds.
        mobile = getIntent().getStringExtra("mobile");
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.textview_code) {
                // getData receives a listener whose success string becomes the second argument of
                // SendSms; the failure callback sends nothing.
                getData(new IIdentifyListener() {
                    @Override
                    public void success(String string) {
                        SendSms(string);
                    }

                    @Override
                    public void faild(String result) {

                    }
                });

            } else if (id == R.id.make_sure_btn) {
                if (NetWorkUtils.isNetworkConnected(UpdateTelActivity04.this)) {
                    // The typed code is read at tap time and passed with mobile to the check
                    // thread; showLoadding is also handed the thread.
                    Thread t = new CheckNewMobileThread(handler, mobile, vercode_edit.getText().toString());
                    Common.showLoadding(UpdateTelActivity04.this, t);
                    t.start();
                } else {
                    Common.toast(UpdateTelActivity04.this, "未检测到可用网络");
                }
            }
        }
    };

    private void SendSms(String mobileword) {
        if (NetWorkUtils.isNetworkConnected(UpdateTelActivity04.this)) {
            Thread t = new SendNewMobileThread(handler, mobile, mobileword);
            Common.showLoadding(UpdateTelActivity04.this, t);
            t.start();

        } else {
            Common.toast(UpdateTelActivity04.this, "未检测到可用网络");
        }

    }

    /**
     * Dispatches on msg.what; the three branches that toast msg.obj need a non-null obj, and every
     * branch, including the tick, dismisses the loading dialog.
     */
    private void updateTelMessageDispose(Message msg) {
        switch (msg.what) {
            // Only this result starts the resend countdown, so any other reply leaves the code
            // button as it was.
            case 10035:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, msg.obj.toString());
                startCountDown();
                break;
            case 10036:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, msg.obj.toString());
                break;
            case 10037:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, "更换手机号成功");
                // Stores the new number on the shared user before calling ManagerActivity's exit.
                Common.user.setMobile(mobile);
                ManagerActivity.getInstence().exit();
                break;
            case 10038:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity04.this, msg.obj.toString());
                break;
            case 1000:
                // 验证码倒计时，每秒一次
                Common.dismissLoadding();
                // Trace: the first tick fires at once and takes 60 to 59, showing "59秒". The
                // sixtieth tick shows "0秒". The sixty-first sees zero, restores the button and
                // cancels the timer, about 60 seconds after the start.
                if (countDown > 0) {
                    countDown--;
                    textview_code.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    textview_code.setEnabled(false);
                    textview_code.setText(countDown + "秒");
                } else {
                    textview_code.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    textview_code.setText("获取验证码");
                    textview_code.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    /**
     * A running countdown is cancelled first, so only one one-second task ever runs. The button is
     * disabled from the first tick, which stops a new request from the UI while counting.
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
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    /**
     * Nulls the field after cancel because a cancelled Timer cannot schedule again; startCountDown
     * then builds a new one.
     */
    private void destoryCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks before teardown so no more are posted on behalf of this activity.
        destoryCountDown();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager
                        .hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds the activity weakly so pending worker or timer messages do not keep a finished
     * activity alive; messages that arrive after it is collected are dropped.
     */
    private static class UpdateTelHandler extends Handler {
        WeakReference<UpdateTelActivity04> updateTelActivity04WeakReference;

        public UpdateTelHandler(UpdateTelActivity04 updateTelActivity04) {
            updateTelActivity04WeakReference = new WeakReference<UpdateTelActivity04>(updateTelActivity04);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity04 updateTelActivity04 = updateTelActivity04WeakReference.get();
            if (updateTelActivity04 != null) {
                updateTelActivity04.updateTelMessageDispose(msg);
            }
        }
    }

}
