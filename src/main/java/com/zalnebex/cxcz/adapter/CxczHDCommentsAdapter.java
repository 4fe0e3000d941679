/*
 * Lists comments. Each row shows avatar, author, time and text, plus either an image grid or a
 * video cover depending on the comment's upload type. Type 1 with a non-empty, comma-separated
 * image string builds a nested three-column image adapter, and type 2 shows a video cover. Taps on
 * a grid image go to the second listener with both the comment position and the image position.
 * Taps on the video area go to the first listener with the comment position. Both listeners are
 * set through setters after construction and must be set before those taps.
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
import com.zalnebex.cxcz.bean.CxczAllCommentsBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class CxczHDCommentsAdapter extends RecyclerView.Adapter<CxczHDCommentsAdapter.ViewHolder> {
    Context context;
    /**
     * Elements are cast to CxczAllCommentsBean when bound, so the list must hold only that type.
     */
    List<?> list;
    OnItemClickListener onItemClickListener;
    OnItemClickListener2 onItemClickListener2;

    public CxczHDCommentsAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CxczAllCommentsBean bean = (CxczAllCommentsBean) list.get(position);
        GlideUtil.ShowCircleImg(context, bean.getMemberImg(), holder.ivHeardComments);
        holder.tvNameComments.setText(bean.memberName);
        holder.tvTimeComments.setText(bean.createTime);
        holder.tvContentComments.setText(bean.content);
        // Both media areas are hidden first, so a recycled holder never keeps the grid or video of
        // the comment it showed before. The branches below reopen only the one area this comment
        // needs.
        holder.rvImgComments.setVisibility(View.GONE);
        holder.rlComments.setVisibility(View.GONE);

        // Any type other than 1 or 2 leaves both media areas hidden.
        if (1 == bean.uploadType) {//图片
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                holder.rvImgComments.setVisibility(View.VISIBLE);
                // Each comma-separated entry is a relative path that gets the image base prefix.
                // For example, "a.jpg,b.jpg" gives MyUrl.baseImgVer2 + "a.jpg" and
                // MyUrl.baseImgVer2 + "b.jpg". split drops trailing empty entries but keeps inner
                // ones, so "a,,b" yields three items.
                String[] strings = bean.imgUrl.split(",");
                // This local list shadows the adapter's field, so the comments list is not
                // touched.
                List<String> list=new ArrayList<>();
                for (int i=0;i<strings.length;i++){
                    list.add(MyUrl.baseImgVer2+strings[i]);
                }
                // A new inner adapter and layout manager are set on every bind, so the grid always
                // reflects this comment's images.
                CxczCommentsImgAdapter adapter = new CxczCommentsImgAdapter(context, list);
                holder.rvImgComments.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rvImgComments.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position2) {
                        // position is the comment's index, captured at bind time. position2 is the
                        // tapped image's index within the grid.
                        onItemClickListener2.onItemClick(view, position, position2);
                    }
                });
            }
        } else if (2 == bean.uploadType) {//视频
            holder.rlComments.setVisibility(View.VISIBLE);
            GlideUtil.ShowImage(context, bean.getThumbVideo(), holder.ivVideoComments);
            holder.rlComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when the row was bound, not a recomputed
                    // adapter position.
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so the caller must notify the adapter after changing
        // it.
        return list.size();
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
