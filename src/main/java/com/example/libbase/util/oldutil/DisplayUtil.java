package com.example.libbase.util.oldutil;

import android.app.Activity;
import android.content.Context;

/**
 * Screen size helpers.
 */
public class DisplayUtil {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen width in px. */
    public static int getPhoneWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
