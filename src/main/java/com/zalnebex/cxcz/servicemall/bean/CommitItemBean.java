/*
 * Pairs a product id with the quantity to submit for it.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class CommitItemBean implements Serializable {

    public String productId = "";
    public int amount = 0;

}
