/*
 * Shows recommended circle posts in a RecyclerView, binding each CircleRecomItemBean to a row with
 * author, source circle, title, shortened HTML content, relative publish time, comment count and
 * location, plus an image grid, a single large image or a video cover. Data enters only through
 * updateAdapter, which replaces the whole list. Join state and circle names are read from the
 * CircleManager singleton at bind time. Tapping join posts the circle id through
 * CircleRequestUtils and, on success, asks CircleManager to request its circle list again. Row and
 * delete taps go to the OnItemClickListener and image taps to the OnItemClickListener2, each with
 * the holder's current adapter position.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CxczCircleRecomListAdapter extends RecyclerView.Adapter<CxczCircleRecomListAdapter.ViewHolder> {
    /**
     * When true, every row hides the join button; it is set only through the two-argument
     * constructor.
     */
    private boolean isHideJoinBtn = false;
    private Context mContext;
    private ArrayList<CircleRecomItemBean> mList;
    private OnItemClickListener listener = null;
    /**
     * Set through setIsHideDeleteIc and read while binding the delete icon.
     */
    private boolean isHideDeleteIc = false;
    private OnItemClickListener2 onItemClickListener2;

    public CxczCircleRecomListAdapter(Context context){
        mContext = context;
        mList = new ArrayList<>();
    }

    public CxczCircleRecomListAdapter(Context context,boolean isHideJoinBtn){
        mContext = context;
        mList = new ArrayList<>();
        this.isHideJoinBtn  = isHideJoinBtn;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list don't show until the next call,
     * and the whole list is redrawn.
     */
    public void updateAdapter(ArrayList<CircleRecomItemBean> list){
        if (list != null){
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself; every row
        // uses this layout whatever the viewType.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_circle_article_recom,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CircleRecomItemBean bean = mList.get(position);

        //设置item背景
        holder.ll_content.setBackgroundResource(R.drawable.bg_white_corner_20);
        //设置是否已加入
        final boolean isJoin = CircleManager.getInstance(mContext).isJoinForId(bean.circleId);
        // isJoin is read once per bind and captured by the join click handler below, so a join
        // made elsewhere shows only after the row is bound again.
        if (isHideJoinBtn){
            holder.bt_join.setVisibility(View.GONE);
        }else{
            holder.bt_join.setVisibility(View.VISIBLE);
            if (!isJoin){
                holder.bt_join.setBackgroundResource(R.drawable.bg_blue_corner_60_2);
                holder.bt_join.setText(("+ 加入圈"));
            }else{
                holder.bt_join.setVisibility(View.GONE);
                holder.bt_join.setBackgroundResource(R.drawable.bg_gray_corner_60);
                holder.bt_join.setText("已入圈");
            }
        }
        if (!SharedPreferenceUtil.getStringData("userId").equals(bean.memberId) || isHideDeleteIc){
            holder.iv_delete.setVisibility(View.GONE);
        }else{
            holder.iv_delete.setVisibility(View.GONE);
        }

        //设置来源
        String fromName = CircleManager.getInstance(mContext).getCircleName(bean.circleId);
        // The source label uses the name CircleManager holds for the post's circle id.
        holder.tv_from.setText("来源："+fromName);

        //设置标题\时间\评论数\定位
        holder.tv_title.setText(bean.title);

        // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, and its millisecond value is
        // passed to TimeUtils.getTimeOffNow before the published suffix is added.
        holder.tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bean.createTime,"yyyy-MM-dd HH:mm:ss").getTime())+"发布");

        // Counts above 9999 are shown in units of ten thousand with two decimals: 12345 becomes
        // 1.2345 and prints as 1.23w, while 9999 prints unchanged.
        if (bean.eavnumNum > 9999){
            holder.tv_comment_size.setText(String.format("%.2f", bean.eavnumNum/10000d)+"w条评论");
        }else{
            holder.tv_comment_size.setText(bean.eavnumNum+"条评论");
        }

        // A null or empty address shows a no-location placeholder instead.
        if (TextUtils.isEmpty(bean.address)){
            holder.tv_location.setText("暂无定位");
        }else{
            holder.tv_location.setText(bean.address);
        }
        //设置内容
        String html = "";
        // Content over 100 characters is cut to its first 99, followed by an ellipsis and a
        // coloured full-text marker. Shorter content is used as it is. Both are parsed as HTML, so
        // markup inside the content is rendered as well.
        if (!TextUtils.isEmpty(bean.content) && bean.content.length() > 100){
            html = bean.content.substring(0,99);
            if (!TextUtils.isEmpty("")){
                html = "<font color='#FF5F04'></font>"+html;
            }

            html += "…<font color='#08B56E'>全文 ></font>";

            holder.tv_content.setText(Html.fromHtml(html));
        }else {
            html = bean.content;
            if (!TextUtils.isEmpty("")){
                html = "<font color='#FF5F04'></font>"+html;
            }
            holder.tv_content.setText(Html.fromHtml(html));
        }

        holder.tv_name.setText(bean.memberName);
        // The title bar height is set back to 40dp on every bind.
        holder.ll_title.getLayoutParams().height = CommonUtils.dip2px(mContext,40);
        GlideUtil.ShowImage(mContext, bean.memberImg, holder.iv_head);

        //显示分割线 隐藏空区块
        holder.view_bottom.setVisibility(View.VISIBLE);
        // Holders are recycled, so all three media views are hidden first and only the one this
        // post needs is shown again; without this a row could keep the media of the item it showed
        // before.
        holder.rv_img.setVisibility(View.GONE);
        holder.rl_video.setVisibility(View.GONE);
        holder.rv_bigimg.setVisibility(View.GONE);
        //设置图片或视频
        if (1 == bean.uploadType){
            if (!TextUtils.isEmpty(bean.images)){
                holder.rv_img.setVisibility(View.VISIBLE);

                // images is a comma-separated list, and each entry gets the baseImgVer2 prefix, so
                // "a.jpg,b.jpg" gives two full URLs laid out in a three-column grid.
                String[] imgStr = bean.images.split(",");
                List<String> imgList = new ArrayList<>();
                for (int i=0;i<imgStr.length;i++){
                    imgList.add(MyUrl.baseImgVer2+imgStr[i]);
                }
                final CxczCircleNineGirdImgAdapter mAdapter = new CxczCircleNineGirdImgAdapter(mContext,imgList);
                holder.rv_img.setLayoutManager(new GridLayoutManager(mContext,3));
                holder.rv_img.setAdapter(mAdapter);
                // Nested scrolling and focus are turned off so the inner grid doesn't take scroll
                // gestures or focus from the outer list.
                holder.rv_img.setNestedScrollingEnabled(false);
                holder.rv_img.setFocusable(false);

                // With exactly one image the grid is hidden and the large image view is used
                // instead; the baseImg prefix below is added only when the URL doesn't already
                // start with http.
                if (imgList.size() == 1){
                    holder.rv_img.setVisibility(View.GONE);
                    holder.rv_bigimg.setVisibility(View.VISIBLE);
                    String url = imgList.get(0);
                    if (!TextUtils.isEmpty(url)){
                        if (!url.startsWith("http")){
                            url = MyUrl.baseImg+url;
                        }
                    }
                    // Loaded as a bitmap so the listener can size the view from the real pixel
                    // dimensions before Glide puts the image into it.
                    Glide.with(mContext).load(url)
                            .asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the view is set to a 98dp square, and GlideUtil loads the
                            // images value as a rounded-corner image; returning false leaves
                            // Glide's own failure handling in place.
                            ViewGroup.LayoutParams imllp = holder.rv_bigimg.getLayoutParams();
                            imllp.width = CommonUtils.dip2px(mContext,98);
                            imllp.height = CommonUtils.dip2px(mContext,98);
                            holder.rv_bigimg.setLayoutParams(imllp);
                            GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2+bean.images,holder.rv_bigimg,6);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            // The longer side is scaled to the screen width minus 64dp, and the
                            // other side keeps the aspect ratio. On a 360dp screen the limit is
                            // 296dp: an 800x600 bitmap gets width sw and height 600*sw/800, three
                            // quarters of sw, and a 600x800 one gets height sw and width three
                            // quarters of it.
                            int column = CommonUtils.getScreenWidthDP()-16-24-24;
                            int width;
                            int height;
                            int sw = CommonUtils.dip2px(mContext,column);
                            if (w>=h){
                                width = sw;
                                height = h*width/w;
                            }else{//h>w
                                height = sw;
                                width = w*height/h;
                            }

                            ViewGroup.LayoutParams imllp = holder.rv_bigimg.getLayoutParams();
                            imllp.width = width;
                            imllp.height = height;
                            holder.rv_bigimg.setLayoutParams(imllp);
                            return false;
                        }
                    }).into(holder.rv_bigimg);

                    holder.rv_bigimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener2 != null){
                                // The large image counts as picture index 0. The position is read
                                // at click time, so it stays right if rows moved after binding.
                                onItemClickListener2.onItemClick(v,holder.getAdapterPosition(),0);
                            }
                        }
                    });
                }

                // Grid taps report the row's current adapter position together with the tapped
                // image's index in the grid.
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (onItemClickListener2 != null){
                            onItemClickListener2.onItemClick(view,holder.getAdapterPosition(),position);
                        }
                    }
                });
            }
        }else if (2 == bean.uploadType){
            // For video posts getVideoUrl only decides whether the block is shown. The cover is
            // loaded from the images field and sized by the same rules as the single large image.
            if (!TextUtils.isEmpty(bean.getVideoUrl())){
                holder.rl_video.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(MyUrl.baseImgVer2+bean.images).asBitmap().listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        ViewGroup.LayoutParams imllp = holder.iv_video.getLayoutParams();
                        imllp.width = CommonUtils.dip2px(mContext,98);
                        imllp.height = CommonUtils.dip2px(mContext,98);
                        holder.iv_video.setLayoutParams(imllp);
                        GlideUtil.ShowRoundCornerImg(mContext,MyUrl.baseImgVer2+bean.images,holder.iv_video,6);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        int column = CommonUtils.getScreenWidthDP()-16-24-24;
                        int width = 0;
                        int height = 0;
                        int sw = CommonUtils.dip2px(mContext,column);
                        if (w>=h){
                            width = sw;
                            height = h*width/w;
                        }else{//h>w
                            height = sw;
                            width = w*height/h;
                        }
                        ViewGroup.LayoutParams imllp = holder.iv_video.getLayoutParams();
                        imllp.width = width;
                        imllp.height = height;
                        holder.iv_video.setLayoutParams(imllp);
                        return false;
                    }
                }).into(holder.iv_video);

                holder.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        // The handler acts only when the post's circle was not joined at bind time.
        holder.bt_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isJoin){
                    loadJoin(bean.circleId);
                }
            }
        });

        // Delete taps and row taps both reach the same listener with the current adapter position,
        // so the listener tells them apart by the view it receives.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 加入圈
     */
    private void loadJoin(String fromCircleId){
        // A comma is appended and the last character is then cut off again, so the request gets
        // the circle id as text; the 1 and this are passed to CircleRequestUtils unchanged.
        String fromCircleIdStr = fromCircleId+",";
        CircleRequestUtils.uploadChoseCircleList(!TextUtils.isEmpty(fromCircleIdStr) ? fromCircleIdStr.substring(0,fromCircleIdStr.length()-1):fromCircleIdStr, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                // A network error only shows a retry toast; no row state changes.
                CommonUtils.showToastShort(mContext,"提交失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp base = new NBaseResponseBeanImp();
                base.parseResultJson(response);
                // On the OK code CircleManager is asked to request its circle list again; any
                // other code shows the server's message in a toast.
                if (base.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CircleManager.getInstance(mContext).requestCircleList();
                } else {
                    CommonUtils.showToastShort(mContext,base.message);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives image taps with the row position and image index; while it is unset those taps do
     * nothing.
     */
    public void setOnItemClickListener2(OnItemClickListener2 listener2){
        this.onItemClickListener2 = listener2;
    }

    @Override
    public int getItemCount() {
        return mList.size() ;
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen change only when rebound.
     */
    public void setIsHideDeleteIc(boolean isHideDeleteIc) {
        this.isHideDeleteIc = isHideDeleteIc;
    }

    /**
     * The fields are package-private so the binding class can assign them, and ButterKnife.bind
     * fills all of them in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView  tv_name;
        TextView  tv_from;
        Button    bt_join;
        ImageView iv_delete;

        TextView tv_title;
        TextView tv_content;

        RecyclerView rv_img;
        ImageView rv_bigimg;
        RelativeLayout rl_video;
        ImageView iv_video;

        TextView tv_time;
        TextView tv_comment_size;
        TextView tv_location;

        LinearLayout ll_title;
        LinearLayout ll_content;
        View view_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
