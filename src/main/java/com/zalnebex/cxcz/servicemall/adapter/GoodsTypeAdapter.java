/*
 * Shows goods categories as a selectable RecyclerView list, highlighting each item whose
 * haveSelect flag is true. updateAdapter copies new data in and redraws everything. Taps are only
 * reported through the OnItemClickListener, with the view and the position, so the caller must
 * change the haveSelect flags and call updateAdapter for the highlight to move.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.bean.GoodsTypeBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder> {

    private Context mContext;

    private ArrayList<GoodsTypeBean> mList;

    public GoodsTypeAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public void updateAdapter(ArrayList<GoodsTypeBean> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps before that are dropped.
     */
    private OnItemClickListener mListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_goods_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsTypeBean item = mList.get(position);

        // The line is hidden first, so a recycled holder that showed the selection line loses it
        // when rebound to an unselected item.
        holder.tv_line.setVisibility(View.GONE);
        if (item.haveSelect) {
            // Selected rows get a white background, the indicator line and the selected text
            // colour.
            holder.tv_layout.setBackgroundColor(Color.WHITE);
            holder.tv_line.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(0xFF08B56E);
        } else {
            // Colour 0 is fully transparent, so unselected rows show whatever lies behind them.
            holder.tv_layout.setBackgroundColor(0);
            holder.tv.setTextColor(0xFF333333);
        }

        holder.tv.setText(item.goodscategoryName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.tv_line)
        ImageView tv_line;
        @BindView(R.id.tv_layout)
        View tv_layout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
