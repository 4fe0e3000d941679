/*
 * Caches share-page background images as files named sign_start_end.jpg in a "sharebg" folder
 * under MyApplication.gFileFolder. Callers prune files of other signs with deleteBeforeSave and
 * then download with saveFile. Later, getCurrentFilePath picks a file whose time window covers
 * now.
 */
package com.zalnebex.cxcz.utils;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;

import java.io.File;

/**
 * 分享页背景图缓存，文件名 sign_startTime_endTime.jpg
 */
public class ShareBgUtils {

    private static File getDir() {
        return new File(MyApplication.gFileFolder, "sharebg");
    }

    /** 删除标识不是 sign 的背景图；sign 为空串时全部删除（须在子线程） */
    public static void deleteBeforeSave(String sign) {
        File[] files = getDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Keeps only files whose name starts with sign plus "_". Sign "ab" keeps "ab_1_2.jpg"
            // but removes "abc_1_2.jpg".
            if (sign.isEmpty() || !file.getName().startsWith(sign + "_")) {
                file.delete();
            }
        }
    }

    /** 下载背景图，同名文件已存在时跳过（须在子线程） */
    public static void saveFile(String sign, long startTime, long endTime, String imgUrl) {
        File file = new File(getDir(), sign + "_" + startTime + "_" + endTime + ".jpg");
        if (!file.exists()) {
            FileUtils.downFile(file.getAbsolutePath(), imgUrl);
        }
    }

    /** 当前在有效期内的背景图路径，没有时返回 "" */
    public static String getCurrentFilePath() {
        File[] files = getDir().listFiles();
        if (files == null) {
            return "";
        }
        long now = CommonUtils.getCurrentTimestampMs();
        for (File file : files) {
            // The name must split into exactly three parts, so a sign containing "_" never
            // matches. The window includes the start time and excludes the end time, and the first
            // match in listing order wins.
            String[] parts = file.getName().replace(".jpg", "").split("_");
            if (parts.length == 3 && CommonUtils.convert2long(parts[1]) <= now
                    && now < CommonUtils.convert2long(parts[2])) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }
}
