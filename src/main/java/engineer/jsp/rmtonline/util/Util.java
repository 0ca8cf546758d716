package engineer.jsp.rmtonline.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Small helpers of the library.
 */
public final class Util {

    private Util() {
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The image cache folder in the app's cache (created when missing). */
    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
