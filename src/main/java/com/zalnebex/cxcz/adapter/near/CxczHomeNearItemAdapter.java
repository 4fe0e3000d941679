/*
 * Is the shared base of the nearby lists. It owns a copied list of T, inflates cxcz_item_home_near
 * for every row, and forwards row clicks to an optional OnItemClickListener. Each subclass
 * implements bind to fill the five text views of the holder and can call showCode for the road
 * code badge. Data flows updateAdapter, then notifyDataSetChanged, then onBindViewHolder, which
 * calls bind and then installs the click listener.
 */
package com.zalnebex.cxcz.adapter.near;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页附近列表（cxcz_item_home_near）的共用部分：数据、点击与路段编号牌；各列表只填自己的条目
 */
abstract class CxczHomeNearItemAdapter<T> extends RecyclerView.Adapter<CxczHomeNearItemAdapter.ViewHolder> {

    private Context context;
    private List<T> list = new ArrayList<>();
    /**
     * Optional: clicks are ignored while it is null, and it can be set before or after data
     * arrives.
     */
    private OnItemClickListener onItemClickListener;

    CxczHomeNearItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(List<T> data) {
        // Same rule as the news adapters: null keeps the current rows, an empty list clears them,
        // and elements are copied.
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_home_near, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Subclass binding runs first, then the click listener is set.
        bind(holder, list.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is fixed when the row is bound; updateAdapter rebinds rows through
                    // notifyDataSetChanged, which refreshes it.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Must set every view it relies on, since holders are recycled within one adapter; for
     * example, Road2 hides tv_distance on every bind.
     */
    abstract void bind(ViewHolder holder, T bean);

    /**
     * 路段编号牌：G 开头（国家高速）与其他底图不同
     */
    static void showCode(TextView tv_code, String code) {
        // The empty check guards substring. "G15" and "g2" get ic_gaosulubiao3, while "S20", ""
        // and null get ic_gaosulubiao2.
        if (!TextUtils.isEmpty(code) && "G".equalsIgnoreCase(code.substring(0, 1))) {
            tv_code.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
        } else {
            tv_code.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
        }
        tv_code.setText(code);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static so the generic outer class can name it raw in its type parameter; one holder type
     * serves every subclass.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_code;
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_distance;
        TextView tv_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
