/*
 * Shows the service-terms consent screen: the content text carries a colored policy title, tapping
 * the agree text toggles its selected state, and the finish button succeeds only after agreement,
 * saving a "carserve" flag and returning RESULT_OK to the caller. Views and clicks are wired by
 * the generated binding class.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;

public class CxczCarServeAgreementActivity extends BaseActivity {

    TextView tv_agree;
    TextView tv_content;
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_car_serve_agreement;
    }

    @Override
    public String setTitleText() {
        return "服务条款";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tv_agree and tv_content from the layout; tv_content is used on the next line, so
        // binding must come first.
        ButterKnife.bind(this);

        tv_content.setText(TextViewUtils.setTextViewColor("尊敬的用户您好：<br/>&nbsp;&nbsp;&nbsp;&nbsp;欢迎您在本APP中，添加您的爱车信息，为了您能够放心的在本APP中填写您的敏感信息，我们更新了", "《畅行沧州隐私权政策》","，请您认真阅读隐私政策内容，以便更好的享受本APP为您带来的服务。",0,"#08B56E"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The selected state of tv_agree, flipped in its own case below, is the consent
                // check; without it only a toast is shown and the screen stays open.
                if(tv_agree.isSelected()){
                    SharedPreferenceUtil.SaveData("carserve",true);
                    setResult(RESULT_OK);
                    finish();
                }else{
                    CommonUtils.showToastShort(CxczCarServeAgreementActivity.this,"请同意该服务条款");
                }
                break;
            case R.id.tv_content:
                // Opens the full agreement text in CxczAgreementActivity with type "3" and the
                // same title.
                startActivity(new Intent(CxczCarServeAgreementActivity.this, CxczAgreementActivity.class).putExtra("type","3").putExtra("title","服务条款"));
                break;
            case R.id.tv_agree:
                if(view.isSelected()){
                    view.setSelected(false);
                }else{
                    view.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
