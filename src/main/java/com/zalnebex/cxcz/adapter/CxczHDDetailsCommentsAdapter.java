/*
 * Shows the same comment row as the other comments list, but fills it from CxczTestBean. The
 * avatar and video cover paths get the image base prefix, the time value is formatted through
 * UtilBox, and the media type arrives as a string. Type "1" with a non-empty picture string fills
 * a nested three-column grid, and type "2" shows a video cover. Image taps reach the second
 * listener with the comment and image positions. Video taps reach the first listener with the
 * comment position, and both setters must run before such taps.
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
import com.zalnebex.cxcz.bean.CxczTestBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczHDDetailsCommentsAdapter extends RecyclerView.Adapter<CxczHDDetailsCommentsAdapter.ViewHolder> {
    Context context;
    /**
     * Elements are cast to CxczTestBean on bind, so the list must hold only that type.
     */
    List<?> list;
    OnItemClickListener onItemClickListener;
    OnItemClickListener2 onItemClickListener2;

    public CxczHDDetailsCommentsAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CxczTestBean bean = (CxczTestBean) list.get(position);
        // The avatar path is relative and is joined to MyUrl.baseImg, unlike the picture entries
        // below.
        GlideUtil.ShowCircleImg(context, MyUrl.baseImg + bean.getHeard(), holder.ivHeardComments);
        holder.tvNameComments.setText(bean.getName());
        // The raw time value from getTime is turned into display text by UtilBox using the given
        // pattern.
        holder.tvTimeComments.setText(UtilBox.getDataStr(bean.getTime(), "yyy-MM-dd HH:mm:ss"));
        holder.tvContentComments.setText(bean.getContent());
        // Both media areas are hidden first, so a recycled row never keeps the grid or video cover
        // of the comment it showed before.
        holder.rvImgComments.setVisibility(View.GONE);
        holder.rlComments.setVisibility(View.GONE);
        // TextUtils.equals handles null, so a null type matches neither branch and both media
        // areas stay hidden.
        if (TextUtils.equals("1", bean.getType())) {//图片
            if (!TextUtils.isEmpty(bean.getPic())) {
                holder.rvImgComments.setVisibility(View.VISIBLE);
                // The entries are added as they are, with no base prefix. For example, "p1,p2"
                // gives two grid items, "p1" and "p2".
                String[] strings = bean.getPic().split(",");
                // This local list shadows the adapter's field, so the comments list itself is
                // unchanged.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strings.length; i++) {
                    list.add(strings[i]);
                }
                // A new inner adapter is created each bind. If pic is empty, the grid stays
                // hidden, so a recycled holder's old images are not shown.
                CxczCommentsImgAdapter adapter = new CxczCommentsImgAdapter(context, list);
                holder.rvImgComments.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rvImgComments.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position2) {
                        // position is the comment's index, captured when the row was bound.
                        // position2 is the tapped picture's index within the grid.
                        onItemClickListener2.onItemClick(view, position, position2);
                    }
                });
            }
        } else if (TextUtils.equals("2", bean.getType())) {//视频
            holder.rlComments.setVisibility(View.VISIBLE);
            // Unlike the grid pictures, the cover path is relative and gets MyUrl.baseImg in
            // front.
            GlideUtil.ShowImage(context, MyUrl.baseImg + bean.getVideoPic(), holder.ivVideoComments);
            holder.rlComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position is the one captured when the row was bound, not one
                    // looked up at tap time.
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
