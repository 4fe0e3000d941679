/*
 * Shows news articles in a RecyclerView. onCreateViewHolder inflates cxcz_item_home_news, and
 * onBindViewHolder sets the title and then calls bindDetail for source, time and image, so a
 * subclass can replace just that part. Rows come from a private list that only updateAdapter
 * changes. Tapping a row starts CxczNewsDetailsActivity with the article's id in the extra "id".
 */
package com.zalnebex.cxcz.adapter.mainhome;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczNewsDetailsActivity;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

/**
 * 新闻列表：图片、标题、来源与发布时间，点击打开新闻详情
 */
public class CxczHomeNewsAdapter extends RecyclerView.Adapter<CxczHomeNewsAdapter.ViewHolder> {

    /**
     * Package-private so CxczHomeNewsRecomAdapter can inflate its own layout and load images with
     * it. startActivity is called on it without FLAG_ACTIVITY_NEW_TASK, so it should be an
     * Activity.
     */
    Context context;
    /**
     * updateAdapter copies elements into this list, so later changes to the caller's list do not
     * show until it is passed in again.
     */
    private ArrayList<CxczArticleBean> mList = new ArrayList<>();

    public CxczHomeNewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(ArrayList<CxczArticleBean> list) {
        // An empty list clears the rows, while null leaves them as they are.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_home_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click below opens the article bound to this holder now.
        final CxczArticleBean bean = mList.get(position);
        holder.tv_title.setText(bean.title);
        bindDetail(holder, bean);
        // Reset on every bind because holders are recycled; otherwise a reused row would open the
        // article it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CxczNewsDetailsActivity.class).putExtra("id", bean.id));
            }
        });
    }

    /**
     * 来源、时间与图片；首页横向列表（CxczHomeNewsRecomAdapter）只有圆角图片
     */
    void bindDetail(ViewHolder holder, CxczArticleBean bean) {
        // Runs after the title on each bind, and an override replaces all three of these calls.
        holder.tv_source.setText(bean.source);
        holder.tv_time.setText(bean.releaseTime);
        GlideUtil.ShowImage(context, bean.getImgUrl(), holder.iv_img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnNewsItemClickListener {
        void onItemClick(int position, CxczArticleBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_source;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_source = (TextView) itemView.findViewById(R.id.tv_source);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
