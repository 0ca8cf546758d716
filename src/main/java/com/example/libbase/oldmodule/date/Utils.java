package com.example.libbase.oldmodule.date;

import android.content.Context;

/**
 * Size helpers of the date picker.
 */
public class Utils {

    /** dp to px, rounded. */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
