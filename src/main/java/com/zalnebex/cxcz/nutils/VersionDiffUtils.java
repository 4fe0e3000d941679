/*
 * Wraps two View and ViewTreeObserver calls whose method name changed at API level 16, choosing
 * the old or new name from Build.VERSION.SDK_INT at run time. A null argument to either public
 * method makes it do nothing. In particular, a null drawable leaves the current background in
 * place rather than clearing it.
 */
package com.zalnebex.cxcz.nutils;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class VersionDiffUtils {
    @SuppressWarnings("deprecation")
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Both arguments must be non-null; otherwise the call returns without removing anything.
        if (observer != null && listener != null) {
            if (Build.VERSION.SDK_INT < 16) {
                removeGlobalLayoutListenerPre16(observer, listener);
            } else {
                removeGlobalLayoutListenerPost16(observer, listener);
            }
        }
    }

    private static void removeGlobalLayoutListenerPost16(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    @SuppressWarnings("deprecation")
    private static void removeGlobalLayoutListenerPre16(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeGlobalOnLayoutListener(listener);
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            if (Build.VERSION.SDK_INT < 16) {
                setBackgroundPre16(view, drawable);
            } else {
                setBackgroundPost16(view, drawable);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void setBackgroundPre16(View view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    /**
     * TargetApi marks this as reached only when SDK_INT is 16 or more, which setBackground checks
     * before calling it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setBackgroundPost16(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
