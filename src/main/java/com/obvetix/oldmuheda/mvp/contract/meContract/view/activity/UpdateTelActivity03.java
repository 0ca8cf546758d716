/*
 * Step where the user enters the new phone number. The next button sends the typed number to an
 * IsMobileExistThread, and the answer comes back through the handler. If the server reports that
 * the number is not registered, it is passed to UpdateTelActivity04 in the "mobile" extra. If the
 * number is already taken, the server's message is shown and the user stays on this screen.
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
import com.obvetix.oldmuheda.thread.IsMobileExistThread;

import java.lang.ref.WeakReference;

/**
 * 更换手机号（输入新手机号）
 *
 */
public class UpdateTelActivity03 extends BaseActivity {

    private TextView title_text;
    private Button next_btn;
    private LinearLayout back_lin;//返回按钮
    private EditText tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tel02);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        next_btn = (Button) findViewById(R.id.next_btn);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        tel = (EditText) findViewById(R.id.tel);

        // UI
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("更换手机号");
        // 事件
        back_lin.setOnClickListener(onclick);
        next_btn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin://返回按钮，退出当前acitivity
                    finish();
                    break;
                case R.id.next_btn://下一步：检查新号码是否已注册
                    if (NetWorkUtils.isNetworkConnected(UpdateTelActivity03.this)) {
                        // The text is sent as it is, with no format check on this screen.
                        IsMobileExistThread IsMobileExistThread = new IsMobileExistThread(handler, tel.getText().toString());
                        Common.showLoadding(UpdateTelActivity03.this, IsMobileExistThread);
                        IsMobileExistThread.start();
                    } else {
                        Common.toast(UpdateTelActivity03.this, "未检测到可用网络");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private UpdateTelHandelr handler=new UpdateTelHandelr(this);

    /**
     * The handler is created with the activity, so the worker thread's result is handled on its
     * looper. The class is static with a weak reference, so a queued message cannot keep a closed
     * activity alive, and a result for an activity that was already collected is dropped.
     */
    private static class UpdateTelHandelr extends Handler{

        WeakReference<UpdateTelActivity03> updateTelActivity03WeakReference;

        public UpdateTelHandelr(UpdateTelActivity03 updateTelActivity03) {
            updateTelActivity03WeakReference=new WeakReference<UpdateTelActivity03>(updateTelActivity03);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateTelActivity03 updateTelActivity03 = updateTelActivity03WeakReference.get();
            if (updateTelActivity03!=null){
                updateTelActivity03.updateTelMessageDispose(msg);
            }
        }
    }
    //处理runnable任务返回的信息
    private void updateTelMessageDispose(Message message){
        // Only 10039 and 10040 are acted on; any other code leaves the screen unchanged.
        switch (message.what) {
            case 10039://号码不存在
                Common.dismissLoadding();
                Intent intent = new Intent(UpdateTelActivity03.this, UpdateTelActivity04.class);
                // The field is read again when the result arrives, so the forwarded number is
                // whatever the field holds at that moment.
                intent.putExtra("mobile", tel.getText().toString());
                startActivity(intent);
                break;
            case 10040://号码存在，已被注册
                Common.dismissLoadding();
                Common.toast(UpdateTelActivity03.this, message.obj.toString());
                break;
            default:
                break;
        }
    }


}
