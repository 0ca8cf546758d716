/*
 * Changes the signed-in user's password: the form is checked locally, then UpdatePwdThread sends
 * the old, new and repeated values. UpdatePwdHandler returns the reply to UpdatePwdMessageDispose
 * on the main thread. A 10055 reply clears Common.user and sends the user to log in again, and a
 * 10056 reply shows the server message.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.ShowToast;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.UpdatePwdThread;

import java.lang.ref.WeakReference;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {
    private Button make_sure_btn;

    private LinearLayout back_lin;
    private TextView title_text;

    private EditText old_pwd, new_pwd, re_new_pwd;

    /**
     * Bound to the constructing thread's Looper; it forwards replies through a weak reference to
     * this activity.
     */
    private UpdatePwdHandler handler=new UpdatePwdHandler(this);

    private void UpdatePwdMessageDispose(Message msg){
        switch (msg.what) {
            case 10055:
                Common.dismissLoadding();
                Common.toast(this,"修改密码成功，请重新登录");
                // Clearing the cached user means the next screens treat the user as signed out
                // until they log in with the new password.
                Common.user = null;//重置user
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setAction("welcome");
                startActivity(intent);
                finish();
                break;
            case 10056:
                // Failure keeps the form filled, so the user can correct it and resend.
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        old_pwd = (EditText) findViewById(R.id.old_pwd);
        new_pwd = (EditText) findViewById(R.id.new_pwd);
        re_new_pwd = (EditText) findViewById(R.id.re_new_pwd);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("修改密码");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) { // 返回键
                finish();
            } else if (id == R.id.make_sure_btn) {
                // Values are trimmed, so leading or trailing spaces are dropped before both
                // checking and sending.
                String old = old_pwd.getText().toString().trim();
                String new_p = new_pwd.getText().toString().trim();
                String re_new_p = re_new_pwd.getText().toString().trim();
                // Checks run in order and stop at the first failure: each field must be non-empty,
                // new must equal repeat, and new must differ from old. Example: old abc, new xyz,
                // repeat xyz passes; new abc, repeat abc fails the last check.
                if (TextUtils.isEmpty(old_pwd.getText().toString().trim())) {
                    ShowToast.showShort(UpdatePwdActivity.this, "请输入旧密码");
                } else if (TextUtils.isEmpty(new_pwd.getText().toString().trim())) {
                    ShowToast.showShort(UpdatePwdActivity.this, "请输入新密码");
                } else if (TextUtils.isEmpty(re_new_pwd.getText().toString().trim())) { // 判断第二次输入新密码是否为空
                    ShowToast.showShort(UpdatePwdActivity.this, "请再次输入新密码");
                } else if (!new_p.equals(re_new_p)) {
                    ShowToast.showShort(UpdatePwdActivity.this, "输入两次密码不一致");
                } else if (new_p.equals(old)) {
                    Common.toast(UpdatePwdActivity.this,"新密码不能和旧密码一致");
                } else {
                    if (NetWorkUtils.isNetworkConnected(UpdatePwdActivity.this)) {
                        // Both new values go to the thread, even though they already match at this
                        // point.
                        Thread thread = new UpdatePwdThread(handler, old, new_p, re_new_p);
                        Common.showLoadding(UpdatePwdActivity.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdatePwdActivity.this,"未检测到可用网络");
                    }
                }
            }
        }
    };

    /**
     * Static with a weak reference, so a late reply cannot keep a finished activity alive and is
     * dropped once it is collected.
     */
    private static class UpdatePwdHandler extends Handler{
        WeakReference<UpdatePwdActivity> updatePwdActivityWeakReference;
        public UpdatePwdHandler(UpdatePwdActivity updatePwdActivity){
            updatePwdActivityWeakReference =new WeakReference<UpdatePwdActivity>(updatePwdActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdatePwdActivity updatePwdActivity=updatePwdActivityWeakReference.get();
            if(updatePwdActivity!=null){
                updatePwdActivity.UpdatePwdMessageDispose(msg);
            }
        }
    }
}
