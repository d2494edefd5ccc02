/*
 * Holds the text fields of one consultation-time entry, pairing an order and a sender with a day,
 * a call time and two titled messages. It only stores and returns values: nothing is parsed or
 * checked, and unset fields stay null.
 */
package com.valroza.doctorv3.bean;

/**
 * 问诊时间
 */
public class AskCallTimeBean {


    private String orderType;

    /**
     * The day and the call time are kept as separate strings, so callers must combine or parse
     * them themselves.
     */
    private String day_str;
    private String call_time;
    /**
     * Titles and messages come as a user pair and an other pair, and each field is set on its own.
     */
    private String userMsgTitle;
    private String otherMsgTitle;
    private String userMsg;
    private String otherMsg;

    private String orderId;
    private String sendId;
    /**
     * status is free text here; the class fixes no allowed values.
     */
    private String status;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDay_str() {
        return day_str;
    }

    public void setDay_str(String day_str) {
        this.day_str = day_str;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getUserMsgTitle() {
        return userMsgTitle;
    }

    public void setUserMsgTitle(String userMsgTitle) {
        this.userMsgTitle = userMsgTitle;
    }

    public String getOtherMsgTitle() {
        return otherMsgTitle;
    }

    public void setOtherMsgTitle(String otherMsgTitle) {
        this.otherMsgTitle = otherMsgTitle;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public void setOtherMsg(String otherMsg) {
        this.otherMsg = otherMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
