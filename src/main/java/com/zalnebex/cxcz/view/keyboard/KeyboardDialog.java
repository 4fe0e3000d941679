/*
 * Shows a given view in a dialog with the _dialog_bg style, pinned to the bottom of the screen and
 * as wide as the screen.
 */
package com.zalnebex.cxcz.view.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalnebex.cxcz.R;

/**
 * 从底部弹出、显示支付密码键盘的对话框
 */
public class KeyboardDialog extends Dialog {

    public KeyboardDialog(Context context, View view) {
        super(context, R.style._dialog_bg);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, and only as tall as the content view needs.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
