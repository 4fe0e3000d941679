/*
 * Fills a RecyclerView of comments. Each row shows an avatar, a name that is masked when it passes
 * the phone-number check, the time since createTime, the text, and either a three-column image
 * grid or a video cover, chosen by uploadType. Taps go out through two host-set listeners: the
 * video area reports the row, and an image reports the row and the image index. Tapping the like
 * view flips isPraise and praiseNum on the bean, redraws the list and sends the add or cancel
 * request.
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
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CxczServiceCommentsAdapter extends RecyclerView.Adapter<CxczServiceCommentsAdapter.ViewHolder> {

    /**
     * onBindViewHolder casts each element to CxczCommentEvaluateBean, so every element must have
     * that type.
     */
    List<?> list;
    Context context;
    /**
     * Neither listener is null-checked where it is called, so each must be set before its view can
     * be tapped.
     */
    OnItemClickListener onItemClickListener;
    OnItemClickListener2 onItemClickListener2;
    public CxczServiceCommentsAdapter( Context context,List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CxczServiceCommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CxczServiceCommentsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_service_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(final CxczServiceCommentsAdapter.ViewHolder holder, final int position) {

        final CxczCommentEvaluateBean bean = (CxczCommentEvaluateBean) list.get(position);

        String img = bean.getMemberImg();
        GlideUtil.ShowCircleImg(context, img, holder.ivHeardComments);

        // For a name that passes the check, the text is characters 0 to 2, then three asterisks,
        // then characters 7 to 10. For example, "12345678901" becomes "123***8901". The name must
        // have at least 11 characters here, or substring throws.
        if(UtilBox.isMobileNO(bean.memberName)){
            holder.tvNameComments.setText(bean.memberName.substring(0,3)+"***"+bean.memberName.substring(7,11));

        }else {
            holder.tvNameComments.setText(bean.memberName );

        }
        // createTime must match this exact pattern. Its millisecond value is passed to
        // TimeUtils.getTimeOffNow, and the row shows the text that call returns.
        Date date = TimeUtils.converToDate(bean.createTime, "yyyy-MM-dd HH:mm:ss");
        String tt = TimeUtils.getTimeOffNow(date.getTime());
        holder.tvTimeComments.setText(tt);
        holder.tvContentComments.setText(bean.content);
        // Both media areas are hidden first, so a recycled row never keeps the grid or cover of
        // its previous item. Only the branch for this uploadType shows one again.
        holder.rvImgComments.setVisibility(View.GONE);
        holder.rlComments.setVisibility(View.GONE);
        if(1==bean.uploadType){
            if(!TextUtils.isEmpty(bean.imgUrl)){
                holder.rvImgComments.setVisibility(View.VISIBLE);
                // imgUrl holds comma-separated names, and each one gets MyUrl.baseImgVer2 in
                // front. For example, "a.jpg,b.jpg" gives two addresses, which fill one grid row
                // with two cells.
                String[] split = bean.imgUrl.split(",");
                List<String> lt = new ArrayList<>();
                for(int i= 0;i<split.length;i++){
                    String tmp =MyUrl.baseImgVer2 +split[i];
                    lt.add(tmp);

                }
                CxczCommentsImgAdapter adapter = new CxczCommentsImgAdapter(context, lt,true);
                holder.rvImgComments.setLayoutManager(new GridLayoutManager(context,3));
                holder.rvImgComments.setAdapter(adapter);
                holder.rvImgComments.setNestedScrollingEnabled(false);
                holder.rvImgComments.setFocusable(false);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position1) {
                        // The row index is read with getAdapterPosition at tap time rather than
                        // taken from the bound position. position1 is the index of the tapped
                        // image.
                        onItemClickListener2.onItemClick(view, holder.getAdapterPosition(),position1);
                    }
                });
            }
        }else
        if(2==bean.uploadType) {
            holder.rlComments.setVisibility(View.VISIBLE);
            GlideUtil.ShowRoundCornerImg(context,bean.getVideoThumbUrl(),holder.ivVideoComments,6);
            holder.rlComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });

        }

              //点赞
        final  int praiseNum =bean.praiseNum;
        // The selected state mirrors isPraise, so the click handler reads the current like state
        // from the view itself.
        holder.tv_zan.setSelected(1==bean.isPraise);
        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Depends on the selected state of tv_zan, which is set from isPraise at bind time.
                if(view.isSelected()){//已点赞
                    bean.isPraise =0;
                    // praiseNum was captured at bind time. With 5 likes, unliking gives 4 and
                    // liking gives 6. notifyDataSetChanged then rebinds the row, so the selection
                    // follows the new isPraise.
                    holder.tv_zan.setText("("+(praiseNum-1) +")");
                    bean.praiseNum = praiseNum-1;
                }else {//未点赞
                    bean.isPraise =1;
                    bean.praiseNum = praiseNum+1;
                    holder.tv_zan.setText("("+(praiseNum+1) +")");
                }
                notifyDataSetChanged();
                // isPraise already holds the new value when this runs, so "1" adds a like and "0"
                // cancels it.
                requestPraise(bean.isPraise+"",bean.id);
            }
        });

    }
    /*
     *0:未点赞，1:点赞
     * */
    private void requestPraise(String isPraise, String id) {
        // Both calls send the comment id with the same fixed remaining arguments; only the method
        // called differs.
        if("1".equals(isPraise)){//去点赞
            RequestCommentUtils.requestPraiseCommentAdd(id,0,"praise",null);
        }else {
            RequestCommentUtils.requestPraiseCommentCancel(id,0,"praise",null);
        }
    }

    @Override
    public int getItemCount() {

        return this.list.size();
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
        ImageView ivVideoComments;//视频封面
        @BindView(R.id.rl_comments)
        RelativeLayout rlComments;//视频的背景
        @BindView(R.id.tv_zan)
        TextView tv_zan;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
