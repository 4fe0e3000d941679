/*
 * Shows the privacy-agreement prompt with two in-text links and agree/cancel buttons, and reports
 * the choice through OnConfirmListener. The constructor builds the view in initUI, so a later call
 * to setOnConfirmListener can relabel the agree button. Agree records consent through
 * UserPrivateProtocalUtils, closes the dialog and calls onConfirm. Cancel closes it and calls
 * onCancel. Each link opens CxczWebActivity with a page address and title.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;

/**
 * @describe:用户隐私协议弹窗
 */

public class UserPrivateProtocalDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView user_private_protocal_textView, tv_sure;
    private UserPrivateProtocalDialog.OnConfirmListener onConfirmListener;

    public UserPrivateProtocalDialog(Context context) {
        super(context, R.style._dialog_bg);
        this.mContext = context;
        initUI();
        // Taps outside do not close the prompt, so it closes only from a button or a back-key
        // cancel, since the dialog stays cancelable.
        this.setCanceledOnTouchOutside(false);
    }

    private void initUI() {
        setContentView(R.layout.dialog_user_private_protocal_new_layout);
        user_private_protocal_textView = (TextView) this.findViewById(R.id.user_private_protocal_textView);
        user_private_protocal_textView.setText(getClickableSpan());
        // Without LinkMovementMethod the ClickableSpans would still be drawn but would never
        // receive taps.
        user_private_protocal_textView.setMovementMethod(LinkMovementMethod.getInstance());
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_sure = this.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

    }



    /**
     * 确定返回监听器
     *
     * @param listener
     */
    public void setOnConfirmListener(String sure, UserPrivateProtocalDialog.OnConfirmListener listener) {
        // A null or empty label falls back to the default, so setOnConfirmListener(null, l) shows
        // "同意".
        if(tv_sure!=null){
            tv_sure.setText(TextUtils.isEmpty(sure)?"同意":sure);
        }
        this.onConfirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The dialog closes first, so the listener runs with the prompt already gone.
                this.cancel();
                if (null != onConfirmListener) {
                    onConfirmListener.onCancel();
                }
                break;
            case R.id.tv_sure:
                //用户同意隐私弹窗
                UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
                // The agreement is saved on the line above, before the dialog closes and before
                // onConfirm runs, so the listener runs after it is recorded.
                this.cancel();
                if (null != onConfirmListener) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }

    /**
     * Marks two fixed offsets of R.string.protocal_txt as coloured links. Editing that string
     * shifts the link text, and an end beyond its length makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private SpannableString getClickableSpan() {
        //连接内容
        CharSequence str = mContext.getResources().getText(R.string.protocal_txt);
        //新建一个可以添加属性的文本对象,从String.xml中获取
        SpannableString ss = new SpannableString(str);
        //设置部分文字点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                avoidHintColor(widget);
                Intent intent = new Intent(mContext, CxczWebActivity.class);
                intent.putExtra("linkUrl", "https://portal.example:8189/xy/ys.html");
                intent.putExtra("title", "用户隐私协议");
                mContext.startActivity(intent);
            }

            // Because super is not called, the default link colour and underline are never
            // applied. The colour comes only from the ForegroundColorSpan set on the same range.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 59, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The end is exclusive, so 59 to 67 covers the 8 characters at offsets 59–66, matching the
        // clickable span above with a fixed ARGB colour.
        ss.setSpan(new ForegroundColorSpan(0xFF08B56E), 59, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                avoidHintColor(widget);
                Intent intent = new Intent(mContext, CxczWebActivity.class);
                intent.putExtra("linkUrl", "https://portal.example:8189/xy/fuwu.html");
                intent.putExtra("title", "畅行沧州服务条款");
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 68, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This covers offsets 68–76, which is 9 characters. Offset 67, between the two links,
        // stays plain.
        ss.setSpan(new ForegroundColorSpan(0xFF08B56E), 68, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    /**
     * 解决复制文字点击后颜色不还原问题
     */
    private void avoidHintColor(View view) {
        // A transparent highlight stops the tapped link from staying tinted after the click.
        // Widgets that are not a TextView are skipped.
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }


    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
