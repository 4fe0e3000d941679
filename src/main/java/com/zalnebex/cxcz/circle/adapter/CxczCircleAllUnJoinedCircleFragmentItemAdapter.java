/*
 * Unjoined-circles list: it shows the parent adapter's rows with a 加入 label. Taps on that label
 * are reported through OnJoinClickListener with the bound position, separately from the row tap.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;

/**
 * 未加入的圈子：图片、名称与“加入”按钮
 */
public class CxczCircleAllUnJoinedCircleFragmentItemAdapter extends CxczCircleAllCircleItemAdapter {

    /**
     * Null until setOnItemJoinClickListener is called, and until then a tap on the label is
     * ignored.
     */
    private OnJoinClickListener joinListener;

    public CxczCircleAllUnJoinedCircleFragmentItemAdapter(Context context) {
        super(context);
    }

    public void setOnItemJoinClickListener(OnJoinClickListener joinListener) {
        this.joinListener = joinListener;
    }

    public interface OnJoinClickListener {
        void onJoinClick(View view, int position);
    }

    @Override
    void bindJoin(TextView tv_join, CircleAllCircleItemBean bean, final int position) {
        tv_join.setText("加入");
        // A fresh listener is set on every bind, so a recycled row reports the position it now
        // shows.
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinListener != null) {
                    joinListener.onJoinClick(v, position);
                }
            }
        });
    }
}
