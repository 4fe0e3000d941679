/*
 * Update prompt: setContentBean shows the version name and release notes. Both buttons close the
 * dialog, and the update button then opens CxczUpdateApkWebViewActivity.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczUpdateApkWebViewActivity;
import com.zalnebex.cxcz.bean.VersionBean;

/**
 * @describe:新版本提示弹窗，立即更新在应用内打开该版本的地址
 */
public class UpdateApkDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_version_name, tv_content_apk;
    private VersionBean versionBean;

    public UpdateApkDialog(Context context) {
        super(context, R.style._dialog_bg);
        this.mContext = context;
        setContentView(R.layout.cxcz_dialog_update_apk);
        tv_version_name = findViewById(R.id.tv_version_name);
        tv_content_apk = findViewById(R.id.tv_content_apk);
        findViewById(R.id.bt_update_apk).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * bean must not be null, because its versionName and content are read at once. The version
     * name is shown with "v " in front.
     */
    public void setContentBean(VersionBean bean) {
        this.versionBean = bean;
        tv_version_name.setText("v " + bean.versionName);
        tv_content_apk.setText(bean.content);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.bt_update_apk) {
            // Only the update button starts the activity. Cancel only closes the dialog.
            mContext.startActivity(new Intent(mContext, CxczUpdateApkWebViewActivity.class));
        }
    }
}
