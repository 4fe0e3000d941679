/*
 * Shows search results from a list owned by the caller, one row each with a title, a code, a
 * status view, a distance, an address and a go-there button. The distance is divided by 1000.0
 * before UtilBox.ddf formats it and km is appended, so 1500 becomes 1.5 first. The status view is
 * hidden when the code is empty or contains a fixed marker text. Taps on the button and on the row
 * body both go to one listener with the bound position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.List;

public class CxczSearchResultAdapter extends RecyclerView.Adapter<CxczSearchResultAdapter.ViewHolder> {

    private Context mContext;
    private List<CxczMarkerListBean> list;

    /**
     * Must be set before any row is tapped, because both handlers call it directly.
     */
    OnItemClickListener itemClickListener;

    public CxczSearchResultAdapter(Context context, List<CxczMarkerListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemSearchResultTitle.setText(list.get(position).getTitle());
        String code = list.get(position).getCode();
        // Visibility is set in both branches so that a recycled holder cannot keep the status
        // state of an earlier row.
        if (TextUtils.isEmpty(code) || code.contains("价格")) {
            holder.mItemSearchResultStatus.setVisibility(View.GONE);
        }else {
            holder.mItemSearchResultStatus.setVisibility(View.VISIBLE);
        }
        // When the code is empty the code text is cleared, because a recycled holder
        // may still show a previous row's code.
        if (!TextUtils.isEmpty(code))
            holder.mItemSearchResultCode.setText(code);
        else
            holder.mItemSearchResultCode.setText("");
        // distance is in metres, shown in km
        holder.mItemSearchResultDistance.setText(UtilBox.ddf.format(list.get(position).getDistance() / 1000.0) + "km");
        // The address is written on every bind with no empty check, so an entry without an address
        // clears the view.
        holder.mItemSearchResultAddress.setText(list.get(position).getAddress());


        holder.mItemSearchResultGoThereBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
        holder.itemSearchResultLl.setOnClickListener(new View.OnClickListener() {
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
        TextView mItemSearchResultTitle;
        TextView mItemSearchResultDistance;
        TextView mItemSearchResultAddress;
        TextView mItemSearchResultCode;
        TextView mItemSearchResultStatus;
        TextView mItemSearchResultGoThereBtn;
        LinearLayout itemSearchResultLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
