/*
 * Shows a company profile page with the app version and a phone row that opens a call dialog. A
 * click on the phone row first requires a ready SIM card. On API 23 and later, initPerssion checks
 * the CALL_PHONE permission and either requests it or goes straight to makeCall;
 * onRequestPermissionsResult calls makeCall once the request is granted. makeCall builds a
 * MyDialog whose listener either dismisses it, or dismisses it and starts an ACTION_CALL intent
 * for the fixed number. The dialog field is shared between makeCall and that listener.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.view.PhoneUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 关于我们页面
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.title_text)
    private TextView title_text;

    @ViewInject(R.id.tel_phone)
    private  LinearLayout tel_phones;

    /**
     * Request code that links the requestPermissions call in initPerssion to the matching case in
     * onRequestPermissionsResult; here it is used for CALL_PHONE.
     */
    private static final int REQUEST_READ_PHONE_STATE = 0x45;
    /**
     * Replaced on each makeCall; the listener dismisses whichever dialog was created last.
     */
    private MyDialog dialog;
    private TextView version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Injection runs after setContentView so the @ViewInject fields can find their views, and
        // before initView uses them.
        x.view().inject(this);
        initView();
    }

    private void initView(){
        title_text.setText("公司简介");
        setLeftBlack();
        tel_phones.setOnClickListener(this);
        version= (TextView) findViewById(R.id.version);
        // Shows the letter V followed by whatever Common.getCurrentVersion returns.
        version .setText("V"+ Common.getCurrentVersion(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tel_phone:
                // Without a SIM no dialog opens. From API 23 on, CALL_PHONE is checked
                // before the dialog; below that the dialog opens directly.
                if (PhoneUtils.isSimCardReady()){
                    if(Build.VERSION.SDK_INT >= 23) {
                        initPerssion();
                    }else{
                        makeCall();
                    }
                } else {
                    Toast.makeText(this,"未检测到Sim卡",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        // If the permission is already granted, no request is made and the dialog opens at once.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_READ_PHONE_STATE);
        } else {
            makeCall();
        }
    }

    private void makeCall(){
        // versionListener is a field initialised when the activity is constructed, so it is
        // already set by the time a click reaches this line.
        dialog = new MyDialog(this, R.style.MyDialog,"提示", "4000-000-000","拨打","取消",versionListener);
        dialog.show();
    }

    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-000-000";
                    // ACTION_CALL places the call without asking the dialer first and needs
                    // CALL_PHONE, which initPerssion checks on API 23 and later.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // A denial, or the empty array returned when a request is interrupted, leaves the
                // page with no dialog and no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }

}
