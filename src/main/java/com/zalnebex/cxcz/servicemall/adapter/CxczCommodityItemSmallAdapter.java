package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;

import java.util.ArrayList;

/**
 * 购物车列表：名称、单价与加减数量；点击回调传位置与条目的 object
 */
public class CxczCommodityItemSmallAdapter extends RecyclerView.Adapter<CxczCommodityItemSmallAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LayoutCommodityCommonData> mList = new ArrayList<>();
    private OnClickListener mListener;

    public CxczCommodityItemSmallAdapter(Context mContext) {
        this.mContext = mContext;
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_commodity_small, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LayoutCommodityCommonData item = mList.get(position);
        final int selectNum = item.getSelectNum();
        holder.tv_title.setText(item.title);
        holder.tv_money.setText(item.money + "");
        holder.tv_chose_num.setText(selectNum + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_money;
        TextView tv_reduce;
        TextView tv_chose_num;
        TextView tv_add;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_reduce = (TextView) view.findViewById(R.id.tv_reduce);
            tv_chose_num = (TextView) view.findViewById(R.id.tv_chose_num);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
        }
    }

    public interface OnClickListener {

        void onClickLayout(int position, Object object);

        void onClickReduce(int position, Object object);

        void onClickAdd(int position, Object object);
    }
}
