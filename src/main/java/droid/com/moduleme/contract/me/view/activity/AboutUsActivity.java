/*
 * Shows the company profile screen with the app version and lets the user call a fixed service
 * number. A tap on the phone row checks for a SIM card, then on API 23 and up checks or requests
 * CALL_PHONE, and otherwise goes straight to makeCall. makeCall opens a confirmation dialog whose
 * OK button starts an ACTION_CALL intent. A permission granted later is handled in
 * onRequestPermissionsResult, which continues to the same dialog.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.example.libbase.base.BaseDBActivity;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.databinding.ActivityAboutUsBinding;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.PhoneUtils;

public class AboutUsActivity extends BaseDBActivity<ActivityAboutUsBinding> implements View.OnClickListener{


    private MyDialog dialog;
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE=69;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void init() {
        setTitle("公司简介");
        setLeftBack();
        mBinding.telPhone.setOnClickListener(this);
        // The version text gets a "V" prefix, so if the call returns 1.2.0 the label reads V1.2.0.
        mBinding.version.setText("V" + Common.getCurrentVersion(this));
    }
    @Override
    protected void replaceLoad() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tel_phone) {//拨打电话
                // Without a ready SIM card only a toast appears and no permission is requested.
                if (PhoneUtils.isSimCardReady()){
                    // On API 23 and up the call first goes through the permission check. Below
                    // that the dialog opens directly.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        initPerssion();

                    } else {
                        makeCall();
                    }
                }else {
                    Toast.makeText(this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
        }

    }

    private void initPerssion(){
        int stats= ContextCompat.checkSelfPermission(AboutUsActivity.this, Manifest.permission.CALL_PHONE);
        // The request is asynchronous: the answer arrives in onRequestPermissionsResult, which
        // opens the dialog when permission is granted.
        if (stats!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},REQUEST_READ_PHONE_STATE);
        } else {
            makeCall();
        }
    }
    /**
     * 拨打电话
     *   android.permission.CALL_PHONE
     *
     */
     private void makeCall(){
         // The dialog is kept in a field because versionListener dismisses it when either button
         // is clicked.
         dialog=new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打",
                 "取消", versionListener);
         dialog.show();
     }

     /**
      * The listener reads the dialog field only at click time, so creating it before makeCall runs
      * is fine.
      */
     MyDialog.LeaveMyDialogListener versionListener=new MyDialog.LeaveMyDialogListener() {
         @Override
         public void onClick(View view) {
             int id = view.getId();
             if (id == R.id.dialog_button_cancel) {
                     dialog.dismiss();
             } else if (id == R.id.dialog_button_ok) {
                     dialog.dismiss();
                     String phoneNum="4000-000-000";
                     // ACTION_CALL dials at once without showing the dialer, and it needs the
                     // CALL_PHONE permission.
                     Intent dial_intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
                     startActivity(dial_intent);
             }
         }
     };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case REQUEST_READ_PHONE_STATE:
                // The result array is empty if the request was interrupted; a denial or an empty
                // result does nothing, with no message.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    makeCall();
                }
                break;
            default:
                break;
        }
    }
}
