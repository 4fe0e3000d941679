/*
 * Lists search-history entries in a RecyclerView, showing each entry's title and, when it has one,
 * its address with a button beside it. The list is the caller's own object and is read in place,
 * so the caller must notify the adapter after changing it. Taps on the button and on the row body
 * both go to the listener set by setOnItemClickListener, with the bound position, so the listener
 * tells them apart by the view it receives.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczSearchHistoryAdapter extends RecyclerView.Adapter<CxczSearchHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<CxczMarkerListBean> list;

    /**
     * Has no default, so it must be set before any row is tapped, because the click handlers call
     * it directly.
     */
    OnItemClickListener itemClickListener;

    public CxczSearchHistoryAdapter(Context context, List<CxczMarkerListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_search_history_has_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemNavSearchTitle.setText(list.get(position).getTitle());

        holder.mItemSearchGoThereBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
        holder.mItemNavSearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });

        // Entries without an address show neither the address nor the "go there" button
        if (TextUtils.isEmpty(list.get(position).getAddress())){
            holder.mItemNavSearchAddress.setVisibility(View.GONE);
            holder.mItemSearchGoThereBtn.setVisibility(View.GONE);
        }else {
            // Both views are made visible again in this branch because a recycled holder may have
            // hidden them for an entry with no address.
            holder.mItemNavSearchAddress.setVisibility(View.VISIBLE);
            holder.mItemSearchGoThereBtn.setVisibility(View.VISIBLE);
            holder.mItemNavSearchAddress.setText(list.get(position).getAddress());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItemNavSearchTitle;
        TextView mItemNavSearchAddress;
        TextView mItemSearchGoThereBtn;
        LinearLayout mItemNavSearchLl;
        ImageView cxcz_item_search_history_type_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
