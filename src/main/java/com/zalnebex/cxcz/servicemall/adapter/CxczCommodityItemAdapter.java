/*
 * RecyclerView adapter for a list of goods the user can pick, where each row shows title, price
 * and chosen count with add and reduce buttons. Data is copied in through updateAdapter.
 * onBindViewHolder fills the common fields, hands image, second line, sold count and button
 * visibility to bindDetail, which a subclass may override, and passes clicks to the registered
 * OnClickListener. The adapter never changes counts itself, so a row shows a new count only after
 * the data is passed in again and rebound.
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
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

/**
 * 菜品 / 商品列表，带加减按钮；点击回调传位置与条目的 object（FoodBean 或 GoodsBean）。
 * type 1（超市商品）第二行显示库存，否则显示描述
 */
public class CxczCommodityItemAdapter extends RecyclerView.Adapter<CxczCommodityItemAdapter.ViewHolder> {

    /**
     * Package-private so the subclass can inflate its own layout with it.
     */
    Context mContext;
    /**
     * Stays 0 with the one-argument constructor, which makes bindDetail show the description line.
     */
    private int type;
    private ArrayList<LayoutCommodityCommonData> mList = new ArrayList<>();
    private OnClickListener mListener;

    public CxczCommodityItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public CxczCommodityItemAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(ArrayList<LayoutCommodityCommonData> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LayoutCommodityCommonData item = mList.get(position);
        // Read once at bind time; the add handler compares this captured value, so it reflects the
        // count only as of the last bind.
        final int selectNum = item.getSelectNum();
        holder.tv_title.setText(item.title);
        holder.tv_money.setText(item.money + "");
        holder.tv_chose_num.setText(selectNum + "");
        bindDetail(holder, item, selectNum);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks do nothing; the position and item passed are the ones
                // captured at bind time.
                if (mListener != null)
                    mListener.onClickLayout(position, item.object);
            }
        });
        holder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickReduce(position, item.object);
            }
        });
        // With stock_num 5 and five already chosen, the toast shows and onClickAdd is not called;
        // the check runs even when no listener is set.
        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //达到库存数量不能再做加法
                if (selectNum == item.stock_num) {
                    CommonUtils.showToastShort(mContext, mContext.getResources().getString(R.string.order_beyond_amount));
                    return;
                }
                if (mListener != null)
                    mListener.onClickAdd(position, item.object);
            }
        });
    }

    /**
     * 图片、第二行、已售与未选时的隐藏；购物车列表（CxczCommodityItemSmallAdapter）没有这些
     */
    void bindDetail(ViewHolder holder, LayoutCommodityCommonData item, int selectNum) {
        // Type 1 shows "库存:" followed by the stock number, e.g. stock 8 gives "库存:8"; any other
        // type shows item.content.
        holder.tv_content.setText(type == 1 ? "库存:" + item.stock_num : item.content);
        holder.tv_stock_sold_num.setText("已售出:" + item.stock_sold_num);
        // 未选时隐藏减号与数量，但保留位置
        holder.tv_reduce.setVisibility(selectNum == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tv_chose_num.setVisibility(selectNum == 0 ? View.INVISIBLE : View.VISIBLE);
        GlideUtil.ShowRoundCornerImg(mContext, item.img_url, holder.iv_img, 6);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up row views once per inflated row; the subclass reuses this holder, so its layout
     * must provide the ids that onBindViewHolder sets, such as tv_title, tv_money, tv_chose_num,
     * tv_reduce and tv_add.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_content;
        TextView tv_stock_sold_num;
        TextView tv_money;
        TextView tv_reduce;
        TextView tv_chose_num;
        TextView tv_add;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_stock_sold_num = (TextView) view.findViewById(R.id.tv_stock_sold_num);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_reduce = (TextView) view.findViewById(R.id.tv_reduce);
            tv_chose_num = (TextView) view.findViewById(R.id.tv_chose_num);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
        }
    }

    /**
     * Callbacks receive the row position and the item's object field, not the
     * LayoutCommodityCommonData wrapper.
     */
    public interface OnClickListener {

        void onClickLayout(int position, Object object);

        void onClickReduce(int position, Object object);

        void onClickAdd(int position, Object object);
    }
}
