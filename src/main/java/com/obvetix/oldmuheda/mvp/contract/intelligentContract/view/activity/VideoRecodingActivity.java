/*
 * Asks the user to join a device's Wi-Fi network and moves on once they have. Each onResume starts
 * the two diffuse animations, restyles the title bar and reads the current SSID; onPause stops the
 * animations. Pressing the start button compares the unquoted SSID with "AndroidAP" followed by
 * the wife_e extra. On a match it opens DeviceIDASActivity with drive_recorder and closes this
 * screen; otherwise it asks the user to connect in the phone settings.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.view.DiffuseView;
import com.obvetix.oldmuheda.view.DiffuseViews;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoRecodingActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.diffuseView)
	private DiffuseView diffuseView;
	
	
	@ViewInject(R.id.diffuseViewd)
	private DiffuseViews diffuseViewd;
	
	
	@ViewInject(R.id.device_start)
	private TextView device_start;// 开始
	
	private String reg;
	private String str;
	private String wifiId;

	
	String wife_e;
	private String drive_recorder;
	
	@ViewInject(R.id.back_color)
	private RelativeLayout back_color;
	@ViewInject(R.id.back_image)
	private ImageView back_image;
	
	@ViewInject(R.id.title_text)
	private TextView title_text;
	
	WifiManager wifiMgr;
	WifiInfo info;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videorecoding);
		
		setLeftBlack();
		setCenterTitle("链接记录仪");
		
		x.view().inject(this);

		
		wife_e=getIntent().getStringExtra("wife_e");
		drive_recorder=getIntent().getStringExtra("drive_recorder");
	}

	private void inint() {
		
		diffuseViewd.start();
		diffuseView.start();
		
		device_start.setOnClickListener(this);
		
		back_color.setBackgroundColor(getResources().getColor(R.color.black));
		title_text.setTextColor(getResources().getColor(R.color.white));
		back_image.setImageDrawable(getResources().getDrawable(R.mipmap.back));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){

		case R.id.device_start:
				// str is filled by wifi() in onResume, which runs before any click can arrive;
				// with wife_e "123" the phone must be on the SSID AndroidAP123.
				if(str.equals("AndroidAP"+wife_e)){
					Intent intent=new Intent(this,DeviceIDASActivity.class);
					intent.putExtra("drive_recorder", drive_recorder);
					startActivity(intent);
					finish();
				}else{
					Common.toast(this, "请在手机设置里连接设备wifi");
				}
				break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		inint();
		// Reading the SSID on each resume picks up a network the user joined in settings while
		// this screen was in the background.
		wifi();
	}
	
	private String wifi() {
		// 获取wifi的名字
		wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		info = wifiMgr.getConnectionInfo();
		wifiId = info != null ? info.getSSID() : null;
		str = wifiId;
		// Android reports the SSID wrapped in double quotes; the captured group drops them, so
		// "AndroidAP123" in quotes becomes AndroidAP123.
		reg = "\"([^\"]*)\"";
		str = str.replaceAll(reg, "$1");
		return info.getSSID();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		diffuseView.stop();
		diffuseViewd.stop();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
		

}
