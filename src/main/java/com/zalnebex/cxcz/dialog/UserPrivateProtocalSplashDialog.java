/*
 * Shows the privacy-agreement prompt over the splash screen and ties its outcome to that activity.
 * Any close that did not come from the agree button finishes the SplashActivity. The isConfirm
 * flag is set in onClick before cancel() and read by the overridden dismiss, which Dialog.cancel()
 * calls. Links open CxczWebActivity, and both buttons report through OnConfirmListener after the
 * dialog has closed.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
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
import com.zalnebex.cxcz.activity.SplashActivity;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;

public class UserPrivateProtocalSplashDialog extends Dialog implements View.OnClickListener {

    /**
     * Held as SplashActivity so that dismiss can finish it.
     */
    private SplashActivity mContext;
    private TextView user_private_protocal_textView, tv_sure;
    private UserPrivateProtocalSplashDialog.OnConfirmListener onConfirmListener;
    /**
     * Stays false unless agree was tapped, so the cancel button and a back-key cancel both end in
     * finishing the activity.
     */
    private boolean isConfirm=false;

    public UserPrivateProtocalSplashDialog(SplashActivity context) {
        super(context, R.style._dialog_bg);
        this.mContext = context;
        initUI();
        this.setCanceledOnTouchOutside(false);
    }

    private void initUI() {
        setContentView(R.layout.dialog_user_private_protocal_splash_layout);
        user_private_protocal_textView = (TextView) this.findViewById(R.id.user_private_protocal_textView);
        user_private_protocal_textView.setText(getClickableSpan());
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
    public void setOnConfirmListener(String sure, UserPrivateProtocalSplashDialog.OnConfirmListener listener) {
        if(tv_sure!=null){
            tv_sure.setText(TextUtils.isEmpty(sure)?"同意":sure);
        }
        this.onConfirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Set before cancel(), because cancel() reaches dismiss, which reads the flag.
                // Here the activity is finished before onCancel is called.
                isConfirm=false;
                this.cancel();
                if (null != onConfirmListener) {
                    onConfirmListener.onCancel();
                }
                break;
            case R.id.tv_sure:
                //用户同意隐私弹窗
                isConfirm=true;
                // The flag is already true when cancel() reaches dismiss, so the activity stays
                // open and onConfirm runs afterwards. Setting it after this call would finish the
                // splash screen on agree.
                this.cancel();
                if (null != onConfirmListener) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Runs on every close path, including back-key cancels that never pass through onClick.
        // The dialog is removed first, then the activity is finished unless agree was chosen.
        super.dismiss();
        if(!isConfirm){
            mContext.finish();
        }
    }
    
    /**
     * Turns offsets 59–66 and 68–77 of R.string.protocal_txt into tappable links, with exclusive
     * ends. The string needs at least 78 characters, or setSpan throws.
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
                // Opening the page does not close the dialog, so isConfirm is unchanged and the
                // splash screen stays.
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, 59, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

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
        }, 68, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second link here spans 10 characters, offsets 68 through 77.
        ss.setSpan(new ForegroundColorSpan(0xFF08B56E), 68, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }


    /**
     * 解决复制文字点击后颜色不还原问题
     */
    private void avoidHintColor(View view) {
        // A transparent highlight keeps a tapped link from staying tinted.
        if (view instanceof TextView)
            ((TextView) view).setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }


    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
