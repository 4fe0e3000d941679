/*
 * Builds a bottom option sheet in code: one 45dp-high row per given string, separated by thin
 * dividers, above a cancel control from the layout. The window fills the screen over a translucent
 * backdrop and is shown as soon as it is constructed. Tapping an option dismisses the window and
 * reports its index, text and the caller's tag. The cancel text and a second view in the layout
 * dismiss it and report a cancel with the same tag. The listener may be null, in which case taps
 * only dismiss.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 公共的弹框
 *
 */

public class CommonSelectWindow extends PopupWindow {

    Context context;

    /**
     * @param context
     * @param strs    选项的String[]
     * @param cancelString    取消字
     * @param tag   关联对象
     * @param listener
     */
    public CommonSelectWindow(Context context, String[] strs,String cancelString,final Object tag , final OnItemClickListener listener) {
        super(context);
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.dialog_common_layout, null);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // An empty or null cancelString keeps the text set in the layout.
        if (!TextUtils.isEmpty(cancelString)){
            tv_cancel.setText(cancelString);
        }
        //循环添加TextView按钮
        if (strs != null && strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                // A divider goes before every option except the first, so three options add five
                // children: button, divider, button, divider, button.
                if (i > 0) {
                    View divider = new View(context);
                    ll_content.addView(divider);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                    // The divider is 1 pixel high with 15dp inset at both ends.
                    params.setMargins(CommonUtils.dip2px(context, 15), 0, CommonUtils.dip2px(context, 15), 0);
                    divider.setBackgroundColor(0xff979797);
                    divider.setLayoutParams(params);
                }
                TextView button = new TextView(context);
                ll_content.addView(button);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 45));
                params.setMargins(0, 0, 0, 0);
                button.setLayoutParams(params);
                // API 23 and up uses the theme-aware getColor overload, and 21–22 the older one;
                // below 21 no colors are set and the TextView defaults stay.
                if (Build.VERSION.SDK_INT>=23){
                    button.setBackgroundColor(context.getResources().getColor(R.color.white,null));
                    button.setTextColor(context.getResources().getColor(R.color.black,null));
                }else if (Build.VERSION.SDK_INT>=21){
                    button.setBackgroundColor(context.getResources().getColor(R.color.white));
                    button.setTextColor(context.getResources().getColor(R.color.black));
                }

                button.setGravity(Gravity.CENTER);
                button.setText(strs[i]);
                button.setTextSize(16);
                // Copied into finals so each click listener keeps its own index and text rather
                // than the loop variables.
                final String cont = strs[i];
                final int position = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The window is dismissed before the listener runs, so a listener that
                        // opens another window is not covered by this one.
                        dismiss();
                        if (listener != null)
                            listener.onItemClickListener(v, position, cont,tag);
                    }
                });
            }
        }
        // A second cancel path besides tv_cancel; both report onCancelClickListener with the same
        // tag.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onCancelClickListener(v,tag);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null)
                    listener.onCancelClickListener(v,tag);
            }
        });
        // Full-screen size with a translucent background makes the content sit over a dimmed
        // screen. Focusable lets the window take key events such as back.
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);

        // The window shows during construction, anchored to the bottom, so callers need not show
        // it themselves.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the window centered rather than at the bottom used by the constructor.
     */
    public void showBottom(View view){
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 条目点击事件接口
     */
    public interface OnItemClickListener {
        /**
         *
         * @param v
         * @param position
         * @param title
         * @param object 数据对象
         */
        void onItemClickListener(View v, int position, String title, Object object);

        /**
         * Called for both cancel paths, with the tapped view and the tag from the constructor.
         */
        void onCancelClickListener(View v, Object object);
    }

}
