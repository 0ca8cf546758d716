/*
 * Collects the new email address. On Next it requires a non-empty field and a network, then runs
 * IsEmailExistThread. Replies come back through the weakly held static EmaiHandler to
 * emaiMessageDispose on the main thread. A 10023 reply chains SendNewEmailThread for the same
 * address. A 10015 reply opens BindingEmailActivity03 with the address and finishes this screen.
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

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.IsEmailExistThread;
import droid.com.moduleme.oldmuheda.thread.SendNewEmailThread;

import java.lang.ref.WeakReference;

public class BindingEmailActivity02 extends BaseActivity {
    private LinearLayout back_lin;
    private  TextView title_text;
    private EditText email;
    private  Button next_btn;
    /**
     * Built on the main thread while the activity is constructed, so its messages are handled on
     * the UI thread. Both worker threads get it as their reply target.
     */
    private EmaiHandler handler = new EmaiHandler(this);

    /**
     * Static with a WeakReference so a pending reply does not keep a finished activity alive;
     * replies for a collected activity are dropped.
     */
    private static class EmaiHandler extends Handler{
        //弱引用
        WeakReference<BindingEmailActivity02> bindingEmailActivity02WeakReference;

        //构造方法
        public EmaiHandler(BindingEmailActivity02 bindingEmailActivity02){
            //实例化自己的一个弱引用
            bindingEmailActivity02WeakReference = new WeakReference<>(bindingEmailActivity02);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //被弱引用的实体类
            BindingEmailActivity02 bindingEmailActivity02 = bindingEmailActivity02WeakReference.get();
            if (bindingEmailActivity02 != null){
                //调用外部类的方法
                bindingEmailActivity02.emaiMessageDispose(msg);
            }
        }
    }

    /**
     * Codes not listed are ignored.
     */
    private void emaiMessageDispose(Message msg){
        switch (msg.what){
            case 10015:{
                Common.dismissLoadding();
                Intent intent = new Intent(BindingEmailActivity02.this , BindingEmailActivity03.class);
                // The key must match the one BindingEmailActivity03 reads, spelling included. The
                // address is read from the field when the reply arrives, so any edit made while
                // the request ran is what gets passed on.
                intent.putExtra("emial" , email.getText().toString());
                startActivity(intent);
                finish();
                break;
            }
            // Both codes show msg.obj as text, so the sender must set it; a null obj throws here.
            case 10016:
            case 10024:{
                Common.dismissLoadding();
                Common.toast(BindingEmailActivity02.this , msg.obj.toString());
                break;
            }
            // Starts the send request directly from the handler with no network check. This branch
            // does not dismiss the loading display from the first request, so it stays up.
            case 10023:{
                Thread thread = new SendNewEmailThread(handler , email.getText().toString());
                thread.start();
                break;
            }
        }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_emailone);
        initView();
    }
    private void initView(){
        title_text = (TextView)findViewById(R.id.title_text);
        next_btn = (Button)findViewById(R.id.next_btn);
        back_lin = (LinearLayout)findViewById(R.id.back_lin);
        email = (EditText)findViewById(R.id.email);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("绑定邮箱");
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.next_btn) {
                 // An empty field or no network only shows a toast; no request starts.
                 if(!Common.isEmpty(email.getText().toString())){
                     if(NetWorkUtils.isNetworkConnected(BindingEmailActivity02.this)){
                         Thread thread = new IsEmailExistThread(handler , email.getText().toString());
                         Common.showLoadding(BindingEmailActivity02.this, thread);
                         thread.start();
                     }else{
                         Common.toast(BindingEmailActivity02.this ,"未检测到可用网络");
                     }
                 }else {
                     Common.toast(BindingEmailActivity02.this,"请先输入邮箱");
                 }
            }
        }
    };
}
