package com.example.muheda.module_basekit.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.example.libbase.util.Dialog.WaitLoadingDialog;
import com.example.muheda.module_basekit.old.MessageVersionDto;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The signed-in user and the helpers every screen shares: toasts, the loading dialog, JSON values,
 * dates and the app version.
 */
public class Common {
    /** The signed-in user, null when logged out. */
    public static UserInfoEntity user;
    /** The signed-in user's uuid (memory only). */
    public static String uuid;
    /** The WeChat profile of the last WeChat authorisation. */
    public static MessageVersionDto messageVersionDto;
    /** The app's version name, sent with logins. */
    public static String version;
    /** This device's IP address, sent with logins and SMS requests. */
    public static String ip;
    public static String scoreUuid;
    /** The avatar just uploaded, until the profile is read again. */
    public static String u_avatar1_tmp;

    /** Avatars and thumbnails through Universal-Image-Loader: cached, with nothing shown while loading. */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    private static Dialog loadingDialog;

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The value of key as text, "" when the key is missing. */
    public static String getJsonValue(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    /** A month or day as two digits: 5 gives "05". */
    public static String monthChange(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Whether the date (yyyy-MM-dd) is not later than today. */
    public static boolean checkDate(Context context, String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date chosen = format.parse(date);
            Date today = format.parse(format.format(new Date()));
            return !chosen.after(today);
        } catch (ParseException e) {
            return false;
        }
    }

    /** The app's versionName, "" when it cannot be read. */
    public static String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Shows the loading dialog while thread runs; backing out of it interrupts the thread. */
    public static void showLoadding(Context context, final Thread thread) {
        showLoaddingWithoutThread(context);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loadingDialog = null;
                if (thread != null) {
                    thread.interrupt();
                }
            }
        });
    }

    public static void showLoaddingWithoutThread(Context context) {
        dismissLoadding();
        loadingDialog = new WaitLoadingDialog(context);
        loadingDialog.show();
    }

    public static boolean isShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void dismissLoadding() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException windowGone) {
                // the screen that showed it is already closed
            }
            loadingDialog = null;
        }
    }
}
