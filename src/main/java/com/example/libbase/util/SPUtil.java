/*
 * Reads and writes strings and booleans in one private SharedPreferences file, which is looked up
 * again through Libase.getContext() on every call.
 */
package com.example.libbase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.libbase.Libase;

/**
 * The app's key/value settings (one SharedPreferences file), reachable without a Context.
 */
public class SPUtil {
    private static final String NAME = "sp_util";

    /**
     * Every accessor goes through here, so the NAME constant alone decides which store all keys
     * share.
     */
    private static SharedPreferences sp() {
        return Libase.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() saves to disk in the background, but a getString that follows on the same file
        // already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
