/*
 * Lets the user pick one of two sex options and saves the choice at once. initView marks the row
 * that matches the "sex" intent extra. A tap on either row updates the marks and the isNan flag,
 * then submitData sends uuid plus "0" or "1" on an UpdateUserInfoThread. Results reach
 * updateSexMessageDispose through a handler bound to the main thread. Code 10051 copies the same
 * value into Common.user and closes the screen, while 10052 only dismisses the loader and toasts
 * the message text.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.oldmuheda.thread.UpdateUserInfoThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateSexActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private RelativeLayout nan_rel;
    private ImageView nan_img;
    private RelativeLayout nv_rel;
    private ImageView nv_img;
    /**
     * Records the row tapped last. True maps to "0" and false to "1", both in the request and in
     * the local update on 10051, so the flag must not change between submitData and the result. It
     * starts true and is never set from the intent.
     */
    boolean isNan = true;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * worker-thread messages are handled there.
     */
    private UpdateSexHandler handler = new UpdateSexHandler(this);

    /**
     * Both cases dismiss the loader and show msg.obj as text, so these messages need a non-null
     * obj; other codes are ignored.
     */
    private void updateSexMessageDispose(Message msg) {
        switch (msg.what) {
            case 10051:
                if (isNan) {
                    Common.user.setSex("0");
                } else {
                    Common.user.setSex("1");
                }
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                finish();
                break;
            case 10052:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    /**
     * Holds the activity weakly so a message still queued after the screen is gone does not keep
     * it reachable; when the reference is cleared the message is dropped.
     */
    private static class UpdateSexHandler extends Handler {
        WeakReference<UpdateSexActivity> updateSexActivityWeakReference;

        public UpdateSexHandler(UpdateSexActivity updateSexActivity) {
            this.updateSexActivityWeakReference = new WeakReference<UpdateSexActivity>(updateSexActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateSexActivity updateSexActivity = this.updateSexActivityWeakReference.get();
            if (null != updateSexActivity) {
                updateSexActivity.updateSexMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        initView();
    }


    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        nan_rel = (RelativeLayout) findViewById(R.id.nan_rel);
        nan_img = (ImageView) findViewById(R.id.nan_img);
        nv_rel = (RelativeLayout) findViewById(R.id.nv_rel);
        nv_img = (ImageView) findViewById(R.id.nv_img);
        title_text.setText("性别");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(onclick);
        nan_rel.setOnClickListener(onclick);
        nv_rel.setOnClickListener(onclick);
        // This local string shadows the isNan field: "0" marks the first row, "1" the second, "2"
        // clears both marks, and any other value leaves the layout's own images.
        String isNan = getIntent().getStringExtra("sex");
        if (isNan.equals("0")) {
            nan_img.setBackgroundResource(R.mipmap.yixuan);
            nv_img.setBackgroundResource(R.mipmap.weixuan);

        } else if (isNan.equals("1")) {
            nan_img.setBackgroundResource(R.mipmap.weixuan);
            nv_img.setBackgroundResource(R.mipmap.yixuan);

        } else if (isNan.equals("2")) {
            nv_img.setBackgroundResource(R.mipmap.weixuan);
            nan_img.setBackgroundResource(R.mipmap.weixuan);
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.nan_rel) {
                // The marks change before the request so the choice shows while loading; isNan is
                // set before submitData because submitData reads it.
                nan_img.setBackgroundResource(R.mipmap.yixuan);
                nv_img.setBackgroundResource(R.mipmap.weixuan);
                isNan = true;
                submitData();
            } else if (id == R.id.nv_rel) {
                isNan = false;
                nan_img.setBackgroundResource(R.mipmap.weixuan);
                nv_img.setBackgroundResource(R.mipmap.yixuan);
                submitData();
            }
        }


    };

    public void submitData() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            if (isNan) {
                params.add(new BasicNameValuePair("sex", "0"));
            } else {
                params.add(new BasicNameValuePair("sex", "1"));
            }
            // The thread is given this activity's handler, so whatever it posts is processed on
            // the main thread by updateSexMessageDispose.
            Thread thread = new UpdateUserInfoThread(handler, params);
            Common.showLoadding(this, thread);
            thread.start();

        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }
}
