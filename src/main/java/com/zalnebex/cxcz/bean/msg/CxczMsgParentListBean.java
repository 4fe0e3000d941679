/*
 * One entry of the message list: ids, type codes, a read flag and a creation time, plus three
 * nested detail objects for notice, transaction and interaction messages. Each detail getter
 * creates an empty object and stores it in the field when none is set. Callers therefore never get
 * null and read blank defaults for the details an entry lacks.
 */
package com.zalnebex.cxcz.bean.msg;

import java.io.Serializable;

public class CxczMsgParentListBean implements Serializable {

    /**
     * Private and reached only through the getter below, which fills it in on first use when it is
     * null.
     */
    private CxczMsgSpeedInfoBean serviceNoticeVo;
    private CxczMsgOrderInfoBean transactionVo;
    private CxczMsgInteractiveBean evaluateExpVo;


    public int exGaosuType = 0;
    public int exHudongType = 0;
    public int exTransactionStatus = 0;
    public int exTransactionType = 0;
    public String id = "";
    public String memberId = "";
    public int msgRead = 0;
    public String sourceId = "";
    public String createTime = "";
    public int type = 0 ;

    public CxczMsgSpeedInfoBean getServiceNoticeVo() {
        if (serviceNoticeVo == null){
            serviceNoticeVo = new CxczMsgSpeedInfoBean();
        }
        return serviceNoticeVo;
    }


    public CxczMsgOrderInfoBean getTransactionVo() {
        if (transactionVo == null){
            transactionVo = new CxczMsgOrderInfoBean();
        }
        return transactionVo;
    }


    public CxczMsgInteractiveBean getEvaluateExpVo() {
        if (evaluateExpVo == null){
            evaluateExpVo = new CxczMsgInteractiveBean();
        }
        return evaluateExpVo;
    }


}
