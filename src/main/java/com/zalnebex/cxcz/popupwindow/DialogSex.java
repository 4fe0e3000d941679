/*
 * Gender choice popup: inflates pw_dialog_sex, binds its two text options with ButterKnife, and
 * highlights the current choice given as a string code. Tapping either option dismisses the window
 * and passes the tapped view to the listener. The window fills the screen over a translucent
 * backdrop and shows itself, centered, as soon as it is constructed.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnDialogClickListener;

/**
 * 性别选择弹框
 */

public class DialogSex extends PopupWindow {
    /**
     * Filled by ButterKnife.bind through DialogSex_ViewBinding; the field stays null until then.
     */
    @BindView(R.id.pw_dialogSex_boy)
    TextView pwDialogSexBoy;
    @BindView(R.id.pw_dialogSex_girl)
    TextView pwDialogSexGirl;



    public DialogSex(Context mContext, String dialogSex, final OnDialogClickListener onDialogClick) {
        super(mContext);

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_dialog_sex, null);
        // Must run before the fields below are used, or they are still null.
        ButterKnife.bind(this, view);

        // "1" colors boy with themeColor and girl with color3, "2" does the reverse, and null or
        // empty makes both color3. Any other value leaves the colors from the layout.
        if ("1".equals(dialogSex)) {
            pwDialogSexBoy.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            pwDialogSexGirl.setTextColor(ContextCompat.getColor(mContext,R.color.color3));
        }else if("2".equals(dialogSex)){
            pwDialogSexGirl.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            pwDialogSexBoy.setTextColor(ContextCompat.getColor(mContext, R.color.color3));
        }else if (TextUtils.isEmpty(dialogSex)){
            pwDialogSexBoy.setTextColor(ContextCompat.getColor(mContext, R.color.color3));
            pwDialogSexGirl.setTextColor(ContextCompat.getColor(mContext, R.color.color3));
        }


        pwDialogSexBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both options dismiss first and then call the listener, which must be non-null
                // because it is called unchecked.
                dismiss();
                onDialogClick.onDialogClick(v);
            }
        });
        pwDialogSexGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onDialogClick.onDialogClick(v);
            }
        });
        // Full-screen and focusable with a translucent backdrop, like the other popups here.
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        //这里设置位置为纵向居中放置
        showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    /**
     * A one-method click callback; the constructor takes OnDialogClickListener instead.
     */
    public interface setOnHintDialogClickListener {
        void onClick(View v);
    }
}
