/*
 * Shows a black-themed media library menu with three entries that each open FileManagerActivity,
 * plus a back row that closes the screen. The "ServerIp" and "drive_recorder" extras it receives
 * are forwarded unchanged to each entry. The entries differ only in the "orger" extra: "1" for
 * media, "2" for phone and "3" for download.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;

public class MedialibraryActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout back_color, my_meidas, my_phone, mt_download;//黑色背景，媒体入口，手机入口，下载入口
    private ImageView back_image;//返回箭头
    private TextView title_text;//标题文字
    private LinearLayout jiluyis_return;//返回按钮

    /**
     * Stays null when the caller passes no "ServerIp"; it is still forwarded as it is.
     */
    private String ServerIp = null;
    /**
     * Always true, so the ServerIp log line below is written on every launch.
     */
    private boolean DEBUG = true;
    private String TAG = "MedialibraryActivity";
    private String drive_recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medialibrasyactivity);
        initView();
        ServerIp = getIntent().getStringExtra("ServerIp");
        drive_recorder = getIntent().getStringExtra("drive_recorder");
        if (DEBUG) {
            // isEmpty is true for both null and "", so the log reports null in both cases.
            if (TextUtils.isEmpty(ServerIp)) {
                Log.v(TAG, "the ServerIp is null");
            } else {
                Log.v(TAG, "the ServerIp is >>> " + ServerIp);
            }
        }
        // Must follow initView, because it sets colours and listeners on the views found there.
        inintData();
    }

    private void initView() {
        back_color = (RelativeLayout) findViewById(R.id.back_color);
        my_meidas = (RelativeLayout) findViewById(R.id.my_meidas);
        my_phone = (RelativeLayout) findViewById(R.id.my_phone);
        mt_download = (RelativeLayout) findViewById(R.id.mt_download);
        title_text = (TextView) findViewById(R.id.title_text);
        back_image = (ImageView) findViewById(R.id.back_image);
        jiluyis_return = (LinearLayout) findViewById(R.id.jiluyis_return);
    }

    private void inintData() {
        setCenterTitle("媒体库");
        setLeftBlack();
        // Colours and the back icon are set in code after setLeftBlack, giving the black header
        // with a white title.
        back_color.setBackgroundColor(getResources().getColor(R.color.black));
        back_image.setBackground(getResources().getDrawable(R.mipmap.back));
        title_text.setTextColor(getResources().getColor(R.color.white));

        my_meidas.setOnClickListener(this);
        my_phone.setOnClickListener(this);
        mt_download.setOnClickListener(this);
        jiluyis_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_meidas) {
            Intent intent = new Intent(MedialibraryActivity.this,
                    FileManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ServerIp", ServerIp);
            intent.putExtra("drive_recorder", drive_recorder);
            bundle.putString("orger", "1");
            // putExtras merges the bundle's keys into the intent next to drive_recorder, so
            // FileManagerActivity reads all three as ordinary extras, whatever order they were
            // added in.
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.my_phone) {
            Intent intent = new Intent(MedialibraryActivity.this,
                    FileManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ServerIp", ServerIp);
            bundle.putString("orger", "2");
            intent.putExtra("drive_recorder", drive_recorder);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.mt_download) {
            Intent intent = new Intent(MedialibraryActivity.this,
                    FileManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ServerIp", ServerIp);
            intent.putExtra("drive_recorder", drive_recorder);
            bundle.putString("orger", "3");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.jiluyis_return) {
            finish();
        }

    }

}
