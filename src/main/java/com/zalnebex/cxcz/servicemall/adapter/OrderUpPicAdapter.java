/*
 * Shows the media slots of an order: a fixed placeholder image, uploaded pictures, or videos shown
 * by their poster with a play marker. Callers fill it with updateAdapter, and onBindViewHolder
 * switches each recycled row's views by the item's type. Taps on the placeholder and on the delete
 * icon both go, with the row position, to the one listener set through setOnItemClickListener,
 * which must be set before any tap. The listener tells the two apart by the view it receives.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OrderUpPicAdapter extends RecyclerView.Adapter<OrderUpPicAdapter.ViewHolder> {

    private Context context;
    private List<UpMediaBean> mList;
    private OnItemClickListener listener;

    public OrderUpPicAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Replaces the whole list with the given items and redraws every row; a null argument leaves
     * the current items shown.
     */
    public void updateAdapter(ArrayList<UpMediaBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public OrderUpPicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_evaluate_add_pic_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UpMediaBean bean = mList.get(position);
        // Rows are reused, so the play marker is hidden first and only the video branch turns it
        // back on.
        holder.iv_play_flag.setVisibility(View.GONE);
        // An item of any other type keeps whatever visibility and image the reused row last had.
        if (bean.type == UpMediaBean.TYPE_RESID) {//默认
            holder.mAddPic.setVisibility(View.GONE);
            holder.mDeletePic.setVisibility(View.GONE);
            holder.mDefaultPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.resId).into(holder.mDefaultPic);
        } else if (bean.type == UpMediaBean.TYPE_PIC) {
            holder.mAddPic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDefaultPic.setVisibility(View.GONE);
            // Picture and video paths get the image base address prepended before loading with
            // rounded corners.
            GlideUtil.ShowRoundCornerImg(context, MyUrl.baseImgVer2 + bean.picUrl, holder.mAddPic,6);
        } else if (bean.type == UpMediaBean.TYPE_VIDEO) {
            holder.mAddPic.setVisibility(View.VISIBLE);
            holder.mDeletePic.setVisibility(View.VISIBLE);
            holder.mDefaultPic.setVisibility(View.GONE);
            holder.iv_play_flag.setVisibility(View.VISIBLE);
            GlideUtil.ShowRoundCornerImg(context, MyUrl.baseImgVer2 + bean.videoPoster, holder.mAddPic,6);
        }

        // Both listeners capture the position given at bind time and forward the tapped view
        // itself.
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

        @BindView(R.id.add_pic)
        ImageView mAddPic;
        @BindView(R.id.default_pic)
        ImageView mDefaultPic;
        @BindView(R.id.delete_pic)
        ImageView mDeletePic;
        @BindView(R.id.layout)
        FrameLayout layout;
        @BindView(R.id.iv_play_flag)
        ImageView iv_play_flag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
