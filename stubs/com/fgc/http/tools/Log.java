/*
 * Stand-in for the log helper of the com.fgc.http library (not served): writes to the Android log.
 */
package com.fgc.http.tools;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
