/*
 * Turns taps on an inflated ten-key keypad into a six-digit code, showing one dot per entered
 * digit in six boxes and handing the joined digits to OnPayListener.onSurePay when an add fills
 * the last box. Every key press, including the long press on delete, goes through parseActionType.
 * That method edits mList and then redraws all boxes from it. Callers get an instance from
 * getInstance and place getView() wherever they show it.
 */
package com.zalnebex.cxcz.view.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 6位支付密码输入键盘：输满6位时回调onSurePay，点取消回调onCancelPay
 */
public class KeyboardView {
    /**
     * KEY_IDS and KEYS are parallel arrays: the button at index i sends KEYS[i], so
     * iv_setPayPsasword_sex sends KeyboardEnum.sex and the last pair is the delete key. Both
     * arrays must keep the same length and order.
     */
    private static final int[] KEY_IDS = {R.id.iv_setPayPsasword_one, R.id.iv_setPayPsasword_two,
            R.id.iv_setPayPsasword_three, R.id.iv_setPayPsasword_four, R.id.iv_setPayPsasword_five,
            R.id.iv_setPayPsasword_sex, R.id.iv_setPayPsasword_seven, R.id.iv_setPayPsasword_eight,
            R.id.iv_setPayPsasword_nine, R.id.iv_setPayPsasword_zero, R.id.iv_setPayPsasword_del};
    private static final KeyboardEnum[] KEYS = {KeyboardEnum.one, KeyboardEnum.two, KeyboardEnum.three,
            KeyboardEnum.four, KeyboardEnum.five, KeyboardEnum.sex, KeyboardEnum.seven, KeyboardEnum.eight,
            KeyboardEnum.nine, KeyboardEnum.zero, KeyboardEnum.del};
    /**
     * One box per digit. Its length of 6 is the code length, read as boxes.length everywhere
     * below.
     */
    private static final int[] BOX_IDS = {R.id.tv_setPayPassword1, R.id.tv_setPayPassword2, R.id.tv_setPayPassword3,
            R.id.tv_setPayPassword4, R.id.tv_setPayPassword5, R.id.tv_setPayPassword6};

    private final View view;
    private final TextView[] boxes = new TextView[BOX_IDS.length];
    /**
     * Digits entered so far, in entry order, never more than boxes.length of them.
     */
    private final List<String> mList = new ArrayList<>();
    private final OnPayListener listener;

    public static KeyboardView getInstance(Context context, OnPayListener listener) {
        return new KeyboardView(context, listener);
    }

    private KeyboardView(Context context, final OnPayListener listener) {
        this.listener = listener;
        // Inflated without a parent, so the root's layout params are not applied until the caller
        // attaches getView().
        view = LayoutInflater.from(context).inflate(R.layout.cxcz_dialog_keyboard, null);
        for (int i = 0; i < BOX_IDS.length; i++) {
            boxes[i] = view.findViewById(BOX_IDS[i]);
        }
        for (int i = 0; i < KEY_IDS.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own key.
            final KeyboardEnum key = KEYS[i];
            view.findViewById(KEY_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parseActionType(key);
                }
            });
        }
        // The delete button also gets a click listener from the loop above. Returning true
        // consumes the long press, so a plain delete click is not also delivered.
        view.findViewById(R.id.iv_setPayPsasword_del).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                parseActionType(KeyboardEnum.longdel);
                return true;
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelPay();
            }
        });
    }

    /**
     * Applies one key. An add appends the key's value while fewer than six digits are held. A
     * delete drops the last digit if there is one. Any other type clears them all. For example, 1,
     * 2, 3 then delete leaves [1, 2], and the first two boxes show a dot.
     */
    private void parseActionType(KeyboardEnum key) {
        if (key.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() < boxes.length) {
                mList.add(key.getValue());
            }
        } else if (key.getType() == KeyboardEnum.ActionEnum.delete) {
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
            }
        } else {
            mList.clear();
        }
        // Redraws every box from the list, so boxes beyond the current count are emptied too.
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < mList.size() ? "·" : "");
        }
        // Checked after the list has changed: when an add leaves all six digits held, they are
        // joined in entry order, so 1,2,3,4,5,6 gives "123456".
        if (key.getType() == KeyboardEnum.ActionEnum.add && mList.size() == boxes.length) {
            StringBuilder password = new StringBuilder();
            for (String s : mList) {
                password.append(s);
            }
            listener.onSurePay(password.toString());
        }
    }

    public View getView() {
        return view;
    }

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }
}
