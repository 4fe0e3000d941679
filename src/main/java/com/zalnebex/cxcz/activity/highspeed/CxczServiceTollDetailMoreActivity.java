/*
 * Detail page that shows a title and a body text, both passed in the starting intent's "title" and
 * "content" extras.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;

/**
 * Des：高速路详情-服务费-收费标准-查看更多展示页面
 **/

public class CxczServiceTollDetailMoreActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        setTitle(title);
        // A missing "content" extra gives null, which the text view shows as empty.
        tv_content.setText(content);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    public int setBaseView() {
        // Layout that holds tv_content.
        return R.layout.cxcz_activity_service_toll_detail_more;
    }

    @Override
    public String setTitleText() {
        // Fixed default title text; onCreate also calls setTitle with the intent's title.
        return "详情";
    }
}
