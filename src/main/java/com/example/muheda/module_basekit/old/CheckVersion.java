/*
 * Supplies the click and key listeners for a version-update dialog. Callers must call setDialog
 * and setUrl before any click, because both click listeners dismiss the stored dialog and pass the
 * stored url to a new VersionUpdateManager. MayVersionUpdate_Listener lets the user skip the
 * update, MustToVersionUpdate_Listener leaves the app when the user refuses, and keylistener stops
 * the back key from closing the dialog.
 */
package com.example.muheda.module_basekit.old;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.example.libbase.R;
import com.example.libbase.util.Dialog.VersionUpdate_Dialog;

public class CheckVersion {
    private Context context;
    private VersionUpdate_Dialog dialog;
    private Handler handler;

    public void setDialog(VersionUpdate_Dialog dialog) {
        this.dialog = dialog;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public CheckVersion(Context context) {
        this.context = context;
    }

    // 提示用户有新的版本，但可以不用更新，选择不更新时
    public VersionUpdate_Dialog.LeaveVsDialogListener MayVersionUpdate_Listener = new VersionUpdate_Dialog.LeaveVsDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_version_cancel) {
                // 不用更新
                dialog.dismiss();
            } else if (id == R.id.dialog_version_ok) {
                // 去更新
                dialog.dismiss();
                // Starts the download with false here and with true in the mandatory listener;
                // that flag is the only difference in how the two listeners start it.
                VersionUpdateManager manager = new VersionUpdateManager(
                        context, url);
                manager.showDownloadDialog(false);
            }
        }
    };

    // 拦截返回键，防止关闭对话框
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the first back-key event (repeat count 0); other keys and repeats
            // return false and are handled normally.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public VersionUpdate_Dialog.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialog.LeaveVsDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Refusing a mandatory update sends the user to the home screen and then ends the
            // process with System.exit(0), so this branch never dismisses the dialog.
            if (id == R.id.dialog_version_cancel) {
                // 不用更新：回到桌面并退出
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(i);
                System.exit(0);
            } else if (id == R.id.dialog_version_ok) {
                // 去更新
                dialog.dismiss();
                VersionUpdateManager manager = new VersionUpdateManager(
                        context, url);
                manager.showDownloadDialog(true);
            }
        }
    };
}
