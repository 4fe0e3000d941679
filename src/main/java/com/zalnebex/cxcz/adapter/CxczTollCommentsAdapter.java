/*
 * Displays comments in a RecyclerView, with every list item cast to CxczCommentEvaluateBean.
 * Binding shows the avatar, a masked or plain name, the time relative to now, and the text. It
 * then shows either a three-column image grid when uploadType is 1 or a video thumbnail when it is
 * 2. Image taps report the row and image positions through the setOnItemClickListener2 listener,
 * and video taps report the row through the setOnItemClickListener listener. Both read the row
 * position at tap time. A listener must be set before its kind of content is tapped.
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
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CxczTollCommentsAdapter extends RecyclerView.Adapter<CxczTollCommentsAdapter.ViewHolder> {
    Context context;
    List<?> list;
    OnItemClickListener2 onItemClickListener2;
    OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, so later changes to it show up after the caller notifies the
     * adapter.
     */
    public CxczTollCommentsAdapter(Context context, List<?>xczCommentsBeanList) {
        this.context = context;
        this.list = xczCommentsBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_comments, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        CxczCommentEvaluateBean bean = (CxczCommentEvaluateBean) list.get(position);
        //加载用户头像
        String memberImg = bean.getMemberImg();
        GlideUtil.ShowCircleImg(context, memberImg, holder.ivHeardComments);
        //显示用户名字
        String memberName = bean.memberName;
        // A name that passes isMobileNO shows only its first three characters and characters 8 to
        // 11, so "abcdefghijk" becomes "abc***hijk". This needs at least 11 characters.
        if (UtilBox.isMobileNO(memberName)){
            holder.tvNameComments.setText(memberName.substring(0, 3) + "***" + memberName.substring(7, 11));
        }else{
            holder.tvNameComments.setText(bean.memberName);
        }
        // createTime has to parse with this pattern into a non-null Date, because getTime is
        // called on the result directly. The result is then shown as an offset from the current
        // time.
        Date date = TimeUtils.converToDate(bean.createTime,
                "yyyy-MM-dd HH:mm:ss");
        long timeMillis = date.getTime();
        holder.tvTimeComments.setText(TimeUtils.getTimeOffNow(timeMillis));
        holder.tvContentComments.setText(bean.content);
        // Both media areas are reset first so a recycled row never keeps the previous comment's
        // images or video.
        holder.rvImgComments.setVisibility(View.GONE);
        holder.rlComments.setVisibility(View.GONE);
        //图片时显示
        if (1 == bean.uploadType) {
            if(!TextUtils.isEmpty(bean.imgUrl)){
                holder.rvImgComments.setVisibility(View.VISIBLE);
                // Each comma-separated image name is prefixed with MyUrl.baseImgVer2 and shown in
                // a fresh three-column grid.
                String[] ss = bean.imgUrl.split(",");
                List<String>list=new ArrayList<>();
                for (int i = 0; i < ss.length; i++) {
                    list.add(MyUrl.baseImgVer2+ss[i]);
                }
                CxczCommentsImgAdapter cxczCommentsImgAdapter=new CxczCommentsImgAdapter(context,list,true);
                holder.rvImgComments.setLayoutManager(new GridLayoutManager(context,3));
                holder.rvImgComments.setAdapter(cxczCommentsImgAdapter);
                cxczCommentsImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position2) {
                        // getAdapterPosition is read at tap time, so the reported row stays
                        // correct after inserts or removals. It is RecyclerView.NO_POSITION while
                        // the row is being removed.
                        onItemClickListener2.onItemClick(view,holder.getAdapterPosition(),position2);
                    }
                });
            }
        } else if (2 == bean.uploadType) {
            holder.rlComments.setVisibility(View.VISIBLE);
            // Unlike the image case, the thumbnail is loaded with plain ShowImage and no rounded
            // corners.
            GlideUtil.ShowImage(context, bean.getVideoThumbUrl(),holder.ivVideoComments);
            holder.rlComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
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
        ImageView ivHeardComments;
        TextView tvNameComments;
        TextView tvTimeComments;
        TextView tvContentComments;
        RecyclerView rvImgComments;
        ImageView ivVideoComments;
        RelativeLayout rlComments;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}
