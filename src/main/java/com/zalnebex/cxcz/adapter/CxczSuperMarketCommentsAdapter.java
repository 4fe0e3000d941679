/*
 * Displays supermarket comments in a RecyclerView and treats each list item as a
 * CxczCommentEvaluateBean. Binding fills in the avatar, a masked or plain name, the time and the
 * text. It then shows a three-column image grid when uploadType is 1 or a video thumbnail when it
 * is 2, and wires up a like toggle. Image taps go to the listener from setOnItemClickListener2
 * with the row and image positions, and video taps go to the one from setOnItemClickListener. Each
 * listener must be set before its kind of content is tapped. A like changes the bean in place,
 * refreshes the list and sends an add or cancel request.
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

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczSuperMarketCommentsAdapter extends RecyclerView.Adapter<CxczSuperMarketCommentsAdapter.ViewHolder> {
    Context context;
    /**
     * Element type is unchecked here. Every element must be a CxczCommentEvaluateBean, or binding
     * throws ClassCastException.
     */
    List<?> list;
    OnItemClickListener2 onItemClickListener2;
    OnItemClickListener onItemClickListener;

    public CxczSuperMarketCommentsAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_supemarket_comments, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CxczCommentEvaluateBean bean = (CxczCommentEvaluateBean) list.get(position);
        //加载用户头像
        String memberImg = bean.getMemberImg();
        GlideUtil.ShowCircleImg(context, memberImg, holder.ivHeardComments);
        //显示用户名字电话
        String memberName = bean.memberName;
        // A name that passes isMobileNO keeps its first three characters and characters 8 to 11,
        // so an 11-character value "abcdefghijk" shows as "abc***hijk". The name needs at least 11
        // characters for substring(7, 11).
        if (UtilBox.isMobileNO(memberName)) {
            holder.tvNameComments.setText(memberName.substring(0, 3) + "***" + memberName.substring(7, 11));
        } else {
            holder.tvNameComments.setText(bean.memberName);
        }
        //显示时间
        holder.tvTimeComments.setText(bean.createTime);
        holder.tvContentComments.setText(bean.content);
        // Both media areas are hidden first because a recycled holder may still show the other
        // kind from an earlier row.
        holder.rvImgComments.setVisibility(View.GONE);
        holder.rlComments.setVisibility(View.GONE);
        //图片时显示
        if (1 == bean.uploadType) {
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                holder.rvImgComments.setVisibility(View.VISIBLE);
                // Each comma-separated entry is prefixed with MyUrl.baseImgVer2. A new inner
                // adapter and grid manager are created on every bind, and the local list hides the
                // adapter's own list field.
                String[] ss = bean.imgUrl.split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < ss.length; i++) {
                    list.add(MyUrl.baseImgVer2 + ss[i]);
                }
                CxczShopCommentsImgAdapter cxczCommentsImgAdapter = new CxczShopCommentsImgAdapter(context, list, true);
                holder.rvImgComments.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rvImgComments.setAdapter(cxczCommentsImgAdapter);
                cxczCommentsImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position2) {
                        onItemClickListener2.onItemClick(view, position, position2);
                    }
                });
            }
        } else if (2 == bean.uploadType) {
            holder.rlComments.setVisibility(View.VISIBLE);
            GlideUtil.ShowRoundCornerImg(context, bean.getVideoThumbUrl(), holder.ivVideoComments, 6);
            holder.rlComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        // Any nonzero isPraise counts as liked.
        if (bean.isPraise == 0) {
            holder.tv_zan.setSelected(false);
        } else {
            holder.tv_zan.setSelected(true);
        }
        // The count is captured at bind time. It stays consistent because notifyDataSetChanged
        // rebinds the row and captures the updated value. Example: with 5 likes and not liked, a
        // tap shows "(6)" and stores 6. The next tap after the rebind goes back to 5.
        final int praiseNum = bean.praiseNum;
        holder.tv_zan.setText("(" + praiseNum + ")");
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state decides the direction. It was set from isPraise during
                // this bind.
                if (v.isSelected()) {//已经选中状态，则取消点赞
                    bean.isPraise = 0;
                    holder.tv_zan.setText("(" + (praiseNum - 1) + ")");
                    bean.praiseNum = praiseNum - 1;
                } else {
                    bean.isPraise = 1;//未选中状态，则点赞
                    bean.praiseNum = praiseNum + 1;
                    holder.tv_zan.setText("(" + (praiseNum + 1) + ")");
                }
                notifyDataSetChanged();

                // isPraise is sent as text, so 1 becomes "1" and selects the add request.
                requestPraise(bean.isPraise + "", bean.id);
            }
        });
    }

    /**
     * Only "1" adds a like, and every other value cancels it. The remaining arguments are always
     * 0, "praise" and null.
     */
    private void requestPraise(String praise, String commentId) {
        if ("1".equals(praise)) {
            RequestCommentUtils.requestPraiseCommentAdd(commentId, 0, "praise", null);
        } else {
            RequestCommentUtils.requestPraiseCommentCancel(commentId, 0, "praise", null);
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
        ImageView ivHeardComments;
        TextView tvNameComments;
        TextView tvTimeComments;
        TextView tvContentComments;
        RecyclerView rvImgComments;
        ImageView ivVideoComments;
        RelativeLayout rlComments;
        TextView tv_zan;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
