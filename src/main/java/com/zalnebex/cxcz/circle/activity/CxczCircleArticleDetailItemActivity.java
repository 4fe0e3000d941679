/*
 * Shows one circle article: its author, text, location, relative publish time, images or video
 * cover, read count, like state and a paged comment list. onCreate reads the article id from the
 * intent extra "aid" and starts four independent requests: detail, read count (chained from the
 * detail loader), comment page 1 and like count. Each callback writes into the views or into the
 * shared fields bean, list_rcv, page and isRefresh. The detail callback calls mBottomToolsView,
 * which initViews assigns, so initViews must stay inside onCreate ahead of any callback. Comment
 * paging is driven by two scroll listeners that both funnel into autoLoadMore, with isRefresh
 * keeping one comment request in flight at a time.
 */
package com.zalnebex.cxcz.circle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczEditCommentsActivity;
import com.zalnebex.cxcz.bean.CxczPrasieEvaluateBean;
import com.zalnebex.cxcz.bean.CxczShareBean;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.circle.adapter.CxczCircleArticleDetailCommentsAdapter;
import com.zalnebex.cxcz.circle.adapter.CxczCircleNineGirdImgAdapter;
import com.zalnebex.cxcz.circle.bean.CircleArticleLookNumBean;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.eventbean.EventCircleChange;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.dialog.CommonShareButtomDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.Loggers;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UrlUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.BottomToolsView;
import com.zalnebex.cxcz.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *description:广场圈子文章详情
 */
public class CxczCircleArticleDetailItemActivity extends BaseActivity {


    /**
     * Public key constants; the extra key read in onCreate is the literal "aid", the same text as
     * KEY_AID.
     */
    public static final String LOGIN_FROM="circle_article_detail";
    public static final String KEY_AID="aid";

    //--------------------头部-----------start------
    @BindView(R.id.iv_publish_head)
    CircleImageView iv_publish_head;//发布者头像
    @BindView(R.id.tv_publish_name)
    TextView tv_publish_name;//发布者用户名
    @BindView(R.id.tv_content)
    TextView tv_content;//正文
    /**
     * Bottom bar with like, comment, write-comment and share actions; not bound by ButterKnife but
     * looked up in initBottomToolsView, so it is null until initViews has run.
     */
    private BottomToolsView mBottomToolsView;
    @BindView(R.id.tv_location)
    TextView tv_location; //显示位置
    @BindView(R.id.tv_publish_time)
    TextView tv_publish_time; //发布时间文字
    @BindView(R.id.rv_img)
    RecyclerView rv_img;//图片列表
    @BindView(R.id.rv_bigimg)
    ImageView rv_bigimg;//图片大图
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;//视频
    @BindView(R.id.iv_video)
    ImageView iv_video;//视频头像
    @BindView(R.id.tv_look_news_details)
    TextView mTvLookNewsDetails; //阅读
    /**
     * Hidden once at least one comment has loaded.
     */
    @BindView(R.id.iv_rv_empty)
    ImageView iv_rv_empty; //底部加载view
    /**
     * Outer scroll container; its scroll position triggers comment paging and the comment button
     * scrolls it to the comment header.
     */
    @BindView(R.id.nestedDcrollView)
    NestedScrollView nestedDcrollView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;



    //----------------------------------------------------------------
    ArrayList<CxczCommentEvaluateBean> list_rcv = new ArrayList<>();
    private CxczCircleArticleDetailCommentsAdapter adapter; //评论adapter
    /**
     * Article id from the launching intent; used as sourceId for comments, as articleId for the
     * read count, as the like target and as the share id.
     */
    private String aid = "";
    /**
     * 1-based comment page last requested; raised before a load-more request and lowered again if
     * that request fails, so it always names the last page actually held.
     */
    private int page = 1; //当前页码
    /**
     * Parsed detail; null until the detail response arrives, which is why both share paths return
     * early on null.
     */
    private CircleRecomItemBean bean; //文章详情bean
    /**
     * True while a comment request is outstanding; blocks both new loads and page increments so
     * the two scroll listeners cannot request the same page twice.
     */
    private boolean isRefresh = false;
    /**
     * When set, onDestroy posts a change event so other screens can react.
     */
    private boolean isVoteClick=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before any @BindView field is touched, including in initViews below.
        ButterKnife.bind(this);
        aid = getIntent().getStringExtra("aid");
        // The detail response fills the header and sizes the media views; it arrives
        // asynchronously, after initViews has set up the lists and bottom bar.
        loadDetailData(); //加载头部详情
        initViews();
        loadCommentData(); //请求评论列表
        requestPraiseNum(); //点赞数量和是否点赞
    }


    /**
     * Requests the next comment page only when the current one came back full. With 20 per page:
     * on page 1 holding 20 items, 20 < 20 is false so page becomes 2; holding 15 items, 15 < 20
     * returns and paging stops. The 20 here must match the pageSize sent in loadCommentData.
     */
    private void autoLoadMore() {
        // A request is already running; incrementing page now would skip a page.
        if (isRefresh) {
            return;
        }

        if (adapter.getItemCount() < page * 20) {
            return; //判断不是加载过后此页不进行加载
        }

        page++;
        loadCommentData();
    }

    /**
     * 获取评论数据
     */
    private void loadCommentData() {
        // Sets the flag before sending so a scroll callback fired during the request returns
        // immediately; both callbacks reset it.
        if (isRefresh) return;
        isRefresh = true;
        HashMap map = new HashMap();
        map.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        // Fixed comment type and page size for article comments; pageSize "20" pairs with page *
        // 20 in autoLoadMore.
        map.put("type", "4");
        map.put("sourceId", aid);
        map.put("page", page + "");
        map.put("pageSize", "20");
        RequestCommentUtils.requestCommentListData(map, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                isRefresh = false;
                // The generic sublist parser needs the element class set in t before parsing.
                NBaseResponseSubListBean<CxczCommentEvaluateBean> rb = new NBaseResponseSubListBean<>();
                rb.t = CxczCommentEvaluateBean.class;
                rb.parseResultJson(result);
                if (rb.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Page 1 replaces the list so a fresh load does not duplicate comments; later
                    // pages append.
                    if (page == 1) {
                        list_rcv.clear();
                    }
                    list_rcv.addAll(rb.mList);
                } else if (page > 1) {
                    page--;
                }
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                //评论数据 为空时显示一张图
                if (list_rcv.size()==0){
                    // Empty after the response, so the shared no-data placeholder stays on screen.
                    showNodataPage(R.mipmap.ic_default_empty,R.string.nodata_5, "", R.color.color_fz_txt, null);
                }else {
                    iv_rv_empty.setVisibility(View.GONE);
                    hideNodataPage();
                }
            }

            @Override
            public void onError(String msg) {
                isRefresh = false;
                // Same rollback as a rejected response, so a network failure on load-more can be
                // retried by scrolling.
                if (page > 1) {
                    page--;
                }
                CommonUtils.showToastShort(CxczCircleArticleDetailItemActivity.this,"请求失败");

            }
        });
    }

    /**
     * 网络请求详情
     *
     */
    private void loadDetailData() {

        // Parses the detail into bean and draws the header on success, otherwise toasts the server
        // message. The read count request is started alongside it rather than after the response.
        CircleRequestUtils.getCircleArticleItemDetail(aid, this,
                new HttpUtils.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        // Assigned before the code check, so bean is non-null even when the server
                        // rejects the request, and the share actions will then work from that
                        // response's fields.
                        bean = new CircleRecomItemBean();
                        bean.parseResultJson(result);
                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            initHeadView();
                        } else {
                            CommonUtils.showToastShort(CxczCircleArticleDetailItemActivity.this,bean.message);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        CommonUtils.showToastShort(CxczCircleArticleDetailItemActivity.this,R.string
                                .http_error_remind);
                    }
                });
        //获取阅读数量
        getLookNum();
    }

    //更新头部view显示
    private void initHeadView() {
        // Fills the header from bean; called only from the successful detail callback.
        tv_publish_name.setText(bean.memberName); //用户名
        GlideUtil.ShowImage(mContext, bean.memberImg,iv_publish_head); //发布者头像
        String name = "";
        // name is always empty here, so the colored prefix below is skipped and the content HTML
        // is rendered as sent.
        String contentHtml = bean.content;
        if (!TextUtils.isEmpty(name))
            contentHtml = "<font color='#FF5F04'>" + name + "</font>" + bean.content;
        tv_content.setText(Html.fromHtml(contentHtml)); //正文内容
        // Resets the bottom bar comment counter to zero whenever the header is drawn.
        mBottomToolsView.updateCommentNum(0);
        //显示位置
        if (TextUtils.isEmpty(bean.address)) {
            tv_location.setText("暂无定位");
        } else {
            tv_location.setText(bean.address);
        }
        // createTime must match the pattern given here; the parsed date is turned into a relative
        // time text with the publish suffix appended.
        tv_publish_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate
                (bean.createTime, "yyyy-MM-dd HH:mm:ss").getTime()) + "发布");
        //图文 and 视频
        rv_img.setVisibility(View.GONE);
        // All three media views start hidden; uploadType 1 shows images, 2 shows the video cover,
        // and any other value leaves all three hidden.
        rl_video.setVisibility(View.GONE);
        rv_bigimg.setVisibility(View.GONE);
        if (1 == bean.uploadType) {
            if (TextUtils.isEmpty(bean.images)) rv_img.setVisibility(View.GONE);
            else {
                rv_img.setVisibility(View.VISIBLE);
                // images holds comma-separated relative paths; each is prefixed with the image
                // base so the grid, the full-screen viewer and the single-image view share one URL
                // list.
                String[] states = bean.images.split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < states.length; i++) {
                    list.add(MyUrl.baseImgVer2 + states[i]);
                }
                // Local adapter for the image grid, distinct from the comment adapter field of the
                // same name.
                CxczCircleNineGirdImgAdapter adapter = new CxczCircleNineGirdImgAdapter(mContext, list);
                // Three columns, so 2 to 9 images wrap into at most three rows.
                rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv_img.setAdapter(adapter);
                rv_img.setNestedScrollingEnabled(false); //将recyclerview的滚动事件交给NestedScrollView处理
                rv_img.setFocusable(false); //防止跳转后 自动获取焦点的滚动功能
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the full-screen viewer at the tapped index of the same URL list.
                        UtilBox.showBigPic(CxczCircleArticleDetailItemActivity.this, list, position);
                    }
                });

                // A single image is shown large instead of as a one-cell grid, sized to its aspect
                // ratio.
                if (list.size() == 1) {
                    rv_img.setVisibility(View.GONE);
                    rv_bigimg.setVisibility(View.VISIBLE);
                    String picUrl = list.get(0);
                    String url = "";
                    // Entries in list already carry the base prefix, so the http check below
                    // normally keeps picUrl unchanged.
                    if (TextUtils.isEmpty(picUrl)) {
                        url = picUrl;
                    } else {
                        if (picUrl.startsWith("http")) {
                            url = picUrl;
                        } else {
                            url = MyUrl.baseImg + picUrl;
                        }
                    }
                    // When the server sent dimensions, size the view before loading. Example:
                    // 360dp screen width gives a box of 296dp in pixels; a 1200x800 image keeps w
                    // and sets h = 800 * w / 1200, two thirds of w; an 800x1200 image keeps h = w
                    // and sets w to two thirds of it. Multiplying before dividing keeps integer
                    // precision.
                    if (bean.width != 0 && bean.height != 0) {
                        int width = bean.width;
                        int height = bean.height;
                        int screenWidth = CommonUtils.getScreenWidthDP();
                        int w = CommonUtils.dip2px(mContext, screenWidth - 64);
                        int h = w;
                        if (width >= height) {
                            h = height * w / width;
                        } else {
                            w = width * w / height;
                        }
                        ViewGroup.LayoutParams lp = rv_bigimg.getLayoutParams();
                        lp.width = w;
                        lp.height = h;
                        rv_bigimg.setLayoutParams(lp);

                        // The trailing 6 is the corner radius passed to the rounding helper.
                        GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, rv_bigimg, 6); //6为设置圆角的大小
                    } else {
                        // No dimensions from the server: the bitmap is loaded first and the view
                        // is sized from its real pixels once decoded.
                        Glide.with(mContext).load(url).asBitmap().listener(new RequestListener<String, Bitmap>() {

                            @Override
                            public boolean onException(Exception e, String url, Target<Bitmap> target, boolean isFirstResource) {
                                ViewGroup.LayoutParams lp = rv_bigimg.getLayoutParams();
                                lp.width = CommonUtils.dip2px(mContext, 98);
                                lp.height = CommonUtils.dip2px(mContext, 98);
                                rv_bigimg.setLayoutParams(lp);
                                GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, rv_bigimg, 6); //6为设置圆角的大小
                                // Returning false lets Glide carry on with its default handling of
                                // the failure for this target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap source, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                int width = source.getWidth();
                                int height = source.getHeight();
                                int screenWidth = CommonUtils.getScreenWidthDP();
                                int w = CommonUtils.dip2px(mContext, screenWidth - 64);
                                int h = w;
                                if (width >= height) {
                                    h = height * w / width;
                                } else {
                                    w = width * w / height;
                                }
                                ViewGroup.LayoutParams lp = rv_bigimg.getLayoutParams();
                                lp.width = w;
                                lp.height = h;
                                rv_bigimg.setLayoutParams(lp);
                                return false;
                            }
                        }).into(rv_bigimg);
                    }
                    // Tapping the large image opens the viewer at index 0, the only entry.
                    rv_bigimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilBox.showBigPic(CxczCircleArticleDetailItemActivity.this, list, 0);
                        }
                    });
                }
            }
        } else if (2 == bean.uploadType) {
            // Video posts are shown when a video URL exists; the cover image comes from
            // bean.images as a single path, not a list.
            if (TextUtils.isEmpty(bean.getVideoUrl())) rl_video.setVisibility(View.GONE);
            else {
                rl_video.setVisibility(View.VISIBLE);
                // Same sizing rule as the single image, applied to the cover view: server
                // dimensions first, otherwise the decoded bitmap, and a 98dp square on failure.
                if (bean.width != 0 && bean.height != 0) {
                    int width = bean.width;
                    int height = bean.height;
                    int screenWidth = CommonUtils.getScreenWidthDP();
                    int w = CommonUtils.dip2px(mContext, screenWidth - 64);
                    int h = w;
                    if (width >= height) {
                        h = height * w / width;
                    } else {
                        w = width * w / height;
                    }
                    ViewGroup.LayoutParams lp = iv_video.getLayoutParams();
                    lp.width = w;
                    lp.height = h;
                    iv_video.setLayoutParams(lp);

                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, iv_video, 6); //6为设置圆角的大小
                } else {
                    Glide.with(mContext).load(MyUrl.baseImgVer2 + bean.images).asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    ViewGroup.LayoutParams lp = iv_video.getLayoutParams();
                                    lp.width = CommonUtils.dip2px(mContext, 98);
                                    lp.height = CommonUtils.dip2px(mContext, 98);
                                    iv_video.setLayoutParams(lp);
                                    GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + bean.images, iv_video, 6); //6为设置圆角的大小
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap source, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    int width = source.getWidth();
                                    int height = source.getHeight();
                                    int screenWidth = CommonUtils.getScreenWidthDP();
                                    int w = CommonUtils.dip2px(mContext, screenWidth - 64);
                                    int h = w;
                                    if (width >= height) {
                                        h = height * w / width;
                                    } else {
                                        w = width * w / height;
                                    }
                                    ViewGroup.LayoutParams lp = iv_video.getLayoutParams();
                                    lp.width = w;
                                    lp.height = h;
                                    iv_video.setLayoutParams(lp);
                                    return false;
                                }
                            })
                            .into(iv_video);
                }

                rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }


    /**
     * Layout inflated by the base activity; it must contain every bound id plus the no-data,
     * bottom bar and comment header views looked up by id.
     */
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_circle_article_detail_item;
    }

    /**
     * Title shown by the base activity's title bar.
     */
    @Override
    public String setTitleText() {
        return "文章详情";
    }

    /**
     * Prepares the no-data placeholder, comment list, paging listeners and bottom bar; it must run
     * before any response callback touches adapter or mBottomToolsView.
     */
    private void initViews() {
        // nodataMainView is the base activity's placeholder container; it is shown right away so
        // an empty screen shows the placeholder until comments arrive.
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_5, "", R.color.color_fz_txt, null);
        rv_img.setNestedScrollingEnabled(false); //将recyclerview的滚动事件交给NestedScrollView处理
        rv_img.setFocusable(false); //防止跳转后 自动获取焦点的滚动功能
        // The adapter keeps list_rcv, so comment callbacks only mutate that list and notify.
        adapter = new CxczCircleArticleDetailCommentsAdapter(this, list_rcv);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(false); //将recyclerview的滚动事件交给NestedScrollView处理
        recycler_view.setFocusable(false); //防止跳转后 自动获取焦点的滚动功能
        // Load more when the outer scroll view reaches the end of its content: with content 3000px
        // tall and a 1800px viewport, it fires once scrollY is at least 1200.
        nestedDcrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The child count check guards getChildAt(0) before layout has added content.
                if (v.getChildCount() > 0 && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    autoLoadMore();  //滑到底部加载更多
                }
            }
        });

        // Second paging trigger from the comment list itself: when scrolling stops with the last
        // fully visible item among the final three rows, e.g. position 17 or later of 20.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 3) {
                        autoLoadMore();  //滑到底部加载更多
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        // Comment images: the tapped comment's comma-separated imgUrl is expanded to full URLs and
        // the viewer opens at the tapped image index; an empty imgUrl opens the viewer with an
        // empty list.
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int imgPosition) {

                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(list_rcv.get(position).imgUrl)) {
                    String[] states = list_rcv.get(position).imgUrl.split(",");
                    for (int i = 0; i < states.length; i++) {
                        list.add(MyUrl.baseImgVer2 + states[i]);
                    }
                }
                UtilBox.showBigPic(CxczCircleArticleDetailItemActivity.this, list, imgPosition);

            }
        });

        // Must follow the adapter setup only in that both belong here; the bottom bar field is
        // needed by the detail and like callbacks.
        initBottomToolsView();
    }

    @Override
    protected void onDestroy() {
        // Requests were sent with this activity as tag, so cancelling the tag drops pending
        // callbacks that would touch destroyed views.
        super.onDestroy();
        HttpUtils.cancelTag(this);
        // Notifies other screens over EventBus only when the vote flag was raised during this
        // visit.
        if (isVoteClick) {
            EventCircleChange eventCircleChange = new EventCircleChange(EventCircleChange.TYPE_ACTIVITY_SPRING_VOTE);
            EventBus.getDefault().post(eventCircleChange);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Top-bar more action; builds the same share payload and dialog as the bottom bar share
     * button.
     */
    @Override
    public void moreImgListener() {

        // No detail yet, so there is nothing to share.
        if (bean == null) return;

        String picUrl = "";
        // For image posts the first image becomes the share thumbnail; for other types images is
        // treated as one path, the video cover.
        if (1 == bean.uploadType) {
            if (!TextUtils.isEmpty(bean.images)) {
                String[] states = bean.images.split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < states.length; i++) {
                    list.add(MyUrl.baseImgVer2 + states[i]);
                }
                if (list.size() != 0) {
                    picUrl = list.get(0);
                }
            }
        } else {
            if (!TextUtils.isEmpty(bean.images)) {
                picUrl = MyUrl.baseImgVer2 + bean.images;
            }
        }
        // Fallback share thumbnail when the post has no image.
        if (TextUtils.isEmpty(picUrl)) picUrl = "https://share.example/shared/images/applogo.png";
        String articleTitle = bean.title;
        String content = bean.content;


        // The share payload carries the article id and a type code picked by whether opActivityId
        // is empty; the inner SD object holds thumbnail, title and subtitle.
        CxczShareBean cxczShareBean = new CxczShareBean();
        cxczShareBean.setId(aid);
        if (TextUtils.isEmpty(bean.opActivityId))
            cxczShareBean.setT(6);
        else
            cxczShareBean.setT(7);
        CxczShareBean.SD sd = cxczShareBean.new SD();
        sd.setI(picUrl);
        sd.setT(articleTitle);
        sd.setSt(content);
        cxczShareBean.setSd(sd);
        // The payload is encoded onto the fixed share page address to make the link handed to the
        // dialog.
        String urlMake = UrlUtils.makeShareUrl("https://share.example/shared?", cxczShareBean);
        CommonShareButtomDialog.Builder builder = new CommonShareButtomDialog.Builder(this);
        CommonShareButtomDialog dalog= builder.setContent(articleTitle,content,picUrl,urlMake)
                .setOnclickListner(null).build();
        dalog.show();
    }

    /**
     * Looks up the bottom bar and routes its four actions: like toggle, jump to comments, write
     * comment and share.
     */
    private void initBottomToolsView(){
        mBottomToolsView = (BottomToolsView) findViewById(R.id.bottom_tools_layout);
        mBottomToolsView.setBottomToolsLinstener(new BottomToolsView.BottomToolsLinstener() {
            @Override
            public void praiseClick(boolean isPraise) {
                // isPraise is the bar's current state, so a liked article sends a cancel and an
                // unliked one sends an add.
                if(isPraise){
                    requestCancelPraise();
                }else{
                    requestAddPraise();
                }
            }

            @Override
            public void commentClick() {
                //跳转评论位置
                View tvCommentView = findViewById(R.id.tv_comment_layout);
                // Scrolls the outer container so the comment header view is brought into view with
                // offset 0.
                NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nestedDcrollView);
                mBottomToolsView.scrollToView(scrollView,tvCommentView,0);
            }

            // Opens the comment editor with the state tag and article id it expects for article
            // comments; this screen does not reload comments on return.
            @Override
            public void writeCommentClick() {
                //跳转写评论
                startActivity(new Intent(CxczCircleArticleDetailItemActivity.this, CxczEditCommentsActivity.class)
                        //文章评论
                        .putExtra("state", "circle_article")
                        .putExtra("id", aid));
            }

            // Same share flow as moreImgListener, with the outer activity passed to the dialog
            // builder.
            @Override
            public void shareClick() {

                if (bean == null) return;

                String picUrl = "";
                if (1 == bean.uploadType) {
                    if (!TextUtils.isEmpty(bean.images)) {
                        String[] states = bean.images.split(",");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < states.length; i++) {
                            list.add(MyUrl.baseImgVer2 + states[i]);
                        }
                        if (list.size() != 0) {
                            picUrl = list.get(0);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.images)) {
                        picUrl = MyUrl.baseImgVer2 + bean.images;
                    }
                }
                if (TextUtils.isEmpty(picUrl)) picUrl = "https://share.example/shared/images/applogo.png";
                String articleTitle = bean.title;
                String content = bean.content;


                CxczShareBean cxczShareBean = new CxczShareBean();
                cxczShareBean.setId(aid);
                if (TextUtils.isEmpty(bean.opActivityId))
                    cxczShareBean.setT(6);
                else
                    cxczShareBean.setT(7);
                CxczShareBean.SD sd = cxczShareBean.new SD();
                sd.setI(picUrl);
                sd.setT(articleTitle);
                sd.setSt(content);
                cxczShareBean.setSd(sd);
                String urlMake = UrlUtils.makeShareUrl("https://share.example/shared?", cxczShareBean);
                CommonShareButtomDialog.Builder builder = new CommonShareButtomDialog.Builder(CxczCircleArticleDetailItemActivity.this);
                CommonShareButtomDialog dalog= builder.setContent(articleTitle,content,picUrl,urlMake)
                        .setOnclickListner(null).build();
                dalog.show();
            }
        });
    }

    /**
     * 点赞
     */
    private void requestAddPraise(){
        // Likes the article; 5 is the target type code sent with the id. The bar is flipped and
        // its count raised only after the server returns OK, so a failed request leaves the bar as
        // it was.
        RequestCommentUtils.requestPraiseAdd(aid, 5, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                // Dismisses any shared progress dialog, shows the network error notice and
                // dismisses again.
                UtilBox.dismissDialog();
                //网络连接故障
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String json) {
                Loggers.s("赞",json );
                NBaseResponseBeanImp base= new NBaseResponseBeanImp();
                base.parseResultJson(json);
                // The server message is shown whatever the result code.
                ToastUtils.showToast(CxczCircleArticleDetailItemActivity.this,base.message);
                if(base.code == NBaseResponseBean.RESULT_CODE_OK){
                    mBottomToolsView.updatePraise(true);
                    mBottomToolsView.updatePraiseNumAdd();
                }
            }
        });
    }

    /**
     * 取消赞
     */
    private void requestCancelPraise(){
        // Reverse of requestAddPraise: on OK the bar shows not liked and its count drops by one.
        RequestCommentUtils.requestPraiseCancel(aid, 5, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                //网络连接故障
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String json) {
                Loggers.s("赞",json );
                NBaseResponseBeanImp base= new NBaseResponseBeanImp();
                base.parseResultJson(json);
                ToastUtils.showToast(CxczCircleArticleDetailItemActivity.this,base.message);
                if(base.code == NBaseResponseBean.RESULT_CODE_OK){
                    mBottomToolsView.updatePraise(false);
                    mBottomToolsView.updatePraiseNumSub();
                }
            }
        });
    }

    /**
     * Loads the server's like count and whether the current user has liked, so the bottom bar
     * starts in the true state; on failure the bar keeps its defaults.
     */
    private void requestPraiseNum(){
        RequestCommentUtils.getPraiseNum(aid, 5, this, new HttpUtils.CallBack() {

            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                //网络连接故障
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String json) {
                CxczPrasieEvaluateBean base= new CxczPrasieEvaluateBean();
                base.parseResultJson(json);


                if(base.code == NBaseResponseBean.RESULT_CODE_OK){
                    mBottomToolsView.updatePraiseNum(base.praiseCount);
                    mBottomToolsView.updatePraise(base.praised);
                }
            }
        });
    }

    /**
     * 获取阅读量
     */
    private void getLookNum() {
        // The read count is requested per member as well as per article.
        HashMap<String, String> lookNumMap = new HashMap<>();
        lookNumMap.put("articleId", aid);
        lookNumMap.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        HttpUtils.post(MyUrl.getCircleArticleLookNum, lookNumMap, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.TER(CxczCircleArticleDetailItemActivity.this);
            }

            @Override
            public void onResponse(String json) {
                // The log line is tagged with the news detail URL constant, not the read count URL
                // this request uses.
                LogUtils.d(MyUrl.getNewsDetail + ":json=" + json);

                CircleArticleLookNumBean base = new CircleArticleLookNumBean();
                base.parseResultJson(json);
                // A non-OK response leaves the label unchanged.
                if (base.code == NBaseResponseBean.RESULT_CODE_OK) {
                    int readNumCount = base.pv;
                    String readNum = "";
                    // Zero or a negative count gives an empty label. Counts of 10000 and up are
                    // shown in units of ten thousand with integer division, e.g. 25000 becomes
                    // "2w+"; smaller counts are shown in full, and both get the read suffix.
                    if (readNumCount > 0) {
                        readNum = readNumCount + "";
                        if (readNumCount >= 10000) {
                            readNum = readNumCount / 10000 + "w+";
                        }
                        readNum = readNum + "阅读";
                    }
                    mTvLookNewsDetails.setText(readNum);
                }
            }
        });
    }

}
