/*
 * Shows circle posts in a RecyclerView and lets a row join its circle or be shared. updateAdapter
 * replaces the adapter's own list. onBindViewHolder fills each recycled holder from one item:
 * relative time, counts shortened above 9999, location, a colour-tagged HTML body cut past 100
 * characters, and by upload type an image grid, one sized image or a video cover. Row clicks go to
 * one caller-set listener, and image clicks go to a second that also gets the image index.
 * shareClick opens a share dialog, so the context must be an Activity.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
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
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表的适配器；
 */

public class CxczCircleCirclesListAdapter extends RecyclerView.Adapter<CxczCircleCirclesListAdapter.ViewHolder> {
    /**
     * The adapter's own copy of the items. It is filled only by updateAdapter, so later edits to
     * the caller's list show only after the next update.
     */
    private ArrayList<CircleRecomItemBean> mList;
    private Context mContext;
    /**
     * Row click listener; left null, row clicks do nothing.
     */
    private OnItemClickListener listener = null;
    /**
     * Receives image clicks as (view, row position, image index); left null, image clicks do
     * nothing.
     */
    private OnItemClickListener2 onItemClickListener2;



    /**
     * With this constructor the join button stays hidden, because isShowJoinBt keeps its false
     * default.
     */
    public CxczCircleCirclesListAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();

    }

    private boolean isShowJoinBt = false;  //显示加入按钮；

    /**
     * 带参数的构造,表明是否显示加入按钮；
     *
     * @param context      一些上下文；
     * @param isShowJoinBt 是否显示加入圈子的按钮；
     */
    public CxczCircleCirclesListAdapter(Context context, boolean isShowJoinBt) {
        this.mContext = context;
        mList = new ArrayList<>();
        this.isShowJoinBt = isShowJoinBt;
    }

    /**
     * 设置是否显示加入按钮。
     *
     * @param isShowJoinBt 是否显示加入圈子
     */
    public void setIsShowJoinBt(boolean isShowJoinBt) {
        // No refresh is triggered here, so only rows bound after this call show the new setting.
        this.isShowJoinBt = isShowJoinBt;
    }

    //更新列表；
    public void updateAdapter(ArrayList<CircleRecomItemBean> list) {
        // A null list is ignored and the old rows stay. An empty list clears every row.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public CxczCircleCirclesListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the item layout's own params without
        // adding the view twice.
        return new CxczCircleCirclesListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_circle_circles_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final CxczCircleCirclesListAdapter.ViewHolder holder, int position) {
        // The position is used only for this lookup. Click handlers below read
        // holder.getAdapterPosition() when clicked, because the row may have moved since it was
        // bound.
        final CircleRecomItemBean bean = mList.get(position);
        final String tagColor = bean.getCircle().tagColor;
        final boolean join = bean.getCircle().join;  //是否已加入？ join=true：已加入，不显示按钮；
        String time = bean.createTime;
        // createTime is parsed with the fixed pattern into epoch milliseconds, turned into a
        // string and parsed back to a long for getTimeOffNow.
        String timeStr = TimeUtils.converToDate(time, "yyyy-MM-dd HH:mm:ss").getTime() + "";
        String stime = TimeUtils.getTimeOffNow(Long.parseLong(timeStr));
        holder.tv_time.setText(stime);
        // Counts above 9999 are shown in units of ten thousand with two decimals. For example,
        // 12345 gives 1.2345 and then "1.23w", 10000 gives "1.00w", and 9999 stays "9999".
        if (bean.eavnumNum > 9999) {
            double pzeav = (double) bean.eavnumNum / 10000;
            String zpzeav = String.format("%.2f", pzeav) + "w";
            holder.tv_comment_size.setText(zpzeav);
        } else {
            holder.tv_comment_size.setText(bean.eavnumNum + "");
        }
        // The join button shows only when the adapter was asked to show it and the circle is not
        // yet joined.
        if (isShowJoinBt) {
            holder.iv_join.setVisibility(join ? View.GONE : View.VISIBLE);
        } else {
            holder.iv_join.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.address)) {
            holder.tv_location.setText("暂无定位");
        } else {
            holder.tv_location.setText(bean.address);
        }
        // Past 100 characters the body keeps its first 99, adds an ellipsis and a green "全文 >"
        // marker. In both branches the "#circleName#" tag is wrapped in a font tag with the
        // circle's tagColor, and the whole string goes through Html.fromHtml.
        if (!TextUtils.isEmpty(bean.content) && bean.content.length() > 100) {
            final String showContent = bean.content.substring(0, 99);
            String tagName = "#" + bean.circleName + "#";
            String str = "<font color=\'" + tagColor + "\'>" + tagName + "</font>" + showContent + "…" + "<font color=\'#08B56E\'>全文 ></font>";
            holder.tv_content.setText(Html.fromHtml(str));
        } else {
            String tagName = "#" + bean.circleName + "#";
            String str = "<font color=\'" + tagColor + "\'>" + tagName + "</font>" + bean.content;
            holder.tv_content.setText(Html.fromHtml(str));
        }
        holder.tv_name.setText(bean.memberName);
        // The title row is set to 40dp on every bind.
        holder.ll_title.getLayoutParams().height = CommonUtils.dip2px(mContext, 40);
        GlideUtil.ShowImage(mContext, bean.memberImg, holder.iv_head);
        // Holders are recycled, so all three media views are hidden first. Otherwise a row that
        // last showed a video would keep it. An upload type other than 1 or 2 leaves all three
        // hidden.
        holder.rv_img.setVisibility(View.GONE);
        holder.rl_video.setVisibility(View.GONE);
        holder.rv_bigimg.setVisibility(View.GONE);
        if (1 == bean.uploadType) { //图文类型；
            if (!TextUtils.isEmpty(bean.images)) {
                holder.rv_img.setVisibility(View.VISIBLE);
                // images holds comma-separated paths, and each is prefixed with MyUrl.baseImgVer2.
                String[] imgs = bean.images.split(",");
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    imgList.add(MyUrl.baseImgVer2 + imgs[i]);
                }
                final CxczCircleNineGirdImgAdapter adapter = new CxczCircleNineGirdImgAdapter(mContext, imgList);
                // A three-column grid. Nested scrolling and focus are off so the outer list keeps
                // scrolling and focus.
                holder.rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.rv_img.setAdapter(adapter);
                holder.rv_img.setNestedScrollingEnabled(false);
                holder.rv_img.setFocusable(false);
                // With exactly one image the grid is hidden and the single rv_bigimg view shown
                // instead, sized to the image's aspect ratio.
                if (imgList.size() == 1) {
                    holder.rv_img.setVisibility(View.GONE);
                    holder.rv_bigimg.setVisibility(View.VISIBLE);
                    String url = imgList.get(0);
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    } else {
                        // Paths not starting with "http" also get MyUrl.baseImg. This url is used
                        // only when the server gave no size.
                        if (!url.startsWith("http")) {
                            url = MyUrl.baseImg + url;
                        }
                    }
                    // With a known size the box is set before loading. Otherwise it is set once
                    // Glide has decoded the bitmap.
                    if (bean.width != 0 && bean.height != 0) {
                        int width = bean.width;
                        int height = bean.height;
                        int screenWidth = CommonUtils.getScreenWidthDP();
                        // The longer side becomes the screen width less 64dp, and the shorter is
                        // scaled by integer division. For example, 1200x800 with maxSize 900 gives
                        // 900x600, and 600x900 gives 600x900.
                        int maxSize = CommonUtils.dip2px(mContext, screenWidth - 64);
                        int imgW = 0;
                        int imgH = 0;
                        if (width >= height) {
                            imgW = maxSize;
                            imgH = height * maxSize / width;
                        } else {
                            imgW = width * maxSize / height;
                            imgH = maxSize;
                        }
                        ViewGroup.LayoutParams lp = holder.rv_bigimg.getLayoutParams();
                        lp.width = imgW;
                        lp.height = imgH;
                        holder.rv_bigimg.setLayoutParams(lp);
                        GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.rv_bigimg, 6);
                    } else {
                        // Loaded as a Bitmap so the listener can read its pixel width and height.
                        Glide.with(mContext).load(url).asBitmap().listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                                ViewGroup.LayoutParams lp = holder.rv_bigimg.getLayoutParams();
                                lp.width = CommonUtils.dip2px(mContext, 98);
                                lp.height = CommonUtils.dip2px(mContext, 98);
                                holder.rv_bigimg.setLayoutParams(lp);
                                GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.rv_bigimg, 6);
                                // Glide 3 reads false as not handled, so it still runs its own
                                // error handling. The 98dp square and the second load above come
                                // first.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                int screenWidth = CommonUtils.getScreenWidthDP();
                                int maxSize = CommonUtils.dip2px(mContext, screenWidth - 64);
                                int imgW = 0;
                                int imgH = 0;
                                if (width >= height) {
                                    imgW = maxSize;
                                    imgH = height * maxSize / width;
                                } else {
                                    imgW = width * maxSize / height;
                                    imgH = maxSize;
                                }
                                ViewGroup.LayoutParams lp = holder.rv_bigimg.getLayoutParams();
                                lp.width = imgW;
                                lp.height = imgH;
                                holder.rv_bigimg.setLayoutParams(lp);
                                // Returning false lets Glide still put the decoded bitmap into
                                // rv_bigimg after the size change.
                                return false;
                            }
                        }).into(holder.rv_bigimg);
                    }

                    holder.rv_bigimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener2 != null) {
                                // The single image always reports index 0, matching the first grid
                                // cell.
                                onItemClickListener2.onItemClick(view, holder.getAdapterPosition(), 0);
                            }
                        }
                    });
                }
                // Grid cell clicks pass the cell index as the image index, together with the row's
                // current position.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        if (onItemClickListener2 != null) {
                            onItemClickListener2.onItemClick(view, holder.getAdapterPosition(), pos);
                        }
                    }
                });
            }
        } else if (2 == bean.uploadType) {  //视频类型；
            // The video area appears only when the item has a video URL. Its cover comes from
            // images, and its size uses the same rule as the single image.
            String url = bean.getVideoUrl();  //视频地址；
            if (!TextUtils.isEmpty(url)) {
                holder.rl_video.setVisibility(View.VISIBLE);
                if (bean.width != 0 && bean.height != 0) {
                    int width = bean.width;
                    int height = bean.height;
                    int screenWidth = CommonUtils.getScreenWidthDP();
                    int maxSize = CommonUtils.dip2px(mContext, screenWidth - 64);
                    int imgW = 0;
                    int imgH = 0;
                    if (width >= height) {
                        imgW = maxSize;
                        imgH = height * maxSize / width;
                    } else {
                        imgW = width * maxSize / height;
                        imgH = maxSize;
                    }
                    ViewGroup.LayoutParams lp = holder.iv_video.getLayoutParams();
                    lp.width = imgW;
                    lp.height = imgH;
                    holder.iv_video.setLayoutParams(lp);
                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.iv_video, 6);
                } else {
                    // With no size from the server the cover is loaded as a Bitmap, and iv_video
                    // is sized from its pixels. A failed load falls back to a 98dp square.
                    Glide.with(mContext).load(MyUrl.baseImgVer2 + bean.images).asBitmap().listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            ViewGroup.LayoutParams lp = holder.iv_video.getLayoutParams();
                            lp.width = CommonUtils.dip2px(mContext, 98);
                            lp.height = CommonUtils.dip2px(mContext, 98);
                            holder.iv_video.setLayoutParams(lp);
                            GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.iv_video, 6);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int screenWidth = CommonUtils.getScreenWidthDP();
                            int maxSize = CommonUtils.dip2px(mContext, screenWidth - 64);
                            int imgW = 0;
                            int imgH = 0;
                            if (width >= height) {
                                imgW = maxSize;
                                imgH = height * maxSize / width;
                            } else {
                                imgW = width * maxSize / height;
                                imgH = maxSize;
                            }
                            ViewGroup.LayoutParams lp = holder.iv_video.getLayoutParams();
                            lp.width = imgW;
                            lp.height = imgH;
                            holder.iv_video.setLayoutParams(lp);
                            return false;
                        }
                    }).into(holder.iv_video);
                }
                holder.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }

        // getAdapterPosition can return RecyclerView.NO_POSITION while the row is being removed,
        // and the listener receives it as is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        // The same ten-thousand shortening as the comment count. For example, 25000 shows as
        // "2.50w".
        if (bean.praiseNum > 9999) {
            double bug = (double) bean.praiseNum / 10000;
            String abug = String.format("%.2f", bug) + "w";
            holder.tv_praise.setText(abug);
        } else {
            holder.tv_praise.setText(bean.praiseNum + "");
        }

        holder.iv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The circle id is read from the bean this holder was bound with, so each rebind
                // replaces the handler.
                requestJoin(bean.getCircle().id);
            }
        });
    }

    /**
     * 上传选择的圈子列表；
     *
     * @param id 圈子ID；
     */
    private void requestJoin(String id) {
        // A progress dialog stays up until either callback dismisses it.
        UtilBox.showDialog(mContext, "正在提交...");
        CircleRequestUtils.uploadChoseCircleList(id, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, "提交失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp beanImp = new NBaseResponseBeanImp();
                beanImp.parseResultJson(result);
                // Only RESULT_CODE_OK counts as success; any other code shows the server's
                // message. This adapter's items are not changed here, so the join button stays
                // until updateAdapter supplies the circle as joined.
                if (beanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "提交成功");
                    //成功后，重新请求数据；
                    CircleManager.getInstance(mContext).requestCircleListNoHandler();

                } else {
                    CommonUtils.showToastShort(mContext, beanImp.message);
                }
            }
        });

    }


    /**
     * zan true adds a praise and false cancels it, both with type 5 for this moment id. Results
     * and errors are only logged.
     */
    private void requestPraise(String momentId, boolean zan) {
        if (zan) {
            RequestCommentUtils.requestPraiseAdd(momentId, 5, this, new HttpUtils.CallBack() {
                @Override
                public void onError(String e) {
                    Loggers.s("赞", e);
                }

                @Override
                public void onResponse(String result) {
                    Loggers.s("赞", result);
                }
            });
        } else {   //取消赞，点否
            RequestCommentUtils.requestPraiseCancel(momentId, 5, this, new HttpUtils.CallBack() {
                @Override
                public void onError(String e) {
                    Loggers.s("赞", e);
                }

                @Override
                public void onResponse(String result) {
                    Loggers.s("赞", result);

                }
            });
        }
    }

    public void shareClick(CircleRecomItemBean bean) {
        // A null bean does nothing and opens no dialog.
        if (bean == null) {
            return;
        }
        String imgUrl = "";
        if (1 == bean.uploadType) {
            if (!TextUtils.isEmpty(bean.images)) {
                // For image posts the share picture is the first listed path with
                // MyUrl.baseImgVer2. For other types the whole images value is used.
                String[] imgs = bean.images.split(",");
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    imgList.add(MyUrl.baseImgVer2 + imgs[i]);
                }
                // split can return no entries. For example, "," splits into an empty array, so the
                // first entry is taken only when one exists.
                if (imgList.size() != 0) {
                    imgUrl = imgList.get(0);
                }
            }
        } else {
            if (!TextUtils.isEmpty(bean.images)) {
                imgUrl = MyUrl.baseImgVer2 + bean.images;
            }
        }

        // Without a picture the share uses a fixed logo URL.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "https://share-host.example/shared/images/applogo.png";
        }
        String shareTitle = bean.title;
        String shareDescri = bean.content;
        CxczShareBean cz = new CxczShareBean();
        cz.setId(bean.id);
        // The share kind depends only on whether opActivityId is empty.
        if (TextUtils.isEmpty(bean.opActivityId)) {
            cz.setT(6);   //声圈动态分享；
        } else {
            cz.setT(7);   //话题参与分享；
        }
        // SD is an inner class of CxczShareBean, so it is created through the cz instance before
        // being attached.
        CxczShareBean.SD sd = cz.new SD();
        sd.setI(imgUrl);
        sd.setT(shareTitle);
        sd.setSt(shareDescri);
        cz.setSd(sd);
        String url = UrlUtils.makeShareUrl("https://share-host.example/shared?", cz);

        // The cast throws ClassCastException if the adapter was built with a Context that is not
        // an Activity.
        new CommonShareButtomDialog.Builder((Activity) mContext)
                .setContent(shareTitle, shareDescri, imgUrl, url)
                .setOnclickListner(null)
                .build()
                .show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }



    @Override
    public int getItemCount() {
        // The row count comes from the adapter's own copy, not from the caller's list.
        return mList.size();
    }


    /**
     * 内部类，定义itemView组件
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private so the binding class in this package can assign them
         * and clear them on unbind.
         */
        ImageView iv_head;
        ImageView iv_video;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_location;
        TextView tv_comment_size;
        RecyclerView rv_img;
        ImageView rv_bigimg;
        RelativeLayout rl_video;
        LinearLayout ll_title;
        ImageView iv_join;
        TextView tv_praise;
        LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields above through the generated binding. It throws if the item layout
            // lacks any required view.
            ButterKnife.bind(this, itemView);
        }
    }

}
