/*
 * Shows one service-mall order by its id and lets the user act on it. onCreate reads the "orderId"
 * extra and calls requestOrderDetail, whose reply mHandler parses into an OrderItemBean and passes
 * to refreshViews, which fills the views, starts the payment countdown and labels the action
 * buttons. onClick picks an action from a button's current text. Cancel, pay and comment results
 * lead back to requestOrderDetail, so the page is redrawn from fresh data. orderId, shopTel,
 * shopName, shopId, futurePayTime and globalBean are written by onCreate or refreshViews and read
 * later by the click and result handlers.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.popupwindow.CommonSelectWindow;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityOrderAdapter;
import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;
import com.zalnebex.cxcz.servicemall.bean.OrderItemBean;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.TimePayCount;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;

public class CxczOrderCommonDetailActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult reloads the detail after pay and
     * comment, and after a refund only changes the refund button.
     */
    public static final int REQUEST_CODE_PAY = 1234;//去支付
    public static final int REQUEST_CODE_ORDER_REFUND = 123;//申请退款
    public static final int REQUEST_CODE_COMMENT = 1235;//去评论

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    private ArrayList<CommodityItemBean> mList = new ArrayList<>();
    private CxczCommodityOrderAdapter adapter;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_location)
    TextView tv_location;

    private String orderId = "";
    private String shopTel = "";
    private String shopName = "";

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_des)
    TextView tv_status_des;

    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;//倒计时时间


    @BindView(R.id.rl_button)
    RelativeLayout rl_button;
    @BindView(R.id.bt_right_1)
    Button bt_right_1;
    @BindView(R.id.bt_right_0)
    Button bt_right_0;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private TimePayCount mTimer;

    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_order_common_detail);
        ButterKnife.bind(this);
        // A missing or empty extra becomes "", so later requests and intent extras never receive
        // null.
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }

        mList.clear();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CxczCommodityOrderAdapter(this);
        recycler_view.setAdapter(adapter);
        // The views and adapter are set up before the first request, because the reply reaches
        // refreshViews, which writes into them.
        requestOrderDetail();
    }

    /**
     * Used for the first load and every reload; the dialog stays up until mHandler receives a
     * success or failure message and dismisses it.
     */
    private void requestOrderDetail() {
        UtilBox.showDialog(this, "请求数据...");
        RequestCommdityUtil.requestOrderDetail(orderId, this, mHandler);
    }


    @Override
    public void initView1() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops HTTP calls tagged with this activity, so no reply is delivered after destruction.
        HttpUtils.cancelTag(this);
        // The countdown writes into tv_time_countdown, so it is stopped together with the screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mHandler != null) {
            // Removes any reply still queued, so handleMessage does not run for a destroyed
            // screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    /**
     * Built with the looper of the thread that creates the activity, the main thread, so
     * handleMessage may update views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestCommdityUtil.MSG_WHAT_ORDER_DETAIL_BY_ID_SUCCESS:
                    //订单详情
                    UtilBox.dismissDialog();
                    // msg.obj holds the raw response JSON; OrderItemBean parses the code, the
                    // message and the order fields from it.
                    String json01 = msg.obj.toString();
                    OrderItemBean bean = new OrderItemBean();
                    bean.parseResultJson(json01);
                    // A reply that parses but carries another code only shows its message, and the
                    // screen keeps its old content.
                    if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        refreshViews(bean);
                    } else {
                        CommonUtils.showToastShort(CxczOrderCommonDetailActivity.this, bean.message);
                    }
                    break;
                case RequestCommdityUtil.MSG_WHAT_ORDER_CANCEL_BY_ID_SUCCESS:
                    //取消订单
                    UtilBox.dismissDialog();
                    String json02 = msg.obj.toString();
                    NBaseResponseBeanImp bean2 = new NBaseResponseBeanImp();
                    bean2.parseResultJson(json02);
                    // After a successful cancel the detail is fetched again, so the status and
                    // buttons come from the server rather than being changed locally.
                    if (bean2.code == NBaseResponseBean.RESULT_CODE_OK) {
                        requestOrderDetail();
                    } else {
                        CommonUtils.showToastShort(CxczOrderCommonDetailActivity.this, bean2.message);
                    }
                    break;
                // Both failures carry a message in msg.obj that is shown as a toast as is; no
                // reload follows.
                case RequestCommdityUtil.MSG_WHAT_ORDER_CANCEL_BY_ID_FAIL:
                case RequestCommdityUtil.MSG_WHAT_ORDER_DETAIL_BY_ID_FAIL:
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczOrderCommonDetailActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * The right-hand buttons change meaning with the order: their text comes from
     * getShowDetailButtonStr in refreshViews, and each branch below compares that text, so a label
     * not listed here does nothing.
     */
    @OnClick({R.id.iv_back, R.id.bt_right_0, R.id.bt_right_1})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                // bt_right_0 is disabled only after a refund request returns RESULT_OK (see
                // onActivityResult); in that case the caller receives RESULT_OK (-1), otherwise no
                // result is set.
                if (!bt_right_0.isEnabled()) {
                    setResult(-1);
                }
                finish();
                break;
            case R.id.bt_right_0:
                String str1 = ((Button) view).getText().toString();
                if ("去支付".equals(str1)) {
                    // futurePayTime is set only by refreshViews for an unpaid order and stays 0
                    // otherwise; zero or negative means the deadline has passed, so the page
                    // reloads instead of opening payment.
                    if (futurePayTime <= 0) {
                        CommonUtils.showToastShort(CxczOrderCommonDetailActivity.this, "该订单已过期");
                        requestOrderDetail();
                    } else {
                        Intent intent = new Intent(this, CxczOrderPayActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, REQUEST_CODE_PAY);
                    }
                } else if ("申请退款".equals(str1)) {
                    //申请退款
                    new CommonSelectWindow(this, new String[]{"您可以先和商家沟通，可能会解决您的问题", "申请退款"},
                            "", null, new CommonSelectWindow.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position, String data, Object item) {
                            // position follows the string array: 0 is the "talk to the shop first"
                            // entry, which dials shopTel, and 1 opens the refund form.
                            if (position == 0) {
                                //打开拨打电话界面
                                UtilBox.callPhone(CxczOrderCommonDetailActivity.this, shopTel);
                            } else if (position == 1) {
                                Intent intent = new Intent(CxczOrderCommonDetailActivity.this, CxczOrderRefundCommitActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivityForResult(intent, REQUEST_CODE_ORDER_REFUND);
                            }

                        }

                        @Override
                        public void onCancelClickListener(View view, Object item) {

                        }
                    }).showBottom(rootView);

                }
                break;
            case R.id.bt_right_1:
                String str2 = ((Button) view).getText().toString();
                if ("取消订单".equals(str2)) {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setContent("提示", "您确定取消订单吗？", new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View rootView) {
                            // The reply arrives as MSG_WHAT_ORDER_CANCEL_BY_ID_SUCCESS or
                            // MSG_WHAT_ORDER_CANCEL_BY_ID_FAIL, and both dismiss this dialog.
                            UtilBox.showDialog(CxczOrderCommonDetailActivity.this, "正在取消...");
                            RequestCommdityUtil.requestCancelOrder(orderId, CxczOrderCommonDetailActivity.this, mHandler);
                        }

                        @Override
                        public void onCancel(View rootView) {

                        }
                    });
                    dialog.setCancelSureTxt("点错了", "确定");
                    dialog.show();
                } else if ("去评论".equals(str2)) {
                    //去评论
                    Intent intent2 = new Intent(this, CxczOrderCommentActivity.class);
                    intent2.putExtra("title", shopName);
                    intent2.putExtra("id",orderId);
                    // Without a shop id the comment screen is not opened and the click has no
                    // effect.
                    if (TextUtils.isEmpty(shopId)) {
                        return;
                    }
                    intent2.putExtra("exShopId", shopId);
                    startActivityForResult(intent2, REQUEST_CODE_COMMENT);
                }
                break;
        }

    }

    /**
     * Last order shown by refreshViews; onActivityResult reads its status, and it stays null until
     * the first successful load.
     */
    private OrderItemBean globalBean = null;

    /**
     * Builds one label/value row for ll_content; because it is inflated with a null parent, the
     * root's layout attributes are not applied and ll_content gives the row default params when it
     * is added.
     */
    private View addLayout(String title, String subTitle) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.cxcz_item_order_detail_des_item, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tv_title.setText(title);
        tv_subtitle.setText(subTitle);

        return view;
    }

    /**
     * Filled from the order by refreshViews; the comment button needs it.
     */
    private String shopId;

    /**
     * Runs on every successful load, so each step replaces what an earlier call drew: the timer is
     * recreated, the buttons are relabelled and ll_content is emptied before its rows are added.
     */
    private void refreshViews(OrderItemBean bean) {
        globalBean = bean;
        tv_total_money.setText("合计：" + bean.total + "元");
        adapter.updateAdapter(bean.getOrderProductList());

        // The avatar is the signed-in user's head image from UserManager, not a field of the
        // order.
        GlideUtil.ShowCircleImg(this, UserManager.getInstance().getUserInfoBean().getHead(),iv_head);

        tv_name.setText("" + bean.userName);
        tv_phone.setText(bean.userTel);
        shopTel = bean.shopTel;
        shopName = bean.shopName;
        shopId = bean.shopId;
        tv_location.setText(bean.shopAddress);


        // Waiting for pickup highlights the pickup code and waiting for payment the amount due,
        // with the middle part colored "#08B56E"; other statuses show the plain description.
        if (bean.status == OrderItemBean.STATUS_ORDER_WAIT_TAKE_FOOD) {
            String statusStr1 = bean.getStatusDescribe() + "（";
            String statusStr2 = "取货号：" + bean.pickupCode;
            String statusStr3 = "）";
            tv_status.setText(TextViewUtils.setTextViewColor(statusStr1, statusStr2, statusStr3, 0, "#08B56E"));
        } else if (bean.status == OrderItemBean.STATUS_ORDER_WAIT_PAY) {
            String statusStr1 = bean.getStatusDescribe() + "（";
            String statusStr2 = "待支付" + bean.total + "元";
            String statusStr3 = "）";
            tv_status.setText(TextViewUtils.setTextViewColor(statusStr1, statusStr2, statusStr3, 0, "#08B56E"));
        } else {
            tv_status.setText(bean.getStatusDescribe());
        }
        tv_status_des.setText(bean.statusDepict);

        //待支付时按支付截止时间倒计时
        if (bean.status == OrderItemBean.STATUS_ORDER_WAIT_PAY) {
            tv_time_countdown.setVisibility(View.VISIBLE);
            // Without this, a reload while the order is still unpaid would leave the previous
            // timer running alongside the new one on the same TextView.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // Milliseconds left until payEndTime; for example, a deadline 90,000 ms after now
            // gives 90000 and a countdown stepping every 1000 ms, while a deadline already past
            // gives a negative value.
            futurePayTime = TimeUtils.converToDate(bean.payEndTime, "yyyy-MM-dd HH:mm:ss").getTime() - CommonUtils.getCurrentTimestampMs();
            if (futurePayTime <= 0) {
                tv_time_countdown.setText("剩余支付时间：00:00");
            } else {
                mTimer = new TimePayCount(futurePayTime, 1000, tv_time_countdown);
                mTimer.start();
            }
        } else {
            tv_time_countdown.setVisibility(View.GONE);
        }


        // A length of 0 hides the button row, 1 shows only bt_right_0, and 2 or more shows both
        // buttons with the first two labels.
        String[] ss = bean.getShowDetailButtonStr();
        if (ss.length == 0) {
            rl_button.setVisibility(View.GONE);
        } else {
            rl_button.setVisibility(View.VISIBLE);
            bt_right_0.setText(ss[0]);
            if (ss.length > 1) {
                bt_right_1.setVisibility(View.VISIBLE);
                bt_right_1.setText(ss[1]);
            } else {
                bt_right_1.setVisibility(View.GONE);
            }
        }

        // The rows are rebuilt each time: order number and creation time always appear, and
        // payment time, finish time, pay type and remark only when they are non-empty.
        ll_content.removeAllViews();
        ll_content.addView(addLayout("订单编号", bean.id));
        ll_content.addView(addLayout("创建时间", bean.createTime));
        if (!TextUtils.isEmpty(bean.payTime)) {
            ll_content.addView(addLayout("支付时间", bean.payTime));
        }
        if (!TextUtils.isEmpty(bean.finishTime)) {
            ll_content.addView(addLayout("完成时间", bean.finishTime));
        }
        if (!TextUtils.isEmpty(bean.getPayTypeStr()))
            ll_content.addView(addLayout("支付方式", bean.getPayTypeStr()));

        if (!TextUtils.isEmpty(bean.remark))
            ll_content.addView(addLayout("订单备注", bean.remark));

    }

    /**
     * Milliseconds left to pay, as computed in refreshViews; read by the pay button.
     */
    private long futurePayTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; a child screen closed any other way leaves this page unchanged.
        if (resultCode == RESULT_OK) {
            // A successful refund request does not reload the detail. It only disables the refund
            // button, and only while the order waits for pickup and bt_right_0 shows the refund
            // label; the back button later checks that disabled state.
            if (requestCode == REQUEST_CODE_ORDER_REFUND) {
                if (globalBean != null) {
                    if (globalBean.status == OrderItemBean.STATUS_ORDER_WAIT_TAKE_FOOD) {
                        if ("申请退款".equals(bt_right_0.getText().toString())) {
                            bt_right_0.setEnabled(false);
                            // The getDrawable overload that takes a Theme exists only from API 21;
                            // older devices use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                                bt_right_0.setBackground(getResources()
                                        .getDrawable(R.drawable.bg_gray3_corner_60, null));
                            } else {
                                bt_right_0.setBackground(getResources().getDrawable(R.drawable.bg_gray3_corner_60));
                            }
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_PAY) {
                requestOrderDetail();
            } else if (requestCode == REQUEST_CODE_COMMENT) {//去评论
                requestOrderDetail();
            }
        }

    }

}
