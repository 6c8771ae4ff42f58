/*
 * Measures and empties the app's cache directories. getTotalCacheSize sums getFolderSize over the
 * internal directory and, only while storage is mounted, the external one, then turns the byte
 * total into text with getFormatSize. clearAllCache runs deleteDir over the same two directories.
 * Both getFolderSize and deleteDir recurse into subdirectories.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * FileName:ClearDateUtil
 * Function:缓存大小与清除（内部缓存目录与外部缓存目录）
 */
public class ClearDateUtil {

    //获取缓存大小
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Checked on each call because external storage can be unmounted; if getExternalCacheDir
        // still returns null, getFolderSize counts it as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    //清除缓存
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的全部内容，目录本身保留
    private static void deleteDir(File dir) {
        // A null, missing or non-directory argument makes this a no-op.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir, child);
                    // Children are emptied first because File.delete does not remove a non-empty
                    // directory.
                    if (file.isDirectory()) {
                        deleteDir(file);
                    }
                    // The result of delete is not checked, so a file that cannot be removed stays
                    // in place and the loop moves on.
                    file.delete();
                }
            }
        }
    }

    //文件夹大小（字节）
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        // listFiles returns null for a plain file, so a file passed in directly yields its own
        // length.
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size = size + getFolderSize(f);
            } else {
                size = size + f.length();
            }
        }
        return size;
    }

    //格式化单位，如 0K、12.5KB、3.2MB
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Any size under 1024 bytes, including 0, shows as "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        // Results keep two decimals with half-up rounding. For example, 12800 bytes is 12.5 KB and
        // prints as "12.50KB", and 3355443 bytes is about 3.19999 MB and prints as "3.20MB".
        if (megaByte < 1) {
            // Double.toString hands BigDecimal the short decimal text of the value rather than its
            // full binary expansion, so rounding works on the digits that are shown.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
