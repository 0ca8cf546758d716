/*
 * Downloads an update APK from a given URL into a fixed local file, shows its progress in a
 * dialog, and starts the system installer when the download completes. showDownloadDialog shows
 * the progress dialog and registers a connectivity receiver. Each connectivity broadcast that
 * reports a network up restarts the request through downloadFile, and one that reports no network
 * stops it. Download callbacks post codes to a Handler, which either updates the progress or tears
 * everything down on completion or failure. A generation counter shared by the callback, the
 * receiver and the cancel dialog makes callbacks from stopped requests be dropped.
 */
package com.example.muheda.module_basekit.old;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.example.libbase.R;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.Dialog.MyProgressDialog;
import com.example.libbase.util.HttpsEngine;
import com.fgc.http.protocal.Controller;
import com.fgc.http.protocal.FileRequest;
import com.fgc.http.protocal.FileResponse;
import com.fgc.http.protocal.Response;

import java.io.File;

public class VersionUpdateManager {
    private Context mContext;
    private Dialog dialog;
    MyProgressDialog pd;
    /**
     * Last percent reported by the download callback, read by the handler's case 1 to update the
     * dialog.
     */
    private int progress;
    String mNormalDownloadSavePath;
    /**
     * Handle of the latest request; null until downloadFile first runs.
     */
    Controller controller;
    /**
     * Generation of the current request. Every stop or restart increments it, and the callback
     * drops any response whose captured value no longer matches: a request started at 3 is ignored
     * once the receiver bumps the counter to 4.
     */
    private volatile int downloadGen = 0;
    private ConnectionChangeReceiver receiver = null;

    final String LOG_TAG = "VersionUpdateManager";
    /**
     * Set by the first completion or failure message so that teardown and install run at most
     * once, even if more messages with code 0 or 3 arrive.
     */
    private boolean isFinish = false;
    String url;

    public VersionUpdateManager(Context context, String url) {
        mContext = context;
        this.url = url;
        receiver = new ConnectionChangeReceiver();
        String[] cutString = url.split("/");
        // Android 7+ hands the installer a FileProvider uri, so the download stays in the app's own
        // cache folder, where no other app can replace it before it is installed.
        mNormalDownloadSavePath = (Build.VERSION.SDK_INT >= 24 ? mContext.getCacheDir()
                : Environment.getExternalStorageDirectory()).getPath() + "/Debei.apk";
        // Deleting whatever is left at this path means each manager starts with an empty file
        // rather than resuming an old one.
        File file = new File(mNormalDownloadSavePath);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * 显示下载进度框
     */
    public void showDownloadDialog(boolean isForce) {
        // With isForce the cancel button does nothing; otherwise it opens the confirmation from
        // initDialog instead of stopping at once.
        pd = new MyProgressDialog(mContext, isForce, R.style.MyDialog, new MyProgressDialog.LeaveMyProgressDialogListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.cancel) {
                    if (!isForce) {
                        initDialog();
                    }

                }
            }
        });

        if (!isForce) {
            pd.setCanceledOnTouchOutside(false);
            pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dia, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && pd.isShowing()) {
                        initDialog();
                    }
                    // Returning true consumes every key, so back never closes the dialog directly;
                    // only the ACTION_UP of back opens the confirmation, once per press.
                    return true;
                }
            });
        } else {
            pd.setCanceledOnTouchOutside(false);
            // When forced, the shared keylistener swallows back, so the dialog cannot be left
            // until the download ends.
            pd.setOnKeyListener(keylistener);
        }
        pd.show();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The download is not started here; the receiver's onReceive calls downloadFile when a
        // connectivity broadcast reports a network up. The engine set up below is released by
        // uninit in the handler or in initDialog.
        mContext.registerReceiver(receiver, mFilter);
        HttpsEngine.instance().init();
        HttpsEngine.instance().needDebug(true);
    }

    void downloadFile() {
        Log.i("xxx", "downloadFile");
        FileRequest req = new FileRequest(url, mNormalDownloadSavePath);
        // Resume lets a restart after a network change continue from the bytes already in the
        // file.
        req.setIsSupportBreakpointResume(true);
        // Generation captured for this request. It is incremented before the callback exists, so
        // callbacks from older requests see a mismatch.
        final int gen = ++downloadGen;
        controller = HttpsEngine.instance().requestFile(req, new HttpsEngine.FileObserver() {
            @Override
            public void done(FileRequest req, FileResponse resp) {
                Log.d("-------response--", resp.toString());
                if (gen != downloadGen) {
                    return;
                }
                if (resp.getResponseState() != Response.State.OK) {
                    Log.w(LOG_TAG, "req " + req.getId() + " failed");
                    handler.sendEmptyMessage(3);
                    return;
                }
                // A zero total size sends code 2. Otherwise 100 percent means finished (code 0),
                // and any lower value is a progress update (code 1).
                if (0 == resp.getTotalSize()) {
                    handler.sendEmptyMessage(2);
                } else {
                    progress = resp.getDownloadPercent();
                    Log.i("yzp", progress + "");
                    if (100 == progress) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * Built with the default constructor, so it is bound to the looper of the thread that
     * constructs the manager. Callbacks post codes here so that dialog work runs on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!isFinish) {
                        isFinish = true;
                        Log.i("xxx", "uninit");
                        pd.setAnimStop();
                        HttpsEngine.instance().uninit();
                        pd.dismiss();
                        // Unregistering stops later network changes from restarting a download
                        // that has already finished.
                        mContext.unregisterReceiver(receiver);
                        installApk(new File(mNormalDownloadSavePath));
                    }
                    break;

                case 1:
                    pd.setProgress(progress);
                    break;

                case 3:
                    if (!isFinish) {
                        isFinish = true;
                        pd.setAnimStop();
                        HttpsEngine.instance().uninit();
                        pd.dismiss();
                        mContext.unregisterReceiver(receiver);
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show();
                    }
                    break;

            }
        }
    };

    /**
     * 安装apk
     */
    private void installApk(File file) {

        //适配安卓7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider the app declares for the cache path. The
            // read grant lets the installer open the uri.
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.obvetix.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // Before API 24 a plain file uri pointing at external storage is passed directly.
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(install);
        }
    }

    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the first back event of a press, so the forced dialog cannot be closed
            // with back; other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public void initDialog() {
        dialog = new MyDialog(mContext, R.style.MyDialog, "取消下载", "正在下载新版本，确定取消下载吗？", "取消下载", "继续下载", new MyDialog.LeaveMyDialogListener() {

            @Override
            public void onClick(View view) {
                // The cancel-id button only closes the confirmation, and the download continues.
                if (view.getId() == R.id.dialog_button_cancel) {
                    dialog.dismiss();
                } else if (view.getId() == R.id.dialog_button_ok) {
                    dialog.dismiss();
                    pd.setAnimStop();
                    // Bumping the generation before stop makes any callback still in flight for
                    // this request be ignored.
                    downloadGen++;
                    controller.stop();
                    Log.i("yzp", "interrupt");
                    HttpsEngine.instance().uninit();
                    pd.dismiss();
                    // Deleting the partial file means a later download starts from zero instead of
                    // resuming; the result of the delete is only logged.
                    Log.i("yzp", new File(mNormalDownloadSavePath).delete() + "");
                    if (receiver != null) {
                        mContext.unregisterReceiver(receiver);
                    }
                }

            }
        });
        dialog.show();
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        String packnameString = null;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            packnameString = context.getPackageName();
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // With no mobile interface, the request stops unless wifi is connected. Otherwise it
            // stops only when mobile and wifi are both down. Stopping leaves the partial file in
            // place for resume.
            if (mobNetInfo == null) {
                if (wifiNetInfo == null || !wifiNetInfo.isConnected()) {
                    Toast.makeText(context, "网络连接失败", Toast.LENGTH_LONG).show();
                    downloadGen++;
                    if (controller != null) {
                        controller.stop();
                    }
                    return;
                }
            } else if (!mobNetInfo.isConnected()
                    && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_LONG).show();
                downloadGen++;
                if (controller != null) {
                    controller.stop();
                }
                return;
            }
            // Any connected network, for example mobile null and wifi connected, restarts the
            // request: the old one is invalidated and stopped, and the new one resumes from the
            // saved bytes.
            downloadGen++;
            if (controller != null) {
                controller.stop();
            }
            downloadFile();
        }

    }

}
