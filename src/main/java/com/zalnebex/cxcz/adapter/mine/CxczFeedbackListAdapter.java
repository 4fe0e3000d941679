/*
 * Shows feedback entries one row each, with the contact, a formatted time and the message text.
 * The adapter reads straight from the list it was given, so the owner must call a notify method
 * after changing that list. Holders get their views through the generated ButterKnife binding
 * class.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczFeedbackListBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.List;

public class CxczFeedbackListAdapter extends RecyclerView.Adapter<CxczFeedbackListAdapter.ViewHolder> {
    private Context mContext;
    private List<CxczFeedbackListBean.DataBeanX.DataBean> list;

    public CxczFeedbackListAdapter(Context mContext, List<CxczFeedbackListBean.DataBeanX.DataBean> data) {
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_feedback_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The time goes through UtilBox.getDataStr with the pattern "yyyy-MM-dd HH:mm", so it has
        // minute precision; the contact gets a fixed label prefix.
        holder.itemTvFeedbackTime.setText(UtilBox.getDataStr(list.get(position).getTime(),"yyyy-MM-dd HH:mm"));
        holder.itemTvFeedbackMsg.setText(list.get(position).getContent());
        holder.itemTvFeedbackPhone.setText("联系方式 : "+ list.get(position).getContact());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The generated binding class fills these three fields by name, so renaming a field also
     * requires changing that class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemTvFeedbackPhone;
        TextView itemTvFeedbackTime;
        TextView itemTvFeedbackMsg;
        public ViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this, itemView);
        }
    }
}
