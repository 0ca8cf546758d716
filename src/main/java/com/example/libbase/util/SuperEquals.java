/*
 * Compares strings but treats null or empty input as unequal, so two empty strings give false.
 */
package com.example.libbase.util;

import android.text.TextUtils;

public class SuperEquals {

    /**
     * 判断两个字符串是否想等
     */
    public static boolean equal(String str1, String str2) {
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            return str1.equals(str2);
        }
        return false;
    }


}
