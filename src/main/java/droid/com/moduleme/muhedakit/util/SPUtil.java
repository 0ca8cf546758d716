package droid.com.moduleme.muhedakit.util;

/**
 * The app's key/value store as this module reads it: the same preferences as
 * com.example.libbase.util.SPUtil, so a value written here is read by the start (auto-login) too.
 */
public class SPUtil {

    /** The stored text, or "" when the key is unset. */
    public static String getString(String key) {
        return com.example.libbase.util.SPUtil.getString(key, "");
    }

    public static void setString(String key, String value) {
        com.example.libbase.util.SPUtil.setString(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        com.example.libbase.util.SPUtil.setBoolean(key, value);
    }
}
