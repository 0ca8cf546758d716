/*
 * Wraps the default SharedPreferences of the given context with one loader and one saver per type.
 * Loaders return the caller's default when a key is unset. Savers commit through apply(), so each
 * write is visible in memory at once.
 */
package droid.com.moduleme.muhedakit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed reads and writes of the app's default preferences (the profile fields of PrefsConfig).
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context) {
        // Each call fetches the default preferences file; the platform caches the instance, so
        // repeated calls stay cheap.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String loadPrefString(Context context, String key) {
        // An unset key reads as the empty string.
        return loadPrefString(context, key, "");
    }

    public static String loadPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int loadPrefInt(Context context, String key, int defaultValue) {
        // Reading a key stored with another type throws ClassCastException.
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean loadPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void savePrefString(Context context, String key, String value) {
        // apply() writes to disk in the background and reports no failure; a read right after sees
        // the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void savePrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void savePrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
