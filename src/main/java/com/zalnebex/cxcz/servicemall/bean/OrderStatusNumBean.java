/*
 * Plain serializable holder pairing an order status with its name and a count.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class OrderStatusNumBean implements Serializable {
    public int count = 0;
    public int status = 0;
    public String statusName = "";
}
