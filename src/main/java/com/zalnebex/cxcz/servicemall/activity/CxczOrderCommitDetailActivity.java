/*
 * Shows an order confirmation screen for a BillCommitBean passed in the launching intent's "data"
 * extra, lists the cart items from ShoppingCarManager, and posts the order when the pay button is
 * pressed. onCreate binds views, registers a user-info listener and calls refreshViews, which
 * fills mList for display and commitList for submission and shows the total minus any selected
 * coupon value. The pay click checks the dining-time window, then requestCommit posts the form,
 * and the HTTP callbacks forward results to mHandler, which opens the payment screen on success.
 * When payment returns RESULT_OK, the activity opens the order detail screen with the stored
 * orderId and finishes.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.popupwindow.CommonSelectWindow;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityOrderAdapter;
import com.zalnebex.cxcz.servicemall.bean.BillCommitBean;
import com.zalnebex.cxcz.servicemall.bean.CommitItemBean;
import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;
import com.zalnebex.cxcz.servicemall.bean.OrderItemBean;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;
import com.zalnebex.cxcz.ticket.bean.SelectTicketListBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CxczOrderCommitDetailActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a payment
     * return from a coupon selection return.
     */
    public static final int REQUEST_CODE_PAY = 123;
    public static final int REQUEST_SELECT_TICKET = 124;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_eat_address)
    TextView tv_eat_address;
    @BindView(R.id.ll_eat_time)
    LinearLayout ll_eat_time;
    @BindView(R.id.tv_eat_time)
    TextView tv_eat_time;
    @BindView(R.id.et_remind)
    EditText et_remind;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.ll_eat_method)
    LinearLayout ll_eat_method;


    /**
     * Dining method labels from the order_resaurant_eat_method array; indexes 0 and 1 are read
     * directly, so the array needs at least two entries, and index 0 is the label shown by
     * default.
     */
    String[] methods = null;

    private CxczCommodityOrderAdapter adapter;
    /**
     * mList holds display rows for the adapter, commitList holds product id and amount pairs sent
     * as JSON in the products field; refreshViews rebuilds both from the same cart loop so they
     * stay in step.
     */
    private ArrayList<CommodityItemBean> mList = new ArrayList<>();
    private ArrayList<CommitItemBean> commitList = new ArrayList<>();
    private BillCommitBean billCommitBean;
    private List<SelectTicketListBean> ticketList = new ArrayList<>();
    /**
     * Coupon chosen on the selection screen; while it is null, getTicketSub gives 0 and
     * getTicketId gives an empty string.
     */
    private SelectTicketListBean selectTicketListBean;

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public int setBaseView() {
        return 0;
    }

    /**
     * Id of the order the server created, kept so the order detail screen can be opened after
     * payment returns.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_order_commit_detail);
        ButterKnife.bind(this);
        // Registered before refreshData may be called below so that the asynchronous result
        // reaches setInfo; onDestroy removes it again.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);

        methods = getResources().getStringArray(R.array.order_resaurant_eat_method);

        UserInfoBean bean2 = UserManager.getInstance().getUserInfoBean();
        // An empty phone is taken to mean user info is not loaded yet, so a refresh is requested
        // and the header is filled later by listener; otherwise it is filled at once.
        if (TextUtils.isEmpty(bean2.phone)) {
            UserManager.getInstance().refreshData();
        } else {
            setInfo(bean2);
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CxczCommodityOrderAdapter(this);
        recycler_view.setAdapter(adapter);

        // The extra is used only if it is a BillCommitBean; otherwise billCommitBean stays null,
        // the item list stays empty and the pay button does nothing.
        Serializable obj = getIntent().getSerializableExtra("data");
        if (obj != null && obj instanceof BillCommitBean) {
            billCommitBean = (BillCommitBean) obj;
        }

        if (null != billCommitBean) {
            refreshViews();
        }
    }

    @Override
    public void initView1() {
    }

    private void setInfo(UserInfoBean data) {
        GlideUtil.ShowCircleImg(mContext, data.getHead(), iv_head, R.mipmap.ic_morentou2);
        tv_phone.setText(data.phone);
        tv_name.setText(data.getNickname());
    }


    /**
     * Rebuilds the item lists and the total from billCommitBean and the shared cart; it runs on
     * create and again after a coupon is chosen. Type 1 shows the dining method and time rows and
     * reads the food list, type 2 hides them and reads the goods list, and any other type leaves
     * both lists empty. Each call also resets the dining method label to methods[0].
     */
    private void refreshViews() {
        int type = billCommitBean.type;
        tv_location.setText(billCommitBean.address);
        tv_eat_address.setText(methods[0]);

        tv_eat_time.setText(billCommitBean.repastTime);

        // Clearing first keeps a second call from adding the same rows twice.
        mList.clear();
        commitList.clear();
        if (type == 1) {
            ll_eat_method.setVisibility(View.VISIBLE);
            ll_eat_time.setVisibility(View.VISIBLE);
            List<FoodBean> list = ShoppingCarManager.getInstance().getFoodList();
            for (FoodBean item : list) {
                mList.add(item.convert2CommodityItemBean());
                CommitItemBean item2 = new CommitItemBean();
                item2.productId = item.id;
                item2.amount = item.selectNum;
                commitList.add(item2);
            }
        } else if (type == 2) {
            ll_eat_method.setVisibility(View.GONE);
            ll_eat_time.setVisibility(View.GONE);
            List<GoodsBean> list = ShoppingCarManager.getInstance().getGoodsList();
            for (GoodsBean item : list) {
                mList.add(item.convert2CommodityItemBean());
                CommitItemBean item2 = new CommitItemBean();
                item2.productId = item.id;
                item2.amount = item.selectNum;
                commitList.add(item2);
            }
        }

        // BigDecimal keeps binary rounding out of the difference, e.g. an original total of 58.5
        // with a coupon of 10 gives 48.5; the result is turned back into a double, so a round
        // total such as 50 shows as 50.0.
        int sub = getTicketSub();
        double sumResult = BigDecimal.valueOf(billCommitBean.orignalTotle).subtract(BigDecimal.valueOf(sub)).doubleValue();
        tv_money.setText(sumResult + "");
        adapter.updateAdapter(mList);
    }

    @OnClick({R.id.ll_eat_method, R.id.iv_back, R.id.bt_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_eat_method:
                // Only the first two labels are offered; the chosen text replaces the shown label,
                // which the pay step later maps back to repastType.
                String[] methodNames = new String[2];
                methodNames[0] = methods[0];
                methodNames[1] = methods[1];
                CommonSelectWindow.OnItemClickListener window = new CommonSelectWindow.OnItemClickListener() {

                    @Override
                    public void onItemClickListener(View v, int type, String text, Object param) {
                        tv_eat_address.setText(text);
                    }

                    @Override
                    public void onCancelClickListener(View v, Object param) {

                    }
                };
                CommonSelectWindow menuWindow = new CommonSelectWindow(this, methodNames, "", null, window);
                menuWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                break;
            case R.id.bt_pay:
                if(null==billCommitBean) {
                    return;
                }
                if(billCommitBean.type==1) {//1美食 2商品
                    AnalyticUtils.onEvent("A01_11_B04_02_C03_09_01_02");
                }else if(billCommitBean.type==2) {//1美食 2商品
                    AnalyticUtils.onEvent("A01_11_B04_02_C03_08_01_02");
                }
                // repastType follows the label being shown: methods[0] gives 1 and methods[1]
                // gives 2, and any other text keeps the bill's earlier value.
                String method = tv_eat_address.getText().toString();
                if (method.equals(methods[0])) {
                    billCommitBean.repastType = 1;
                } else if (method.equals(methods[1])) {
                    billCommitBean.repastType = 2;
                }
                String remind = et_remind.getText().toString();
                String products = GsonUtils.toJson(commitList);

                // For a repastTime shaped like start~end, the end part is joined to today's date
                // and parsed as yyyy-MM-dd HH:mm; e.g. 11:00~13:30 checked at 14:00 gives an end
                // at or before now, so a toast asks for a new time and nothing is sent. Without a
                // ~ the check is skipped.
                if(!TextUtils.isEmpty(billCommitBean.repastTime) && billCommitBean.repastTime.contains("~")){
                    String[] timeArr = billCommitBean.repastTime.split("~");
                    if(null != timeArr && timeArr.length>1){
                        String endTime = timeArr[1];
                        long mills = CommonUtils.getCurrentTimestampMs();
                        String dateStr = TimeUtils.convertMillsToDate(mills,"yyyy-MM-dd");
                        dateStr = dateStr+" "+endTime;

                        Date endDate = TimeUtils.converToDate(dateStr,"yyyy-MM-dd HH:mm");
                        if(endDate.getTime()<=mills){
                            CommonUtils.showToastShort(CxczOrderCommitDetailActivity.this,"就餐时间已过，请重新选择");
                            return;
                        }
                    }
                }

                requestCommit(remind, products);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity and unregisters the listener; nulling
        // mHandler makes any late HTTP callback skip sending its message.
        super.onDestroy();
        HttpUtils.cancelTag(this);
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Builds the order form from stored credentials, the current user profile, the bill and the
     * coupon, then posts it with this activity as the cancel tag. repastType and repastTime are
     * sent only for type 1. The total is recomputed the same way as in refreshViews so it matches
     * the amount on screen, and the loading dialog stays up until mHandler handles the result.
     */
    private void requestCommit(String remind, String products) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("userTel", UserManager.getInstance().getUserInfoBean().phone);
        map.put("userName", UserManager.getInstance().getUserInfoBean().getNickname());
        map.put("userImg", UserManager.getInstance().getUserInfoBean().getHead());

        map.put("serviceAreaId", billCommitBean.serviceAreaId);
        map.put("shopId", billCommitBean.shopId);
        map.put("type", "" + billCommitBean.type);
        if (billCommitBean.type == 1) {
            map.put("repastType", "" + billCommitBean.repastType);
            map.put("repastTime", "" + billCommitBean.repastTime);
        }
        map.put("products", products);
        map.put("remark", remind);

        int sub = getTicketSub();
        map.put("couponAmount", "" + sub);
        map.put("couponMemberId", "" + getTicketId());

        double sumResult = BigDecimal.valueOf(billCommitBean.orignalTotle).subtract(BigDecimal.valueOf(sub)).doubleValue();
        map.put("originalAmount", "" + billCommitBean.orignalTotle);
        map.put("totle", "" + sumResult);
        UtilBox.showDialog(this, "请求数据...");
        // The callbacks only post to mHandler rather than touching views, and check it for null
        // because onDestroy clears it.
        HttpUtils.post(MyUrl.addOrderData, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String json) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = json;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so dialogs, toasts and navigation run there;
     * what 1001 carries an error text and what 1002 carries the raw response JSON.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczOrderCommitDetailActivity.this, msg.obj.toString());
                    break;
                case 1002:
                    UtilBox.dismissDialog();
                    String json = msg.obj.toString();
                    OrderItemBean orderItemBean = new OrderItemBean();
                    orderItemBean.parseResultJson(json);
                    // On success the user data is refreshed, the order id is kept for the
                    // post-payment step, the payment screen opens for a result, and the shared
                    // cart is cleared.
                    if (orderItemBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        UserManager.getInstance().refreshData();
                        orderId = orderItemBean.id;
                        Intent intent = new Intent(CxczOrderCommitDetailActivity.this, CxczOrderPayActivity.class);
                        intent.putExtra("orderId", orderItemBean.id);
                        startActivityForResult(intent, REQUEST_CODE_PAY);
                        ShoppingCarManager.getInstance().clearList();
                    } else {
                        CommonUtils.showToastShort(CxczOrderCommitDetailActivity.this, orderItemBean.message);
                    }
                    break;
            }
        }
    };

    /**
     * Fills the header once the refresh requested in onCreate succeeds; a failure leaves the
     * header as it is.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {

        @Override
        public void onUserInfoGetSuccess() {
            UserInfoBean obj = UserManager.getInstance().getUserInfoBean();
            setInfo(obj);
        }

        @Override
        public void onUserInfoGetFail(String msg) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, so a cancelled payment leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PAY) {
                Intent intent = new Intent(CxczOrderCommitDetailActivity.this, CxczOrderCommonDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            } else if (requestCode == REQUEST_SELECT_TICKET) {
                Serializable objTic = data.getSerializableExtra("data");
                selectTicketListBean = (SelectTicketListBean) objTic;
                refreshViews();
            }
        }
    }

    /**
     * Coupon discount as a whole number, or 0 without a coupon; both the shown total and the
     * couponAmount field use it.
     */
    private int getTicketSub(){
        int sub = 0;
        if (null != selectTicketListBean) {
            sub = selectTicketListBean.getTicket_value();
        }
        return sub;
    }

    private String getTicketId(){
        String ticketId = "";
        if (null != selectTicketListBean) {
            ticketId = selectTicketListBean.getId();
        }
        return ticketId;
    }

}
