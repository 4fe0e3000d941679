/*
 * Copies resultStatus and result out of the map from PayTask.payV2 into final fields; AlipayUtils
 * reads resultStatus to pick its message.
 */
package com.zalnebex.cxcz.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 map）
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, as does a missing key, and getResultDes reports null
        // as 支付失败.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    /** 9000 为支付成功，其余见 AlipayUtils.getResultDes */
    public String getResultStatus() {
        return resultStatus;
    }

    /** 同步返回的需验证信息 */
    public String getResult() {
        return result;
    }
}
