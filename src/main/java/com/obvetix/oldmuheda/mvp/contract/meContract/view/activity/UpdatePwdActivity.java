/*
 * Runs the change-password form. The three entries are checked on the main thread, and only a set
 * that passes every check is sent on an UpdatePwdThread. Its reply returns through
 * UpdatePwdHandler to UpdatePwdMessageDispose. On success that method clears Common.user, opens
 * the login screen and closes the form; on failure it shows the returned message and leaves the
 * form open for another try.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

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

import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.UpdatePwdThread;

import java.lang.ref.WeakReference;

public class UpdatePwdActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button make_sure_btn;
    /**
     * The weak reference to the activity keeps a pending reply from holding a finished screen in
     * memory.
     */
    private UpdatePwdHandler handler = new UpdatePwdHandler(this);
    private EditText old_pwd,new_pwd,re_new_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        initView();
    }

    private void initView() {
        title_text = findViewById(R.id.title_text);
        make_sure_btn = findViewById(R.id.make_sure_btn);
        back_lin = findViewById(R.id.back_lin);
        old_pwd=findViewById(R.id.old_pwd);
        new_pwd=findViewById(R.id.new_pwd);
        re_new_pwd=findViewById(R.id.re_new_pwd);

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("修改密码");
        back_lin.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.make_sure_btn:
                    String oldPwd=old_pwd.getText().toString().trim();
                    String newPwd=new_pwd.getText().toString().trim();
                    String newPwdRe=re_new_pwd.getText().toString().trim();
                    // The checks run in a fixed order and stop at the first failure, each with its
                    // own toast: empty old password, empty new, empty repeat, then mismatch, then
                    // reuse of the old password.
                    if(TextUtils.isEmpty(oldPwd)){
                        ShowToast.showShort(UpdatePwdActivity.this,"请输入旧密码");
                        return;
                    }
                    if(TextUtils.isEmpty(newPwd)){
                        ShowToast.showShort(UpdatePwdActivity.this,"请输入新密码");
                        return;
                    }
                    if(TextUtils.isEmpty(newPwdRe)){
                        ShowToast.showShort(UpdatePwdActivity.this,"请再次输入新密码");
                        return;
                    }
                    // Compares the trimmed values, so "abc " and "abc" count as equal.
                    if (!newPwd.equals(newPwdRe)) {
                        ShowToast.showShort(UpdatePwdActivity.this, "输入两次密码不一致");
                        return;
                    }
                    // Example: old "abc", new "abc" and repeat "abc" pass the match check above
                    // but stop here.
                    if (newPwd.equals(oldPwd)) {
                        Common.toast(UpdatePwdActivity.this, "新密码不能和旧密码一致");
                        return;
                    }
                    if (NetWorkUtils.isNetworkConnected(UpdatePwdActivity.this)) {
                        // The thread receives the old password and both new-password entries; the
                        // loading indicator is shown before the thread starts and is dismissed in
                        // the message handler.
                        Thread thread = new UpdatePwdThread(handler, oldPwd, newPwd, newPwdRe);
                        Common.showLoadding(UpdatePwdActivity.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdatePwdActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };
    private void UpdatePwdMessageDispose(Message msg) {
        switch (msg.what) {
            // password changed
            case 10055:
                Common.dismissLoadding();
                Common.toast(this, "修改密码成功，请重新登录");
                // The shared user is cleared before the login screen opens with the "welcome"
                // action, and this screen finishes so that back does not return to the form.
                Common.user = null;
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setAction("welcome");
                startActivity(intent);
                finish();
                break;
            // password change failed
            case 10056:
                Common.dismissLoadding();
                // msg.obj holds the failure text to display; the form keeps its entries.
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    private static class UpdatePwdHandler extends Handler{
        WeakReference<UpdatePwdActivity> updatePwdActivityWeakReference;

        public UpdatePwdHandler(UpdatePwdActivity updatePwdActivity) {
            updatePwdActivityWeakReference=new WeakReference<>(updatePwdActivity);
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
