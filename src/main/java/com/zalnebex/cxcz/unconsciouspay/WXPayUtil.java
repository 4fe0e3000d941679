/*
 * Ends a WeChat payment attempt at once: it shows a toast, then posts a PayEvent with the pay-fail
 * code and a reason text on the default EventBus for pay-result subscribers.
 */
package com.zalnebex.cxcz.unconsciouspay;

import android.app.Activity;
import android.widget.Toast;

import com.zalnebex.cxcz.servicemall.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付。本应用不带微信开放平台 SDK，设备上无法调起微信客户端，
 * 因此提示后按支付失败（PayEvent 102）结束，订单保持待支付
 */
public class WXPayUtil {

    public static void pay(Activity activity, String appId, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String sign) {
        Toast.makeText(activity, "未安装微信客户端，无法使用微信支付", Toast.LENGTH_SHORT).show();
        PayEvent event = new PayEvent(PayEvent.RESULT_CODE_PAY_FAIL);
        // The reason is set before posting so that subscribers see it.
        event.result_des = "未安装微信客户端";
        EventBus.getDefault().post(event);
    }
}
