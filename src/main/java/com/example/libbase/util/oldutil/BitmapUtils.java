package com.example.libbase.util.oldutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers of the old screens.
 */
public class BitmapUtils {

    /** The image file decoded at a size no wider than the screen (power-of-two sampling). */
    public static Bitmap getScaleBitmap(Activity activity, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        while (screenWidth > 0 && options.outWidth > screenWidth * sample) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
