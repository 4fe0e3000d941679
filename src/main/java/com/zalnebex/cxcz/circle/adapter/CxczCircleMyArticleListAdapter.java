/*
 * Fills a RecyclerView with circle posts, one row each: avatar, name, time since posting,
 * abbreviated comment and praise counts, location, and content prefixed by a coloured circle tag.
 * Below the text a row shows a three-column image grid, a single image sized to the content width,
 * or a video cover, chosen by the post's upload type. updateAdapter supplies the data; delete and
 * row taps go to one listener, and image taps go to a second listener with the row and image
 * index. shareClick builds a share payload from a post and opens a share dialog, and requestPraise
 * sends praise add or cancel requests and only logs the reply.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczShareBean;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.dialog.CommonShareButtomDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.Loggers;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class CxczCircleMyArticleListAdapter extends RecyclerView.Adapter<CxczCircleMyArticleListAdapter.ViewHolder> {
    /**
     * Used for inflation, image loading and dp conversion; shareClick also casts it to Activity,
     * so it must be an Activity whenever sharing is used.
     */
    private Context mContext;
    /**
     * Owned by the adapter; updateAdapter copies items into it, so later changes to the caller's
     * list do not reach the rows.
     */
    private ArrayList<CircleRecomItemBean>  mList;

    public CxczCircleMyArticleListAdapter(Context context) {
        mContext = context;
        mList =new ArrayList<>();
    }

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them. Every call
     * triggers a full rebind.
     */
    public void updateAdapter(ArrayList<CircleRecomItemBean>  list) {
        if(null == list) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CxczCircleMyArticleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives correct layout params while leaving
        // attachment to the RecyclerView.
        return new CxczCircleMyArticleListAdapter.ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_circle_my_article_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CircleRecomItemBean bean = mList.get(position);
        // The title row height is reset to 40 dp on every bind, so recycled rows always get the
        // same header height.
        holder.ll_title.getLayoutParams().height  = CommonUtils.dip2px(mContext,40);
        GlideUtil.ShowImage(mContext, bean.memberImg, holder.iv_head);
        holder.view_bottom.setVisibility(View.VISIBLE);
        // The colour string is inserted as-is into the font tag of the HTML built below.
        String tagColor= bean.getCircle().tagColor;
        CircleManager.getInstance(mContext).getCircleName(bean.circleId);
        holder.tv_name.setText(bean.memberName);
        // createTime must match the pattern "yyyy-MM-dd HH:mm:ss"; it is turned into milliseconds
        // and shown relative to the current time.
        holder.tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bean.createTime, "yyyy-MM-dd HH:mm:ss").getTime()));
        // Counts above 9999 are shown in units of ten thousand with two decimals and a "w" suffix:
        // 12345 becomes 1.2345, printed as "1.23w"; 9999 is printed unchanged.
        if (bean.eavnumNum > 9999){
            double price = bean.eavnumNum;
            price = price / 10000;
            String numInfo = String.format("%.2f", price);
            holder.tv_comment_size.setText(numInfo + "w");
        }else {
            holder.tv_comment_size.setText(bean.eavnumNum + "");
        }
        // An empty or null address shows fixed placeholder text instead.
        if(TextUtils.isEmpty(bean.address)) {
            holder.tv_location.setText("暂无定位");
        }else {
            holder.tv_location.setText(bean.address);
        }
        // Content longer than 100 characters keeps its first 99 characters, followed by an
        // ellipsis and a green read-more marker; a 150-character post shows 99. Content of exactly
        // 100 characters takes the else branch and is shown whole. Both branches parse the text as
        // HTML, so markup inside content is rendered rather than shown.
        if(!TextUtils.isEmpty(bean.content) && bean.content.length() > 100) {
            String substring = bean.content.substring(0, 100 - 1);
            String tag = "#"+bean.circleName+"#";
            String str = "<font color='"+tagColor+"'>"+tag+"</font>"+substring+"…<font color='#08B56E'>全文 ></font>";
            Spanned s = Html.fromHtml(str);
            holder.tv_content.setText(s);
        }else {
            String tag = "#"+bean.circleName+"#";
            holder.tv_content.setText(Html.fromHtml("<font color='"+tagColor+"'>"+tag+"</font>" + bean.content));
        }

        // All three media views are hidden first because holders are recycled; without this a row
        // could keep the media of the post it showed before.
        holder.rv_img.setVisibility(View.GONE);
        holder.rl_video.setVisibility(View.GONE);
        holder.rv_bigimg.setVisibility(View.GONE);
        // Type 1 reads images as a comma-separated list of paths, and type 2 shows a single video
        // cover; any other type leaves all media hidden.
        if(1 == bean.uploadType) {
            if(!TextUtils.isEmpty(bean.images)) {
                holder.rv_img.setVisibility(View.VISIBLE);
                // Each path gets the MyUrl.baseImgVer2 prefix, and a new grid adapter is built on
                // every bind.
                String[] split = bean.images.split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(MyUrl.baseImgVer2+split[i]);
                }
                // 创建Adapter，并指定数据集
                final CxczCircleNineGirdImgAdapter adapter = new CxczCircleNineGirdImgAdapter(mContext, list);
                // Three columns; nested scrolling and focus are turned off so the inner grid
                // neither scrolls on its own nor takes focus inside the outer list.
                holder.rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.rv_img.setAdapter(adapter);
                holder.rv_img.setNestedScrollingEnabled(false);
                holder.rv_img.setFocusable(false);
                // With exactly one image the grid is hidden and the single large image view is
                // used instead.
                if(list.size() == 1) {
                    holder.rv_img.setVisibility(View.GONE);
                    holder.rv_bigimg.setVisibility(View.VISIBLE);
                    // The entry already carries the baseImgVer2 prefix; baseImg is added in front
                    // only when the result does not start with "http".
                    String imgUrl =  list.get(0);
                    if(TextUtils.isEmpty(imgUrl)) {
                        imgUrl = "";
                    }else {
                        if(!imgUrl.startsWith("http")) {
                            imgUrl = MyUrl.baseImg+imgUrl;
                        }
                    }

                    // fit the single image into the content width, keeping its aspect ratio
                    if ((0 != bean.width) && (0 != bean.height)){
                        int width = bean.width;
                        int height = bean.height;

                        // Available width is the screen width in dp minus 64 dp, converted to
                        // pixels.
                        int itemWidthDP = CommonUtils.getScreenWidthDP()-32-32;
                        int itemWidth = CommonUtils.dip2px(mContext,itemWidthDP);
                        int with;
                        int height_0;
                        // The longer side is fitted to that width and the other side is scaled,
                        // multiplying before dividing: with itemWidth 900 px, an 1200x800 image
                        // becomes 900x600 and an 800x1200 image becomes 600x900.
                        if(width >= height){
                            with = itemWidth ;
                            height_0 = itemWidth * height / width;
                        }else {
                            with = width* itemWidth / height;
                            height_0 = itemWidth;
                        }
                        ViewGroup.LayoutParams layoutParamsAvatarDetail = holder.rv_bigimg.getLayoutParams();
                        layoutParamsAvatarDetail.width = with;
                        layoutParamsAvatarDetail.height = height_0;
                        holder.rv_bigimg.setLayoutParams(layoutParamsAvatarDetail);
                        // With stored dimensions the view is sized before loading; this load uses
                        // the raw images string with baseImgVer2, not imgUrl.
                        GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2+bean.images, holder.rv_bigimg,6);

                    }else {
                        // Without stored dimensions the bitmap is decoded first, and its real size
                        // drives the view size in onResourceReady.
                        Glide.with(mContext)
                                .load(imgUrl)
                                .asBitmap()
                                .listener(new RequestListener<String, Bitmap>() {
                                    // On a failed load the view becomes a 98 dp square and a
                                    // second load runs through the rounded-corner helper;
                                    // returning false keeps Glide's own failure handling.
                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                        ViewGroup.LayoutParams layoutParamsAvatarDetail = holder.rv_bigimg.getLayoutParams();
                                        layoutParamsAvatarDetail.width = CommonUtils.dip2px(mContext,98);
                                        layoutParamsAvatarDetail.height = CommonUtils.dip2px(mContext,98);
                                        holder.rv_bigimg.setLayoutParams(layoutParamsAvatarDetail);
                                        GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2+bean.images, holder.rv_bigimg,6);
                                        return false;
                                    }

                                    // Same fitting as above, using the decoded bitmap's pixel
                                    // size; returning false lets Glide go on to set the bitmap
                                    // into the view.
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        int itemWidthDP = CommonUtils.getScreenWidthDP()-32-32;
                                        int itemWidth = CommonUtils.dip2px(mContext,itemWidthDP);
                                        int with;
                                        int height_0;
                                        if(width >= height){
                                            with = itemWidth ;
                                            height_0 = itemWidth * height / width;
                                        }else {
                                            with = width* itemWidth / height;
                                            height_0 = itemWidth;
                                        }
                                        ViewGroup.LayoutParams layoutParamsAvatarDetail = holder.rv_bigimg.getLayoutParams();
                                        layoutParamsAvatarDetail.width = with;
                                        layoutParamsAvatarDetail.height = height_0;
                                        holder.rv_bigimg.setLayoutParams(layoutParamsAvatarDetail);
                                        return false;
                                    }})
                                .into(holder.rv_bigimg);
                    }


                    // A tap on the single image reports the row position with image index 0; the
                    // listener is read at tap time, so it may be set after binding.
                    holder.rv_bigimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(null != onItemClickListener2) {
                                onItemClickListener2.onItemClick(v,position,0);
                            }
                        }
                    });
                }
                // Needed in every image case, because the grid adapter calls its listener without
                // a null check; it forwards the row position and the tapped cell index.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int index) {
                        if(null != onItemClickListener2) {
                            onItemClickListener2.onItemClick(v,position,index);
                        }
                    }
                });
            }
        }else if( 2 == bean.uploadType){
            // The video case applies the same width fitting to iv_video, and loads the cover from
            // baseImgVer2 plus the images string.
            if(!TextUtils.isEmpty(bean.getVideoUrl())) {
                holder.rl_video.setVisibility(View.VISIBLE);
                // Stored dimensions let the cover be sized before loading; otherwise the sizing
                // waits for the decoded bitmap below.
                if ((0 != bean.width) && (0 != bean.height)){
                    int width = bean.width;
                    int height = bean.height;

                    int itemWidthDP = CommonUtils.getScreenWidthDP()-32-32;
                    int itemWidth = CommonUtils.dip2px(mContext,itemWidthDP);
                    int with;
                    int height_0;
                    if(width >= height){
                        with = itemWidth ;
                        height_0 = itemWidth * height / width;
                    }else {
                        with = width* itemWidth / height;
                        height_0 = itemWidth;
                    }
                    ViewGroup.LayoutParams layoutParamsAvatarDetail = holder.iv_video.getLayoutParams();
                    layoutParamsAvatarDetail.width = with;
                    layoutParamsAvatarDetail.height = height_0;
                    holder.iv_video.setLayoutParams(layoutParamsAvatarDetail);
                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2+bean.images, holder.iv_video,6);

                }else {
                    // On failure the cover falls back to a 98 dp square and a second
                    // rounded-corner load.
                    Glide.with(mContext)
                            .load(MyUrl.baseImgVer2+bean.images)
                            .asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    ViewGroup.LayoutParams layoutParamsAvatarDetail = holder.iv_video.getLayoutParams();
                                    layoutParamsAvatarDetail.width = CommonUtils.dip2px(mContext,98);
                                    layoutParamsAvatarDetail.height = CommonUtils.dip2px(mContext,98);
                                    holder.iv_video.setLayoutParams(layoutParamsAvatarDetail);
                                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2+bean.images, holder.iv_video,6);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    int itemWidthDP = CommonUtils.getScreenWidthDP()-32-32;
                                    int itemWidth = CommonUtils.dip2px(mContext,itemWidthDP);
                                    int with;
                                    int height_0;
                                    if(width >= height){
                                        with = itemWidth ;
                                        height_0 = itemWidth * height / width;
                                    }else {
                                        with = width* itemWidth / height;
                                        height_0 = itemWidth;
                                    }
                                    ViewGroup.LayoutParams layoutParamsAvatarDetail = holder.iv_video.getLayoutParams();
                                    layoutParamsAvatarDetail.width = with;
                                    layoutParamsAvatarDetail.height = height_0;
                                    holder.iv_video.setLayoutParams(layoutParamsAvatarDetail);
                                    return false;
                                }})
                            .into(holder.iv_video);
                }
                holder.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }

        // The delete icon and the whole row report the same position to the same listener, so the
        // receiver can tell them apart only by the view passed.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // position is captured at bind time; updateAdapter rebinds every row, which keeps it
        // current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        // Praise counts use the same ten-thousand abbreviation as comment counts.
        if (bean.praiseNum > 9999){
            double praiseNum = bean.praiseNum;
            praiseNum = praiseNum / 10000;
            String numInfo = String.format("%.2f", praiseNum);
            holder.tv_praise.setText(numInfo + "w");
        }else {
            holder.tv_praise.setText(bean.praiseNum + "");
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; both click handlers check it before use.
     */
    private OnItemClickListener listener = null;

    /**
     * isAdd picks the add or cancel request; both pass 5 and this adapter, and both success and
     * error replies are only logged.
     */
    private void requestPraise(String id,boolean isAdd) {
        if(isAdd){
            RequestCommentUtils.requestPraiseAdd(id, 5,this, new HttpUtils.CallBack() {
                @Override
                public void onError(String error) {
                    Loggers.s("赞", error);
                }
                @Override
                public void onResponse(String response) {
                    Loggers.s("赞", response);
                }
            });
        }else {
            RequestCommentUtils.requestPraiseCancel(id, 5,this, new HttpUtils.CallBack() {
                @Override
                public void onError(String error) {
                    Loggers.s("赞", error);
                }
                @Override
                public void onResponse(String response) {
                    Loggers.s("赞", response);
                }
            });
        }
    }

    /**
     * Fields are filled by the generated binding class when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        ImageView iv_delete;
        TextView tv_content;
        RecyclerView rv_img;
        RelativeLayout rl_video;
        ImageView iv_video;
        ImageView rv_bigimg;
        TextView tv_time;
        TextView tv_comment_size;
        TextView tv_location;
        LinearLayout ll_title;
        LinearLayout ll_content;
        TextView tv_praise;
        TextView tv_share;
        View view_bottom;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A null bean is ignored. The cover URL, title and content of the post feed both the share
     * payload and the dialog.
     */
    public void shareClick(CircleRecomItemBean bean) {
        if(null == bean){
            return;
        }

        String coverUrl = "";
        // For type 1 the cover is the first prefixed path; for any other type the whole images
        // string is prefixed as one path.
        if (1 == bean.uploadType) {
            if (!TextUtils.isEmpty(bean.images)) {
                String[] split = bean.images.split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(MyUrl.baseImgVer2 + split[i]);
                }
                // Needed because a string made only of commas splits into an empty array: ","
                // passes the isEmpty check above yet yields no entries.
                if (list.size() != 0) {
                    coverUrl = list.get(0);
                }
            }
        }else {
            if(!TextUtils.isEmpty(bean.images)) {
                coverUrl = MyUrl.baseImgVer2 + bean.images ;
            }
        }

        // If no cover was found, a fixed logo URL is used so the share always carries an image.
        if(TextUtils.isEmpty(coverUrl)) {
            coverUrl = "https://app.example/shared/images/applogo.png";
        }
        String title = bean.title;
        String content = bean.content;
        //分享
        CxczShareBean cxczShareBean = new CxczShareBean();
        cxczShareBean.setId(bean.id);
        // The share type is 6 when opActivityId is empty and 7 otherwise.
        if(TextUtils.isEmpty(bean.opActivityId)) {
            cxczShareBean.setT(6);
        }else {
            cxczShareBean.setT(7);
        }
        // SD is an inner class of the share bean, so it is created through that bean instance.
        CxczShareBean.SD sd=cxczShareBean.new SD();
        sd.setI(coverUrl);
        sd.setT(title);
        sd.setSt(content);
        cxczShareBean.setSd(sd);
        // The share link is built by UrlUtils from the fixed base address and the filled bean.
        String url = UrlUtils.makeShareUrl("https://app.example/shared?",cxczShareBean);

        // The cast throws if the adapter was built with a Context that is not an Activity.
        new CommonShareButtomDialog.Builder((Activity) mContext)
                .setContent(title, content, coverUrl, url)
                .setOnclickListner(null)
                .build().show();
    }

    /**
     * Used by both the delete icon and the whole-row tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Receives image taps with row position and image index; it may stay null, since every caller
     * checks it.
     */
    private OnItemClickListener2 onItemClickListener2;

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }
}
