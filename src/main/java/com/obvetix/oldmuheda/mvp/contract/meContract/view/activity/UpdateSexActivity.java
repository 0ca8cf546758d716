/*
 * Lets the user pick their sex from two rows and saves the choice at once. The intent's "sex"
 * extra sets which check image starts selected. A tap on either row marks that row, stores the
 * choice in isNan and calls submitData. submitData sends the uuid with sex "0" or "1" on an
 * UpdateUserInfoThread, and the reply reaches updateSexMessageDispose through UpdateSexHandler,
 * which on success writes the same code into Common.user and closes the screen.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class UpdateSexActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private ImageView nan_img, nv_img;
    private RelativeLayout nan_rel, nv_rel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        initView();
    }
/**
 * True selects the nan row and maps to sex code "0", false maps to "1"; it starts true and changes
 * only when a row is tapped.
 */
boolean isNan=true;
    private void initView() {
        title_text = findViewById(R.id.title_text);
        back_lin = findViewById(R.id.back_lin);
        nan_rel = findViewById(R.id.nan_rel);
        nan_img = findViewById(R.id.nan_img);
        nv_rel = findViewById(R.id.nv_rel);
        nv_img = findViewById(R.id.nv_img);
        title_text.setText("性别");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(onclick);
        nan_rel.setOnClickListener(onclick);
        nv_rel.setOnClickListener(onclick);
        // This local String shadows the boolean field, so reading the extra leaves the field at
        // its starting value.
        String isNan=getIntent().getStringExtra("sex");
        // Extra "0" marks the nan row, "1" marks the nv row and "2" leaves both unselected; any
        // other value leaves the images as laid out.
        if(isNan.equals("0")){
            nan_img.setBackgroundResource(R.mipmap.yixuan);
            nv_img.setBackgroundResource(R.mipmap.weixuan);
        }else if(isNan.equals("1")){
            nan_img.setBackgroundResource(R.mipmap.weixuan);
            nv_img.setBackgroundResource(R.mipmap.yixuan);
        }else if(isNan.equals("2")){
            nv_img.setBackgroundResource(R.mipmap.weixuan);
            nan_img.setBackgroundResource(R.mipmap.weixuan);
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.nan_rel:
                    // The images update at once, before the server confirms; each tap sends a
                    // request even if that row was already selected.
                    nan_img.setBackgroundResource(R.mipmap.yixuan);
                    nv_img.setBackgroundResource(R.mipmap.weixuan);
                    isNan=true;
                    submitData();
                    break;
                case R.id.nv_rel:
                    isNan=false;
                    nan_img.setBackgroundResource(R.mipmap.weixuan);
                    nv_img.setBackgroundResource(R.mipmap.yixuan);
                    submitData();
                    break;
            }
        }
    };
    /**
     * Declared after the listener but still initialised when the activity is constructed, before
     * onCreate runs.
     */
    private UpdateSexHandler handler = new UpdateSexHandler(this);
    public void submitData() {
        // Without a network connection nothing is sent and a toast is shown.
        if (NetWorkUtils.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            // Example: tapping the nv row sets isNan to false, so the request carries sex "1".
            if(isNan){
                params.add(new BasicNameValuePair("sex", "0"));
            }else{
                params.add(new BasicNameValuePair("sex", "1"));
            }
            Thread thread = new UpdateUserInfoThread(handler, params);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(UpdateSexActivity.this, "未检测到可用网络");
        }
    }

    private void updateSexMessageDispose(Message msg) {
        switch (msg.what) {
            // update succeeded
            case 10051:
                // Reads isNan when the reply arrives to choose the code for Common.user, using the
                // same mapping as submitData.
                if(isNan){
                    Common.user.setSex("0");
                }else{
                    Common.user.setSex("1");
                }
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                finish();
                break;
            // update failed
            case 10052:
                Common.dismissLoadding();
                // On failure the screen stays open with the tapped row still marked.
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    /**
     * Forwards messages only while the weak reference still points to a live activity.
     */
    private static class UpdateSexHandler extends Handler{
        WeakReference<UpdateSexActivity> updateSexActivityWeakReference;

        public UpdateSexHandler(UpdateSexActivity updateSexActivity) {
            updateSexActivityWeakReference=new WeakReference<>(updateSexActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateSexActivity updateSexActivity=updateSexActivityWeakReference.get();
            if(updateSexActivity!=null){
                updateSexActivity.updateSexMessageDispose(msg);
            }
        }
    }
}
