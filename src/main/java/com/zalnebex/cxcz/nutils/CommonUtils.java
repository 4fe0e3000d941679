package com.zalnebex.cxcz.nutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;
import android.widget.Toast;

import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 通用工具：屏幕尺寸、单位换算、版本信息、类型转换、提示
 */
public class CommonUtils {
    private static int screenWidth;
    private static int screenHeight;
    private static float density = 1;
    private static int screenWidthDP;
    private static int screenHeightDP;

    /** 记录屏幕宽高（px）和密度 */
    public static void initScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }

    /** 按已记录的宽高和密度算出 dp 尺寸 */
    public static void init() {
        screenWidthDP = (int) (screenWidth / density + 0.5f);
        screenHeightDP = (int) (screenHeight / density + 0.5f);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidthDP() {
        return screenWidthDP;
    }

    public static int getScreenHeightDP() {
        return screenHeightDP;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static double convert2double(CharSequence s) {
        try {
            return Double.parseDouble(s.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int convert2int(String s) {
        return convert2int(s, 0);
    }

    public static int convert2int(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long convert2long(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getCurrentTimestampMs() {
        return System.currentTimeMillis();
    }

    /** 密码等摘要：SHA-1 小写十六进制 */
    public static String getSHA1(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 设备唯一标识：首次生成后保存 */
    public static String getUUID() {
        String uuid = SharedPreferenceUtil.getStringData("onlyId");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferenceUtil.SaveData("onlyId", uuid);
        }
        return uuid;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 中国大陆车牌（含新能源） */
    public static boolean isCarnumberNO(String carNumber) {
        return carNumber != null && carNumber.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    }

    public static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** 把 View 当前内容画成图片 */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 轮播切换放慢到 1 秒 */
    public static void changeViewPagerSpeedScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(viewPager.getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, 1000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 退出应用：结束当前任务栈的全部页面 */
    public static void exit(Activity activity) {
        activity.finishAffinity();
    }
}
