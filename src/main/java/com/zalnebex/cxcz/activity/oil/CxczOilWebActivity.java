/*
 * Shows a web page whose address comes from the server. onCreate sets up the WebView and registers
 * a JavaScript bridge, then requestUrl posts the member id to h5Url() and loads the returned
 * address. Every load, the first one and each link the page follows, goes through loadWithHead.
 * loadWithHead adds one request header once the bridge holds a key. onDestroy cancels pending
 * posts and releases the bridge and the WebView.
 */
package com.zalnebex.cxcz.activity.oil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

/**
 * 折扣加油 H5：先向后台取页面地址（h5Url）再打开；页面通过 CustomNavigationJsObject 设置请求头
 */
public class CxczOilWebActivity extends BaseActivity {
    /**
     * Intent extra key for an optional title. When it is absent or empty, setTitle is not called.
     */
    public static final String KEY_TITLE = "title";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activityWeb)
    LinearLayout activityWeb;

    /**
     * Created in onCreate before any load. Page scripts reach it under the name "android", and
     * loadWithHead reads its key and value.
     */
    private CustomNavigationJsObject jsObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        jsObject = new CustomNavigationJsObject(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.addJavascriptInterface(jsObject, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        CommonUtils.showToastShort(CxczOilWebActivity.this, "未安装相应的客户端");
                    }
                    return true;
                }
                // Every other link is loaded here and not left to the WebView, which is how the
                // bridge's header reaches pages after the first.
                loadWithHead(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows the current value for anything less.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        requestUrl();
    }

    /**
     * 页面设置过头信息后，之后的每次加载都带上它
     */
    private void loadWithHead(String url) {
        // With no key set the URL loads plainly. Otherwise exactly one header, from the bridge's
        // key to its value, is sent with the load.
        if (TextUtils.isEmpty(jsObject.getKey())) {
            webView.loadUrl(url);
        } else {
            HashMap<String, String> head = new HashMap<>();
            head.put(jsObject.getKey(), jsObject.getValue());
            webView.loadUrl(url, head);
        }
    }

    private void requestUrl() {
        UtilBox.showDialog(this, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        // Only the endpoint comes from h5Url(); the member-id post and the reply handling are the
        // same for every subclass.
        HttpUtils.post(h5Url(), params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                // The page address is the reply's joArrayOrStr. An OK code with an empty value is
                // handled like a failure: it only shows the message and loads nothing.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK && !TextUtils.isEmpty(bean.joArrayOrStr)) {
                    loadWithHead(bean.joArrayOrStr);
                } else {
                    CommonUtils.showToastShort(CxczOilWebActivity.this, bean.message);
                }
            }
        });
    }

    /**
     * Subclasses can override this to fetch a different page address; this class uses
     * MyUrl.getAllOilH5.
     */
    protected String h5Url() {
        return MyUrl.getAllOilH5;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are cancelled, then the bridge is released, then the WebView is destroyed.
        HttpUtils.cancelTag(this);
        jsObject.onDestory();
        webView.destroy();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_oil_web;
    }

    @Override
    public String setTitleText() {
        return "详情";
    }
}
