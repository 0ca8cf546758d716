package com.example.libbase;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for libbase's static helpers.
 */
public class Libase {
    private static Context context;

    public static void init(Context context) {
        Libase.context = context.getApplicationContext();
    }

    /**
     * The context given to init(), else the running Application.
     */
    public static Context getContext() {
        if (context == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = app;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }
}
