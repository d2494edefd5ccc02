/*
 * Holds one video consultation entry: start and end times, a type, the other party's name and
 * icon, an operation type, and an order id with its sign. It also reports whether the order has
 * ended. It implements Serializable so an instance can travel whole through Java serialization;
 * all its fields are Strings, which serialize by default.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class VideoDiagnoseBean implements Serializable {
    private String begin_time;
    private String end_time;
    private String type;
    private String other_icon;
    private String other_name;
    private String operation_type;
    private String order_id;
    private String order_sign;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOther_icon() {
        return other_icon;
    }

    public void setOther_icon(String other_icon) {
        this.other_icon = other_icon;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public String getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(String operation_type) {
        this.operation_type = operation_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sign() {
        return order_sign;
    }

    public void setOrder_sign(String order_sign) {
        this.order_sign = order_sign;
    }

    /**
     * True only when order_id is set and order_sign is anything other than "0" or "1". For
     * example, sign "2" gives true, sign "1" gives false, and a null sign gives true because both
     * equals calls return false. A null order_id always gives false.
     */
    public boolean orderIsEnd() {
        if (order_id != null && !"0".equals(order_sign) && !"1".equals(order_sign)) return true;
        else return false;
    }
}
