/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize adds up both trees with the recursive
 * getFolderSize and turns the byte total into text with getFormatSize. clearAllCache removes both
 * trees with the recursive deleteDir.
 */
package com.telravo.joe.core.utils.system;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 注释: 清理缓存
 */

public class CacheDataManger {
    /**
     * 清除内外缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // deleteDir also removes the cache directory itself, not just its contents.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth-first because File.delete removes only empty directories; it returns
     * false at the first child that cannot be deleted and leaves the remaining entries in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean sucess = deleteDir(new File(dir, children[i]));
                if (!sucess) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 递归计算文件夹大小
     * Context.getExternalCacheDir() --> SDCard/Android/data/Package/cache/
     * Context.getCacheDir() --> /data/data/Package/cache/
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;// f 可能为 null，f.listFiles() 也可能为 null，出错时返回已累计的大小
        try {
            File[] flist = f.listFiles();// 可能有文件夹，因此采用递归
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将字节数格式化为带单位的字符串
     *
     * @param size 字节数
     * @return 带K、KB、MB、GB、TB的字符串
     */
    public static String getFormatSize(double size) {
        // Each unit divides the previous one by 1024, and the first unit below 1024 is used:
        // 1,572,864 bytes gives 1536 KB, then 1.5 MB, which is printed as "1.50MB".
        double kiloByte = size / 1024;
        String result;
        // Any size under 1024 bytes, including 0, shows as "0K".
        if (kiloByte < 1) {
            result = "0K";
            return result;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the printed decimal digits, so HALF_UP rounds a
            // value like 1.005 to 1.01 instead of acting on its binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            result = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return result;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            result = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
            return result;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            result = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
            return result;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        result = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
        return result;
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        // The sizes are summed as a long in bytes and passed to the double-based formatter.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }
}
