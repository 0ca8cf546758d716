/*
 * First step of removing an email binding. The screen shows the user's current email, and on
 * confirm it starts a SendOldEmailThread with the user's uuid to request a verification code. The
 * thread's reply comes back through EmailHandler to emailMessageDispose. Code 10019 opens
 * BindingEmailActivity01 and closes this screen, while 10020 shows the error text carried in the
 * message. The loading indicator, shown together with the thread before it starts, is dismissed in
 * both cases.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.SendOldEmailThread;

import java.lang.ref.WeakReference;

public class BindingEmailActivity00 extends BaseActivity {
	private TextView title_text;
	private TextView email;
	private Button make_sure_btn;
	private LinearLayout back_lin;
	
	/**
	 * Holds the activity weakly, so a reply that arrives after the screen is gone is dropped.
	 */
	private EmailHandler emailHandler = new EmailHandler(this);

	private void emailMessageDispose(Message msg){
		// Only 10019 and 10020 are handled; any other code leaves the loading indicator on screen.
		switch(msg.what){
		// 验证码发送成功
		case 10019:
			Common.dismissLoadding();
			Common.toast(this, "验证码已发送到您的手机");
			Intent intent = new Intent(BindingEmailActivity00.this,BindingEmailActivity01.class);
			startActivity(intent);
			// Finishing here means that pressing back in the next step skips this screen.
			finish();
			break;
		// 验证码发送失败
		case 10020:
			Common.dismissLoadding();
			Common.toast(this, msg.obj.toString());
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_emailzone);
		initView();
	}
	
	private void initView(){
		title_text = (TextView) findViewById(R.id.title_text);
		make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
		back_lin = (LinearLayout) findViewById(R.id.back_lin);
		email = (TextView) findViewById(R.id.email);
		// Common.user must be set before this screen opens; the email is read once and is not
		// refreshed.
		email.setText(Common.user.getEmail());
		back_lin.setVisibility(View.VISIBLE);
		title_text.setText("解除绑定");
		
		back_lin.setOnClickListener(onclick);
		make_sure_btn.setOnClickListener(onclick);
	}
	
	private View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.back_lin) {
				BindingEmailActivity00.this.finish();
			} else if (i == R.id.make_sure_btn) {
                if(NetWorkUtils.isNetworkConnected(BindingEmailActivity00.this)){
                    //获取多线程对象，用于发送验证码
                    Thread itss = new SendOldEmailThread(emailHandler,Common.user.getUuid());
                    //启动线程
                    Common.showLoadding(BindingEmailActivity00.this,itss);
                    // The indicator is shown before the thread starts, so a fast reply cannot try
                    // to dismiss it before it appears.
                    itss.start();
                }else{
                    // Without a network no thread starts and no indicator is shown.
                    Common.toast(BindingEmailActivity00.this, "未检测到可用网络");
                }
			}
		}
	};

    private static class EmailHandler extends Handler {
        WeakReference<BindingEmailActivity00> bindingEmailActivity00WeakReference;
        public EmailHandler(BindingEmailActivity00 bindingEmailActivity00) {
            bindingEmailActivity00WeakReference = new WeakReference<>(bindingEmailActivity00);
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
}
