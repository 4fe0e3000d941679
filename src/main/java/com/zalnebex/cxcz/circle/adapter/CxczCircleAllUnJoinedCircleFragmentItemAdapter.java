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
 * 未加入的圈子：图片、名称与“加入”按钮
 */
public class CxczCircleAllUnJoinedCircleFragmentItemAdapter extends RecyclerView.Adapter<CxczCircleAllUnJoinedCircleFragmentItemAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CircleAllCircleItemBean> mList = new ArrayList<>();
    private OnItemClickListener listener;
    private OnJoinClickListener joinListener;

    public CxczCircleAllUnJoinedCircleFragmentItemAdapter(Context context) {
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

    public CircleAllCircleItemBean getItemBean(int position) {
        return mList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemJoinClickListener(OnJoinClickListener joinListener) {
        this.joinListener = joinListener;
    }

    public interface OnJoinClickListener {
        void onJoinClick(View view, int position);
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
        holder.tv_join.setText("加入");
        holder.tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinListener != null) {
                    joinListener.onJoinClick(v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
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
