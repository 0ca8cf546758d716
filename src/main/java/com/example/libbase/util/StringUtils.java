package com.example.libbase.util;

/**
 * String helpers for display.
 */
public class StringUtils {

    /** At most length characters; a longer text is cut and ends with "...". Null gives "". */
    public static String limitString(String text, int length) {
        if (text == null) {
            return "";
        }
        return text.length() > length ? text.substring(0, Math.max(0, length - 3)) + "..." : text;
    }

    /** At most length characters, cut without a mark. Null gives "". */
    public static String limitStringNull(String text, int length) {
        if (text == null) {
            return "";
        }
        return text.length() > length ? text.substring(0, Math.max(0, length)) : text;
    }

    /** The characters of the text, one per element. Null gives an empty array. */
    public static char[] stringToArray(String text) {
        return text == null ? new char[0] : text.toCharArray();
    }
}
