/*
 * Lists messages in a RecyclerView, with each row showing the name, content and formatted time of
 * a CxczMsgListBean list item. Taps on a row's inner container go to an OnItemClickListener
 * together with the row position.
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
import com.zalnebex.cxcz.bean.CxczMsgListBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.Date;
import java.util.List;

public class CxczMsgListAdapter extends RecyclerView.Adapter<CxczMsgListAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. Changes to it appear only after the
     * caller notifies the adapter.
     */
    private List<CxczMsgListBean.DataBean.ListBean> list;
    private Context mContext;
    OnItemClickListener itemClickListener;

    public CxczMsgListAdapter(Context context, List<CxczMsgListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_msg_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItemMsgListTitle.setText(list.get(position).getName());
        holder.mItemMsgListContent.setText(list.get(position).getContent());
        // The item's time is passed to new Date, which reads a number as milliseconds since the
        // epoch. The result is then formatted with the shared UtilBox.dateformat4.
        holder.mItemMsgListTime.setText(UtilBox.dateformat4.format(new Date(list.get(position).getTime())));
        // Taps are caught on the inner LinearLayout, not on itemView. The listener is called
        // directly, so setOnItemClickListener must run before any row is tapped. The position
        // passed is the one captured at bind time.
        holder.mItemMsgListLl.setOnClickListener(new View.OnClickListener() {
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
        this.itemClickListener=itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cxcz_item_msg_list_title)
        TextView mItemMsgListTitle;
        @BindView(R.id.cxcz_item_msg_list_time)
        TextView mItemMsgListTime;
        @BindView(R.id.cxcz_item_msg_list_content)
        TextView mItemMsgListContent;
        @BindView(R.id.cxcz_item_msg_list_ll)
        LinearLayout mItemMsgListLl;

        /**
         * ButterKnife assigns the four annotated views here, before any onBindViewHolder call uses
         * them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
