package droid.com.moduleme.muhedakit.util;

import android.util.Log;

/**
 * Debug log of this module.
 */
public class LogUtil {

    private static final String TAG = "moduleme";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
