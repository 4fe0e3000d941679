/*
 * Variant of CxczCommodityItemAdapter that inflates a smaller row and skips bindDetail: the shared
 * binding and click handling, including the stock check on add, still apply, but the image, second
 * line, sold count and the hiding at zero are never set.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;

/**
 * 购物车列表：名称、单价与加减数量；点击回调传位置与条目的 object
 */
public class CxczCommodityItemSmallAdapter extends CxczCommodityItemAdapter {

    public CxczCommodityItemSmallAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_commodity_small, parent, false));
    }

    /**
     * Left empty, so those views keep whatever the small layout defines.
     */
    @Override
    void bindDetail(ViewHolder holder, LayoutCommodityCommonData item, int selectNum) {
    }
}
