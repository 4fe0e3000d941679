/*
 * Read-only RecyclerView adapter for the goods in an order. updateAdapter copies the given list
 * and redraws everything, and onBindViewHolder fills image, name, price and quantity for each row.
 * It has no click handling.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

/**
 * 订单中的商品行：图片、名称、单价与数量
 */
public class CxczCommodityOrderAdapter extends RecyclerView.Adapter<CxczCommodityOrderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the adapter's own copy, so later changes to the caller's list do not show until
     * updateAdapter is called again.
     */
    private ArrayList<CommodityItemBean> mList = new ArrayList<>();

    public CxczCommodityOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(ArrayList<CommodityItemBean> list) {
        // Null keeps the current rows; an empty list clears them.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_commodity_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommodityItemBean item = mList.get(position);
        GlideUtil.ShowRoundCornerImg(mContext, item.getImgUrl(), holder.iv_img, 6);
        holder.tv_name.setText(item.name);
        // The price gets a "¥" prefix and the amount an "x" prefix, so price 12.5 and amount 2
        // show "¥12.5" and "x2".
        holder.tv_money.setText("¥" + item.price);
        holder.tv_num.setText("x" + item.amount);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_money;
        TextView tv_num;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
