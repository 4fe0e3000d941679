/*
 * Joined-circles list: it keeps the parent adapter's list, row binding and row clicks, and
 * overrides only bindJoin so that the join label is hidden on every row.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;

/**
 * 已加入的圈子：图片与名称，点击进入圈子文章列表
 */
public class CxczCircleAllCircleFragmentItemAdapter extends CxczCircleAllCircleItemAdapter {

    public CxczCircleAllCircleFragmentItemAdapter(Context context) {
        super(context);
    }

    @Override
    void bindJoin(TextView tv_join, CircleAllCircleItemBean bean, int position) {
        tv_join.setVisibility(View.GONE);
    }
}
