/*
 * Confirmation popup: inflates pw_dialog, sets the message and the confirm label, and shows itself
 * as soon as it is constructed. Confirm dismisses the window and calls the listener. Cancel, or a
 * touch on the root view, only dismisses it.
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

public class Dialog extends PopupWindow {

    public Dialog(Context mContext, String confirm, String cotent, final OnDialogClickListener onDialogClick) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.pw_dialog_msg);
        textView.setText(cotent);
        TextView confirmText = (TextView) view.findViewById(R.id.pw_dialog_confirm);
        confirmText.setText(confirm);
        // Cancel dismisses without telling the listener.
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
                // The confirm tap calls the listener with no null check, so onDialogClick must be
                // non-null.
                onDialogClick.onDialogClick(v);
            }
        });
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);

        // The window is anchored to its own content view rather than to a view passed in by the
        // caller.
        showAsDropDown(view);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that reaches the root view closes the window, and returning true
                // consumes the event.
                dismiss();
                return true;
            }
        });
    }
}
