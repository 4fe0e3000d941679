/*
 * Carries one ticket entry plus a selection flag, as a serializable bean of fields with getter and
 * setter pairs. The flag lives in a public field, so code can flip it directly or through
 * setSelect, and both paths change the same value that isSelect() reads. Setters store input
 * unchanged. Every String getter except getId swaps a stored null for an empty string, so the null
 * check happens on read rather than on write.
 */
package com.zalnebex.cxcz.ticket.bean;

import java.io.Serializable;

public class SelectTicketListBean implements Serializable {

    /**
     * Public and also written by setSelect; it defaults to false, so a new instance starts
     * unselected until one of the two paths sets it.
     */
    public boolean isSelect;
    /**
     * No initial value and a getter without a null check, so getId returns null until an id is
     * set.
     */
    private String id;
    private String ticket_title = "";
    private String ticket_time = "";
    private String ticket_area = "";
    private int ticket_type;
    private String ticket_content = "";
    private int ticket_value;
    private String ticket_explain = "";
    private int ticket_from;
    private int ticket_manjian;
    private String remark;

    private String ruleName = "";
    /**
     * Holds whatever setState receives, 0 until set, with no range check.
     */
    private int state;

    /**
     * Unlike in MyTicketListBean, the remark getter here also maps null to an empty string.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRuleName() {
        return ruleName == null ? "" : ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getTicket_manjian() {

        return ticket_manjian;
    }

    public void setTicket_manjian(int ticket_manjian) {
        this.ticket_manjian = ticket_manjian;
    }

    public int getTicket_value() {
        return ticket_value;
    }

    public void setTicket_value(int ticket_value) {
        this.ticket_value = ticket_value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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

    public String getTicket_explain() {
        return ticket_explain == null ? "" : ticket_explain;
    }

    public void setTicket_explain(String ticket_explain) {
        this.ticket_explain = ticket_explain;
    }


}
