/*
 * Lists search results in a RecyclerView, with each row giving a CxczNavSearchBean's title and
 * address. Taps on a row's container go to an OnItemClickListener along with the row position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczNavSearchBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczNavSearchAdapter extends RecyclerView.Adapter<CxczNavSearchAdapter.ViewHolder> {

    /**
     * The caller's list is held directly and is neither copied nor changed here, so the caller
     * must notify the adapter after editing it.
     */
    private List<CxczNavSearchBean> list;
    private Context mContext;
    OnItemClickListener itemClickListener;


    public CxczNavSearchAdapter(Context context, List<CxczNavSearchBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_nav_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItemNavSearchTitle.setText(list.get(position).getTitle());
        holder.mItemNavSearchAddress.setText(list.get(position).getAddress());
        // The listener is called directly, so setOnItemClickListener must be called before rows
        // are tapped. The position passed is the one captured when this row was bound.
        holder.mItemNavSearchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list live, so it reflects the caller's latest edits.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cxcz_item_nav_search_title)
        TextView mItemNavSearchTitle;
        @BindView(R.id.cxcz_item_nav_search_address)
        TextView mItemNavSearchAddress;
        @BindView(R.id.cxcz_item_nav_search_ll)
        LinearLayout mItemNavSearchLl;

        /**
         * ButterKnife fills the three annotated views here, so they exist before any
         * onBindViewHolder call.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
