/*
 * Shows circle posts in a RecyclerView, one card per item. The caller hands a list to
 * updateAdapter, onCreateViewHolder inflates the card layout, and onBindViewHolder fills in the
 * time, counts, location and tagged text, then one media form: an image grid, a single sized
 * picture or a video cover. Taps on a card or an image go out through two listener fields, while
 * the join button starts a network request in requestJoin. isShowJoinBt is set at construction or
 * later and decides whether the join button may appear. shareClick separately builds a share
 * dialog for a given post.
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

public class CxczCircleRecomListAngelCornerAdapter extends RecyclerView.Adapter<CxczCircleRecomListAngelCornerAdapter.ViewHolder> {
    /**
     * Used for inflation, dp conversion, image loads, toasts and dialogs; shareClick casts it to
     * Activity, so sharing needs an Activity here.
     */
    private Context mContext;
    /**
     * Owned by the adapter: updateAdapter copies entries into it, so later changes to the caller's
     * list do not reach the rows until it is passed in again.
     */
    private ArrayList<CircleRecomItemBean> mList;
    private OnItemClickListener listener = null;
    /**
     * Receives image taps with the row position and the tapped image index; the single large
     * picture reports index 0.
     */
    private OnItemClickListener2 onItemClickListener2;
    /**
     * When false the join button is hidden on every row; when true it shows only for circles the
     * user has not joined.
     */
    private boolean isShowJoinBt = false;

    public CxczCircleRecomListAngelCornerAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    public CxczCircleRecomListAngelCornerAdapter(Context mContext, boolean isShowJoinBt) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.isShowJoinBt = isShowJoinBt;
    }


    /**
     * A null list is ignored and the current rows stay; an empty list clears them.
     * notifyDataSetChanged redraws all rows because no finer change is tracked.
     */
    public void updateAdapter(ArrayList<CircleRecomItemBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_circle_article_recom_angel_corner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CircleRecomItemBean bean = mList.get(position);
        // Corner radius shared by every rounded image load in this row.
        final int cornerRadius = 6;
        // getCircle() must be non-null for every item; its tag colour string is written straight
        // into the font tag built below.
        String tagcolor = bean.getCircle().tagColor;
        final boolean isJoin = bean.getCircle().join;
        //时间
        holder.tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bean.createTime, "yyyy-MM-dd HH:mm:ss").getTime()));
        //评论数量
        if (bean.eavnumNum > 9999) {
            // Counts of 10000 and up show in units of ten thousand with two decimals and a w
            // suffix: 12345 gives 1.23w, while 9999 prints as 9999. String.format uses the default
            // locale, so the decimal mark follows the device.
            holder.tv_comment_size.setText(String.format("%.2f", ((double) bean.eavnumNum) / 10000) + "w");
        } else {
            holder.tv_comment_size.setText(bean.eavnumNum + "");
        }

        // Rows are recycled, so both branches set the visibility explicitly rather than relying on
        // the previous bind.
        if (isShowJoinBt) {
            holder.iv_join.setVisibility(isJoin ? View.GONE : View.VISIBLE);
        } else {
            holder.iv_join.setVisibility(View.GONE);
        }
        //位置
        if (TextUtils.isEmpty(bean.address)) {
            // A null or empty address shows placeholder text instead of a blank field.
            holder.tv_location.setText("暂无定位");
        } else {
            holder.tv_location.setText(bean.address);
        }

        //标题 内容
        if (TextUtils.isEmpty(bean.content) || bean.content.length() <= 100) {
            // Content that is empty or at most 100 characters is shown whole, after the circle
            // name between # marks in the circle's tag colour; Html.fromHtml turns the font tag
            // into coloured text.
            String circleName = "#" + bean.circleName + "#";
            StringBuffer sb = new StringBuffer();
            sb.append("<font color='").append(tagcolor).append("'>").append(circleName).append("</font>")
                    .append(bean.content);
            holder.tv_content.setText(Html.fromHtml(sb.toString()));
        } else {
            // Longer content keeps only its first 99 characters (the end index is exclusive), then
            // an ellipsis and a fixed green suffix; a 150-character post shows 99 characters.
            String snippet = bean.content.substring(0, 99);
            String circleName = "#" + bean.circleName + "#";
            StringBuffer sb = new StringBuffer();
            sb.append("<font color='").append(tagcolor).append("'>").append(circleName).append("</font>")
                    .append(snippet)
                    .append("…");
            String qwStr = "全文 >";
            sb.append("<font color='").append("#08B56E").append("'>" + qwStr + "</font>");
            holder.tv_content.setText(Html.fromHtml(sb.toString()));
        }


        //用户
        holder.tv_name.setText(bean.memberName);
        // Fixes the title row at 40dp, converted to pixels for this device, by editing its
        // existing layout params.
        holder.ll_title.getLayoutParams().height = CommonUtils.dip2px(mContext, 40);
        //用户头像
        GlideUtil.ShowImage(mContext, bean.memberImg, holder.iv_head);

        //图片 视频
        holder.rv_img.setVisibility(View.GONE);
        // All three media views start hidden so a recycled row does not keep the previous post's
        // media; only the branch matching uploadType reveals one. Any uploadType other than 1 or 2
        // leaves all three hidden.
        holder.rl_video.setVisibility(View.GONE);
        holder.rv_bigimg.setVisibility(View.GONE);
        List<String> images = new ArrayList<>();
        if (1 == bean.uploadType) {
            if (!TextUtils.isEmpty(bean.images)) {
                holder.rv_img.setVisibility(View.VISIBLE);
                // images holds comma-separated paths, and each one gets the baseImgVer2 prefix.
                String[] split = bean.images.split(",");

                for (int i = 0; i < split.length; i++) {
                    images.add(MyUrl.baseImgVer2 + split[i]);
                }
                // A new three-column grid adapter is built on every bind and fed the prefixed
                // paths.
                final CxczCircleNineGirdImgAdapter adapter = new CxczCircleNineGirdImgAdapter(mContext, images);
                holder.rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.rv_img.setAdapter(adapter);

                // Turning off nested scrolling lets the inner grid move with the outer list.
                // Making it unfocusable keeps it from taking focus.
                holder.rv_img.setNestedScrollingEnabled(false);
                holder.rv_img.setFocusable(false);

                // With exactly one image the grid is swapped for the single ImageView, which is
                // sized to the picture instead of filling a grid cell.
                if (images.size() == 1) {
                    holder.rv_img.setVisibility(View.GONE);
                    holder.rv_bigimg.setVisibility(View.VISIBLE);

                    String path = images.get(0);
                    // Only the unknown-size branch loads this: an empty path stays empty, a path
                    // starting with http is used as is, and any other path gets the baseImg
                    // prefix.
                    String url = TextUtils.isEmpty(path) ? "" : (path.startsWith("http") ? path : MyUrl.baseImg + path);
                    // When the post carries its own size, the view is sized before loading;
                    // otherwise Glide decodes the bitmap first and the view is sized from its
                    // pixels.
                    if (bean.width != 0 && bean.height != 0) {
                        // fit the longer side to the screen width minus 64dp, keeping the aspect ratio
                        int width = bean.width;
                        int height = bean.height;
                        int sw = CommonUtils.getScreenWidthDP();
                        int size = sw - 64;
                        int sw2 = CommonUtils.dip2px(mContext, size);
                        int fw = sw2;
                        int fh = sw2;
                        if (width >= height) {
                            // Multiplying before dividing keeps integer precision. Example: with
                            // sw2 at 888 px, a 1200x800 image gives fh = 800*888/1200 = 592, so
                            // the view is 888x592. A 600x900 image instead gives fw = 600*888/900
                            // = 592.
                            fh = height * sw2 / width;
                        } else {
                            fw = width * sw2 / height;
                        }
                        ViewGroup.LayoutParams layoutParams = holder.rv_bigimg.getLayoutParams();
                        layoutParams.width = fw;
                        layoutParams.height = fh;
                        holder.rv_bigimg.setLayoutParams(layoutParams);
                        // Loads bean.images with the baseImgVer2 prefix, not url, through the
                        // rounded-corner helper.
                        GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.rv_bigimg, cornerRadius);

                    } else {
                        // Returning false from both callbacks lets Glide go on to set the bitmap
                        // or the error state on the target itself. The listener only adjusts the
                        // view's size.
                        Glide.with(mContext).load(url).asBitmap().listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                ViewGroup.LayoutParams layoutParams = holder.rv_bigimg.getLayoutParams();
                                // On load failure the view falls back to a 98dp square, and the
                                // image is requested again through GlideUtil with rounded corners.
                                layoutParams.width = CommonUtils.dip2px(mContext, 98);
                                layoutParams.height = CommonUtils.dip2px(mContext, 98);
                                holder.rv_bigimg.setLayoutParams(layoutParams);

                                GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.rv_bigimg, cornerRadius);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Same longer-side fit as the known-size case, but it works from
                                // the decoded bitmap's pixel size.
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                int sw = CommonUtils.getScreenWidthDP();
                                int size = sw - 64;
                                int sw2 = CommonUtils.dip2px(mContext, size);
                                int fw = sw2;
                                int fh = sw2;
                                if (width >= height) {
                                    fh = height * sw2 / width;
                                } else {
                                    fw = width * sw2 / height;
                                }
                                ViewGroup.LayoutParams layoutParams = holder.rv_bigimg.getLayoutParams();
                                layoutParams.width = fw;
                                layoutParams.height = fh;
                                holder.rv_bigimg.setLayoutParams(layoutParams);
                                return false;
                            }
                        }).into(holder.rv_bigimg);
                    }
                    // getAdapterPosition is read at tap time, so the reported row stays right even
                    // if items shift after this bind.
                    holder.rv_bigimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener2 != null) {
                                onItemClickListener2.onItemClick(v, holder.getAdapterPosition(), 0);
                            }
                        }
                    });
                }
                // Grid taps are forwarded with the row's current position and the tapped image
                // index. The listener is set even when the grid was swapped for the single
                // picture.
                adapter.setOnItemClickListener(new com.zalnebex.cxcz.utils.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position2) {
                        if (onItemClickListener2 != null) {
                            onItemClickListener2.onItemClick(view, holder.getAdapterPosition(), position2);
                        }
                    }
                });
            }
        } else if (2 == bean.uploadType) {
            // This branch needs a non-empty video URL; the cover picture itself comes from
            // bean.images.
            if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                holder.rl_video.setVisibility(View.VISIBLE);
                //设置视频封面的尺寸
                if (bean.width != 0 && bean.height != 0) {
                    // Cover sizing mirrors the single-image case: with a known post size, the
                    // cover view gets the same longer-side fit at once.
                    int width = bean.width;
                    int height = bean.height;
                    int sw = CommonUtils.getScreenWidthDP();
                    int size = sw - 64;
                    int sw2 = CommonUtils.dip2px(mContext, size);
                    int fw = sw2;
                    int fh = sw2;
                    if (width >= height) {
                        fh = height * sw2 / width;
                    } else {
                        fw = width * sw2 / height;
                    }
                    ViewGroup.LayoutParams layoutParams = holder.iv_video.getLayoutParams();
                    layoutParams.width = fw;
                    layoutParams.height = fh;
                    holder.iv_video.setLayoutParams(layoutParams);
                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.iv_video, cornerRadius);

                } else {
                    // Without a known size, the cover bitmap is fetched first and the view is
                    // sized from its pixels; on failure it falls back to a 98dp square.
                    Glide.with(mContext).load(MyUrl.baseImgVer2 + bean.images).asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    ViewGroup.LayoutParams layoutParams = holder.iv_video.getLayoutParams();
                                    layoutParams.width = CommonUtils.dip2px(mContext, 98);
                                    layoutParams.height = CommonUtils.dip2px(mContext, 98);
                                    holder.iv_video.setLayoutParams(layoutParams);
                                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, holder.iv_video, cornerRadius);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    int sw = CommonUtils.getScreenWidthDP();
                                    int size = sw - 64;
                                    int sw2 = CommonUtils.dip2px(mContext, size);
                                    int fw = sw2;
                                    int fh = sw2;
                                    if (width >= height) {
                                        fh = height * sw2 / width;
                                    } else {
                                        fw = width * sw2 / height;
                                    }
                                    ViewGroup.LayoutParams layoutParams = holder.iv_video.getLayoutParams();
                                    layoutParams.width = fw;
                                    layoutParams.height = fh;
                                    holder.iv_video.setLayoutParams(layoutParams);
                                    return false;
                                }
                            }).into(holder.iv_video);
                }
                // Attaching a listener makes the video area clickable. Taps there are therefore
                // handled by this empty listener and do not reach the card's own click.
                holder.rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        // The card tap reports the row's current adapter position through listener, if one is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        if (bean.praiseNum > 9999) {
            // Same ten-thousand formatting as the comment count: 25000 likes show as 2.50w.
            holder.tv_praise.setText(String.format("%.2f", ((double) bean.praiseNum) / 10000) + "w");
        } else {
            holder.tv_praise.setText(bean.praiseNum + "");

        }

        //加入圈子
        holder.iv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the circle id of the bean captured at bind time, not a lookup at tap time.
                requestJoin(bean.getCircle().id);
            }
        });

    }


    /**
     * ButterKnife.bind fills these fields through the generated binding, so they must not be
     * private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_name;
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
        ImageView iv_join;
        TextView tv_praise;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a progress dialog, sends circleId with the value 1 through CircleRequestUtils, and
     * closes the dialog in either callback. On RESULT_CODE_OK it toasts success and asks
     * CircleManager to reload the circle list; otherwise it toasts the server's message. Rows are
     * not rebound here, so the join button stays until data with join set is bound.
     */
    private void requestJoin(String circleId) {
        UtilBox.showDialog(mContext, "正在提交...");

        CircleRequestUtils.uploadChoseCircleList(circleId, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorMsg) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, "提交失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "提交成功");
                    CircleManager.getInstance(mContext).requestCircleListNoHandler();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    /**
     * Adds or cancels a like for id, passing the type value 5 in both cases. The raw reply or
     * error is only logged under the same tag, and nothing in the rows changes.
     */
    private void requestPraise(String id, boolean isSetPraise) {
        if (isSetPraise) {
            RequestCommentUtils.requestPraiseAdd(id, 5, this, new HttpUtils.CallBack() {
                @Override
                public void onError(String errorMsg) {
                    Loggers.s("赞", errorMsg);
                }

                @Override
                public void onResponse(String result) {
                    Loggers.s("赞", result);
                }
            });
        } else {
            RequestCommentUtils.requestPraiseCancel(id, 5, this, new HttpUtils.CallBack() {
                @Override
                public void onError(String errorMsg) {
                    Loggers.s("赞", errorMsg);
                }

                @Override
                public void onResponse(String result) {
                    Loggers.s("赞", result);
                }
            });
        }

    }

    /**
     * Builds and shows the share dialog for one post. The picture is the first image for
     * uploadType 1; for other types it is the images value with the baseImgVer2 prefix. A fixed
     * logo URL is used when neither yields a path. title and content become the dialog's text.
     */
    public void shareClick(CircleRecomItemBean bean) {
        // A null bean returns without showing anything.
        if (bean == null) {
            return;
        }
        List<String> images = new ArrayList<>();
        String path = "";
        if (1 == bean.uploadType) {
            if (!TextUtils.isEmpty(bean.images)) {
                String[] split = bean.images.split(",");

                for (int i = 0; i < split.length; i++) {
                    images.add(MyUrl.baseImgVer2 + split[i]);
                }
                // Guards strings made only of commas, which split to an empty array: "," yields no
                // entries, so path stays empty and the logo is used.
                if (images.size() != 0) {
                    path = images.get(0);
                }
            }
        } else if (!TextUtils.isEmpty(bean.images)) {
            path = MyUrl.baseImgVer2 + bean.images;
        }

        path = TextUtils.isEmpty(path) ? "https://app-host.example/shared/images/applogo.png" : path;
        String title = bean.title;
        String snippet = bean.content;


        // share type 6 for plain posts, 7 for posts of an activity
        CxczShareBean shareBean = new CxczShareBean();
        shareBean.setId(bean.id);
        if (TextUtils.isEmpty(bean.opActivityId)) {
            shareBean.setT(6);
        } else {
            shareBean.setT(7);
        }

        // SD is a non-static inner class, so it has to be created through shareBean as its
        // enclosing instance.
        CxczShareBean.SD sd = shareBean.new SD();
        sd.setI(path);
        sd.setT(title);
        sd.setSt(snippet);

        shareBean.setSd(sd);
        // The share link is built by UrlUtils from the base address and the filled shareBean.
        String shareurl = UrlUtils.makeShareUrl("https://app-host.example/shared?", shareBean);


        // The cast needs mContext to be an Activity; any other Context throws ClassCastException
        // here.
        new CommonShareButtomDialog.Builder((Activity) mContext)
                .setContent(title, snippet, path, shareurl)
                .setOnclickListner(null)
                .build()
                .show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 listener) {
        this.onItemClickListener2 = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Does not refresh any rows: bound rows keep their join-button state until they are bound
     * again.
     */
    public void setIsShowJoinBt(boolean isShowJoinBt) {
        this.isShowJoinBt = isShowJoinBt;
    }
}
