/*
 * Binds each comment bean to an avatar, a name, a relative time, the text and a three-column image
 * grid. It forwards two kinds of taps: a tap on the whole row through OnItemClickListener, and a
 * tap on one image through OnItemClickListener2 with both the comment position and the image
 * position. The adapter reads the caller's list directly, so the caller changes that list and
 * notifies the adapter itself.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczCommentsImgAdapter;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子文章详情的评论列表：头像、昵称、时间、内容与图片九宫格。列表与调用方共用，
 * 点击图片经 onItemClickListener2 报告评论位置与图片位置
 */
public class CxczCircleArticleDetailCommentsAdapter extends RecyclerView.Adapter<CxczCircleArticleDetailCommentsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CxczCommentEvaluateBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener2 onItemClickListener2;

    public CxczCircleArticleDetailCommentsAdapter(Context context, ArrayList<CxczCommentEvaluateBean> list) {
        this.context = context;
        // Kept by reference, not copied, and it must not be null, because getItemCount and binding
        // read it directly.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CxczCommentEvaluateBean bean = list.get(position);
        GlideUtil.ShowCircleImg(context, bean.getMemberImg(), holder.ivHeardComments);
        holder.tvNameComments.setText(bean.memberName);
        // createTime must match yyyy-MM-dd HH:mm:ss. It is parsed to a Date, and that Date's
        // millisecond time goes to TimeUtils.getTimeOffNow, which supplies the shown text.
        holder.tvTimeComments.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bean.createTime, "yyyy-MM-dd HH:mm:ss").getTime()));
        holder.tvContentComments.setText(bean.content);
        // The rl_comments part of the row is hidden for every comment.
        holder.rlComments.setVisibility(View.GONE);
        // 每次绑定都换新的图片适配器，复用的行不会留下上一条评论的图片
        List<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            // imgUrl holds comma-separated relative paths. For example, "a.jpg,b.jpg" gives two
            // entries, MyUrl.baseImgVer2 + "a.jpg" and MyUrl.baseImgVer2 + "b.jpg". A null or
            // empty imgUrl leaves the grid with no cells.
            for (String s : bean.imgUrl.split(",")) {
                imgs.add(MyUrl.baseImgVer2 + s);
            }
        }
        CxczCommentsImgAdapter imgAdapter = new CxczCommentsImgAdapter(context, imgs);
        // Three columns, so four images fill one full row and one cell of the next.
        holder.rvImgComments.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rvImgComments.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int imgPosition) {
                if (onItemClickListener2 != null) {
                    // The comment position is read at tap time, not bind time, so it follows
                    // inserts and removals made after binding. It can be RecyclerView.NO_POSITION
                    // while the row is being removed. imgPosition comes from the inner image
                    // adapter.
                    onItemClickListener2.onItemClick(view, holder.getAdapterPosition(), imgPosition);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at tap time, as for images. With no listener set, the tap is ignored.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeardComments;
        TextView tvNameComments;
        TextView tvTimeComments;
        TextView tvContentComments;
        RecyclerView rvImgComments;
        View rlComments;

        ViewHolder(View itemView) {
            super(itemView);
            ivHeardComments = (ImageView) itemView.findViewById(R.id.iv_heard_comments);
            tvNameComments = (TextView) itemView.findViewById(R.id.tv_name_comments);
            tvTimeComments = (TextView) itemView.findViewById(R.id.tv_time_comments);
            tvContentComments = (TextView) itemView.findViewById(R.id.tv_content_comments);
            rvImgComments = (RecyclerView) itemView.findViewById(R.id.rv_img_comments);
            rlComments = itemView.findViewById(R.id.rl_comments);
        }
    }
}
