/*
 * Adds up the sizes of the given files or directories into a readable text, and empties the app's
 * cache, databases and files directories. The size count walks directories recursively, while
 * deletion hands each top-level entry to FileUtils.deleteFileOrPath.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;

import com.zalnebex.cxcz.nutils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理
 */
public class DataCleanManager {

    /** 各目录合计大小，如 "0KB"、"12.35KB"、"3.20MB" */
    public static String getCacheSize(File[] files) {
        long size = 0;
        for (File file : files) {
            size += getFolderSize(file);
        }
        double kb = size / 1024.0;
        // Anything under 1024 bytes reads as "0KB"; 12646 bytes is 12.3496KB and formats as
        // "12.35KB".
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format(mb) + "MB";
        }
        return format(mb / 1024) + "GB";
    }

    /** 清除内部缓存、外部缓存、数据库和文件目录 */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        // The databases folder sits next to the files dir inside the app's data directory.
        deleteContents(new File(context.getFilesDir().getParentFile(), "databases"));
        deleteContents(context.getFilesDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its length is counted; an unreadable
        // directory also gets null and counts its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A missing external cache dir arrives as null and is skipped; the directories themselves
        // are kept and only their entries are deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            FileUtils.deleteFileOrPath(child.getPath());
        }
    }

    private static String format(double value) {
        // Rounds half up to exactly two decimals, e.g. 3.2 shows as "3.20".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
