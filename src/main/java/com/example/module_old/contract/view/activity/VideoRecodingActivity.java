/*
 * Asks the user to join a device's Wi-Fi and only moves on to DeviceIDASActivity once the phone is
 * on it. onResume starts two diffuse animations, styles the header and reads the current SSID into
 * str; onPause stops the animations. A tap on the start view compares str with "AndroidAP" plus
 * the wife_e extra; a match forwards the drive_recorder extra and finishes, anything else shows a
 * toast. Because onResume runs before any click, str is already filled when onClick reads it.
 */
package com.example.module_old.contract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.view.DiffuseView;
import com.example.module_old.contract.view.DiffuseViews;
import com.example.muheda.module_basekit.util.Common;

public class VideoRecodingActivity extends BaseActivity implements View.OnClickListener {

    private DiffuseView diffuseView;
    private TextView device_start;
    private RelativeLayout back_color;
    private TextView title_text;
    private DiffuseViews diffuseViewd;
    private ImageView back_image;
    WifiManager wifiMgr;
    WifiInfo info;
    private String wifiId;
    private String str;
    private String reg;
    private String drive_recorder;
    String wife_e;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videorecoding);
        setLeftBlack();
        setCenterTitle("链接记录仪");
        initView();
        // wife_e is the suffix of the expected network name.
        wife_e = getIntent().getStringExtra("wife_e");
        drive_recorder = getIntent().getStringExtra("drive_recorder");
    }

    private void initView() {
        diffuseView = (DiffuseView) findViewById(R.id.diffuseView);
        device_start = (TextView) findViewById(R.id.device_start); //开始绑定设备
        back_color = (RelativeLayout) findViewById(R.id.back_color);
        title_text = (TextView)findViewById(R.id.title_text);
        diffuseViewd = (DiffuseViews) findViewById(R.id.diffuseViewd);
        back_image = (ImageView) findViewById(R.id.back_image);
    }

    /**
     * Called from every onResume, so animations stopped in onPause restart and the click listener
     * is set again.
     */
    private void inint () {
        diffuseViewd.start(); //开启自定义控件
        diffuseView.start();
        device_start.setOnClickListener(this);//点击事件监听
        back_color.setBackgroundColor(getResources().getColor(R.color.black));
        title_text.setTextColor(getResources().getColor(R.color.white));
        back_image.setImageDrawable(getResources().getDrawable(R.mipmap.back));
    }

    @Override
    public void onClick(View view) {
        int idd = view.getId();
        if (idd == R.id.device_start) {
            // Exact, case-sensitive match: with wife_e "123" the unquoted SSID must be
            // AndroidAP123.
            if (str.equals("AndroidAP" + wife_e)){
                Intent intent = new Intent(VideoRecodingActivity.this,DeviceIDASActivity.class);
                intent.putExtra("drive_recorder" , drive_recorder);
                startActivity(intent);
                finish();
            }else {
                Common.toast(VideoRecodingActivity.this,"请在手机设置里连接设备wifi");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inint(); //开始动画
        wifi();
    }

    //得到当前连接的wifi名字，去掉两端引号
    private String wifi() {
        wifiMgr = (WifiManager)this.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        info = wifiMgr.getConnectionInfo();
        wifiId = info != null ? info.getSSID() : null;
        str = wifiId;
        // Replaces a quoted run with its contents, e.g. "\"Home\"" becomes Home; a name without
        // quotes stays unchanged.
        reg = "\"([^\"]*)\"";
        str = str.replaceAll(reg, "$1");
        // Returns the raw SSID with its quotes; onResume ignores the value and relies on str
        // instead.
        return info.getSSID();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Animations run only while the screen is visible.
        diffuseView.stop();
        diffuseViewd.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
