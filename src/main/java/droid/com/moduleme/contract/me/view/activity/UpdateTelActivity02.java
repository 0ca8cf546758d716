/*
 * Checks ownership of the current number with an SMS code, with code entry and a resend control on
 * one layout. initView shows the stored number split 3-4-4 and starts a 60-second countdown at
 * once, so re_vercode stays hidden while a hint counts down. Timer ticks post code 1000 to the
 * main-thread handler; at zero the hint hides and re_vercode shows again. A resend goes through
 * getData and SendOldTelThread, and 10031 restarts the countdown. make_sure_btn sends the typed
 * code to CheckOldMobileThread, and 10033 opens UpdateTelActivity03.
 */
package droid.com.moduleme.contract.me.view.activity;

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
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.CheckOldMobileThread;
import droid.com.moduleme.oldmuheda.thread.SendOldTelThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Code check for the old number with a resend link. onCreate sets the layout and calls initView
 * directly; getLayoutId names the same layout for the base class; init and replaceLoad add nothing.
 */
public class UpdateTelActivity02 extends BaseDBActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private TextView tel_no;
    private EditText vercode_edit;
    private TextView second;
    private TextView re_vercode;
    private String mobile;
    /**
     * Holds the seconds left before re_vercode shows again; each startCountDown resets it to 60.
     */
    private int countDown = 60;
    private Timer timer = null;

    /**
     * Created with the activity on the main thread, so messages the Timer thread posts are handled
     * there.
     */
    private UpdateTelHandler handler = new UpdateTelHandler(this);

    private void updateTelMessageDispose(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 10031:
                Common.dismissLoadding();
                // Unlike the failure cases, this toast uses fixed text and ignores msg.obj.
                Common.toast(UpdateTelActivity02.this, "验证码已发送到您的手机");
                startCountDown();
                break;
            case 10032:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity02.this, msg.obj.toString());
                break;
            // Starting at 60, ticks show 59 down to 0 in the hint. The next tick, with countDown
            // already 0, shows re_vercode and cancels the timer.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setVisibility(View.GONE);
                    second.setVisibility(View.VISIBLE);
                    second.setText("如果没有收到，请在" + countDown + "秒后要求系统重新发送");
                } else {
                    second.setVisibility(View.GONE);
                    re_vercode.setVisibility(View.VISIBLE);
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;
            case 10033://验证验证码
                Common.dismissLoadding();
                // The activity is left open, so going back from the next step returns here.
                intent = new Intent(UpdateTelActivity02.this, UpdateTelActivity03.class);
                startActivity(intent);
                break;
            case 10034:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity02.this, msg.obj.toString());
                break;
            default:
                break;
        }

    }

    /**
     * The weak reference keeps queued messages from holding a closed screen; if it has been
     * cleared, the message is dropped.
     */
    private static class UpdateTelHandler extends Handler {
        WeakReference<UpdateTelActivity02> updateTelActivity02WeakReference;

        public UpdateTelHandler(UpdateTelActivity02 updateTelActivity02) {
            this.updateTelActivity02WeakReference = new WeakReference<UpdateTelActivity02>(updateTelActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity02 updateTelActivity02 = this.updateTelActivity02WeakReference.get();
            if (null != updateTelActivity02) {
                updateTelActivity02.updateTelMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_accountthree);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_accountthree;
    }

    @Override
    protected void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel_no = (TextView) findViewById(R.id.tel_no);
        vercode_edit = (EditText) findViewById(R.id.vercode_edit);
        second = (TextView) findViewById(R.id.second);
        re_vercode = (TextView) findViewById(R.id.re_vercode);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);
        mobile = Common.user.getMobile();
        // A non-empty number is split into 3-4-4 groups, so "12345678901" shows as "123 4567
        // 8901"; substring and subSequence need at least 11 characters.
        if (!Common.isEmpty(mobile)) {
            tel_no.setText(mobile.substring(0, 3) + " " + mobile.subSequence(3, 7)
                    + " " + mobile.subSequence(7, 11));
        } else {
            tel_no.setText("");
        }
        // No SMS is sent here; the countdown alone hides re_vercode for the first minute on this
        // screen.
        startCountDown();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void replaceLoad() {

    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.make_sure_btn) {//点击进行验证旧手机号真实性
                if (NetWorkUtils.isNetworkConnected(UpdateTelActivity02.this)) {
                    // The code is sent as typed, with no local check for empty input.
                    Thread thread = new CheckOldMobileThread(handler, Common.user.getUuid(), vercode_edit.getText().toString());
                    Common.showLoadding(UpdateTelActivity02.this, thread);
                    thread.start();
                } else {
                    Common.toast(UpdateTelActivity02.this, "未检测到可用网络");
                }
            } else if (id == R.id.re_vercode) {
                // An SMS follows only when getData succeeds; a failure is ignored without any
                // message.
                getData(new BaseActivity.IIdentifyListener() {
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
        if (NetWorkUtils.isNetworkConnected(UpdateTelActivity02.this)) {
            Thread thread = new SendOldTelThread(handler, Common.user.getUuid(), identify);
            Common.showLoadding(UpdateTelActivity02.this, thread);
            thread.start();
        } else {
            Common.toast(UpdateTelActivity02.this, "未检测到可用网络");
        }
    }

    private void startCountDown() {
        // Cancelling first keeps a single timer, so a resend restarts at 60 instead of doubling
        // the tick rate.
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posts to the handler because the Timer runs its task on its own thread; the
                // first tick comes at once, then one every 1000 ms.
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
        // Stops further ticks after the screen is destroyed.
        destoryCountDown();
        super.onDestroy();
    }


    @Override
    public boolean onTouchEvent(MotionEvent events) {
        // Hides the keyboard on a touch-down that reaches the activity, meaning one that no child
        // view consumed. The focus check avoids calling getWindowToken on a null view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (events.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(UpdateTelActivity02.this
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(events);
    }


}
