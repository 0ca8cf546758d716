package com.example.libbase.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * JPEG bytes of the bitmap of at most maxKb kilobytes: the quality is lowered, then the bitmap is scaled
     * down, until it fits (for share thumbnails, which have a size limit).
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap current = bitmap;
        int quality = 100;
        current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024) {
            out.reset();
            if (quality > 10) {
                quality -= 10;
            } else {
                int w = Math.max(1, current.getWidth() / 2);
                int h = Math.max(1, current.getHeight() / 2);
                current = Bitmap.createScaledBitmap(current, w, h, true);
                if (w == 1 && h == 1) {
                    current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    break;
                }
            }
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
