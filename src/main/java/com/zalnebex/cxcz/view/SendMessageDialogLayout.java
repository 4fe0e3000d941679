/*
 * A full-size overlay, hidden until showMe, with a dimmed background and a white input panel at
 * the bottom holding a text field and a send button. Send takes the text, clears the field, hides
 * the overlay and keyboard, and then passes the text to the listener's onSend. A tap on the dim
 * area, or the back key through isBack, hides the overlay and calls onCancel. The views are built
 * in code, and the listener may be left unset.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 底部弹出的回复输入框：showMe显示，点发送回调输入内容，点输入框外面取消
 */
public class SendMessageDialogLayout extends FrameLayout {
    private final EditText editText;
    private OnSendMessageClickListener listener;

    public SendMessageDialogLayout(Context context) {
        this(context, null);
    }

    public SendMessageDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Half-transparent black covering the whole layout; the overlay starts gone.
        setBackgroundColor(0x80000000);
        setVisibility(GONE);
        int padding = CommonUtils.dip2px(context, 10);

        LinearLayout panel = new LinearLayout(context);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setPadding(padding, padding, padding, padding);
        // A clickable panel consumes taps on itself, so they do not reach the overlay's click
        // listener and cancel the input.
        panel.setClickable(true);
        editText = new EditText(context);
        editText.setHint("请输入回复内容");
        // Zero width with weight 1 lets the field take all the space the send button leaves.
        panel.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(0xFF08B56E);
        send.setPadding(padding, padding, padding, padding);
        panel.addView(send);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the field is cleared and hidden, so the listener gets
                // what was typed, including an empty string when nothing was.
                String content = editText.getText().toString();
                editText.setText("");
                hideMe();
                if (listener != null) listener.onSend(v, content);
            }
        });
        // Taps on the dim area outside the panel cancel the input.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(v);
            }
        });
    }

    public void setSendMessageClickListener(OnSendMessageClickListener listener) {
        this.listener = listener;
    }

    public void showMe() {
        setVisibility(VISIBLE);
        // Focus comes first so the soft keyboard opens for this field.
        editText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /**
     * 返回键：输入框显示时先关闭输入框并返回false，未显示时返回true
     */
    public boolean isBack() {
        if (getVisibility() == VISIBLE) {
            cancel(this);
            return false;
        }
        return true;
    }

    /**
     * Hides the overlay, then reports the view that caused the cancel (the overlay itself when
     * called from isBack); the typed text is kept.
     */
    private void cancel(View v) {
        hideMe();
        if (listener != null) listener.onCancel(v);
    }

    /**
     * Hides the soft keyboard for the field's window, then the overlay; the text in the field is
     * not cleared here.
     */
    private void hideMe() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        setVisibility(GONE);
    }

    public interface OnSendMessageClickListener {
        void onSend(View view, String content);

        void onCancel(View view);
    }
}
