/*
 * Shows the same linked privacy-agreement text as a read-only notice with a single button that
 * closes it. Nothing is reported back to the caller. Tapping a link opens CxczWebActivity with
 * that page, and the notice closes from the button, a tap outside or the back key.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;

public class UserPrivateProtocalOnlyShowDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private TextView user_private_protocal_textView, tv_sure;

    public UserPrivateProtocalOnlyShowDialog(Context context) {
        super(context, R.style._dialog_bg);
        this.mContext = context;
        initUI();
        // Tapping outside closes the notice, just as the button does.
        this.setCanceledOnTouchOutside(true);
    }

    private void initUI() {
        setContentView(R.layout.dialog_user_private_protocal_only_show_new_layout);
        user_private_protocal_textView = (TextView) this.findViewById(R.id.user_private_protocal_textView);
        user_private_protocal_textView.setText(getClickableSpan());
        // This is needed for the ClickableSpans below to get taps.
        user_private_protocal_textView.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sure = this.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // tv_sure is the only view given this listener, so this is the only case handled.
        switch (v.getId()) {
            case R.id.tv_sure:
                this.cancel();
                break;
        }
    }

    /**
     * Turns offsets 59–66 and 68–76 of R.string.protocal_txt into tappable links, with exclusive
     * ends. The string must be at least 77 characters long, or setSpan throws.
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

            // Skipping super leaves out the default link colour and underline. The visible colour
            // comes from the ForegroundColorSpan.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 59, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colours the first link's range with a fixed ARGB value.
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
        ss.setSpan(new ForegroundColorSpan(0xFF08B56E), 68, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    /**
     * 解决复制文字点击后颜色不还原问题
     */
    private void avoidHintColor(View view) {
        // Makes the TextView's highlight transparent so a tapped link is not left tinted.
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }
}
