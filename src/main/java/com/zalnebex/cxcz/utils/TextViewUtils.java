/*
 * Helpers for TextView text: build HTML with a colored middle part, set one or two compound
 * drawables from resource ids, and shorten strings.
 */
package com.zalnebex.cxcz.utils;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * TextView 文字与图标
 */
public class TextViewUtils {

    /**
     * 三段 HTML 文本，中间一段用 color 着色
     *
     * @param flags Html.fromHtml 的模式，0 为 FROM_HTML_MODE_LEGACY
     */
    public static Spanned setTextViewColor(String start, String colored, String end, int flags, String color) {
        // The three texts are joined into HTML without escaping, so any tags in them are parsed
        // too. color is a font color value such as "#FF0000".
        return Html.fromHtml(start + "<font color=\"" + color + "\">" + colored + "</font>" + end, flags);
    }

    public static void setTextViewLeftDrawable(TextView textView, int resId) {
        // A resource id of 0 means no drawable on that side, so each of these setters also clears
        // the other sides.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public static void setTextViewRightDrawable(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public static void setTextViewTopDrawable(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public static void setTextViewLeftRightDrawable(TextView textView, int leftResId, int rightResId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(leftResId, 0, rightResId, 0);
    }

    /** 超过 len 个字符时截断并加 "..." */
    public static String subStrByLen(String text, int len) {
        // For example, ("abcdef", 3) gives "abc...". Text of exactly len characters is returned
        // unchanged.
        return text.length() > len ? text.substring(0, len) + "..." : text;
    }
}
