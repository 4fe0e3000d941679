/*
 * Shows an order's amount, its payment countdown and the payment methods it allows, then starts an
 * Alipay or WeChat payment for it. onCreate and onRestart request the order detail, whose reply
 * arrives on mHandler and feeds refreshViews. refreshViews sets type, futurePayTime and the
 * visible payment rows, which onClick checks before nextPay asks getPayData for the server's
 * payment data. Alipay runs on a worker thread and reports back through mHandler, and orderPay
 * closes the page on a success PayEvent from EventBus. Leaving by the back key or the title button
 * returns RESULT_OK.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.mine.CxczPayCorrectPwdActivity;
import com.zalnebex.cxcz.activity.mine.CxczPaySetPwdActivity;
import com.zalnebex.cxcz.alipay.AlipayUtils;
import com.zalnebex.cxcz.alipay.PayResult;
import com.zalnebex.cxcz.bean.CxczRequestPayInfoBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.dialog.ConfirmOrderPayPwdDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.servicemall.bean.OrderItemBean;
import com.zalnebex.cxcz.servicemall.event.PayEvent;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.unconsciouspay.WXPayUtil;
import com.zalnebex.cxcz.utils.PayPwdUtils;
import com.zalnebex.cxcz.utils.TimePayCount;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单支付页面
 */
public class CxczOrderPayActivity extends BaseActivity {
    /**
     * The order detail request answers on this handler with RequestCommdityUtil's codes, so these
     * two local codes use other values to stay apart.
     */
    private static final int MSG_WHAT_PAY_RESULT_ALI = 999;
    /**
     * These views are assigned by the view binding when onCreate calls ButterKnife.bind, so they
     * can be used only after that call.
     */
    TextView tv_money;
    TextView tv_time_countdown;//倒计时
    /**
     * The selected state of these two rows is the only record of which payment method the user
     * picked.
     */
    LinearLayout ll_wechat;
    LinearLayout ll_ali;
    /**
     * onCreate turns a missing or empty extra into "", so every request receives a string.
     */
    private String orderId = "";
    private ConfirmOrderPayPwdDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before any payment can start so orderPay receives PayEvents; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        // Either detail reply case in mHandler dismisses this progress dialog.
        UtilBox.showDialog(this, "请求数据...");
        RequestCommdityUtil.requestOrderDetail(orderId, this, mHandler);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, such as a payment app, reloads status, deadline and
        // methods without a progress dialog.
        RequestCommdityUtil.requestOrderDetail(orderId, this, mHandler);
    }

    private static final int MSG_WHAT_PAY_RESULT_SUCCESS = 998;

    /**
     * Created while the activity's fields initialise on the main thread, so it handles every
     * message on the main looper, including those sent from the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestCommdityUtil.MSG_WHAT_ORDER_DETAIL_BY_ID_SUCCESS: {//订单详情数据
                    UtilBox.dismissDialog();
                    String result = msg.obj.toString();
                    OrderItemBean order = new OrderItemBean();
                    order.parseResultJson(result);
                    // On a non-OK code the earlier views, type and futurePayTime stay as they
                    // were, so a failed first load leaves type at 0 and bt_finish reports the
                    // order as missing.
                    if (order.code == NBaseResponseBean.RESULT_CODE_OK) {
                        refreshViews(order);
                    } else {
                        CommonUtils.showToastShort(CxczOrderPayActivity.this, order.message);
                    }
                    break;
                }
                case RequestCommdityUtil.MSG_WHAT_ORDER_DETAIL_BY_ID_FAIL: {//请求失败信息
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczOrderPayActivity.this, msg.obj.toString());
                    break;
                }
                case MSG_WHAT_PAY_RESULT_SUCCESS: {
                    UtilBox.dismissDialog();
                    CommonUtils.showToastLong(CxczOrderPayActivity.this, "支付成功");
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                case MSG_WHAT_PAY_RESULT_ALI: {
                    // msg.obj is the Map that payV2 returned in payAli's worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The event reaches every EventBus subscriber, including this activity's
                        // orderPay. If orderPay finishes the page first, onDestroy removes the
                        // delayed message.
                        EventBus.getDefault().post(new PayEvent(101));
                        UtilBox.showDialog(CxczOrderPayActivity.this, "正在处理...");
                        sendEmptyMessageDelayed(MSG_WHAT_PAY_RESULT_SUCCESS, 3000);
                    } else {
                        // Any other status reloads the order, so the countdown and status match
                        // the server before the user retries.
                        RequestCommdityUtil.requestOrderDetail(orderId, this, mHandler);
                        CommonUtils.showToastShort(CxczOrderPayActivity.this,
                                AlipayUtils.getResultDes(resultStatus));
                    }
                    break;
                }

            }
        }
    };
    /**
     * Replaced on every refresh of a waiting order and cancelled in onDestroy.
     */
    private TimePayCount mTimer;
    /**
     * The value is taken at the last refresh and is recomputed only by refreshViews. It stays 0
     * until a waiting order loads, which makes bt_finish report the order as expired.
     */
    private long futurePayTime = 0;//支付剩余时间
    /**
     * Set from order.type on each successful load; bt_finish uses 1 and 2 to pick an analytics
     * event.
     */
    private int type = 0;//订单类型（0表示订单不存在）

    private void refreshViews(OrderItemBean order) {
        type = order.type;
        tv_money.setText(order.total + "");
        if (order.status == OrderItemBean.STATUS_ORDER_WAIT_PAY) {//待支付订单
            tv_time_countdown.setVisibility(View.VISIBLE);
            // Cancelling first stops a countdown from an earlier refresh writing into the same
            // TextView alongside the new one.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            //计算当前时间与支付结束时间的差值(单位：毫秒)
            futurePayTime = TimeUtils.converToDate(order.payEndTime,
                    "yyyy-MM-dd HH:mm:ss").getTime() - CommonUtils.getCurrentTimestampMs();
            // A passed deadline shows a fixed zero and starts no timer.
            if (futurePayTime <= 0) {
                tv_time_countdown.setText("剩余支付时间：00:00");
            } else {
                mTimer = new TimePayCount(futurePayTime, 1000, tv_time_countdown);
                mTimer.start();
            }
        } else {//非待支付订单
            tv_time_countdown.setVisibility(View.GONE);
        }
        // Only the row for the unsupported method is hidden; payType 1 and 2 leave the other row
        // at whatever visibility it already had.
        if (order.payType == 1) {//仅支付宝支付
            ll_wechat.setVisibility(View.GONE);
        } else if (order.payType == 2) {//仅微信支付
            ll_ali.setVisibility(View.GONE);
        } else {//两种都支持
            ll_wechat.setVisibility(View.VISIBLE);
            ll_ali.setVisibility(View.VISIBLE);
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The analytics event fires before the checks below, so it is recorded even for an
                // expired order or when no method is chosen.
                if (type == 1) {
                    AnalyticUtils.onEvent("A01_11_B04_02_C03_09_01_03");
                } else if (type == 2) {
                    AnalyticUtils.onEvent("A01_11_B04_02_C03_08_01_03");
                }
                // The checks run in order: missing order, expired deadline, then payment choice;
                // the first one that fails shows its toast and stops.
                if (type == 0) {
                    CommonUtils.showToastShort(this, "该订单不存在");
                    return;
                }
                if (futurePayTime <= 0) {
                    CommonUtils.showToastShort(this, "该订单已过期，请重新下单");
                    return;
                }
                if (ll_wechat.isSelected() || ll_ali.isSelected()) {//选中一项
                    nextPay();
                } else {
                    CommonUtils.showToastShort(this, "请选择支付方式");
                    return;
                }
                break;
            case R.id.ll_ali://支付宝支付
                //取消微信的选中状态
                if (ll_wechat.isSelected()) {
                    ll_wechat.setSelected(false);
                }
                ll_ali.setSelected(!ll_ali.isSelected());
                break;
            case R.id.ll_wechat://微信支付
                if (ll_ali.isSelected()) {
                    ll_ali.setSelected(false);
                }
                ll_wechat.setSelected(!ll_wechat.isSelected());
                break;
        }
    }

    private void nextPay() {
        if (ll_ali == null || ll_wechat == null) {
            return;
        }
        // onClick never leaves both rows selected, so testing WeChat first does not choose between
        // two selections.
        if (ll_wechat.isSelected()) {//选择微信支付
            // The 2 and 1 passed here are the payType codes that getPayData sends to the server
            // and branches on.
            getPayData(2);
        } else if (ll_ali.isSelected()) {//选择支付宝支付
            getPayData(1);
        }
    }

    //支付密码
    private void showPwdDialog() {
        if (CommonUtils.getCurrentTimestampMs() - PayPwdUtils.getPayErrorNumAndTime()[1] > 2 * 60 * 60 * 1000) {
            PayPwdUtils.clearPayErrorNumAndTime();
        }
        if (PayPwdUtils.getPayErrorNumAndTime()[0] >= 5L) {
            CommonUtils.showToastShort(mContext, "您此前输入的支付密码错误次数过于频繁，为了保障您的账户安全，系统将冻结您使用支付账户2小时");//提示信息
            return;
        }
        dialog = new ConfirmOrderPayPwdDialog(this);
        dialog.setErrorDes(5L - PayPwdUtils.getPayErrorNumAndTime()[0]);
        dialog.setOnClickListener(new ConfirmOrderPayPwdDialog.OnClickListener() {
            @Override
            public void onSetPwd(View v) {
                dialog.dismiss();
                if (UserManager.getInstance().getUserInfoBean().havePayPassword == 0) {//没有支付密码
                    startActivity(new Intent(CxczOrderPayActivity.this, CxczPaySetPwdActivity.class));
                } else {
                    startActivity(new Intent(CxczOrderPayActivity.this, CxczPayCorrectPwdActivity.class));
                }
            }

            @Override
            public void onSuccessCode(String code) {
                dialog.dismiss();
                loadCode(code);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((ConfirmOrderPayPwdDialog) dialog).hideSoft();
            }
        });
        dialog.show();
    }

    /**
     * 支付密码验证
     */
    private void loadCode(String code) {
        HashMap<String, String> paramValue = new HashMap<>();
        paramValue.put("password", code);
        UtilBox.showDialog(this, "正在验证...");
        HttpUtils.post(MyUrl.checkPayPassword, paramValue, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String s) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczOrderPayActivity.this, "请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp baseResponseBean = new NBaseResponseBeanImp();
                baseResponseBean.parseResultJson(response);
                if (baseResponseBean.code == 200) {
                    PayPwdUtils.clearPayErrorNumAndTime();
                    nextPay();
                } else {
                    CommonUtils.showToastShort(CxczOrderPayActivity.this, baseResponseBean.message);
                    PayPwdUtils.savePayErrorNumAndTime();
                    if (PayPwdUtils.getPayErrorNumAndTime()[0] >= 5L) {
                        CommonUtils.showToastShort(mContext, "您此前输入的支付密码错误次数过于频繁，为了保障您的账户安全，系统将冻结您使用支付账户2小时");
                    } else {
                        if (dialog != null) {
                            dialog.setErrorDes(5L - PayPwdUtils.getPayErrorNumAndTime()[0]);
                        }
                    }
                }
            }
        });
    }

    //获取支付数据
    private void getPayData(final int payType) {
        // A code 200 reply holds one body string for Alipay, or the WeChat fields that are passed
        // to payWeChat; any other code shows the server's message.
        RequestCommdityUtil.requestPayOrderData(orderId, payType, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String s) {
                // Nothing is retried; the user can tap bt_finish again.
                CommonUtils.showToastShort(CxczOrderPayActivity.this, "网络请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                CxczRequestPayInfoBean requestPayInfoBean = new CxczRequestPayInfoBean();
                requestPayInfoBean.parseResultJson(response);
                if (requestPayInfoBean.code == 200) {
                    if (payType == 1) {//支付宝支付
                        payAli(requestPayInfoBean.body);
                    } else if (payType == 2) {//微信支付
                        payWeChat(requestPayInfoBean.appid, requestPayInfoBean.partnerid,
                                requestPayInfoBean.prepayid, requestPayInfoBean.noncestr,
                                requestPayInfoBean.timestamp, requestPayInfoBean.sign);
                    }
                } else {
                    CommonUtils.showToastShort(CxczOrderPayActivity.this, requestPayInfoBean.message);
                }
            }
        });
    }

    private void payWeChat(String appid, String partnerid, String prepayId, String noncestr, String timestamp,
                           String sign) {
        // orderPay dismisses this dialog when a success or failure PayEvent arrives.
        UtilBox.showDialog(this, "正在处理...");
        WXPayUtil.pay(this, appid, partnerid, prepayId, noncestr, timestamp, sign);
    }

    private void payAli(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands its
        // result to mHandler rather than touching views.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CxczOrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_WHAT_PAY_RESULT_ALI;
                msg.obj = result;
                // onDestroy nulls mHandler, so a payment that ends after the page closes drops its
                // result.
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //支付成功会接到该回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPay(PayEvent event) {
        // Failure only dismisses the processing dialog and leaves the order on screen for another
        // try.
        if (event.result_code == PayEvent.RESULT_CODE_PAY_SUCCESS) {//支付成功
            UtilBox.dismissDialog();
            setResult(RESULT_OK);
            finish();
        } else if (event.result_code == PayEvent.RESULT_CODE_PAY_FAIL) {//支付失败
            UtilBox.dismissDialog();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_order_pay;
    }

    @Override
    public String setTitleText() {
        return "支付订单";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().refreshData();
        // Cleanup order: stop EventBus delivery, cancel HTTP calls tagged with this activity, drop
        // pending handler messages such as the delayed success message, then stop the countdown.
        EventBus.getDefault().unregister(this);
        HttpUtils.cancelTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Both exits return RESULT_OK, so the caller gets the same result whether or not a payment
        // was made.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void backListener() {
        setResult(RESULT_OK);
        finish();
    }
}
