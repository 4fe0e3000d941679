/*
 * Runs an Alipay payment. pay calls PayTask.payV2 on a new thread, then posts to the main thread
 * to show a toast from getResultDes and, for status 9000, posts CxczPaySuccessEvent on the default
 * EventBus. getResultDes turns a result code into the message shown to the user.
 */
package com.zalnebex.cxcz.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zalnebex.cxcz.bean.CxczPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付：子线程调起支付，结果回到主线程；成功时发出 CxczPaySuccessEvent
 */
public class AlipayUtils {
    private final Context context;

    public AlipayUtils(Context context) {
        this.context = context;
    }

    /** @param orderInfo 服务端签好的订单信息 */
    public void pay(final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                // The context is cast to Activity here, so the constructor must get an Activity or
                // this throws ClassCastException on the worker thread.
                final Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
                // The toast and the EventBus post run on the main looper, so default-mode
                // subscribers are called on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String status = new PayResult(result).getResultStatus();
                        Toast.makeText(context, getResultDes(status), Toast.LENGTH_SHORT).show();
                        // Only 9000 fires the event; 8000 and every other code just show their
                        // message.
                        if (TextUtils.equals(status, "9000")) {
                            EventBus.getDefault().post(new CxczPaySuccessEvent());
                        }
                    }
                });
            }
        }.start();
    }

    /** 支付宝结果码说明 */
    public static String getResultDes(String resultStatus) {
        // A switch on a null String throws NullPointerException, so null is answered first, as
        // happens when PayResult got a null map.
        if (resultStatus == null) {
            return "支付失败";
        }
        switch (resultStatus) {
            case "9000":
                return "支付成功";
            case "8000":
                return "支付结果确认中";
            case "6001":
                return "支付已取消";
            case "6002":
                return "网络连接出错";
            case "5000":
                return "重复请求";
            case "6004":
                return "支付结果未知，请查询订单状态";
            default:
                return "支付失败";
        }
    }
}
