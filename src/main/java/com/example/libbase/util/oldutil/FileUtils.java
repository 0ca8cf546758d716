package com.example.libbase.util.oldutil;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files on external storage.
 */
public class FileUtils {

    /** Path of a picture of that name in the app's picture folder on external storage. */
    public static String getPicPath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "pictures");
        return new File(dir, name == null ? "" : name).getPath();
    }

    /** Deletes the file if it exists. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** Writes the bitmap to path as a JPEG; false when it cannot be written. */
    public static boolean saveBitmapToFile(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
