/*
 * Callback for a dialog button click, receiving the clicked view.
 */
package com.zalnebex.cxcz.utils;

import android.view.View;

/**
 * 弹窗按钮点击
 */
public interface OnDialogClickListener {
    void onDialogClick(View view);
}
