/*
 * Lets the signed-in user edit their nickname and submit it through UpdateUserInfoThread. The
 * field starts with Common.user's current nickname, so Common.user must be set before this screen
 * opens. The thread's reply arrives through NikeHandler as 10051 (success) or 10052 (failure). On
 * success the cached user is updated and the screen closes.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.ShowToast;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.UpdateUserInfoThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改昵称
 */
public class UpdateNickNameActivity extends BaseActivity {

    private LinearLayout back_lin;
    private TextView title_text, right_text;

    private EditText nickname;

    /**
     * Bound to the constructing thread's Looper; it routes thread replies back to this activity
     * through a weak reference.
     */
    private NikeHandler handler = new NikeHandler(this);

    private void nikeNameMessageDispose(Message msg) {
        switch (msg.what) {
            case 10051:
                // This copies the trimmed field as it reads now into the cached user's nickName, so
                // Common.user reflects the change without another request.
                Common.user.setNickName(nickname.getText().toString().trim());
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                finish();
                break;
            case 10052:
                // Failure keeps the screen open with the typed text, so the user can retry.
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        right_text = (TextView) findViewById(R.id.right_text);
        nickname= (EditText) findViewById(R.id.nickname);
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
            int id = v.getId();
            if (id == R.id.back_lin) { // 返回键
                finish();
            } else if (id == R.id.right_text) {
                // The trimmed text is both validated and sent, so whitespace-only input counts as
                // empty.
                String nick=nickname.getText().toString().trim();
                if(TextUtils.isEmpty(nick)){
                    ShowToast.showShort(UpdateNickNameActivity.this,"请先输入昵称");
                }else{
                    if (NetWorkUtils.isNetworkConnected(UpdateNickNameActivity.this)) {
                        // The request carries the user's uuid and the new nickname as form pairs.
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));//UUID
                        params.add(new BasicNameValuePair("nickName", nick));//昵称
                        Thread thread = new UpdateUserInfoThread(handler, params);
                        // The loading dialog is tied to the thread and stays until a reply
                        // dismisses it.
                        Common.showLoadding(UpdateNickNameActivity.this, thread);
                        thread.start();
                    } else {
                        Common.toast(UpdateNickNameActivity.this,"未检测到可用网络");
                    }
                }
            }
        }
    };


    /**
     * Static with a weak reference, so a reply that arrives after the activity is collected is
     * ignored.
     */
    private static class NikeHandler extends Handler{
        WeakReference<UpdateNickNameActivity> updateNickNameActivityWeakReference;
        public NikeHandler(UpdateNickNameActivity updateNickNameActivity){
            updateNickNameActivityWeakReference=new WeakReference<UpdateNickNameActivity>(updateNickNameActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateNickNameActivity updateNickNameActivity=updateNickNameActivityWeakReference.get();
            if(updateNickNameActivity!=null){
                updateNickNameActivity.nikeNameMessageDispose(msg);
            }
        }
    }
}
