/*
 * Displays the app update page by binding its WebView and loading the URL taken from
 * VersionManager's current version bean.
 */
package com.zalnebex.cxcz.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.manager.VersionManager;

public class CxczUpdateApkWebViewActivity extends BaseActivity {


    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding must run first, because webView is null until ButterKnife fills it.
        webView.loadUrl(VersionManager.getInstance().getVersionBean().url);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_update_apk_webview;
    }

    @Override
    public String setTitleText() {
        return null;
    }

}
