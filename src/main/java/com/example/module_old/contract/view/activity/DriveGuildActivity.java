/*
 * Shows a guide screen titled from the "title" intent extra, with a button that offers to dial a
 * fixed service number. A click first needs a ready SIM card. On API 23 and up, CALL_PHONE is
 * checked at runtime and requested if it is missing, and onRequestPermissionsResult continues to
 * makeCall once it is granted. makeCall shows a MyDialog whose buttons versionListener handles:
 * cancel dismisses it, and OK dismisses it and starts the call.
 */
package com.example.module_old.contract.view.activity;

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

import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.PhoneUtils;
import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;

public class DriveGuildActivity extends BaseActivity {
    private LinearLayout backLL;
    private ImageView finish;
    private TextView mCall;
    /**
     * Request code that ties the CALL_PHONE request to its result in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE = 0x9065;
    /**
     * Reassigned on every makeCall; versionListener dismisses whichever dialog was shown last, so
     * the listener relies on makeCall having run first.
     */
    private MyDialog dialog;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_guild);
        // Must run before the listeners below are attached, because it assigns the views they use.
        initView();
        String title = getIntent().getStringExtra("title");
        setCenterTitle(title);
        backLL.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneUtils.isSimCardReady()) {
                    // From API 23 the permission is checked at runtime before the dialog. Older
                    // versions go straight to the dialog.
                    if (Build.VERSION.SDK_INT >= 23) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    // Without a SIM the flow stops here: no permission request and no dialog.
                    Toast.makeText(DriveGuildActivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        backLL = (LinearLayout) findViewById(R.id.back_lin);
        finish = (ImageView) findViewById(R.id.back_image);
        mCall = (TextView) findViewById(R.id.tv_jump_to_drive);
        title_text = (TextView) findViewById(R.id.title_text);
    }

    // 打电话
    private void makeCall() {
        dialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-123-456","拨打","取消", versionListener);
        dialog.show();
    }

    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult under the same
            // request code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE);
        } else {
            makeCall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE_DRIVE: {
                // An empty grantResults (an interrupted request) or a denial ends the flow
                // silently, with no dialog and no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            }
        }
    }

    /**
     * 拨打电话
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_button_cancel) {
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                // Same literal as the text makeCall shows, so the shown and dialled numbers must
                // be changed together.
                String number = "4000-123-456";
                // ACTION_CALL places the call directly and needs CALL_PHONE, which the click
                // handler made sure of before this dialog could appear.
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + number));
                startActivity(intent);
            }
        }
    };
}
