/*
 * Writes error-level log lines under one fixed tag; a null message logs as "null".
 */
package com.example.libbase.util.oldutil;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
