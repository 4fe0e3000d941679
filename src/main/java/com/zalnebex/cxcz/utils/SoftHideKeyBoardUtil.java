/*
 * Shrinks an activity's content view while the soft keyboard is up. assistActivity attaches a
 * global layout listener to the first child of android.R.id.content, and that listener keeps this
 * instance alive. On each layout pass it compares the visible window bottom with the root height
 * and sets the child's height.
 */
package com.zalnebex.cxcz.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏页面软键盘弹出时缩短内容区域，使输入框不被遮挡
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final ViewGroup.LayoutParams params;
    /**
     * The last visible bottom that was handled. It starts at 0, so the first pass always runs.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout root = activity.findViewById(android.R.id.content);
        content = root.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        // Example: root 2000 px with visible bottom 1200 gives a keyboard of 800 > 500, so the
        // height becomes 1200. A visible bottom of 1900 gives 100 and restores MATCH_PARENT.
        int keyboardHeight = fullHeight - usableHeight;
        // 可见区域少于四分之三时认为键盘已弹出
        params.height = keyboardHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
