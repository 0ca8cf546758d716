/*
 * Lets the user place a hotline call after confirming it in a dialog, but only when a SIM card is
 * ready. The button's click listener sends control to initPerssion or makeCall, and when a
 * permission request is made, Android's answer returns through onRequestPermissionsResult, which
 * calls makeCall on a grant. The dialog field is shared by makeCall and versionListener, so the
 * listener depends on makeCall having created the dialog first.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.view.PhoneUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows a guide screen whose button offers a hotline call. It first checks for a SIM card and, on
 * API 23 and up, for the call-phone permission.
 */
public class DriveGuildActivity extends BaseActivity {
    //拨打电话动态权限获取
    private final int REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE = 36965;

    /**
     * Set only by makeCall, which builds a new dialog on each call; versionListener dismisses
     * whatever dialog it holds.
     */
    private MyDialog dialog;
    @ViewInject(R.id.tv_jump_to_drive)
    private TextView mCall;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.back_image)
    private ImageView finish;
    @ViewInject(R.id.back_lin)
    private LinearLayout backLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_guild);
        x.view().inject(this);
        // The caller chooses the title through the "title" extra; a missing extra gives null.
        String title = getIntent().getStringExtra("title");
        setCenterTitle(title);
        backLL.setVisibility(View.VISIBLE);
        // The back image closes this screen; backLL is only made visible here.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a ready SIM, only a toast is shown and neither the permission request
                // nor the dialog is reached.
                if (PhoneUtils.isSimCardReady()) {
                    // Only API 23 and above go through the permission check; older versions open
                    // the dialog directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(DriveGuildActivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void makeCall() {
        // The title, number and button labels are passed as plain strings; versionListener
        // receives both button clicks.
        dialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-123-456", "拨打", "取消", versionListener);
        dialog.show();
    }

    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        // If CALL_PHONE is already granted, the dialog opens at once; otherwise the request is
        // asynchronous and the dialog waits for onRequestPermissionsResult.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            //进行权限请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE);
        } else {
            makeCall();
        }
    }

    /**
     * Handles both dialog buttons by view id, and dismisses the dialog in either case before doing
     * anything else.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-123-456";
                    // ACTION_CALL dials straight away without opening the dialer, which is why
                    // CALL_PHONE must be held before this point.
                    Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(myIntentDial);
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE:
                // Android may deliver an empty grantResults array when the request is interrupted,
                // so the length is checked before index 0 is read. A denial or an empty result
                // shows no dialog and no message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                    //permission was granted
                    makeCall();
                }
                break;
            default:
                break;
        }
    }

}
