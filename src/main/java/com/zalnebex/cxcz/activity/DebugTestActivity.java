/*
 * Shows a single debug screen whose only content is the app version name followed by the version
 * code in parentheses. Its layout and title come from the BaseActivity hooks.
 */
package com.zalnebex.cxcz.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 调试页（引导页第一页连点8次进入）：显示版本
 */
public class DebugTestActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, or tv_content is still null. For name 2.1 and code 21
        // the text reads 版本：2.1(21).
        tv_content.setText("版本：" + CommonUtils.getVersionName(this) + "(" + CommonUtils.getVersionCode(this) + ")");
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_debug_test;
    }

    @Override
    public String setTitleText() {
        return "调试信息";
    }
}
