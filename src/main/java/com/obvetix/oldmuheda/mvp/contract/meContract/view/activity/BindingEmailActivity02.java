/*
 * Screen for entering the new email to bind. Confirm checks the field is non-empty and the network
 * is up, then starts IsEmailExistThread, whose replies reach emaiMessageDispose through
 * EmaiHandler on the main thread. Reply 10023 chains a SendNewEmailThread for the same address,
 * and reply 10015 passes the address to BindingEmailActivity03 and closes this screen; 10016 and
 * 10024 show the text carried in message.obj.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.IsEmailExistThread;
import com.obvetix.oldmuheda.thread.SendNewEmailThread;

import java.lang.ref.WeakReference;

/**
 * 绑定邮箱界面
 */
public class BindingEmailActivity02 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private Button next_btn;
    private EditText email;

    /**
     * Static handler holding the activity weakly, so replies arriving after the screen is
     * collected are dropped.
     */
    private EmaiHandler handler = new EmaiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_email01);
        initView();
    }

    private void initView(){
        title_text = findViewById(R.id.title_text);
        next_btn = findViewById(R.id.next_btn);
        back_lin = findViewById(R.id.back_lin);
        email = findViewById(R.id.email);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定邮箱");
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.next_btn: //下一步
                    // An empty address only shows a toast; no request is started.
                    if(!Common.isEmpty(email.getText().toString())){
                        if (NetWorkUtils.isNetworkConnected(BindingEmailActivity02.this)){
                            Thread thread = new IsEmailExistThread(handler,email.getText().toString());
                            Common.showLoadding(BindingEmailActivity02.this,thread);
                            thread.start();
                        }else {
                            Common.toast(BindingEmailActivity02.this,"未检测到可用网络");
                        }

                    }else {
                        Common.toast(BindingEmailActivity02.this,"请先输入邮箱");
                    }
                    break;
            }
        }
    };

    private void emaiMessageDispose(Message message){
        switch (message.what){
            // Failure replies carry their text in message.obj, which must be non-null.
            case 10016:
            case 10024:
                Common.dismissLoadding();
                Common.toast(this,message.obj.toString());
                break;

            case 10023: //发送验证码到新邮箱
                // The address is read from the field again at reply time, and the loading dialog
                // is left up until 10015 or a failure reply dismisses it.
                Thread thread = new SendNewEmailThread(handler,email.getText().toString());
                thread.start();
                break;

            case 10015: //发送验证码成功
                Common.dismissLoadding();
                Intent intent = new Intent(this,BindingEmailActivity03.class);
                // The extra key is spelled "emial" and must match the getStringExtra call in
                // BindingEmailActivity03.
                intent.putExtra("emial",email.getText().toString());
                startActivity(intent);
                finish();
                break;

        }
    }

    private static class EmaiHandler extends Handler{
        WeakReference<BindingEmailActivity02> bindingEmailActivity02WeakReference;

        public EmaiHandler(BindingEmailActivity02 bindingEmailActivity02){
            bindingEmailActivity02WeakReference = new WeakReference<>(bindingEmailActivity02);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected, in which case the message is ignored.
            BindingEmailActivity02 bindingEmailActivity02 = bindingEmailActivity02WeakReference.get();
            if(bindingEmailActivity02!=null){
                bindingEmailActivity02.emaiMessageDispose(msg);
            }
        }

    };

}
