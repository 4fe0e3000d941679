/*
 * Displays one of several text pages, chosen by the "type" extra, fetched from the server and
 * rendered into a WebView. The title is taken from the "title" extra. The request starts in
 * onCreate, and requests tagged with the context are cancelled in onDestroy.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczTipsBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.UtilBox;

/**
 * 用户服务协议,用户隐私政策,关于我们
 */
public class CxczAgreementActivity extends BaseActivity {
    @BindView(R.id.wv_agreement)
    WebView wvAgreement;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The title comes from the caller; setTitleText only supplies a blank placeholder.
        setTitle(getIntent().getStringExtra("title"));
        tips();
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    private void tips() {
        //1服务协议3隐私政策4关于我们,其余为服务协议
        String type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
        // Maps "1" to serviceAg, "3" to privacyAg and "4" to aboutUs. Any other value, for example
        // "2", falls back to serviceAg, as does a missing type through the default above.
        String type2 = "1".equals(type) ? "serviceAg" : "3".equals(type) ? "privacyAg" : "4".equals(type) ? "aboutUs" : "serviceAg";
        RequestCommonUtils.getAgreementTips(type2, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                CxczTipsBean bean = new CxczTipsBean();
                bean.parseResultJson(response);
                // A response with a non-OK code is ignored, which leaves the WebView empty.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    UtilBox.showInfo(wvAgreement, bean.content);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(mContext);
    }
}
