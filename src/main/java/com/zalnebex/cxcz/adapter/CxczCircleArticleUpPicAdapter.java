/*
 * Shows the media attached to a post as cells of three kinds, chosen by UpMediaBean.type: a
 * resource placeholder for adding media, an uploaded picture, or an uploaded video shown by its
 * poster with a play marker. Picture and video cells load MyUrl.baseImgVer2 plus the bean's path,
 * with rounded corners. Taps on the placeholder and on the delete icon both go to one listener
 * with the position, so the receiver tells them apart by the clicked view.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CxczCircleArticleUpPicAdapter extends RecyclerView.Adapter<CxczCircleArticleUpPicAdapter.ViewHolder> {

    private List<UpMediaBean> mList;
    private Context context;
    private OnItemClickListener listener;

    public CxczCircleArticleUpPicAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * A null argument leaves the current cells. Otherwise the adapter's own list is refilled from
     * a copy and redrawn.
     */
    public void updateAdapter(ArrayList<UpMediaBean> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_evaluate_add_pic_service, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        UpMediaBean bean = mList.get(position);
        // The play marker is hidden first so that a recycled cell which showed a video does not
        // keep it. Only the video branch turns it back on.
        holder.iv_play_flag.setVisibility(View.GONE);
        if (bean.type == UpMediaBean.TYPE_RESID) { // 当类型时添加图片时，即不可删除
            holder.mAddPic.setVisibility(View.GONE);
            holder.mDeletePic.setVisibility(View.GONE);
            holder.mDefaultPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.resId).into(holder.mDefaultPic);
            // A placeholder in any cell but the first has its bean.resId image replaced by the
            // fixed ic_baoliaozhaop picture, because Glide's second load into the same view
            // supersedes the first.
            if (position > 0) {
                Glide.with(context).load(R.mipmap.ic_baoliaozhaop).into(holder.mDefaultPic);
            }
        } else if (bean.type == UpMediaBean.TYPE_PIC) {
            holder.mAddPic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDefaultPic.setVisibility(View.GONE);
            GlideUtil.ShowRoundCornerImg(context, MyUrl.baseImgVer2 + bean.picUrl, holder.mAddPic, 6);
        } else if (bean.type == UpMediaBean.TYPE_VIDEO) {
            holder.mAddPic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDefaultPic.setVisibility(View.GONE);
            holder.iv_play_flag.setVisibility(View.VISIBLE);
            GlideUtil.ShowRoundCornerImg(context, MyUrl.baseImgVer2 + bean.videoPoster, holder.mAddPic, 6);
        }
        // Both listeners are set whatever the type, but a view set to GONE receives no taps, so
        // only the visible one can fire.
        holder.mDefaultPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mDeletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mAddPic;
        ImageView mDefaultPic;
        ImageView mDeletePic;
        FrameLayout layout;
        ImageView iv_play_flag;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
