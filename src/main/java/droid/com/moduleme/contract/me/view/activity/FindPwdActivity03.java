/*
 * Runs the last step of password recovery: it takes the mobile number and SMS code passed in by
 * the previous screen, collects a new password twice, and sends all four values to a
 * FindPwdThread. The worker reports back through FindPwdHandler, which forwards each message to
 * findPwdMessageDispose on the thread that created the handler. Code 10047 returns the user to
 * LoginActivity, and code 10048 shows the error text. A loading dialog stays up from submit until
 * one of those two codes arrives.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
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

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.ShowToast;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.FindPwdThread;

import java.lang.ref.WeakReference;

public class FindPwdActivity03 extends AppCompatActivity {

    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    private EditText password, re_new_pwd;

    private String mobile, smsCode;

    /**
     * Built during field initialisation, so it belongs to the thread that constructs the activity,
     * and handleMessage runs there.
     */
    private FindPwdHandler handler = new FindPwdHandler(this);

    /**
     * Static, and holding the activity only weakly, so queued messages do not keep a closed screen
     * in memory; once the activity is collected, its late messages are dropped.
     */
    private static class FindPwdHandler extends Handler {

        WeakReference<FindPwdActivity03> findPwdActivity03WeakReference;

        public FindPwdHandler(FindPwdActivity03 findPwdActivity03) {
            findPwdActivity03WeakReference = new WeakReference<>(findPwdActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPwdActivity03 findPwdActivity03 = findPwdActivity03WeakReference.get();
            if (null != findPwdActivity03)
                findPwdActivity03.findPwdMessageDispose(msg);
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {  //返回
                finish();
            } else if (id == R.id.make_sure_btn) {  //提交找回密码
                String pwd = password.getText().toString().trim();
                String pwdRe = re_new_pwd.getText().toString().trim();

                // The input is trimmed first, so a field holding only spaces counts as empty. Both
                // strings then go to the thread exactly as entered.
                if (TextUtils.isEmpty(pwd)) {
                    ShowToast.showShort(FindPwdActivity03.this, "请输入登录密码");
                    return;
                }else if (TextUtils.isEmpty(pwdRe)) {
                    ShowToast.showShort(FindPwdActivity03.this, "请再次输入密码");
                    return;
                }
                if(NetWorkUtils.isNetworkConnected(FindPwdActivity03.this)){
                    Thread findPwdThread = new FindPwdThread(handler, mobile, pwd, pwdRe, smsCode);
                    // The dialog is dismissed only in the 10047 and 10048 branches, so the worker
                    // must end by posting one of them.
                    Common.showLoadding(FindPwdActivity03.this, findPwdThread);
                    findPwdThread.start();
                } else {
                    Common.toast(FindPwdActivity03.this, "未检测到可用网络");
                }
            }
        }
    };

    /**
     * Any other what value is ignored, and the loading dialog is left showing.
     */
    private void findPwdMessageDispose(Message msg) {
        switch (msg.what) {
            case 10047:  //找回密码成功
                Common.dismissLoadding();
                Common.toast(FindPwdActivity03.this, "找回密码成功");
                Intent mIntent = new Intent(this, LoginActivity.class);
                // If LoginActivity is already in the back stack, CLEAR_TOP finishes every activity
                // above it, including the earlier recovery steps. SINGLE_TOP then hands this
                // intent to that existing instance instead of creating a new one.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mIntent);
                finish();
                break;

            case 10048:   //失败提示
                Common.dismissLoadding();
                // Expects the worker to put the failure text in msg.obj; a null obj would throw
                // here.
                Common.toast(FindPwdActivity03.this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registerthree);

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

        // These come from the previous step's intent. They are null if that step did not put them
        // in, and are passed to the thread unchecked.
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("smsCode");
    }

    /**
     * 点击输入框外隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            /**
             * 点击其他区域隐藏键盘
             */
            if (null != this.getCurrentFocus()) {
                if (null != this.getCurrentFocus().getWindowToken()) {
                    // The value 2 is InputMethodManager.HIDE_NOT_ALWAYS. It only fires for touches
                    // that reach the activity itself, not ones consumed by child views.
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
