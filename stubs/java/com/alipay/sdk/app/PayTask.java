// Stand-in for the Alipay SDK's PayTask: no payment service here, so every payment comes back unpaid (resultStatus 4000) unless a test set the next result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result the next payV2 call gives instead of "unpaid". */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }

    /** Keys resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            Map<String, String> result = nextResult;
            nextResult = null;
            if (result != null) {
                return result;
            }
        }
        // Unlike the real SDK, no payment screen or network call happens; the answer comes back at
        // once.
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "4000");
        unpaid.put("result", "");
        unpaid.put("memo", "支付服务不可用");
        return unpaid;
    }
}
