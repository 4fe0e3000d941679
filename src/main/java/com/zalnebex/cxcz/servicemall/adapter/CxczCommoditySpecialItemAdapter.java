/*
 * Shows commodities in a RecyclerView, each row with an image, title, stock and sold counts,
 * price, and a chosen quantity with plus and minus buttons. updateAdapter replaces the adapter's
 * own list and triggers a full rebind. onBindViewHolder then fills each row from its item and
 * routes its taps to the single OnClickListener given to setOnClickListener. The adapter never
 * changes quantities itself: add and reduce taps are passed out with the position and item.object,
 * and the caller must update the data and call updateAdapter again before the row shows the new
 * count.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

public class CxczCommoditySpecialItemAdapter extends RecyclerView.Adapter<CxczCommoditySpecialItemAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Adapter-owned list; the elements of each list passed to updateAdapter are copied into it,
     * and the caller's list is not kept.
     */
    private ArrayList<LayoutCommodityCommonData> mList;

    public CxczCommoditySpecialItemAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public void updateAdapter(ArrayList<LayoutCommodityCommonData> mList) {
        // A null list is ignored and leaves the current rows unchanged. An empty list clears all
        // rows.
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_commodity_special, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LayoutCommodityCommonData item = mList.get(position);
        // Quantity is read once at bind time. The add handler below compares against this
        // snapshot, so it only sees a new count after a rebind.
        final int selectNum = item.getSelectNum();

        holder.tv_title.setText(item.title);
        holder.tv_stock_num.setText("库存:" + item.stock_num);
        holder.tv_stock_sold_num.setText("已售出:" + item.stock_sold_num);
        holder.tv_money.setText(item.money + "");
        holder.tv_chose_num.setText(selectNum + "");

        // With nothing chosen, the minus button and the count are hidden with INVISIBLE rather
        // than GONE, so they keep their space in the row.
        if (item.getSelectNum() == 0) {
            holder.iv_reduce.setVisibility(View.INVISIBLE);
            holder.tv_chose_num.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_reduce.setVisibility(View.VISIBLE);
            holder.tv_chose_num.setVisibility(View.VISIBLE);
        }

        // Only the last row shows the padding view. With 5 items, position 4 gets VISIBLE and
        // positions 0 to 3 get GONE. Both branches are needed because holders are recycled.
        if (position == getItemCount() - 1) {
            holder.view_padding.setVisibility(View.VISIBLE);
        } else {
            holder.view_padding.setVisibility(View.GONE);
        }

        GlideUtil.showRoundTopCornerImg(mContext, item.img_url, holder.iv_img, 20);
        //绑定事件
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickLayout(position, item.object);
            }
        });

        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickLayout(position, item.object);
            }
        });
        holder.tv_stock_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickLayout(position, item.object);
            }
        });

        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickReduce(position, item.object);
            }
        });

        holder.iv_add.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * These fields are filled by ButterKnife.bind through the matching _ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_stock_num)
        TextView tv_stock_num;
        @BindView(R.id.tv_stock_sold_num)
        TextView tv_stock_sold_num;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.iv_reduce)
        ImageView iv_reduce;
        @BindView(R.id.iv_add)
        ImageView iv_add;
        @BindView(R.id.tv_chose_num)
        TextView tv_chose_num;
        @BindView(R.id.view_padding)
        View view_padding;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive the adapter position and the item's object field, not the item itself.
     */
    public interface OnClickListener {

        void onClickLayout(int position, Object object);

        void onClickReduce(int position, Object object);

        void onClickAdd(int position, Object object);

    }
}
