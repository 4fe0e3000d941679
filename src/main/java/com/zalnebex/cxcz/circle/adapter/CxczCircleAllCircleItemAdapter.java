/*
 * Holds its own list of circle beans and binds each one to a row with an image, a name and a join
 * label. Row taps go to a listener by position, and the caller decides what to toggle.
 * updateAdapter fills the list, and bindJoin is the hook that subclasses override to change the
 * label. getChoseList reads back the beans whose join flag is set, so the caller flips bean.join
 * and refreshes before it reads the choice.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

/**
 * 全部圈子（选择）：图片、名称与是否已加入，点击由调用方切换加入状态
 */
public class CxczCircleAllCircleItemAdapter extends RecyclerView.Adapter<CxczCircleAllCircleItemAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first updateAdapter. The list object is never
     * replaced, only cleared and refilled.
     */
    private ArrayList<CircleAllCircleItemBean> mList = new ArrayList<>();
    private OnItemClickListener listener;

    public CxczCircleAllCircleItemAdapter(Context context) {
        mContext = context;
    }

    /**
     * 复制到自己的列表（条目对象与调用方共用）；传 null 保留原数据
     */
    public void updateAdapter(ArrayList<CircleAllCircleItemBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
     */
    public CircleAllCircleItemBean getItemBean(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 已加入（选中）的圈子
     */
    public ArrayList<CircleAllCircleItemBean> getChoseList() {
        // Builds a new list on every call, in display order. With nothing joined it returns an
        // empty list, never null.
        ArrayList<CircleAllCircleItemBean> choseList = new ArrayList<>();
        for (CircleAllCircleItemBean bean : mList) {
            if (bean.join) {
                choseList.add(bean);
            }
        }
        return choseList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_circle_all, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CircleAllCircleItemBean bean = mList.get(position);
        holder.tv_name.setText(bean.name);
        GlideUtil.ShowRoundCornerImg(mContext, bean.getImageUrl(), holder.iv_img, 6);
        // Runs on every bind, recycled rows included, so an override must set each property it
        // touches every time, or a reused row keeps the previous row's state.
        bindJoin(holder.tv_join, bean, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. With no listener set, a
                // tap does nothing.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * 条目右侧的加入状态；已加入 / 未加入圈子的列表各自改写
     */
    void bindJoin(TextView tv_join, CircleAllCircleItemBean bean, int position) {
        // Both text and color are set in each branch, so a recycled row never shows the previous
        // bean's join state.
        tv_join.setText(bean.join ? "已加入" : "加入");
        tv_join.setTextColor(bean.join ? 0xFF08B56E : 0xFF999999);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_join;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_join = (TextView) itemView.findViewById(R.id.tv_join);
        }
    }
}
