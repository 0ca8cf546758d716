package com.example.muheda.module_home.util;

import android.view.View;

/**
 * 在给定的View中查找子View
 */
public class ViewFindUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
