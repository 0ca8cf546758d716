/*
 * Confirms unbinding the current user's email address. initView shows the email from Common.user
 * and wires both the back area and the confirm button to one listener. Confirming starts
 * SendOldEmailThread with the user's uuid while a loading indicator is shown. EmailHandler brings
 * the worker's reply back to this activity, where emailMessageDispose either moves on to
 * BindingEmailActivity01 or shows the error.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.SendOldEmailThread;

import java.lang.ref.WeakReference;

public class BindingEmailActivity00 extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text, email;
    private Button make_sure_btn;
    private EmailHandler handler = new EmailHandler(this);

    /**
     * Static with a weak reference, so a reply that arrives after the activity is gone is dropped
     * instead of keeping the activity alive.
     */
    private static class EmailHandler extends Handler {
        WeakReference<BindingEmailActivity00> bindingEmailActivity00WeakReference;

        public EmailHandler(BindingEmailActivity00 bindingEmailActivity00) {
            this.bindingEmailActivity00WeakReference = new WeakReference<BindingEmailActivity00>(bindingEmailActivity00);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindingEmailActivity00 bindingEmailActivity00 = bindingEmailActivity00WeakReference.get();
            if (bindingEmailActivity00 != null) {
                bindingEmailActivity00.emailMessageDispose(msg);
            }
        }
    }


    /**
     * what 10019 opens BindingEmailActivity01 and closes this screen; 10020 toasts msg.obj and
     * stays. Any other value is ignored without dismissing the loading indicator.
     */
    private void emailMessageDispose(Message msg) {
        switch (msg.what) {
            case 10019:
                Common.dismissLoadding();
                Common.toast(this,"验证码已发送到您的手机");
                Intent intent = new Intent(this, BindingEmailActivity01.class);
                startActivity(intent);
                finish();
                break;
            case 10020:
                Common.dismissLoadding();
                Common.toast(this,msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email00);
        initView();

    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        email = (TextView) findViewById(R.id.email);
        // Common.user must be set before this screen opens.
        email.setText(Common.user.getEmail());

        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("解除绑定");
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
                    // Without a network no thread starts and no loading indicator appears; with a
                    // network, the thread is handed to showLoadding before it starts.
                    if (NetWorkUtils.isNetworkConnected(BindingEmailActivity00.this)) {
                        Thread thread = new SendOldEmailThread(handler, Common.user.getUuid());
                        Common.showLoadding(BindingEmailActivity00.this, thread);
                        thread.start();
                    } else {
                        Common.toast(BindingEmailActivity00.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };
}
