/*
 * Hosts one CxczCircleMyArticleListFragment, created with argument 0, in the fl_content frame of
 * the container layout.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.circle.fragment.CxczCircleMyArticleListFragment;

/**
 * 我的文章：承载 CxczCircleMyArticleListFragment（status 0：全部状态的文章）
 */
public class CxczMyArticleListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is replaced on every onCreate. commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, CxczCircleMyArticleListFragment.newInstance(0))
                .commitAllowingStateLoss();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_fragment_container;
    }

    @Override
    public String setTitleText() {
        return "我的文章";
    }
}
