/*
 * Shows the detail of one order refund. onCreate reads the refund id from the launching intent,
 * binds the views, sets up the product list and requests the detail through RequestCommdityUtil,
 * passing mHandler as the callback. On success the handler parses the reply into an
 * OrderRefundItemBean, and refreshViews fills the products, buyer info, status, action buttons and
 * labelled rows. The buttons either open the complaint screen, whose OK result triggers a fresh
 * request, or dial the shop, using complain and shopTel kept from the last refresh. onDestroy
 * cancels HTTP calls tagged with this activity and drops queued handler messages.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.content.Intent;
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
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityOrderAdapter;
import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;
import com.zalnebex.cxcz.servicemall.bean.OrderRefundItemBean;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;

/**
 * 订单退款详情 界面
 */

public class CxczOrderCommonRefundDetailActivity extends BaseActivity {
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_des)
    TextView tv_status_des;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;

    @BindView(R.id.rl_button)
    RelativeLayout rl_button;
    @BindView(R.id.bt_right_1)
    Button bt_right_1;
    @BindView(R.id.bt_right_0)
    Button bt_right_0;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    private CxczCommodityOrderAdapter adapter;
    private ArrayList<CommodityItemBean> mList = new ArrayList<>();
    /**
     * Normalised in onCreate to an empty string when the extra is absent, so it is never null when
     * sent to the request or passed to the complaint screen.
     */
    private String refundId = "";

    /**
     * Empty until the first successful load; refreshViews stores it for the contact button.
     */
    private String shopTel = "";

    /**
     * Called only with a bean whose response code is OK. It rewrites every view, so a second load
     * after a complaint replaces the earlier content instead of adding to it.
     */
    private void refreshViews(OrderRefundItemBean item) {
        // Kept in a field so onClick can refuse a second complaint without another request.
        complain = item.complain;
        tv_total_money.setText("合计：" + item.total + "元");

        tv_total_money.setText("合计：" + item.total + "元");
        // 订单商品信息
        adapter.updateAdapter(item.getOrderProductList());
        // 头像
        String head = UserManager.getInstance().getUserInfoBean().getHead();
        // The avatar comes from the signed-in user in UserManager, not from the refund bean.
        GlideUtil.ShowCircleImg(this, head, iv_head);
        // 姓名
        tv_name.setText(item.userName);
        // 电话
        tv_phone.setText(item.userTel);

        // 商家电话
        shopTel = item.shopTel;

        // 商家地址
        tv_location.setText(item.shopAddress);
        // 订单状态
        tv_status.setText(item.getStatusDescribe());
        tv_status_des.setText(item.statusDepict);
        // 倒计时
        tv_time_countdown.setVisibility(View.GONE);

        // Labels come from the bean in order: the first goes on bt_right_0 and the second on
        // bt_right_1, and any further labels are not shown. With one label, only bt_right_1 is
        // hidden. With none, the whole button bar is hidden.
        String[] str = item.getShowButtonStr();
        if (str.length == 0) {
            rl_button.setVisibility(View.GONE);
        } else {
            rl_button.setVisibility(View.VISIBLE);
            bt_right_0.setText(str[0]);
            if (str.length > 1) {
                bt_right_1.setVisibility(View.VISIBLE);
                bt_right_1.setText(str[1]);
            } else {
                bt_right_1.setVisibility(View.GONE);
            }
        }

        // Rows are cleared before rebuilding so a reload does not duplicate them. Refund number
        // and application time always get a row; each later row is added only when its text is
        // non-empty.
        ll_content.removeAllViews();
        ll_content.addView(addLayout("退款编号", item.id));
        ll_content.addView(addLayout("申请时间", item.createTime));
        if (!TextUtils.isEmpty(item.confirmTime)) {
            ll_content.addView(addLayout("商家确认时间", item.confirmTime));
        }
        if (!TextUtils.isEmpty(item.refundTime)) {
            ll_content.addView(addLayout("退款时间", item.refundTime));
        }
        if (!TextUtils.isEmpty(item.getRefundTypeStr())) {
            ll_content.addView(addLayout("退款方式", item.getRefundTypeStr()));
        }

        if (!TextUtils.isEmpty(item.refundReason)) {
            ll_content.addView(addLayout("退款原因", item.refundReason));
        }

        if (!TextUtils.isEmpty(item.refuseReason)) {
            ll_content.addView(addLayout("商家拒绝原因", item.refuseReason));
        }

    }

    /**
     * Inflates one title/value row without attaching it; the caller adds it to ll_content in the
     * order the rows should appear.
     */
    private View addLayout(String title, String subtitle) {
        View view = LayoutInflater.from(this).inflate(R.layout.cxcz_item_order_detail_des_item, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_subtitle = view.findViewById(R.id.tv_subtitle);
        tv_title.setText(title);
        tv_subtitle.setText(subtitle);
        return view;
    }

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
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the content just set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_order_common_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, which the next check turns into
        // an empty string.
        refundId = getIntent().getStringExtra("refundId");
        if (TextUtils.isEmpty(refundId)) {
            refundId = "";
        }
        mList.clear();

        // recycler
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the request below, since refreshViews hands the product
        // list to it.
        adapter = new CxczCommodityOrderAdapter(this);
        recycler_view.setAdapter(adapter);

        requestOrderDetail();

    }

    @Override
    public void initView1() {

    }

    private void requestOrderDetail() {
        UtilBox.showDialog(this, "请求数据...");
        // The reply comes back through mHandler as the refund detail failure or success message;
        // both paths close the dialog opened here.
        RequestCommdityUtil.requestOrderRefundDetail(refundId, this, mHandler);
    }


    /**
     * Created during construction without a Looper argument, so it runs on the thread that builds
     * the activity, where touching the views is allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 请求失败
                case RequestCommdityUtil.MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_FAIL:
                    UtilBox.dismissDialog();
                    // On failure, msg.obj carries the text that is shown to the user.
                    CommonUtils.showToastShort(CxczOrderCommonRefundDetailActivity.this, msg.obj.toString());
                    break;
                // 请求成功
                case RequestCommdityUtil.MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_SUCCESS:
                    UtilBox.dismissDialog();
                    String result_detail = msg.obj.toString();
                    OrderRefundItemBean item = new OrderRefundItemBean();
                    item.parseResultJson(result_detail);
                    // Success only means the call went through; the body's own code must be 200
                    // before the views are filled.
                    if (item.code == NBaseResponseBean.RESULT_CODE_OK) {
                        refreshViews(item);
                    } else {
                        CommonUtils.showToastShort(CxczOrderCommonRefundDetailActivity.this, item.message);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling requests tagged with this activity, then clearing and nulling the handler,
        // keeps late replies from touching destroyed views.
        HttpUtils.cancelTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * Filled from the bean in refreshViews; it stays 0 until a load succeeds.
     */
    private int complain = 0;  // 是否投诉  0未投诉 1已投诉

    /**
     * Each button acts on its current label rather than its id alone, because refreshViews assigns
     * labels by position from the bean.
     */
    @OnClick({R.id.bt_right_1, R.id.bt_right_0, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_right_1:
                // 投诉
                if ("投诉".equals(((Button) view).getText().toString())) {
                    // An order already marked as complained shows a notice and does not open the
                    // complaint screen again.
                    if (complain == 1) {
                        CommonUtils.showToastShort(CxczOrderCommonRefundDetailActivity.this, "您已经投诉过该订单，正在处理");
                        return;
                    }
                    Intent intent = new Intent(CxczOrderCommonRefundDetailActivity.this, CxczOrderComplainActivity.class);
                    intent.putExtra("refundId", refundId);
                    // Request code 123 is the value onActivityResult checks to decide on a reload.
                    startActivityForResult(intent, 123);

                }
                break;
            case R.id.bt_right_0:
                // 联系商家
                if ("联系商家".equals(((Button) view).getText().toString())) {
                    // Dials the number stored by the last refresh; it is empty before any
                    // successful load.
                    UtilBox.callPhone(CxczOrderCommonRefundDetailActivity.this, shopTel);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the complaint request reloads the detail, which also updates
        // complain so a repeat complaint is blocked.
        if(resultCode == RESULT_OK && requestCode == 123){
            // 刷新数据
            requestOrderDetail();
        }
    }
}
