/*
 * Holds a sale count and a money amount, both zero until set.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class AmountBean implements Serializable {

    public int sale = 0;
    public double amount = 0;

}
