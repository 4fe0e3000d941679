/*
 * Keeps a local cache of open-screen ad files in sync with the ad list from the server and picks
 * the cached file to show now. refreshData fetches the list and stores its signs and ads in the
 * static lists, then on a background thread prunes stale files and downloads new ones. Each cached
 * file encodes its ad in its name as sign_start_end_index.suffix; all later matching is done by
 * splitting that name on underscores. Shown-file lookups and expiry checks compare against one
 * timestamp taken when the class loads.
 */
package com.zalnebex.cxcz.manager;

import android.text.TextUtils;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.bean.CxczAdvertisesVo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.request.utils.RequestAdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 开屏信息管理
 */
public class OpenScreenAdManager {
    /**
     * Read once when the class is initialised and never refreshed here, so every "expired" or
     * "showing now" check uses this same instant.
     */
    public static long currentTime = System.currentTimeMillis();//获得日期
    /**
     * Non-empty custom signs from the last successful response; the cleanup steps keep only cached
     * files whose sign is in this list.
     */
    public static ArrayList<String> signList = new ArrayList<>();//用来保存接口返回的所有的sign
    /**
     * All ads from the last successful response; getCurrentAdBean and isExistTimeFile look ads up
     * here, so both find nothing until a refresh has succeeded.
     */
    public static ArrayList<CxczAdvertisesVo> adList = new ArrayList<>();//用来保存接口返回的所有的广告

    private static String getSaveDir() {
        return MyApplication.gFileFolderOpenScreenAd;
    }

    /**
     * Requests ads for one fixed position code; the response is handled in the callback, so the
     * lists change only after the request returns.
     */
    public static void refreshData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("positionCode", "ad_open_screen_big_single");


        RequestAdUtils.requestAdListData(param, "openscreenad", new HttpUtils.CallBack() {
            @Override
            public void onResponse(String s) {
                NBaseResponseListBean<CxczAdvertisesVo> resultBean = new NBaseResponseListBean<CxczAdvertisesVo>(CxczAdvertisesVo.class);
                resultBean.parseResultJson(s);

                // Only a success code replaces the lists; any other code or an error leaves the
                // previous lists and files untouched.
                if (resultBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    signList.clear();
                    adList.clear();

                    // With both lists now empty, the cleanup in deleteAllPic treats every cached
                    // file with a readable sign as unknown and removes it.
                    if(resultBean.mList.size() == 0){
                        deleteAllPic();//删除本地所有图片
                        return;
                    }

                    // Blank signs are skipped, so signList can be shorter than adList.
                    for (CxczAdvertisesVo vo : resultBean.mList) {
                        if (!TextUtils.isEmpty(vo.getCustomSign())) {
                            signList.add(vo.getCustomSign());
                        }
                    }

                    adList.addAll(resultBean.mList);
                    handleList(resultBean.mList);
                }
            }

            // Failures are ignored, so the cache keeps whatever it already held.
            @Override
            public void onError(String s) {

            }
        });

    }

    /**
     * Runs the sign cleanup off the calling thread; called right after signList was cleared, so
     * isExistSignFile returns -1 for every sign.
     */
    private static void deleteAllPic() {
        new Thread() {
            @Override
            public void run() {
                try {
                    deleteNotExistSign();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Runs all pruning first and then the downloads on one background thread, so a file removed as
     * stale is not counted as already present.
     */
    private static void handleList(ArrayList<CxczAdvertisesVo> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        final ArrayList<CxczAdvertisesVo> temp = list;

        new Thread() {
            @Override
            public void run() {
                try {
                    // Removing tiny or non-file entries first means a broken earlier download is
                    // not mistaken for a finished file by saveFile.
                    deleteTempFile();//删缓存有问题的广告
                    deleteExtraTimeFile();//如果服务器返回的图片已经不在展示时间内，将本地已经过期的开屏广告删除掉
                    deleteNotExistSign();//如果新下载的回来的文件列表不存在这个文件,删掉本地的文件
                    deleteNotExistTime();//删除展示时间不在接口返回列表中的文件
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list position i is written into each file name, so the same ad at the same
                // position maps to the same file name on every refresh.
                for (int i = 0; i < temp.size(); i++) {
                    CxczAdvertisesVo vo = temp.get(i);
                    String suffix = vo.fileType;
                    String customSign = vo.getCustomSign();
                    long st = vo.getStartTimeLong();
                    long et = vo.getEndTimeLong();
                    saveFile(customSign, st, et, suffix, vo.getFileUrl(), i);
                }
            }
        }.start();
    }

    /**
     * 保存文件到本地
     */
    private static void saveFile(String sign, long startTime, long endTime, String suffix, String url, int i) {
        // A file without a sign could never be matched back to an ad, so nothing is saved.
        if (TextUtils.isEmpty(sign)) {
            return;
        }

        // Ads already ended relative to currentTime are not downloaded; deleteExtraTimeFile would
        // remove them anyway.
        if (endTime < currentTime)//截至日期已经过了
        {
            return;
        }

        //如果存在相同时间，且相同sign的,不做操作
        if (!TextUtils.isEmpty(getSameTimeSameSignFile(sign, startTime, endTime, i))) {
            return;
        }

        // For sign "abc", start 1000, end 2000, position 0 and suffix "jpg" this gives
        // "abc_1000_2000_0.jpg", which splits into the four parts the name parsers expect.
        String fileName = sign + "_" + startTime + "_" + endTime + "_" + i + "." + suffix;
        // The sign and suffix come from the server, so a separator in them would place the file
        // outside the cache folder; such ads are skipped.
        if (fileName.indexOf('/') >= 0 || fileName.contains(File.separator)) {
            return;
        }

        // Downloads into the cache folder under the encoded name.
        FileUtils.downFile(getSaveDir() + File.separator + fileName, url);
    }

    /**
     * 获得当前正在展示的文件地址
     */
    public static String getCurrentFilePath() {

        // Returns "" when no cached file is inside its showing window.
        ArrayList<File> fileList = getCurrentFilesList();
        if (fileList == null || fileList.size() == 0) {
            return "";
        }

        // Takes the first match; File.listFiles gives no ordering guarantee, so with several
        // current files the choice is not fixed.
        return fileList.get(0).getAbsolutePath();
    }

    /**
     * 获得当前展示的文件对应的bean数据
     */
    public static CxczAdvertisesVo getCurrentAdBean() {
        ArrayList<File> fileList = getCurrentFilesList();
        if (fileList == null || fileList.size() == 0) {
            return null;
        }

        // Uses the same first file as getCurrentFilePath, so the path and the ad data refer to the
        // same entry.
        String fileCustomSign = getFileSign(fileList.get(0).getName());
        // Returns the first ad with that sign; an empty sign from a badly formed name matches no
        // ad, since the lists keep no blank signs.
        for (CxczAdvertisesVo vo:adList){
            if(fileCustomSign.equals(vo.getCustomSign())){
                return vo;
            }
        }

        return null;
    }

    /**
     * 获得当前在展示时间内的本地文件列表
     */
    public static ArrayList<File> getCurrentFilesList() {
        // Always returns a list, never null, so callers only need a size check.
        ArrayList<File> mList = new ArrayList<>();

        String dir = getSaveDir();
        if (dir == null || TextUtils.isEmpty(dir)) {
            return mList;
        }

        LogUtils.d(dir);
        File mDirFile = new File(dir);
        // listFiles returns null when the folder is missing or is not a directory, giving an empty
        // result.
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return mList;
        }

        for (int i = 0; i < mFileList.length; i++) {
            if (!mFileList[i].isFile()) {
                continue;
            }

            String name = mFileList[i].getName();
            LogUtils.d("本地缓存的开屏图path:" + name);

            long endTime = getEndTime(name);//结束时间
            long starttime = getStartTime(name);//开始时间

            // Both bounds are strict, so a file is skipped at exactly its start or end time;
            // unparsable names give 0 and 0 and never pass.
            if (endTime > currentTime && starttime < currentTime) {
                LogUtils.d("本地获取到的的开屏图currentTime:" + currentTime+",startTime"+starttime+",endTime:"+endTime);
                LogUtils.d("本地获取到的的开屏图path:" + name);
                mList.add(mFileList[i]);
            }

        }

        return mList;
    }



    /**
     * 如果存在相同时间，但是不同sign值,删除已经存在的
     */
    private static void deleteSameTimeDifSignFile(String sign, long startTime, long endTime) {
        String path = getSameTimeDifSignFile(sign, startTime, endTime);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        deleteFile(path);
    }

    /**
     * 获得相同时间，但是不同sign值的文件的path
     */
    private static String getSameTimeDifSignFile(String sign, long startTime, long endTime) {
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return "";
        }

        if (TextUtils.isEmpty(sign)) {
            return "";
        }

        for (int i = 0; i < mFileList.length; i++) {
            if (!mFileList[i].isFile()) {
                continue;
            }

            String name = mFileList[i].getName();

            String fileSign = getFileSign(name);
            long fileEnd = getEndTime(name);

            if (startTime == getStartTime(name) && endTime == fileEnd && !sign.equals(fileSign)) {
                return mFileList[i].getAbsolutePath();
            }

        }

        return "";
    }

    /**
     * 本地存在相同时间、相同sign值且相同序号的文件的path
     */
    private static String getSameTimeSameSignFile(String sign, long startTime, long endTime, int index) {
        // Used by saveFile to avoid downloading the same file again; returns "" when there is no
        // match or no sign.
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return "";
        }

        if (TextUtils.isEmpty(sign)) {
            return "";
        }

        for (int i = 0; i < mFileList.length; i++) {
            if (!mFileList[i].isFile()) {
                continue;
            }

            String name = mFileList[i].getName();

            String fileSign = getFileSign(name);
            long fileEnd = getEndTime(name);
            long fileStart = getStartTime(name);
            int nameIndex = getNameIndex(name);

            // All four encoded fields must match, so a changed time or position leads to a new
            // download under a new name.
            if (startTime == fileStart && endTime == fileEnd && sign.equals(fileSign) && index == nameIndex) {
                return mFileList[i].getAbsolutePath();
            }

        }

        return "";
    }

    /**
     * 如果新下载的回来的文件列表不存在这个文件,删掉本地的文件
     */
    public static void deleteNotExistSign() {
        // Removes cached files whose sign is not in signList.
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return;
        }

        int length = mFileList.length;
        // Marks are collected first and files deleted in a second pass, with marks indexed like
        // mFileList so each mark maps to its file.
        String[] needDeleteList = new String[length];

        for (int i = 0; i < mFileList.length; i++) {
            if (!mFileList[i].isFile()) {
                needDeleteList[i] = "";
                continue;
            }

            String fileSign = getFileSign(mFileList[i].getName());
            // A name that does not split into four parts yields sign "", which is stored as "" and
            // so is never deleted here.
            if (isExistSignFile(fileSign) == -1) {
                needDeleteList[i] = fileSign;
            } else {
                needDeleteList[i] = "";
            }
        }

        for (int i = 0; i < needDeleteList.length; i++) {
            if (!TextUtils.isEmpty(needDeleteList[i])) {
                deleteFile(mFileList[i].getAbsolutePath());
            }
        }
    }

    /**
     * 如果接口返回的列表中不存在相同展示时间的广告,删掉本地的文件
     */
    public static void deleteNotExistTime() {
        // Removes cached files whose start and end pair matches no ad in adList.
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return;
        }

        int length = mFileList.length;
        String[] needDeleteList = new String[length];

        for (int i = 0; i < mFileList.length; i++) {
            if (!mFileList[i].isFile()) {
                needDeleteList[i] = "";
                continue;
            }

            String name = mFileList[i].getName();
            long startTime = getStartTime(name);
            long endTime = getEndTime(name);

            // Unlike the sign cleanup, a badly formed name parses to 0 and 0, matches no ad with
            // real times, and is deleted.
            if (isExistTimeFile(startTime, endTime) == -1) {
                needDeleteList[i] = name;
            } else {
                needDeleteList[i] = "";
            }
        }

        for (int i = 0; i < needDeleteList.length; i++) {
            if (!TextUtils.isEmpty(needDeleteList[i])) {
                deleteFile(mFileList[i].getAbsolutePath());
            }
        }
    }

    /**
     * 判断SignList列表是否存在这个对应的文件
     */
    public static int isExistSignFile(String sign) {
        // Returns the position of sign in signList, or -1 when the list or the sign is empty or
        // there is no match.
        if (signList == null || signList.size() == 0) {
            return -1;
        }

        if (TextUtils.isEmpty(sign)) {
            return -1;
        }

        for (int i = 0; i < signList.size(); i++) {
            if (signList.get(i).equals(sign)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 判断adList列表是否存在相同展示时间的广告
     */
    public static int isExistTimeFile(long startTime, long endTime) {
        // Returns the index of the first ad whose start and end both equal the given times, or -1.
        if (adList == null || adList.size() == 0) {
            return -1;
        }

        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).getStartTimeLong() == startTime && adList.get(i).getEndTimeLong() == endTime){
                return i;
            }
        }

        return -1;
    }

    /**
     * 删除本地结束时间已经过期的文件
     */
    public static void deleteExtraTimeFile() {
        // Removes entries whose encoded end time is before currentTime.
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return;
        }

        int length = mFileList.length;
        long[] needDeleteList = new long[length];

        for (int i = 0; i < mFileList.length; i++) {
            if (!mFileList[i].isFile()) {
                // Non-file entries get 0, which is below currentTime, so they are also passed to
                // deleteFile; File.delete removes a directory only when it is empty.
                needDeleteList[i] = 0;
                continue;
            }

            String name = mFileList[i].getName();

            // A name that cannot be parsed gives 0 and is removed with the expired files.
            needDeleteList[i] = getEndTime(name);
        }

        for (int i = 0; i < needDeleteList.length; i++) {
            if (needDeleteList[i] < currentTime) {
                deleteFile(mFileList[i].getAbsolutePath());
            }
        }
    }

    /**
     * 删除所有异常文件（非文件或文件过小）
     */
    private static void deleteTempFile() {
        // Removes entries that are not regular files or are 10 bytes or smaller.
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return;
        }

        int length = mFileList.length;
        String[] needDeleteList = new String[length];

        for (int i = 0; i < length; i++) {
            if (mFileList[i].isFile() && mFileList[i].length() > 10) {
                needDeleteList[i] = mFileList[i].getName();
            } else {
                // ".temp" is a marker for deletion; a healthy file whose own name ends in ".temp"
                // is deleted by the same check.
                needDeleteList[i] = ".temp";
            }

        }

        for (int i = 0; i < needDeleteList.length; i++) {
            if (needDeleteList[i].endsWith(".temp")) {
                deleteFile(mFileList[i].getAbsolutePath());
            }
        }
    }

    /**
     * 删除文件名格式不符合的文件
     */
    private static void deleteOldFormatFile() {
        String dir = getSaveDir();
        LogUtils.d(dir);
        File mDirFile = new File(dir);
        File[] mFileList = mDirFile.listFiles();
        if (mFileList == null || mFileList.length == 0) {
            return;
        }

        int length = mFileList.length;
        int[] needDeleteList = new int[length];

        for (int i = 0; i < length; i++) {
            if (mFileList[i].isFile() && mFileList[i].length() > 10) {
                String name = mFileList[i].getName();
                if (name.contains("_")) {
                    String[] names = name.split("_");
                    needDeleteList[i] = names.length;
                } else {
                    needDeleteList[i] = 0;
                }
            } else {
                needDeleteList[i] = 0;
            }

        }

        for (int i = 0; i < needDeleteList.length; i++) {
            if (needDeleteList[i] != 5) {
                deleteFile(mFileList[i].getAbsolutePath());
            }
        }
    }

    /**
     * Reads the position field; -1 when the name is empty, has no underscore, does not split into
     * exactly four parts, or ends in ".tmp".
     */
    private static int getNameIndex(String fileName) {
        int s = -1;
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }

        if (!fileName.contains("_")) {
            return s;
        }

        String[] names = fileName.split("_");

        if (names != null && names.length == 4) {

            if (fileName.endsWith(".tmp")) {
                return -1;
            }

            // The fourth part still carries the suffix, for example "0.jpg";
            // CommonUtils.convert2int gets -1 as its fallback.
            s = CommonUtils.convert2int(names[3], -1);
            return s;
        }

        return s;
    }

    /**
     * Returns the third underscore-separated field as a long, or 0 for an empty name, one without
     * underscores, one not in four parts, or one ending in ".tmp".
     */
    private static long getEndTime(String fileName) {
        long s = 0;
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }

        if (!fileName.contains("_")) {
            return s;
        }

        String[] names = fileName.split("_");

        if (names != null && names.length == 4) {

            if (fileName.endsWith(".tmp")) {
                return 0;
            }

            // For "abc_1000_2000_0.jpg" this reads "2000".
            s = CommonUtils.convert2long(names[2]);
            return s;
        }

        return s;
    }

    /**
     * Same parsing as getEndTime but reads the second field, so "abc_1000_2000_0.jpg" gives 1000
     * and malformed names give 0.
     */
    private static long getStartTime(String fileName) {
        long s = 0;
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }

        if (!fileName.contains("_")) {
            return s;
        }

        String[] names = fileName.split("_");

        if (names != null && names.length == 4) {

            if (fileName.endsWith(".tmp")) {
                return 0;
            }

            s = CommonUtils.convert2long(names[1]);
            return s;
        }

        return s;
    }

    /**
     * Returns the first field, or "" under the same rejections as the time parsers; a sign
     * containing "_" splits into more than four parts and also gives "".
     */
    private static String getFileSign(String fileName) {
        String s = "";
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        if (!fileName.contains("_")) {
            return s;
        }

        String[] names = fileName.split("_");

        if (names != null && names.length == 4) {

            if (fileName.endsWith(".tmp")) {
                return "";
            }

            s = names[0];
        }

        return s;

    }

    /**
     * The result of File.delete is ignored, so a failed delete leaves the file to be tried again
     * on the next cleanup.
     */
    private static void deleteFile(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return;
        }

        File f = new File(absolutePath);
        f.delete();
    }
}
