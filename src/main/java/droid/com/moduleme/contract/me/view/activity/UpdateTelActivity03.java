/*
 * Third step of the phone change, which checks a newly entered number. next_btn sends the
 * EditText's text to IsMobileExistThread along with the main-thread handler. Code 10039 opens
 * UpdateTelActivity04 with that number as the "mobile" extra, and 10040 dismisses the loader and
 * toasts msg.obj.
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
import droid.com.moduleme.oldmuheda.thread.IsMobileExistThread;

import java.lang.ref.WeakReference;

/**
 * 更换手机号第三次
 */
public class UpdateTelActivity03 extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private EditText tel;
    private Button next_btn;
    /**
     * Created during construction, so it handles messages on the main thread.
     */
    private UpdateTelHandelr handler = new UpdateTelHandelr(this);

    private void updateTelMessageDispose(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 10039:
                Common.dismissLoadding();
                intent = new Intent(UpdateTelActivity03.this, UpdateTelActivity04.class);
                // The number is read again when 10039 arrives, not at click time, so an edit made
                // while the check runs is what gets passed on.
                intent.putExtra("mobile", tel.getText().toString());
                // This screen stays open beneath the next one.
                startActivity(intent);
                break;
            case 10040:
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity03.this, msg.obj.toString());
                break;
            // Any other code is ignored.
            default:
                break;
        }

    }

    /**
     * The weak reference stops a pending result from keeping a closed screen reachable; if the
     * reference has been cleared, the message is dropped.
     */
    private static class UpdateTelHandelr extends Handler {
        WeakReference<UpdateTelActivity03> updateTelActivity03WeakReference;

        public UpdateTelHandelr(UpdateTelActivity03 updateTelActivity03) {
            this.updateTelActivity03WeakReference = new WeakReference<UpdateTelActivity03>(updateTelActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity03 updateTelActivity03 = this.updateTelActivity03WeakReference.get();
            if (null != updateTelActivity03) {
                updateTelActivity03.updateTelMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_teltwo);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        next_btn = (Button) findViewById(R.id.next_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel = (EditText) findViewById(R.id.tel);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");

        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.next_btn) {//检查新手机号
                if (NetWorkUtils.isNetworkConnected(UpdateTelActivity03.this)) {
                    // The text is sent as typed, with no local empty or format check; without a
                    // network only a toast is shown.
                    Thread thread = new IsMobileExistThread(handler, tel.getText().toString());
                    Common.showLoadding(UpdateTelActivity03.this, thread);
                    thread.start();
                } else {
                    Common.toast(UpdateTelActivity03.this, "未检测到可用网络");
                }
            }
        }
    };


}
