/*
 * Sets up process-wide state once at startup. It stores the application instance and derives the
 * cache folders under the app's external files directory. It also installs the shared OkHttp
 * client with 10-second connect and read timeouts, and creates the device identifier early.
 * BaseActivity later overwrites mContext, so getContext returns the most recently created activity
 * rather than always the application.
 */
package com.zalnebex.cxcz;

import android.app.Application;
import android.content.Context;

import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局上下文、文件目录和网络客户端
 */
public class MyApplication extends Application {

    /** 当前上下文，BaseActivity 创建时换成该 Activity */
    public static Context mContext;
    /** 应用文件根目录（拍照、裁剪的临时图片放在其下的 photocropper） */
    public static String gFileFolder;
    /** 开屏图缓存目录 */
    public static String gFileFolderOpenScreen;
    /** 开屏广告缓存目录 */
    public static String gFileFolderOpenScreenAd;

    private static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = this;
        // Both cache folders are plain string subpaths of this root, such as root + "/openscreen";
        // nothing in this method creates them on disk.
        gFileFolder = getExternalFilesDir(null).getAbsolutePath();
        gFileFolderOpenScreen = gFileFolder + "/openscreen";
        gFileFolderOpenScreenAd = gFileFolder + "/openscreenad";
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
        CommonUtils.getUUID(); // 设备唯一标识：首次启动即生成，SOAP 请求的 onlyId 与 JSON 接口的 equipmentCode
    }

    public static Context getContext() {
        return mContext;
    }

    public static MyApplication getApp() {
        return app;
    }
}
