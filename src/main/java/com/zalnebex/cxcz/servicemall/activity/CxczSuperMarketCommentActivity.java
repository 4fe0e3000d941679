/*
 * Opens a comment screen for one market. It reads marketId and serviceAreaId from the launching
 * intent and places a comment fragment built from them into the fl_content container. The layout
 * and title are handed to BaseActivity through setBaseView and setTitleText.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.servicemall.fragment.CxczSuperMarketDetailCommentFragment;

public class CxczSuperMarketCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
        // Either extra is null when the caller did not set it; both values go to newInstance
        // unchanged.
        String marketId = getIntent().getStringExtra("marketId");
        String serviceAreaId = getIntent().getStringExtra("serviceAreaId");
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.fl_content,
                CxczSuperMarketDetailCommentFragment.newInstance(marketId, serviceAreaId));
        // commitAllowingStateLoss lets the replace go through even after state was saved, but the
        // change can be lost if the activity is later restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_supermarket_comment;
    }

    @Override
    public String setTitleText() {
        return "评论";
    }

}
