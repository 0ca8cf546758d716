/*
 * Reports a named analytics event using the library's shared application context.
 */
package com.example.libbase.util;

import com.example.libbase.Libase;
import com.umeng.analytics.MobclickAgent;

public class BuryUtil {


    public static void bury(String id){
        MobclickAgent.onEvent(Libase.getContext(),id);
    }
}
