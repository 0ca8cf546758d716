/*
 * Final step of a password-recovery flow. It reads a new password and its repeat and checks that
 * neither is empty. When a network is present, it starts FindPwdThread with the mobile number from
 * the launching Intent. Replies come back as Messages on FindPwdHandler, which passes them to
 * findPwdMessageDispose on the main thread. On 10047 the screen shows a success toast, finishes
 * and calls ManagerActivity's exit. On 10048 it shows the text carried in msg.obj.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.ManagerActivity;
import com.obvetix.oldmuheda.thread.FindPwdThread;

import java.lang.ref.WeakReference;

public class FindPwdActivity03 extends AppCompatActivity {


    private TextView title_text;
    private Button make_sure_btn;
    private LinearLayout back_lin;
    private EditText password;
    private EditText re_new_pwd;
    private String mobile;
    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and may update views even though FindPwdThread holds the handler.
     */
    private FindPwdHandler handler=new FindPwdHandler(this);

    // 消息分发-------------------------------------------------------------------------------------------------------------------->>>>>>>>>>>>>>>>>
    private void findPwdMessageDispose(Message msg) {
        // Both handled codes dismiss the loading indicator that the submit click showed before
        // starting the thread; any other code is ignored.
        switch (msg.what){

            case 10047:
                Common.dismissLoadding();
                Common.toast(this, "找回密码成功");
                finish();
                ManagerActivity.getInstence().exit();
                break;
            case 10048:
                Common.dismissLoadding();
                // msg.obj must be non-null for this branch, since its toString() supplies the
                // toast text.
                Common.toast(this, msg.obj.toString());
                break;
            default:
                break;

        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register03);
        initView();

    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        password = (EditText) findViewById(R.id.password);
        re_new_pwd = (EditText) findViewById(R.id.re_new_pwd);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("找回密码");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        // Read once when the views are set up and reused for every submit; getStringExtra gives
        // null when the launching Intent has no "mobile" extra.
        mobile=getIntent().getStringExtra("mobile");
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn://忘记密码提交按钮
                    // Both values are trimmed, so input made only of spaces counts as empty, and
                    // leading or trailing spaces never reach the thread.
                    String pwd=password.getText().toString().trim();
                    String pwdRe=re_new_pwd.getText().toString().trim();
                    if(TextUtils.isEmpty(pwd)){
                        ShowToast.showShort(FindPwdActivity03.this,"请输入登录密码");
                        return;
                    }
                    if(TextUtils.isEmpty(pwdRe)){
                        ShowToast.showShort(FindPwdActivity03.this,"请再次输入密码");
                        return;
                    }
                    if (NetWorkUtils.isNetworkConnected(FindPwdActivity03.this)) {
                        // A new thread is created on each valid tap, and the shared handler is its
                        // only route back to this screen.
                        Thread thread = new FindPwdThread(handler,mobile, pwd,pwdRe);
                        Common.showLoadding(FindPwdActivity03.this, thread);
                        thread.start();
                    } else {
                        Common.toast(FindPwdActivity03.this, "未检测到可用网络");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    //点击空白处隐藏输入法
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent is reached only for touches no child view consumed; on ACTION_DOWN
        // it hides the keyboard of the focused view, and the focus and token checks skip the call
        // when nothing holds focus.
        InputMethodManager manager = ((InputMethodManager)this
                .getSystemService(INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(FindPwdActivity03.this
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    //--------------------------------------------------------------弱引用handler

    private static class FindPwdHandler extends Handler{
        /**
         * The handler class is static and holds the activity only weakly, so a queued message does
         * not keep a finished screen alive; once get() returns null the message is dropped.
         */
        WeakReference<FindPwdActivity03> findPwdActivity03WeakReference ;
        public FindPwdHandler(FindPwdActivity03 findPwdActivity03){
            findPwdActivity03WeakReference = new WeakReference<FindPwdActivity03>(findPwdActivity03);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPwdActivity03 findPwdActivity03 = findPwdActivity03WeakReference.get();
            if (findPwdActivity03!=null){
                findPwdActivity03.findPwdMessageDispose(msg);
            }
        }
    }
}
