/*
 * Holds four price-related values as Strings in a serializable bean, with plain getter and setter
 * pairs and no defaults or null checks.
 */
package com.zalnebex.cxcz.ticket.bean;

import java.io.Serializable;

public class TicketDiscounBean implements Serializable {
    /**
     * All four fields start null and stay null until set; because they are Strings, any caller
     * doing arithmetic must parse them first.
     */
    private String total_price;
    private String discoun;
    private String discoun_sub;
    private String real_price;

    public String getTotal_price() {
        return total_price;

    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getDiscoun() {
        return discoun;
    }

    public void setDiscoun(String discoun) {
        this.discoun = discoun;
    }


    public String getDiscoun_sub() {
        return discoun_sub;
    }

    public void setDiscoun_sub(String discoun_sub) {
        this.discoun_sub = discoun_sub;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }
}
