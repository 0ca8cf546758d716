/*
 * Measures and deletes the files under the app's internal cache directory, and under the external
 * one when storage is mounted. Both operations walk folders recursively and children come before
 * parents. Sizes are summed in bytes and turned into text. Database removal goes through
 * Context.databaseList and deleteDatabase rather than file walking.
 */
package droid.com.moduleme.muhedakit.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's caches (internal and external cache folders) and of its databases.
 */
public class DataCleanManager {

    /** Size of both cache folders, as text such as "0K", "1.25MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // The internal cache is always counted; the external one only when the state reads
        // mounted.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // The long byte count is widened to double for formatting.
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /** Deletes every database of the app. */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            // deleteDatabase also removes the database's journal files.
            context.deleteDatabase(name);
        }
    }

    private static boolean deleteDir(File dir) {
        // getExternalCacheDir can return null, which is treated as a failure.
        if (dir == null) {
            return false;
        }
        // A directory must be emptied first, since File.delete fails on a non-empty one.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        // The first failed child stops the walk, so later siblings and this
                        // directory are left in place.
                        return false;
                    }
                }
            }
        }
        // For a cache folder itself this removes the folder too.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error; that folder then counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Anything under 1024 bytes reads "0K", not "KB".
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // For example, 1,310,720 bytes gives 1280 KB, which is at least 1 MB, so the MB branch
            // yields "1.25MB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
