/*
 * Lets a logged-in user edit their nickname. The field starts with Common.user's current name, and
 * tapping the right-hand title text sends the trimmed value together with the user's uuid on an
 * UpdateUserInfoThread. The reply comes back through NikeHandler to nikeNameMessageDispose. On
 * success it copies the name into Common.user and closes the screen; on failure it shows the
 * returned message and stays open.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.UpdateUserInfoThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateNickNameActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text, right_text;
    /**
     * Holds the activity weakly, so a late reply that arrives after the activity is gone is
     * ignored.
     */
    private NikeHandler handler = new NikeHandler(this);
    private EditText nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        initView();
    }

    private void initView() {
        title_text = findViewById(R.id.title_text);
        back_lin = findViewById(R.id.back_lin);
        right_text = findViewById(R.id.right_text);
        nickname = findViewById(R.id.nickname);
        // Reads Common.user directly, so a logged-in user must be set before this screen starts.
        nickname.setText(Common.user.getNickName());
        title_text.setText("昵称");
        back_lin.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("完成");
        back_lin.setOnClickListener(onclick);
        right_text.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.right_text:
                    // The trimmed input is checked for emptiness, so an entry of only spaces such
                    // as "   " becomes "" and is rejected with a toast before any network work.
                    String neckName = nickname.getText().toString().trim();
                    if (TextUtils.isEmpty(neckName)) {
                        ShowToast.showShort(UpdateNickNameActivity.this, "请先输入昵称");
                        return;
                    }
                    if (NetWorkUtils.isNetworkConnected(UpdateNickNameActivity.this)) {
                        // The request carries two pairs, uuid and nickName; the thread is handed
                        // to the loading indicator before it starts.
                        List<NameValuePair> params = new ArrayList<>();
                        params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
                        params.add(new BasicNameValuePair("nickName", neckName));
                        Thread thread = new UpdateUserInfoThread(handler, params);
                        Common.showLoadding(UpdateNickNameActivity.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdateNickNameActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    private void nikeNameMessageDispose(Message msg) {
        switch (msg.what) {
            // update succeeded
            case 10051:
                // Reads the field again with the same trim used for the request, so Common.user
                // gets the name that was sent as long as the field was not edited while waiting.
                Common.user.setNickName(nickname.getText().toString().trim());
                Common.dismissLoadding();
                // msg.obj carries the text to show in both the success and the failure case, and
                // it is displayed as is.
                Common.toast(this, msg.obj.toString());
                finish();
                break;
            // update failed
            case 10052:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    private static class NikeHandler extends Handler {
        WeakReference<UpdateNickNameActivity> updateNickNameActivityWeakReference;

        public NikeHandler(UpdateNickNameActivity updateNickNameActivity) {
            updateNickNameActivityWeakReference = new WeakReference<>(updateNickNameActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateNickNameActivity updateNickNameActivity = updateNickNameActivityWeakReference.get();
            if (updateNickNameActivity != null) {
                updateNickNameActivity.nikeNameMessageDispose(msg);
            }
        }
    }
}
