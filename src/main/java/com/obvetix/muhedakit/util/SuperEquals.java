/*
 * Compares two strings but treats null or empty on either side as unequal, so two empty strings
 * give false.
 */
package com.obvetix.muhedakit.util;

import android.text.TextUtils;

/**
 * Description: 安全比较
 */

public class SuperEquals {

    public static boolean equal(String str1,String str2){
        if(!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)){
            return str1.equals(str2);
        }else {
            return false;
        }
    }
}
