/*
 * Second step of password recovery: sends a text-message code to the number received as the
 * "mobile" extra and checks the code the user types. On opening, and on each tap of the resend
 * label, getData is called and its success string is passed with the number to SendFindPwdThread;
 * its failure callback does nothing. Results come back as Messages to FindPwdHandler. 10043 starts
 * a 60-second countdown that keeps resend disabled, 10045 opens FindPwdActivity03 with the same
 * number, and 10044 or 10046 show the text in msg.obj.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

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
import com.obvetix.oldmuheda.mvp.muhedakit.util.LogUtil;
import com.obvetix.oldmuheda.thread.CheckFindPwdThread;
import com.obvetix.oldmuheda.thread.SendFindPwdThread;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码
 * 验证短信验证码
 */
public class FindPwdActivity02 extends BaseActivity {
    /**标题**/
    private TextView title_text;
    /**完成**/
    private Button make_sure_btn;
    /**手机号**/
    private String mobile;
    /**返回键**/
    private LinearLayout back_lin;
    /**验证码**/
    private EditText vercode_edit;
    /**发送验证码倒计时显示**/
    private TextView second;
    /**显示手机号**/
    private TextView tel_no;
    /**重新获取验证码**/
    private TextView re_vercode;
    /**倒计时**/
    private int countDown = 60;
    /**定时器**/
    private Timer timer = null;
    /**handler**/
    private FindPwdHandler handler = new FindPwdHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account03);
        initView();
    }

    private void initView() {
        title_text = (TextView)findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel_no = (TextView)findViewById(R.id.tel_no);
        second = (TextView)findViewById(R.id.second);
        re_vercode = (TextView)findViewById(R.id.textview_code);
        vercode_edit = (EditText)findViewById(R.id.register_code);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("找回密码");

        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        re_vercode.setOnClickListener(onclick);

        // mobile is read before getData is called, so SendSms already has it. The same value is
        // used for sending and for checking the code.
        mobile = getIntent().getStringExtra("mobile");

        getData(new IIdentifyListener() {
            @Override
            public void success(String return_str) {
                LogUtil.e(return_str);
                SendSms(return_str);
            }

            @Override
            public void faild(String return_str) {

            }
        });
    }

    /**
     * 发送验证码
     */
    private void SendSms(String return_str){
        // Without a network nothing is sent, so no 10043 arrives and no countdown starts.
        if (NetWorkUtils.isNetworkConnected(this)){
            Thread thread = new SendFindPwdThread(handler,mobile,return_str);
            Common.showLoadding(FindPwdActivity02.this, thread);
            thread.start();
        }else {
            Common.toast(FindPwdActivity02.this, "未检测到可用网络");
        }
    }

    /**点击事件**/
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.back_lin:
                    FindPwdActivity02.this.finish();
                    break;

                /**验证短信验证码**/
                case R.id.make_sure_btn:
                    // An empty code is refused on the device. Otherwise the number and the code go
                    // to CheckFindPwdThread, and a loading dialog waits for 10045 or 10046.
                    if (!Common.isEmpty(vercode_edit.getText().toString())){
                        if (NetWorkUtils.isNetworkConnected(FindPwdActivity02.this)){
                            Thread thread = new CheckFindPwdThread(handler,mobile,vercode_edit.getText().toString());
                            Common.showLoadding(FindPwdActivity02.this, thread);
                            thread.start();
                        }else {
                            Common.toast(FindPwdActivity02.this, "未检测到可用网络");
                        }
                    }else {
                        Common.toast(FindPwdActivity02.this, "请先输入验证码");
                    }
                    break;

                /**重新获取验证码**/
                case R.id.textview_code:
                    // Resend repeats the opening request. The label is disabled while a countdown
                    // runs, so this fires only before the first successful send or after a
                    // countdown ends.
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String return_str) {
                            LogUtil.e(return_str);
                            SendSms(return_str);
                        }

                        @Override
                        public void faild(String return_str) {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Holds the activity weakly and forwards each message to findPwdMessageDispose only while the
     * activity still exists.
     */
    private static class FindPwdHandler extends Handler{
        WeakReference<FindPwdActivity02> findPwdActivity02WeakReference;

        public FindPwdHandler(FindPwdActivity02 findPwdActivity02){
            this.findPwdActivity02WeakReference = new WeakReference<FindPwdActivity02>(findPwdActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPwdActivity02 findPwdActivity02 = findPwdActivity02WeakReference.get();
            if (findPwdActivity02 != null){
                findPwdActivity02.findPwdMessageDispose(msg);
            }
        }
    }

    /**
     * 消息处理
     * @param msg
     */
    private void findPwdMessageDispose(Message msg){
        switch (msg.what){
            // Countdown tick, posted once a second by the timer. Starting from 60, the first tick
            // shows 59秒 and the sixtieth shows 0秒. The next tick finds 0, restores and re-enables
            // the label and stops the timer, so resend stays locked for about a minute.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzmh));
                    re_vercode.setEnabled(false);
                    re_vercode.setText(countDown+"秒");
                } else {
                    re_vercode.setBackground(getResources().getDrawable(R.mipmap.hqyzm));
                    re_vercode.setText("获取验证码");
                    re_vercode.setEnabled(true);
                    destoryCountDown();
                }
                break;

            case 10043:/**发送短信验证码成功**/
                Common.dismissLoadding();
                Common.toast(FindPwdActivity02.this,"验证码已发送到您的手机");
                // The countdown starts only after a successful send. A failed send leaves the
                // resend label as it was.
                startCountDown();
                break;

            case 10044:/**发送短信验证码失败**/
                Common.dismissLoadding();
                Common.toast(FindPwdActivity02.this,msg.obj.toString());
                break;

            case 10045:/**验证短信验证码成功**/
                Common.dismissLoadding();
                Intent intent = new Intent(this,FindPwdActivity03.class);
                intent.putExtra("mobile",mobile);
                startActivity(intent);
                break;

            case 10046:/**验证短信验证码失败**/
                Common.dismissLoadding();
                Common.toast(FindPwdActivity02.this,msg.obj.toString());
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(){
        // An existing timer is reused, otherwise a new one is made. countDown is reset to 60
        // either way, so a new send restarts the count.
        if(timer == null){
            timer = new Timer();
        }
        countDown = 60;
        // The TimerTask runs on the timer's own thread, so it only posts 1000 to the handler and
        // the views change on the main thread. The first tick comes at once, and later ticks
        // follow every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        },0,1000);
    }

    /**
     * 停止倒计时
     */
    private void destoryCountDown(){
        // A cancelled java.util.Timer cannot schedule again. The field is therefore cleared, and
        // the next startCountDown builds a new timer.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 隐藏键盘
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // On a press that no view consumed, the keyboard of the focused field is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
