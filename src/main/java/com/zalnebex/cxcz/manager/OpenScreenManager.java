/*
 * Keeps a local cache of splash-screen media in step with the server and picks one cached file to
 * show. refreshData posts the access token. On a successful reply it saves the share background
 * from the first 1080x1900 entry, trims each bean's entries to the size nearest the screen width,
 * and starts a worker thread that prunes stale files before downloading new ones. Every cached
 * file is named sign_start_end_number_level.ext, and all lookups, pruning and selection parse
 * those five parts back out of the name. signList, refilled during trimming, is the only record of
 * which signs the server still lists, so it must be filled before deleteNotExistSign runs.
 */
package com.zalnebex.cxcz.manager;

import android.text.TextUtils;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.bean.CxczOpenScreenMediaBean;
import com.zalnebex.cxcz.bean.CxczOpenScreenMediaInfo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.ShareBgUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class OpenScreenManager {
    /**
     * Read once when the class is initialised; cutOtherWidthImg compares every entry width against
     * this fixed value.
     */
    public static int screenWidth = CommonUtils.getScreenWidth();
    /**
     * Also fixed at class initialisation, so every expiry and validity check in this class
     * measures against the moment the class was loaded, not the time of the call.
     */
    public static long currentTime = System.currentTimeMillis();

    /**
     * Holds signs even of beans later dropped for having no entries; duplicates are kept, and
     * isExistSignFile only needs one match.
     */
    public static ArrayList<String> signList = new ArrayList<>();//保存所有的唯一标志,用来删除缓存中因为两次请求过后的回复列表没有大图或者此时不存在的图片


    private static String getSaveDir() {
        return MyApplication.gFileFolderOpenScreen;
    }

    /**
     * 刷新本地开屏分享图逻辑
     */
    public static void refreshData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        // onError does nothing, so a failed request leaves the cached files as they were.
        HttpUtils.post(MyUrl.getOpenScreen, param, "openscreen", new HttpUtils.CallBack() {
            @Override
            public void onResponse(String jsonResult) {
                NBaseResponseListBean<CxczOpenScreenMediaBean> resultBean = new NBaseResponseListBean<>();
                resultBean.t = CxczOpenScreenMediaBean.class;
                resultBean.parseResultJson(jsonResult);
                if (resultBean.code == NBaseResponseBean.RESULT_CODE_OK) {//请求成功
                    // Cleared before refilling so that signs from an earlier reply don't protect
                    // files the server no longer lists. In the empty-list branch it stays empty,
                    // which makes deleteNotExistSign remove every file whose name parses.
                    signList.clear();
                    //处理分享图背景的逻辑
                    handleShareBg(resultBean.mList);
                    if (resultBean.mList.size() == 0) { //没有开屏图
                        deleteAllPic();
                        return;
                    }
                    // This also fills signList, so it has to run before handleList starts the
                    // pruning thread.
                    cutOtherWidthImg(resultBean);//网络请求回来的数据根据当前手机的宽度，裁剪一下不用的数据，提高效率
                    handleList(resultBean.mList);
                }
            }

            @Override
            public void onError(String exception) {
            }
        });
    }

    /**
     * 删除所有
     */
    private static void deleteAllPic() {
        // With signList just cleared, this deletes every file whose name parses to a sign;
        // malformed names yield an empty sign and are left for other passes.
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
     * Finds the first entry, in bean order and then entry order, that is exactly 1080x1900 and has
     * a URL. It makes that URL absolute and hands the entry to ShareBgUtils on a worker thread;
     * when none exists it clears the saved background by passing an empty sign.
     */
    private static void handleShareBg(ArrayList<CxczOpenScreenMediaBean> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {//列表为空
            new Thread() {
                @Override
                public void run() {
                    try {
                        ShareBgUtils.deleteBeforeSave("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            return;
        }
        CxczOpenScreenMediaBean rmoveBean;
        CxczOpenScreenMediaInfo info;
        int position1 = -1;
        int position2 = -1;
        for (int i = 0; i < list.size(); i++) {
            CxczOpenScreenMediaBean bean = list.get(i);
            for (int j = 0; j < bean.getSgsOpenscreenInfos().size(); j++) {
                CxczOpenScreenMediaInfo mediaInfo = bean.getSgsOpenscreenInfos().get(j);
                // Entries of any other size, or without a URL, are not treated as share
                // backgrounds.
                if (!(mediaInfo.width == 1080 && mediaInfo.height == 1900) || TextUtils.isEmpty(mediaInfo.imgUrl)) {
                    continue;
                }
                if (!mediaInfo.imgUrl.startsWith("http")) {
                    // The bean is changed in place, so the later trimming sees the already
                    // absolute URL.
                    mediaInfo.imgUrl = MyUrl.baseImgVer2 + mediaInfo.imgUrl;
                }
                position1 = i;
                position2 = j;
                // This break only leaves the inner loop; the position1 check below ends the outer
                // one.
                break;
            }
            if (position1 != -1) {
                break;
            }
        }
        if (position1 != -1) {
            rmoveBean = list.get(position1);
            info = rmoveBean.getSgsOpenscreenInfos().get(position2);
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The old background is removed before the new one is saved, both on the
                        // same thread, so the two steps keep their order.
                        ShareBgUtils.deleteBeforeSave(rmoveBean.sign);
                        ShareBgUtils.saveFile(rmoveBean.sign, rmoveBean.startTime, rmoveBean.endTime, info.imgUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        ShareBgUtils.deleteBeforeSave("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    private static void handleList(ArrayList<CxczOpenScreenMediaBean> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {//没有开屏图
            return;
        }

        //保存图片逻辑
        //1.有没有新的开屏图，如果有新的，并且图片不存在就去下载
        //2.删除同一时间段但是签名不同的文件
        //3.根据时间删除已经过期的图片
        //4.全部图片中进行对比,删除服务器列表中没有的唯一标识
        //5.文件大小为0的文件全部删除
        new Thread() {
            @Override
            public void run() {
                try {
                    // These four run in sequence inside one try, so an exception in an earlier one
                    // skips the rest, but the download loop below still runs.
                    deleteTempFile();
                    deleteExtraTimeFile();
                    deleteNotExistSign();
                    deleteOldFormatFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (CxczOpenScreenMediaBean bean : list) {
                    if (bean.getSgsOpenscreenInfos().size() == 0) {
                        // A bean with no infos is skipped and the loop goes on with the beans
                        // after it. cutOtherWidthImg only removes beans that
                        // had no infos before filtering, so a bean can still reach here with an
                        // empty list.
                        continue;
                    }

                    //删除同一时间，但是不同的资源
                    deleteSameTimeDifSignFile(bean.sign, bean.startTime, bean.endTime);

                    // Type 1 maps to gif, 2 to video and any other value to jpg. The extension
                    // only names the file: getNameLevel strips it and the other parsers read parts
                    // before it.
                    String fileType;
                    if (bean.type == 1) {//文件类型
                        fileType = "gif";
                    } else if (bean.type == 2) {
                        fileType = "video";
                    } else { //是一般的图片
                        fileType = "jpg";
                    }

                    for (int i = 0; i < bean.getSgsOpenscreenInfos().size(); i++) {
                        // The entry's position i becomes the number field, so two entries of the
                        // same bean get distinct names, e.g. abc_1000_2000_0_3.jpg and
                        // abc_1000_2000_1_3.jpg.
                        saveFile(bean.sign, bean.startTime, bean.endTime, fileType, bean.getSgsOpenscreenInfos().get(i).imgUrl, i, bean.level);
                    }

                }

            }
        }.start();
    }

    //根据手机的宽度，筛选一下分享图列表：只保留宽度最接近屏幕宽度的那一种尺寸
    private static void cutOtherWidthImg(NBaseResponseListBean<CxczOpenScreenMediaBean> resultBean) {
        if (resultBean.mList == null || resultBean.mList.size() == 0) {
            return;
        }
        // An explicit iterator is used so beans can be removed from the same list while walking
        // it.
        Iterator<CxczOpenScreenMediaBean> iterator = resultBean.mList.iterator();
        while (iterator.hasNext()) {
            //1.将所有的sign保存一份记录，以便和存储的图片对比，删除原来没有的图片
            CxczOpenScreenMediaBean myBean = iterator.next();
            signList.add(myBean.sign);
            ArrayList<CxczOpenScreenMediaInfo> nFindList = new ArrayList<>();
            if (myBean.getSgsOpenscreenInfos().size() == 0) {//没有图片则从列表中移除
                iterator.remove();
                continue;
            }
            for (CxczOpenScreenMediaInfo info : myBean.getSgsOpenscreenInfos()) {
                if (TextUtils.isEmpty(info.imgUrl)) {
                    // An empty URL stops the scan of this bean's remaining entries rather than
                    // skipping just this one.
                    break;
                }
                if (!info.imgUrl.startsWith("http")) {
                    info.imgUrl = MyUrl.baseImgVer2 + info.imgUrl;
                }
                //跳过分享图背景
                if (info.width == 1080 && info.height == 1900) {
                    continue;
                }
                // The first candidate is kept and is replaced only by a strictly closer width, so
                // ties go to the earlier entry. With screenWidth 1080 and widths 720, 1440, 1080,
                // the pick goes 720, stays 720 (both are 360 away), then becomes 1080.
                if (nFindList.size() == 0) {
                    nFindList.add(info);
                    continue;
                }
                int nWidth = nFindList.get(0).width;
                if (Math.abs(info.width - screenWidth) < Math.abs(nWidth - screenWidth)) {
                    nFindList.clear();
                    nFindList.add(info);
                }
            }
            //找出与选中尺寸宽高都相同的所有item
            if (nFindList.size() != 0) {
                CxczOpenScreenMediaInfo info = nFindList.get(0);
                int width = info.width;
                int height = info.height;
                nFindList.clear();
                // A chosen width of 0 leaves the list empty, so the bean ends up with no entries
                // and handleList skips it.
                if (width != 0) {
                    // This second pass walks every entry again, so all entries with the chosen
                    // width and height are kept, not just the first.
                    for (CxczOpenScreenMediaInfo item : myBean.getSgsOpenscreenInfos()) {
                        if (item.width == width && item.height == height) {
                            nFindList.add(item);
                        }
                    }
                }
            }
            // nFindList is a separate list, so clearing the bean's list first does not lose the
            // picks.
            myBean.getSgsOpenscreenInfos().clear();
            myBean.getSgsOpenscreenInfos().addAll(nFindList);

        }
    }


    /**
     * 如果这个文件标志在文件夹中不存在，那么保存相应的文件
     * 保存文件
     */
    private static void saveFile(String sign, long startTime, long endTime, String fileType, String imgUrl, int number, int level) {
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        // Only expired entries are skipped; an entry whose start is still ahead is downloaded too.
        if (endTime < currentTime) {//已经过期了的文件
            return;
        }
        // A file already on disk with the same sign, times, number and level counts as downloaded;
        // its extension is not compared.
        if (!TextUtils.isEmpty(getSameTimeSameSignFile(sign, startTime, endTime, number, level))) {//已经保存过了
            return;
        }
        //文件不同的保存逻辑，需要后缀名
        FileUtils.downFile(getSaveDir() + File.separator + sign + "_" + startTime + "_" + endTime + "_" + number + "_" + level + "." + fileType, imgUrl);

    }

    /**
     * Picks the file to display. It takes the currently valid files, narrows them to the highest
     * level, then keeps those sharing start and end times with the first of them, choosing at
     * random when several remain. Returns an empty string when nothing qualifies.
     */
    public static String getCurrentFilePath() {
        ArrayList<File> list = OpenScreenManager.getCurrentFilesList();
        list = getLevelHighestFileList(list);
        if (list == null || list.size() == 0) {
            return "";
        }
        ArrayList<File> nSameTimeFileList = new ArrayList<>();
        // The reference window comes from whichever top-level file listFiles returned first, and
        // File.listFiles guarantees no order.
        File nFile = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            String filePath = file.getName();
            long startTime = getStartTime(filePath);
            long endTime = getEndTime(filePath);
            String nFilePath = nFile.getName();
            long nStartTime = getStartTime(nFilePath);
            long nEndTime = getEndTime(nFilePath);
            if (startTime == nStartTime && endTime == nEndTime) {
                nSameTimeFileList.add(file);
            }
        }
        String result = "";
        if (nSameTimeFileList.size() > 0) {
            if (nSameTimeFileList.size() == 1) {
                result = nSameTimeFileList.get(0).getAbsolutePath();
            } else {
                //如果有多个文件的话进行随机播放
                File file = nSameTimeFileList.get(getRandomIndex(nSameTimeFileList.size()));
                result = file.getAbsolutePath();
            }
        }
        return result;
    }

    /**
     * nextInt returns 0 to maxLength - 1, so maxLength must be positive; the one caller passes at
     * least 2.
     */
    private static int getRandomIndex(int maxLength) {
        Random random = new Random();
        return random.nextInt(maxLength);
    }

    /**
     * 获取文件列表中关于当前手机的文件优先级最高的文件列表
     **/
    public static ArrayList<File> getLevelHighestFileList(ArrayList<File> fileList) {
        // Levels 1, 3, 2, 3 give the two level-3 files, in input order. Malformed names count as
        // level 0.
        ArrayList<File> result = new ArrayList<>();
        if (fileList == null || fileList.size() == 0) {
            return result;
        }
        for (File file : fileList) {
            //第一个文件直接加入
            if (result.size() == 0) {
                result.add(file);
                continue;
            }
            //找出优先级最高的等级文件列表
            int nLevel = getNameLevel(result.get(0).getName());
            int currentLevel = getNameLevel(file.getName());
            if (currentLevel > nLevel) {
                result.clear();
                result.add(file);
                continue;
            }

            if (currentLevel == nLevel) {
                result.add(file);
            }

        }

        return result;
    }

    /**
     * 从文件路径中获取当前没有过期的文件列表
     */
    public static ArrayList<File> getCurrentFilesList() {
        // Both bounds are strict, so a file whose end equals currentTime is excluded. Names that
        // don't split into five parts parse to 0 for both times and never qualify.
        ArrayList<File> result = new ArrayList<File>();
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        // listFiles returns null when the folder is missing or can't be read, and that is handled
        // the same as an empty folder.
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0) {
            return result;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String path = files[i].getName();
                LogUtils.d("本地缓存的开屏图path:" + path);
                if (getEndTime(path) > currentTime && getStartTime(path) < currentTime) {
                    LogUtils.d("本地获取到的的开屏图currentTime:" + currentTime + ",startTime" + getStartTime(path) + ",endTime:" + getEndTime(path));
                    LogUtils.d("本地获取到的的开屏图path:" + path);
                    result.add(files[i]);
                }

            }
        }
        return result;
    }

    /**
     * 因为所有开屏图都是按照规律命名，那么在请求数据成功之后，在同一个时间段会出现不同签名的开屏图，那么需要将除了签名外的参数都相同的时间段文件进行删除
     */
    private static void deleteSameTimeDifSignFile(String sign, long startTime, long endTime) {
        // Only the first matching file is deleted per call, so if two other signs share this
        // window, one of them remains until a later call.
        String otherSignFile = getSameTimeDifSignFile(sign, startTime, endTime);
        if (!TextUtils.isEmpty(otherSignFile)) {
            deleteFile(otherSignFile);
        }
    }

    /**
     * 获取除去当前签名的其他在同一时间的文件
     */
    private static String getSameTimeDifSignFile(String sign, long startTime, long endTime) {
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0 || TextUtils.isEmpty(sign)) {
            return "";
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String path = files[i].getName();
                String nSign = getFileSign(path);
                long nEndTime = getEndTime(path);
                long nStartTime = getStartTime(path);
                //同一时间段
                if (startTime == nStartTime && endTime == nEndTime) {
                    if (!sign.equals(nSign)) {//不同签名
                        return files[i].getAbsolutePath();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取同一时间、同一签名、同一序号和等级的已保存文件
     */
    private static String getSameTimeSameSignFile(String sign, long startTime, long endTime, int number, int level) {
        String absolutePath = "";
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0 || TextUtils.isEmpty(sign)) {
            return absolutePath;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String path = files[i].getName();
                String nSign = getFileSign(path);
                long nEndTime = getEndTime(path);
                long nStartTime = getStartTime(path);
                // Malformed names give number -1, which never matches because the number passed in
                // is an entry index counted from 0.
                int nNumber = getNameIndex(path);
                int nLevel = getNameLevel(path);
                //同一时间段
                if (startTime == nStartTime && endTime == nEndTime) {
                    if (sign.equals(nSign)) {//相同签名
                        if (number == nNumber && level == nLevel) {//同等级
                            return files[i].getAbsolutePath();
                        }
                    }
                }
            }
        }
        return absolutePath;
    }

    /**
     * 删除服务器不存在的开屏照片,只会在所有请求成功之后回复列表之后更新
     */
    public static void deleteNotExistSign() {
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Files are marked first and deleted in a second pass, with nSigns and files kept at
        // matching indexes. Directories and names that don't parse get an empty mark and are kept
        // here; deleteOldFormatFile removes malformed names.
        String[] nSigns = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String path = files[i].getName();
                String nSign = getFileSign(path);
                if (isExistSignFile(nSign) == -1) {
                    nSigns[i] = nSign;
                } else {
                    nSigns[i] = "";
                }
            } else {
                nSigns[i] = "";
            }
        }
        for (int i = 0; i < nSigns.length; i++) {
            if (!TextUtils.isEmpty(nSigns[i])) {
                deleteFile(files[i].getAbsolutePath());
            }
        }
    }

    /**
     * 判断这个标志是够在集合中有
     */
    public static int isExistSignFile(String sign) {
        // Returns the position of the first equal sign, or -1. An empty list gives -1, so with no
        // stored signs every parsed sign counts as missing.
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
     * 删除超时的开屏照片
     */
    public static void deleteExtraTimeFile() {
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Malformed names parse to end time 0 and directories are given 0, so both count as
        // expired; File.delete removes a directory only if it is empty.
        long[] endTimes = new long[files.length];
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                endTimes[i] = getEndTime(files[i].getName());
            } else {
                endTimes[i] = 0;
            }
        }
        for (int i = 0; i < endTimes.length; i++) {
            if (endTimes[i] < currentTime) {
                deleteFile(files[i].getAbsolutePath());
            }
        }
    }

    /**
     * 删除临时的开屏照片
     */
    private static void deleteTempFile() {
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Entries that are not files, or are 10 bytes or smaller, are marked with the .temp suffix
        // so the second pass deletes them along with files actually named with .temp.
        String[] paths = new String[files.length];
        for (int i = 0; i < paths.length; i++) {
            if (files[i].isFile() && files[i].length() > 10) {
                paths[i] = files[i].getName();
            } else {
                paths[i] = ".temp";
            }
        }
        for (int i = 0; i < paths.length; i++) {
            if (paths[i].endsWith(".temp")) {
                deleteFile(files[i].getAbsolutePath());
            }
        }
    }

    /**
     * 删除格式不标准的文件，如果文件名称中，按照数字'_'命名的个数确实，那么命名就是有问题的，这个文件可能在读取的时候出现错误，另外，目前所有标准文件都是5个数字的
     */
    private static void deleteOldFormatFile() {
        String dirPath = getSaveDir();
        LogUtils.d(dirPath);
        File dirpath = new File(dirPath);
        File[] files = dirpath.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // Keeps only files over 10 bytes whose names split into exactly five parts.
        // abc_1_2_0_3.jpg gives 5 and stays, abc_1_2.jpg gives 3 and goes, and a sign containing _
        // adds parts, so that file is deleted too.
        int[] nLength = new int[files.length];
        for (int i = 0; i < nLength.length; i++) {
            if (files[i].isFile() && files[i].length() > 10) {
                String name = files[i].getName();
                if (name.contains("_")) {
                    nLength[i] = name.split("_").length;
                } else {
                    nLength[i] = 0;
                }
            } else {
                nLength[i] = 0;
            }
        }
        for (int i = 0; i < nLength.length; i++) {
            if (nLength[i] != 5) {
                deleteFile(files[i].getAbsolutePath());
            }
        }
    }

    /***参数对应关系
     * 文件名命名 （图片，动画，视频）：$sign + "_" + $startTime + "_" + $endTime + "_" + $number + "_" + $level
     */


    /***一个工具类的分类方法*/
    //getNameLevel ,getStartTime,getEndTime,getFileSign从文件名称中获取有效信息

    private static int getNameLevel(String fileName) {
        int level = 0;
        if (TextUtils.isEmpty(fileName)) {
            return level;
        }
        if (!fileName.contains("_")) {
            return level;
        }
        String[] split = fileName.split("_");
        // The .jpg, .gif and .video extensions are stripped before the level part is parsed.
        if (split == null || split.length != 5 || fileName.endsWith(".tmp")) {
            return level;
        }
        if (fileName.endsWith(".jpg") || fileName.endsWith(".gif") || fileName.endsWith(".video")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        // For abc_1000_2000_0_3.jpg the text after the last _ is 3. Malformed or .tmp names return
        // 0 earlier.
        String levelStr = fileName.substring(fileName.lastIndexOf("_") + 1);
        level = CommonUtils.convert2int(levelStr, 0);
        return level;
    }

    private static int getNameIndex(String fileName) {
        int index = -1;
        if (TextUtils.isEmpty(fileName)) {
            return index;
        }
        if (!fileName.contains("_")) {
            return index;
        }
        String[] split = fileName.split("_");
        if (split == null || split.length != 5 || fileName.endsWith(".tmp")) {
            return index;
        }
        // The number sits at index 3 and carries no extension, so no stripping is needed; failures
        // give -1.
        String levelStr = split[3];
        index = CommonUtils.convert2int(levelStr, -1);
        return index;
    }

    private static long getEndTime(String name) {
        long endTime = 0;
        if (TextUtils.isEmpty(name)) {
            return endTime;
        }
        if (!name.contains("_")) {
            return endTime;
        }
        String[] split = name.split("_");
        if (split == null || split.length != 5 || name.endsWith(".tmp")) {
            return endTime;
        }
        // Index 2 holds the end time, so abc_1000_2000_0_3.jpg gives 2000; malformed names give 0.
        String endTimeStr = split[2];
        endTime = CommonUtils.convert2long(endTimeStr);
        return endTime;
    }

    private static long getStartTime(String name) {
        long startTime = 0;
        if (TextUtils.isEmpty(name)) {
            return startTime;
        }
        if (!name.contains("_")) {
            return startTime;
        }
        String[] split = name.split("_");
        if (split == null || split.length != 5 || name.endsWith(".tmp")) {
            return startTime;
        }
        // Index 1 holds the start time, so abc_1000_2000_0_3.jpg gives 1000; malformed names give
        // 0.
        String startTimeStr = split[1];
        startTime = CommonUtils.convert2long(startTimeStr);
        return startTime;
    }

    private static String getFileSign(String name) {
        String result = "";
        if (TextUtils.isEmpty(name)) {
            return result;
        }
        if (!name.contains("_")) {
            return result;
        }
        String[] split = name.split("_");
        if (split == null || split.length != 5 || name.endsWith(".tmp")) {
            return result;
        }
        // Any name that does not split into five parts gives an empty sign, which isExistSignFile
        // never matches.
        String sign = split[0];
        result = sign;
        return result;
    }


    /***一个文件部分的工具类*/
    private static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // The boolean result of delete is ignored, so a failed delete is silent and the file is
        // met again on the next pass.
        file.delete();
    }

}
