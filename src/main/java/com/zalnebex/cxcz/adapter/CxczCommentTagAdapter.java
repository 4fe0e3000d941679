/*
 * Supplies service tag views to an auto-wrapping container. createView inflates a tag and wires
 * its click, and onBindView sets the tag's text and selected state from the bean. The adapter also
 * remembers the last tag view seen as selected, whether during binding or after a tap, and
 * getLastHaveSelectView returns it.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczServiceTagBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

/**
 * 服务标签
 */
public class CxczCommentTagAdapter extends CxczAutoWrapAdapter<CxczServiceTagBean> {
    private OnItemClickListener onItemClickListener;
    private View lastSelectView;

    public CxczCommentTagAdapter(List<CxczServiceTagBean> datas) {
        super(datas);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tags instead of throwing.
        if (datas != null) {
            return datas.size();
        } else {

            return 0;
        }
    }

    public View getLastHaveSelectView() {
        return lastSelectView;
    }

    @Override
    public void onBindView(View view, final int position) {
        TextView tv = view.findViewById(R.id.tv_tag);
        CxczServiceTagBean item = datas.get(position);
        tv.setText(item.des);
        tv.setSelected(item.isSelect);
        // Binding in position order leaves lastSelectView on the last selected tag. It is never
        // reset to null when no tag is selected.
        if (tv.isSelected()) {
            lastSelectView = tv;
        }
    }

    @Override
    public View createView(Context mContext, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_comment_tag, null);
        TextView tv = view.findViewById(R.id.tv_tag);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                    // The selected state is read after the listener runs, so it reflects any
                    // toggle the listener applied. Without a listener, a tap does nothing, not
                    // even this bookkeeping.
                    if (v.isSelected()) {
                        lastSelectView = v;
                    }
                }
            }
        });
        return view;
    }

    /**
     * 设置条目点击监听，如果设置监听的时候，在点击事件之后存储上次选择的View
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
