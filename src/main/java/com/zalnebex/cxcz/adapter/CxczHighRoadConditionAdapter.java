/*
 * Shows road-condition entries in a RecyclerView, one row per CxczRoadMarkerBean with its road,
 * content and update time. The adapter keeps its own list, which updateData replaces as a whole.
 * Row taps go to an optional OnItemClickListener that is read at the moment of the tap.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadMarkerBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

public class CxczHighRoadConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnItemClickListener onItemClickListener;
    /**
     * This is the adapter's own list: updateData clears and refills it instead of keeping the
     * caller's list.
     */
    private ArrayList<CxczRoadMarkerBean> mList;
    private final Context mContext;

    public CxczHighRoadConditionAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_adapter_road_condition, parent, false));
    }

    public CxczRoadMarkerBean getItem(int postition) {
        return mList.get(postition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_title.setText(mList.get(position).getRoad());
        viewHolder.tv_content.setText(mList.get(position).getContent());
        viewHolder.tv_time.setText(mList.get(position).getUpdateTime());
        // The listener field is read when the tap happens, so a listener set after binding still
        // works, and with none set the tap is ignored. The position reported is the one captured
        // at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null or empty list returns early, so this method cannot clear the rows. Any non-empty list
     * replaces the whole content and redraws every row.
     */
    public void updateData(ArrayList<CxczRoadMarkerBean> list){
        if(list == null || list.size() == 0){
            return;
        }else{
            mList.clear();
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        /**
         * ButterKnife.bind fills the three annotated fields from the row view, so they are ready
         * before any onBindViewHolder call.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
