/*
 * Holds a set of ticket fields as a serializable bean of getter and setter pairs, without an id,
 * status or rule name. Each String field starts as an empty string. Each String getter also
 * returns an empty string if a setter stored null, so readers of this bean never receive a null
 * String. Int fields default to 0 and are passed through unchanged.
 */
package com.zalnebex.cxcz.ticket.bean;

import java.io.Serializable;

public class TicketDetailDialogBean implements Serializable {

    private String ticket_title = "";
    private String ticket_time = "";
    private String ticket_area = "";
    private int ticket_type;
    private String ticket_content = "";
    private int ticket_value;
    private String ticket_explain = "";
    private int ticket_from;
    private int ticket_manjian;
    /**
     * Remark starts empty here as well, so it is free of null from construction on, not only after
     * the getter check.
     */
    private String remark = "";

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTicket_manjian() {
        return ticket_manjian;
    }

    public void setTicket_manjian(int ticket_manjian) {
        this.ticket_manjian = ticket_manjian;
    }

    public int getTicket_from() {
        return ticket_from;
    }

    public void setTicket_from(int ticket_from) {
        this.ticket_from = ticket_from;
    }

    public String getTicket_time() {
        return ticket_time == null ? "" : ticket_time;
    }

    public void setTicket_time(String ticket_time) {
        this.ticket_time = ticket_time;
    }

    public String getTicket_area() {
        return ticket_area == null ? "" : ticket_area;
    }

    public void setTicket_area(String ticket_area) {
        this.ticket_area = ticket_area;
    }

    /**
     * Ticket type and the other int fields are stored and returned as given; nothing restricts
     * them to known values.
     */
    public int getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(int ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getTicket_title() {
        return ticket_title == null ? "" : ticket_title;
    }

    public void setTicket_title(String ticket_title) {
        this.ticket_title = ticket_title;
    }

    public String getTicket_content() {
        return ticket_content == null ? "" : ticket_content;
    }

    public void setTicket_content(String ticket_content) {
        this.ticket_content = ticket_content;
    }

    public int getTicket_value() {
        return ticket_value;
    }

    public void setTicket_value(int ticket_value) {
        this.ticket_value = ticket_value;
    }

    public String getTicket_explain() {
        return ticket_explain == null ? "" : ticket_explain;
    }

    public void setTicket_explain(String ticket_explain) {
        this.ticket_explain = ticket_explain;
    }
}
