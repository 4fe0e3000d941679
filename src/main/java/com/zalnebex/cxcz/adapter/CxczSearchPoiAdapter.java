/*
 * Shows search tips, one row for each entry in the caller's list, each with a title, an address
 * and a button beside them. The adapter reads the list in place, so its owner must call a notify
 * method after adding or removing entries. The button and the row body both forward taps to the
 * same listener with the row's position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczSearchPoiAdapter extends RecyclerView.Adapter<CxczSearchPoiAdapter.ViewHolder> {

    private Context mContext;
    private List<CxczMarkerListBean> list;

    /**
     * Must be set before any row can be tapped, because both click handlers call it directly.
     */
    OnItemClickListener itemClickListener;

    public CxczSearchPoiAdapter(Context context, List<CxczMarkerListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_search_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemNavSearchTitle.setText(list.get(position).getTitle());
        // Title and address are overwritten on every bind, so a recycled holder never shows
        // another entry's text. Visibility is left as the layout sets it.
        holder.mItemNavSearchAddress.setText(list.get(position).getAddress());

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
