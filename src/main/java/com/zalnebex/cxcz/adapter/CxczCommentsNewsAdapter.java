/*
 * Shows a list of comment rows. Each row has an avatar, a name, a relative time, the text, and a
 * nested three-column grid of attached images. Every bind builds a fresh CxczCommentsImgAdapter
 * from the comment's comma-separated image paths. A tap on a grid image is forwarded to
 * onItemClickListener2 with the outer row position and the inner image position. That listener is
 * called without a null check, so it must be set before any image can be tapped.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class CxczCommentsNewsAdapter extends RecyclerView.Adapter<CxczCommentsNewsAdapter.ViewHolder> {

    Context context;
    List<?> list;
    OnItemClickListener onItemClickListener;
    OnItemClickListener2 onItemClickListener2;

    public CxczCommentsNewsAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list must hold CxczCommentEvaluateBean objects, or this cast throws.
        CxczCommentEvaluateBean bean = (CxczCommentEvaluateBean) list.get(position);
        // 头像
        GlideUtil.ShowCircleImg(context, bean.getMemberImg(), holder.ivHeardComments);
        // 昵称
        holder.tvNameComments.setText(bean.memberName);
        // 时间
        holder.tvTimeComments.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bean.createTime, "yyyy-MM-dd HH:mm:ss").getTime()));
        // 评论
        holder.tvContentComments.setText(bean.content);

        // 图片
        holder.rlComments.setVisibility(View.GONE);
        // The video box is hidden and the image grid shown on every bind, so a recycled row never
        // keeps visibility set for an earlier comment.
        holder.rvImgComments.setVisibility(View.VISIBLE);
        // The paths are split on commas, and each one gets MyUrl.baseImgVer2 in front. For
        // example, "a.jpg,b.jpg" gives two grid cells.
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            String[] strs = bean.imgUrl.split(",");
            List<String> mlist = new ArrayList<>();
            mlist.clear();
            for (int i = 0; i < strs.length; i++) {
                mlist.add(MyUrl.baseImgVer2 + strs[i]);
            }
            // The image adapter and grid layout are rebuilt on each bind, so the grid always
            // matches this comment.
            CxczCommentsImgAdapter ImgAdapter = new CxczCommentsImgAdapter(context, mlist);
            holder.rvImgComments.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rvImgComments.setAdapter(ImgAdapter);
            ImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // getAdapterPosition reads the outer row position at tap time. The inner
                    // position comes from the image adapter's bind.
                    onItemClickListener2.onItemClick(view, holder.getAdapterPosition(), position);
                }
            });

        } else {
            // An empty image adapter is still set here, so a recycled row drops images left over
            // from the comment it showed before.
            List<String> mlist = new ArrayList<>();
            CxczCommentsImgAdapter ImgAdapter = new CxczCommentsImgAdapter(context, mlist);
            holder.rvImgComments.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rvImgComments.setAdapter(ImgAdapter);
            ImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onItemClickListener2.onItemClick(view, holder.getAdapterPosition(), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_heard_comments)
        ImageView ivHeardComments;
        @BindView(R.id.tv_name_comments)
        TextView tvNameComments;
        @BindView(R.id.tv_time_comments)
        TextView tvTimeComments;
        @BindView(R.id.tv_content_comments)
        TextView tvContentComments;
        @BindView(R.id.rv_img_comments)
        RecyclerView rvImgComments;
        @BindView(R.id.iv_video_comments)
        ImageView ivVideoComments;
        @BindView(R.id.rl_comments)
        RelativeLayout rlComments;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
