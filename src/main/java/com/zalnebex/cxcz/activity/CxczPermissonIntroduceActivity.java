/*
 * Shows an explanation screen that can be left only through its confirm button, because back is
 * ignored. Tapping the button records agreement through UserPrivateProtocalUtils, returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.zalnebex.cxcz.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;

/**
 * 权限申请说明页
 */
public class CxczPermissonIntroduceActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_permission_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SetTranslanteBar(false);
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }


    @OnClick({R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
                setResult(RESULT_OK);
                finish();
                break;

        }
    }


}
