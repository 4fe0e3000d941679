/*
 * Wires the layout views of one CxczCommoditySpecialItemAdapter.ViewHolder into that holder's
 * fields, and can later clear them. The constructor does every lookup at once and is reached
 * through ButterKnife.bind in the holder's constructor. unbind reverses it by nulling the same
 * nine fields.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCommoditySpecialItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets this to null, which is how a second unbind is detected.
     */
    private CxczCommoditySpecialItemAdapter.ViewHolder target;

    public CxczCommoditySpecialItemAdapter$ViewHolder_ViewBinding(CxczCommoditySpecialItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or the view is not of
        // the requested class, so a layout mismatch fails when the holder is created rather than
        // later when a field is used.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_stock_num = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tv_stock_num'", TextView.class);
        target.tv_stock_sold_num = Utils.findRequiredViewAsType(source, R.id.tv_stock_sold_num, "field 'tv_stock_sold_num'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.iv_reduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'iv_reduce'", ImageView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.tv_chose_num = Utils.findRequiredViewAsType(source, R.id.tv_chose_num, "field 'tv_chose_num'", TextView.class);
        target.view_padding = Utils.findRequiredView(source, R.id.view_padding, "field 'view_padding'");
    }

    @Override
    public void unbind() {
        CxczCommoditySpecialItemAdapter.ViewHolder target = this.target;
        // Only the first call succeeds. The field is cleared before the views, so a repeated call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_img = null;
        target.tv_stock_num = null;
        target.tv_stock_sold_num = null;
        target.tv_money = null;
        target.iv_reduce = null;
        target.iv_add = null;
        target.tv_chose_num = null;
        target.view_padding = null;
    }
}
