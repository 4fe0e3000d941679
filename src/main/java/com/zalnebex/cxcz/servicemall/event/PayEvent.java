/*
 * Payment result event. The constructor sets result_code, e.g. to RESULT_CODE_PAY_FAIL, overriding
 * the success default.
 */
package com.zalnebex.cxcz.servicemall.event;

import java.io.Serializable;

public class PayEvent implements Serializable {
    public static final int RESULT_CODE_PAY_SUCCESS = 101;
    public static final int RESULT_CODE_PAY_FAIL = 102;

    public int result_code = RESULT_CODE_PAY_SUCCESS;
    public String result_des = "";

    public PayEvent(int type) {
        result_code = type;
    }
}
