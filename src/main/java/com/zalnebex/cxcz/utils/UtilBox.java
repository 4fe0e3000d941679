/*
 * Collects app-wide helpers: logging and toasts, one shared progress dialog, login checks that
 * redirect to the login page, input validation, number and date formatting, the current map
 * position, media and file helpers, and view sizing. State lives only in the static progressDialog
 * field and in SharedPreferences, through keys such as "userId" and "from". Login flows through
 * isLogin, which starts the login page for a result. The login page calls loginSuccess, and the
 * starting page continues in onActivityResult.
 */
package com.zalnebex.cxcz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.login.CxczLoginActivity;
import com.zalnebex.cxcz.adapter.CxczBigPicAdapter;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具：日志、提示、加载框、登录判断、格式化、位置等
 */
public class UtilBox {
    public static final SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat dateformat4 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat dateformat5 = new SimpleDateFormat("MM/dd", Locale.CHINA);
    /** 距离（公里）保留一位小数 */
    public static final DecimalFormat ddf = new DecimalFormat("0.0");

    /** 登录页的请求码，登录成功后回到发起页的 onActivityResult */
    public static final int REQUEST_LOGIN = 111;

    /**
     * Only one progress dialog is tracked at a time. showDialog closes the previous one before
     * creating a new one, so repeated calls never stack dialogs.
     */
    private static ProgressDialog progressDialog;

    public static void Log(String msg) {
        LogUtils.d("UtilBox", msg);
    }

    /** 网络请求失败提示 */
    public static void TER(Context context) {
        CommonUtils.showToastShort(context, R.string.http_error_remind);
    }

    public static void showDialog(Context context, String msg) {
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showDialog starts fresh.
        progressDialog = null;
    }

    public static void hintKeyboard(Activity activity) {
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available for hiding the keyboard.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 已登录（保存了 userId）时为 true，不打开登录页 */
    public static boolean isLoginWithOutUnopenLogin() {
        return !TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"));
    }

    /**
     * 已登录返回 true；否则记下来源 from（登录成功后发起页据此继续原操作），打开登录页并返回 false
     */
    public static boolean isLogin(Context context, String from) {
        if (isLoginWithOutUnopenLogin()) {
            return true;
        }
        // The "from" value is stored before the login page opens, so the starting page can read it
        // back after the result arrives.
        SharedPreferenceUtil.SaveData("from", from);
        Intent intent = new Intent(context, CxczLoginActivity.class);
        // startActivityForResult is only possible from an Activity. Other contexts need
        // FLAG_ACTIVITY_NEW_TASK and get no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_LOGIN);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return false;
    }

    /** 登录成功：关闭登录页并把成功结果交回发起页 */
    public static void loginSuccess(Context context) {
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public static boolean isMobileNO(String mobile) {
        // Accepts exactly 11 digits starting with 1 followed by 3–9, e.g. "13800000000". null
        // returns false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /** 6 到 20 位，只含字母和数字且两者都有 */
    public static boolean isLetterDigit(String s) {
        // The two lookaheads require at least one digit and one letter; the character class then
        // allows only letters and digits, 6 to 20 long. "abc123" passes, and "abcdef" fails.
        return s.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z\\d]{6,20}$");
    }

    public static boolean containsEmoji(String s) {
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Any code point above U+FFFF, or one in U+2600–U+27BF, counts as emoji.
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)) {
                return true;
            }
            // Advances by whole code points, so a surrogate pair is checked once as a single
            // character.
            i += Character.charCount(cp);
        }
        return false;
    }

    /** 保留两位小数，如 "12.3456" -> "12.35" */
    public static String moneyFormat(String s) {
        // Non-numeric or null input throws from Double.parseDouble rather than returning a
        // default.
        return new DecimalFormat("0.00").format(Double.parseDouble(s));
    }

    /** 公里数精确到百米，如 "2.345" -> "2.3" */
    public static String distanceHundredMeterFormat(String km) {
        return ddf.format(Double.parseDouble(km));
    }

    public static String getDataStr(long time, String pattern) {
        return TimeUtils.convertMillsToDate(time, pattern);
    }

    /** "yyyy-MM-dd" 转毫秒，无法解析为 0 */
    public static long getTime(String date) {
        try {
            // Uses the shared dateformat4, so "2020-01-02 10:00" parses as that day while "01/02"
            // fails and returns 0.
            return dateformat4.parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** 没有当前位置时使用的默认位置（济南） */
    public static LatLng getDefaultLatLng() {
        return new LatLng(36.651216, 117.120095);
    }

    /** 首页当前位置，没有时为默认位置 */
    public static LatLng getCurrentLatLng() {
        String lat = StaticState.getCurrentLat();
        String lon = StaticState.getCurrentLon();
        // Reached when a stored part is empty. For example, "_117.1" splits into two parts with an
        // empty latitude, so the default location is used.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return getDefaultLatLng();
        }
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
    }

    /** 把高德 logo 移出可见区域 */
    public static void hintMapLogo(AMap map) {
        // A negative bottom margin pushes the logo below the map's visible edge.
        map.getUiSettings().setLogoBottomMargin(-60);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** 视频第一帧 */
    public static Bitmap getBitmaVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 图片存为 jpg，返回路径 */
    public static String bitmap2File(Context context, Bitmap bitmap) {
        File file = FileUtils.createNewPhotoFile(context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes at JPEG quality 100. A write failure is only printed, and the path is
            // returned anyway.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /** 网页内容（HTML 文本）显示到 WebView */
    public static void showInfo(WebView webView, String html) {
        // A null base URL means relative links in the HTML have no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** 金额输入：最多两位小数，"." 开头补 0，去掉多余的前导 0 */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String fixed = text;
                int point = text.indexOf('.');
                // Keeps at most two digits after the point, so "12.345" becomes "12.34".
                if (point >= 0 && text.length() - point - 1 > 2) {
                    fixed = text.substring(0, point + 3);
                }
                if (fixed.startsWith(".")) {
                    // Example: ".5" becomes "0.5".
                    fixed = "0" + fixed;
                }
                // Drops one leading zero that is not followed by ".". Because setText triggers
                // this watcher again, "005" goes to "05" and then to "5". The equals check stops
                // the loop once the text no longer changes.
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 每个 Tab 左右各留 leftDip / rightDip 的间距，指示线随 Tab 变窄 */
    public static void setTabLayoutIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views.
        LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
        int left = CommonUtils.dip2px(tabLayout.getContext(), leftDip);
        int right = CommonUtils.dip2px(tabLayout.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share. The margins then narrow each
            // tab and its indicator.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = left;
            lp.rightMargin = right;
            tab.setLayoutParams(lp);
        }
    }

    /** 方形图片：边长为 (屏幕宽 - margin) * scale */
    public static void setViewWidthHeight(Context context, ImageView imageView, int margin, float scale) {
        // Example: a screen width of 1080 px, margin 80 and scale 0.5 give a side of 500 px.
        int side = (int) ((context.getResources().getDisplayMetrics().widthPixels - margin) * scale);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = side;
        lp.height = side;
        imageView.setLayoutParams(lp);
    }

    /** 全屏查看大图，可左右滑动，点图片关闭 */
    public static void showBigPic(Context context, List<String> urls, int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < urls.size(); i++) {
            // One page view is inflated per URL, so pages and URLs line up by index inside
            // CxczBigPicAdapter.
            pages.add(inflater.inflate(R.layout.cxcz_item_big_pic, null));
        }
        CxczBigPicAdapter adapter = new CxczBigPicAdapter(context, pages, urls);
        // A click on any page closes the dialog, whatever the position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.dismiss();
            }
        });
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
