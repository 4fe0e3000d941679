/*
 * Confirmation popup built like Dialog but from the pw_dialog2 layout: it sets the message and
 * confirm label, shows itself on construction, calls the listener only on confirm, and dismisses
 * on cancel or a touch on the root view.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnDialogClickListener;

public class Dialog2 extends PopupWindow {

    public Dialog2(Context mContext, String confirm, String cotent, final OnDialogClickListener onDialogClick) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_dialog2, null);
        TextView textView = (TextView) view.findViewById(R.id.pw_dialog_msg);
        textView.setText(cotent);
        TextView confirmText = (TextView) view.findViewById(R.id.pw_dialog_confirm);
        confirmText.setText(confirm);
        // Cancel dismisses without calling the listener.
        view.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called unchecked, so the listener passed in must be non-null.
                onDialogClick.onDialogClick(v);
            }
        });
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);

        // Anchored to its own inflated view, like Dialog.
        showAsDropDown(view);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the touch after dismissing, so it goes no further.
                dismiss();
                return true;
            }
        });
    }
}
