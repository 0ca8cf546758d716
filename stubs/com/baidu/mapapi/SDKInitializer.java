/* Stand-in for the Baidu map SDK (not served), written from the calls of engineer.jsp.rmtonline views. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    /** Remembers the app; the stand-in needs no key or native library. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
