/*
 * Shows one restaurant's detail screen: a header filled by an asynchronous info request, a
 * two-page pager for dishes and comments, a shopping cart bar with an expandable cart list, and
 * order submission. The request result comes back through mHandler, which stores the parsed bean
 * in infoBean. Cart submission, search and the comment entry points all read infoBean, and each of
 * them copes with it still being null before the response arrives. Every add or remove action,
 * whether from the dish lists, the cart list or the detail popup, goes to layout_shopping_car,
 * whose change listener refreshes both dish adapters, the cart list and any popup that is showing.
 * The calls must run in order: bind views, build the bottom bar, build the pager, then set the
 * page-dependent visibility.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceShopEditCommentsActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemAdapter;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemSmallAdapter;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommoditySpecialItemAdapter;
import com.zalnebex.cxcz.servicemall.bean.BillCommitBean;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.servicemall.bean.RestaurantInfoBean;
import com.zalnebex.cxcz.servicemall.bean.SearchDeliverBean;
import com.zalnebex.cxcz.servicemall.fragment.CxczRestaurantDetailCommentFragment;
import com.zalnebex.cxcz.servicemall.fragment.CxczRestaurantDetailCommodityFragment;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCar;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCarList;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;
import com.zalnebex.cxcz.servicemall.popwindow.CommodityDetailPopWindow;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.BottomToolsView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class CxczRestaurantDetailActivity extends BaseActivity {

    /**
     * Dish page fragment, created in initViewpager. Its adapters and its specialList and allList
     * are read directly by the cart listener and the item-tap handlers, so those lists must stay
     * index-aligned with what the adapters show.
     */
    private CxczRestaurantDetailCommodityFragment restaurantDetailCommodityFragment;
    /**
     * Comment page fragment. It is created with an empty service area id, which the handler
     * replaces once the restaurant info arrives.
     */
    private CxczRestaurantDetailCommentFragment commentFragment;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.layout_shopping_car)
    LayoutShoppingCar layout_shopping_car;
    @BindView(R.id.layout_shopping_car_list)
    LayoutShoppingCarList layout_shopping_car_list;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.comment_btn)
    ImageView comment_btn;
    @BindView(R.id.tv_remind)
    TextView tv_remind;

    @BindView(R.id.common_search_content)
    EditText common_search_content;
    @BindView(R.id.common_search_layout)
    LinearLayout common_search_layout;

    /**
     * Holds the most recent dish detail popup. A new one replaces it on each item tap, and the
     * cart change listener refreshes it only while it is showing.
     */
    private CommodityDetailPopWindow popWindow;
    /**
     * Filled from the intent extra "id". When that is empty, no info request is sent and the
     * header stays blank.
     */
    private String restaurantId = "";

    /**
     * Stays null until a successful info response is handled. Every reader outside
     * refreshHeadViews either checks for null first or falls back to an empty service area id.
     */
    private RestaurantInfoBean infoBean;
    /**
     * Assigned only when the pager builds the view for tab position 1. The comment count callback
     * writes its text into this view.
     */
    private TextView commentTabView;// 评论tab的标题

    /**
     * Shown only on the comment page, the counterpart of the cart bar on the dish page.
     */
    private BottomToolsView mBottomToolsView;

    /**
     * The layout is set directly with setContentView in onCreate, not through this hook.
     */
    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Receives the restaurant info request result on the main thread. The success message carries
     * the JSON response and the failure message a text to show as a toast. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestCommdityUtil.MSG_WHAT_GET_RESTAURANT_INFO_SUCCESS:
                    // The success message carries the response body in msg.obj. Its string form is
                    // parsed as JSON.
                    String jsonStr = msg.obj.toString();
                    RestaurantInfoBean bean = new RestaurantInfoBean();
                    bean.parseResultJson(jsonStr);
                    // A parsed response counts as a success only when its code equals the OK code.
                    // Any other code shows the server's message, and infoBean is left unchanged.
                    if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // 更新头部内容
                        refreshHeadViews(bean);
                        // refreshHeadViews has just stored bean in infoBean, so the fragment gets
                        // the new response's serviceAreaId and reloads with it.
                        if (commentFragment != null) {
                            commentFragment.setServiceIdAndFlush(infoBean == null ? "" : infoBean.serviceAreaId);
                        }
                    } else {
                        CommonUtils.showToastShort(CxczRestaurantDetailActivity.this,
                                bean.message);
                    }

                    break;
                case RequestCommdityUtil.MSG_WHAT_GET_RESTAURANT_INFO_FAIL:

                    CommonUtils.showToastShort(CxczRestaurantDetailActivity.this, msg.obj.toString());

                    break;
            }
        }

        ;
    };

    /**
     * 更新头部内容
     */
    private void refreshHeadViews(RestaurantInfoBean bean) {
        // The bean is stored before any view is touched, so the cart commit, search and comment
        // paths can rely on it from this point on.
        infoBean = bean;
        // Self-operated restaurants (flag 1) show all three meal windows, one per line. Any other
        // value shows only the breakfast window: with a start of 07:00 and an end of 09:00 the
        // text is "07:00~09:00".
        if (bean.selfOperated == 1) {
            tv_time.setText("早餐：" + bean.breakfastStartTime + "~" + bean.breakfastEndTime + "\n" + "午餐：" + bean.lunchStartTime + "~" + bean.lunchEndTime + "\n" + "晚餐：" + bean.dinnerStartTime + "~" + bean.dinnerEndTime);
        } else {
            tv_time.setText(bean.breakfastStartTime + "~" + bean.breakfastEndTime);
        }

        tv_title.setText(bean.foodName);
        tv_phone.setText(bean.tel);
        tv_location.setText(bean.address);
        tv_remind.setText(bean.getRemark());
        GlideUtil.ShowRoundCornerImg(CxczRestaurantDetailActivity.this, bean.getImgUrl(), iv_img, 3);
    }

    /**
     * Comes from the intent extra "supplyType", which defaults to 0. It is passed to the dish
     * fragment and to search, and on commit it selects which meal window fills repastTime.
     */
    private int supplyType = 0;// 0、1：早餐，2：午餐，3：晚餐

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.top_bar_back));
        }
        // The views must be bound before initviews, because initviews attaches listeners to the
        // injected fields.
        setContentView(R.layout.cxcz_activity_restaurant_detail_new);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent. TextUtils.isEmpty below treats
        // null the same as an empty id.
        restaurantId = getIntent().getStringExtra("id");
        supplyType = getIntent().getIntExtra("supplyType", 0);
        initviews();

        // The result arrives asynchronously as a success or failure message on mHandler.
        if (!TextUtils.isEmpty(restaurantId)) {
            RequestCommdityUtil.requestRestaurantInfoData(restaurantId,
                    CxczRestaurantDetailActivity.this, mHandler);
        }
    }

    private void initviews() {
        // Keeps every view of the cart in step: one change redraws both dish adapters, the cart
        // list and an open popup.
        layout_shopping_car.setOnCommodityChangedListener(new LayoutShoppingCar.OnCommodityChangedListener() {

            @Override
            public void onCommodityChanged() {
                if (restaurantDetailCommodityFragment != null) {
                    restaurantDetailCommodityFragment.cxcz_adapter_common.notifyDataSetChanged();
                    restaurantDetailCommodityFragment.cxcz_adapter_special.notifyDataSetChanged();
                }
                layout_shopping_car_list.notifyDataChanged();

                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.refreshData();
                }
            }
        });

        layout_shopping_car_list.setDataType(1);

        layout_shopping_car.setOnCarImgClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the cart icon expands or collapses the cart item list.
                layout_shopping_car_list.toggle();
            }
        });

        layout_shopping_car.setOnCommitListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the login check, so it is logged even
                // when the user is not logged in.
                AnalyticUtils.onEvent("A01_11_B04_02_C03_09_01_01");
                // When not logged in, the tap simply ends. onActivityResult has no branch that
                // resumes a commit after login.
                if (!UtilBox.isLogin(CxczRestaurantDetailActivity.this, "")) {
                    return;
                }

                // The cart contents live in the ShoppingCarManager singleton, not in this
                // activity.
                int count = ShoppingCarManager.getInstance().getFoodList().size();
                if (count == 0) {
                    CommonUtils.showToastShort(CxczRestaurantDetailActivity.this, "请先选择商品");
                } else {
                    // If the restaurant info has not loaded yet, the commit does nothing and shows
                    // no message.
                    if (infoBean == null) return;
                    BillCommitBean bean = new BillCommitBean();
                    bean.serviceAreaId = infoBean.serviceAreaId;
                    String repastTime = "";
                    // Cases 0 and 1 both use breakfast. For example, supplyType 2 with a lunch
                    // window of 11:00 to 13:00 gives "11:00~13:00". Values outside 0 to 3 leave
                    // repastTime empty.
                    switch (supplyType) {
                        case 0:
                        case 1:
                            repastTime = infoBean.breakfastStartTime + "~" + infoBean.breakfastEndTime;
                            break;
                        case 2:
                            repastTime = infoBean.lunchStartTime + "~" + infoBean.lunchEndTime;
                            break;
                        case 3:
                            repastTime = infoBean.dinnerStartTime + "~" + infoBean.dinnerEndTime;
                            break;
                        default:
                            break;
                    }
                    bean.repastTime = repastTime;
                    bean.shopId = infoBean.id;
                    bean.address = infoBean.address;
                    bean.type = 1;
                    // totle and saleMoney read the amount and sale fields of the sale-amount
                    // result. orignalTotle is the plain food amount from the cart.
                    bean.totle = ShoppingCarManager.getInstance().getFoodSaleAmout().amount;
                    bean.orignalTotle = ShoppingCarManager.getInstance().getFoodAmount();
                    bean.saleMoney = ShoppingCarManager.getInstance().getFoodSaleAmout().sale;
                    Intent intent = new Intent(CxczRestaurantDetailActivity.this,
                            CxczOrderCommitDetailActivity.class);
                    // Putting the bean in an Intent extra requires BillCommitBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("data", bean);
                    startActivity(intent);
                }

            }
        });

        // Plus and minus in the expanded cart list call the same cart methods as the dish lists
        // and the popup. Tapping a row in this list does nothing.
        layout_shopping_car_list.setOnAdapterItemClickListener(new CxczCommodityItemSmallAdapter.OnClickListener() {

            @Override
            public void onClickReduce(int position, Object obj) {
                FoodBean bean = (FoodBean) obj;
                layout_shopping_car.subFoodBean(bean);
            }

            @Override
            public void onClickAdd(int position, Object obj) {
                FoodBean bean = (FoodBean) obj;
                layout_shopping_car.addFoodBean(bean);
            }

            @Override
            public void onClickLayout(int position, Object obj) {

            }

        });

        // The bottom bar and the pager must exist before viewPagerChangeRefresh(0), which sets the
        // visibility of mBottomToolsView and layout_shopping_car.
        initBottomToolsView();

        initViewpager();
        // 更新购物车与评论按钮等等
        viewPagerChangeRefresh(0);

        // 搜索栏
        common_search_content.setHint("输入您想搜索的菜品名称");
        // Because the field is not focusable, a tap cannot start typing here. It reaches onClick
        // instead, which opens the search screen.
        common_search_content.setFocusable(false);
        common_search_layout.setBackgroundResource(R.drawable.bg_white_corner8);

    }

    @Override
    public void initView1() {
    }

    /**
     * The search row and its text field share one branch, so either tap opens search.
     */
    @OnClick({R.id.iv_back, R.id.comment_btn, R.id.ll_search,R.id.common_search_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.comment_btn:
                // This tag equals the one onActivityResult checks, so a login started from here
                // reopens the comment editor afterwards.
                if (UtilBox.isLogin(this, "service_restaurant_detail_comment")) {
                    startActivity(new Intent(this, CxczServiceShopEditCommentsActivity.class)
                            .putExtra("state", "service")
                            .putExtra("into_key", "restaurant")
                            .putExtra("id", infoBean == null ? "" : infoBean.serviceAreaId)
                            .putExtra("exShopId", restaurantId));
                }
                break;
            case R.id.ll_search:
            case R.id.common_search_content:
                // Search needs the restaurant's id, so taps are ignored until the info has loaded.
                if (infoBean == null) {
                    break;
                }
                SearchDeliverBean bean = new SearchDeliverBean();
                bean.oid = infoBean.id;
                bean.supplyType = supplyType;
                bean.type = 1;
                Intent intent = new Intent(this, CxczCommoditySearchActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP calls tagged with this activity. The handler is then emptied and set to
        // null so that a late result cannot reach views that have been destroyed.
        HttpUtils.cancelTag(this);
        if (layout_shopping_car != null) {
            layout_shopping_car.destory();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @SuppressLint("ResourceType")
    private void initViewpager() {

        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator);
        // 滚动条
        ColorBar scrollBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.dicator_line_blue), CommonUtils.dip2px(mContext, 4), ScrollBar.Gravity.BOTTOM);
        // The bar under the selected tab is 4dp high and 50dp wide, drawn at the bottom of the
        // tab.
        scrollBar.setWidth(CommonUtils.dip2px(mContext, 50));
        indicatorView.setScrollBar(scrollBar);
        indicatorView.setSplitAuto(false);
        // 文字变化
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.dicator_line_blue), ContextCompat.getColor(mContext, R.color.color_bt_txt)).setSize(20, 20));

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Links the tab strip to the ViewPager so that swipes and tab taps stay in sync.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        // infoBean is normally still null here, so the service area id starts empty; the restaurant
        // info handler sets it later.
        commentFragment = CxczRestaurantDetailCommentFragment.newInstance(restaurantId, infoBean == null ? "" : infoBean.serviceAreaId);
        // Each time the comment fragment reports a count, the comment tab is relabelled, for
        // example "评论(12)" for 12 comments.
        commentFragment.setSuperMarketCommentInterFace(new CxczRestaurantDetailCommentFragment.SuperMarketCommentInterFace() {

            @Override
            public void getCommentCount(int count) {
                commentTabView.setText("评论(" + count + ")");
            }
        });

        // The fragment gets two listeners, one for the special item list and one for the full item
        // list. Both send plus and minus to the cart.
        restaurantDetailCommodityFragment = CxczRestaurantDetailCommodityFragment.newInstance(restaurantId, supplyType, new CxczCommoditySpecialItemAdapter.OnClickListener() {

            @Override
            public void onClickReduce(int position, Object obj) {
                FoodBean bean = (FoodBean) obj;
                layout_shopping_car.subFoodBean(bean);
            }

            @Override
            public void onClickAdd(int position, Object obj) {
                FoodBean bean = (FoodBean) obj;
                layout_shopping_car.addFoodBean(bean);
            }

            @Override
            public void onClickLayout(int position, Object obj) {
                // The position indexes specialList, the list behind the special adapter.
                LayoutCommodityCommonData data = restaurantDetailCommodityFragment.specialList.get(position);
                popWindow = new CommodityDetailPopWindow(CxczRestaurantDetailActivity.this,
                        data, new CommodityDetailPopWindow.OnClickListener() {

                    @Override
                    public void onClickReduce(Object obj) {
                        FoodBean bean = (FoodBean) obj;
                        layout_shopping_car.subFoodBean(bean);
                    }

                    @Override
                    public void onClickAdd(Object obj) {
                        FoodBean bean = (FoodBean) obj;
                        layout_shopping_car.addFoodBean(bean);
                    }
                });
                popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }, new CxczCommodityItemAdapter.OnClickListener() {

            @Override
            public void onClickReduce(int position, Object obj) {
                FoodBean bean = (FoodBean) obj;
                layout_shopping_car.subFoodBean(bean);
            }

            @Override
            public void onClickAdd(int position, Object obj) {
                FoodBean bean = (FoodBean) obj;
                layout_shopping_car.addFoodBean(bean);
            }

            @Override
            public void onClickLayout(int position, Object obj) {
                // Here the position indexes allList, the list behind the common adapter.
                LayoutCommodityCommonData data = restaurantDetailCommodityFragment.allList.get(position);
                popWindow = new CommodityDetailPopWindow(CxczRestaurantDetailActivity.this,
                        data, new CommodityDetailPopWindow.OnClickListener() {

                    @Override
                    public void onClickReduce(Object obj) {
                        FoodBean bean = (FoodBean) obj;
                        layout_shopping_car.subFoodBean(bean);
                    }

                    @Override
                    public void onClickAdd(Object obj) {
                        FoodBean bean = (FoodBean) obj;
                        layout_shopping_car.addFoodBean(bean);
                    }
                });
                popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        });

        // Both fragments were created above, because the adapter returns those same instances from
        // getFragmentForPage.
        indicatorViewPager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager()));

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Each page change switches between the cart bar and the bottom comment bar.
                viewPagerChangeRefresh(currentItem);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, like the back icon.
        finish();
    }

    private void viewPagerChangeRefresh(int currentItem) {
        // Everything is hidden first and then one view is shown: the cart bar on page 0, the
        // bottom bar on page 1. comment_btn stays hidden on both pages.
        layout_shopping_car.setVisibility(View.GONE);
        comment_btn.setVisibility(View.GONE);
        mBottomToolsView.setVisibility(View.GONE);
        switch (currentItem) {
            case 0:
                layout_shopping_car.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBottomToolsView.setVisibility(View.VISIBLE);
                break;
        }

    }

    private class ViewpagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * The array length sets the page count of 2. The order must match the cases in
         * getFragmentForPage.
         */
        private String[] tabs = {"菜品", "评论"};
        private LayoutInflater inflater;
        private int padding;

        ViewpagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(mContext);
            padding = CommonUtils.dip2px(mContext, 10);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A fresh tab view is inflated on every call, and convertView is ignored.
            convertView = inflater.inflate(R.layout.cxcz_item_textview, container, false);
            TextView textView = (TextView) convertView;
            textView.setText(tabs[position]);
            textView.setPadding(padding, 0, padding, CommonUtils.dip2px(mContext, 5));
            // The view for position 1 is kept so that the comment count callback can update its
            // text.
            if (position == 1) {
                commentTabView = textView;
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions other than 0 and 1 return null, but getCount only ever allows these two.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = restaurantDetailCommodityFragment;
                    break;
                case 1:
                    fragment = commentFragment;
                    break;
            }
            return fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the login return. The comment editor reopens only on
        // a successful result and only if the stored "from" tag matches this screen's comment tag.
        if (requestCode == UtilBox.REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // The "from" value is compared to the tag passed to isLogin by comment_btn and
                // writeCommentClick. A login started from the cart commit uses a different tag, so
                // it does not match.
                if ("service_restaurant_detail_comment".equals(SharedPreferenceUtil
                        .getStringData("from"))) {
                    startActivity(new Intent(CxczRestaurantDetailActivity.this,
                            CxczServiceShopEditCommentsActivity.class)
                            .putExtra("state", "service")
                            .putExtra("into_key", "restaurant")
                            .putExtra("id", infoBean == null ? "" : infoBean.serviceAreaId)
                            .putExtra("exShopId", restaurantId));
                }
                // The stored tag is cleared after every successful login result, so a leftover
                // value cannot reopen the editor on a later login.
                SharedPreferenceUtil.SaveData("from", "");
            }
        }
    }

    private void initBottomToolsView() {
        mBottomToolsView = (BottomToolsView) findViewById(R.id.bottom_tools_layout);
        mBottomToolsView.setToolsStyls(1);
        mBottomToolsView.setBottomToolsLinstener(new BottomToolsView.BottomToolsLinstener() {

            @Override
            public void writeCommentClick() {
                // Uses the same login tag and the same extras as comment_btn, so both entry points
                // behave alike after login.
                if (UtilBox.isLogin(CxczRestaurantDetailActivity.this, "service_restaurant_detail_comment")) {
                    startActivity(new Intent(CxczRestaurantDetailActivity.this,
                            CxczServiceShopEditCommentsActivity.class)
                            .putExtra("state", "service")
                            .putExtra("into_key", "restaurant")
                            .putExtra("id", infoBean == null ? "" : infoBean.serviceAreaId)
                            .putExtra("exShopId", restaurantId));
                }
            }

            @Override
            public void shareClick() {

            }

            @Override
            public void praiseClick(boolean state) {

            }

            @Override
            public void commentClick() {

            }
        });
    }

}
