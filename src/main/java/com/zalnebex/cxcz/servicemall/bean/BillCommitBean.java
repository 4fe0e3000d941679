/*
 * Carries a bill for submission: area and shop ids, current and original totals, a sale amount,
 * meal time, address and meal type.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class BillCommitBean implements Serializable {

    public String serviceAreaId = "";
    public String shopId = "";
    public int type = 1;
    public double totle = 0;
    public double orignalTotle = 0;
    public int saleMoney = 0;
    public String repastTime = "";
    public String address = "";
    public int repastType = 0;

}
