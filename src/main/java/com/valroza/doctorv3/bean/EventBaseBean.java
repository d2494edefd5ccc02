/*
 * Groups a list of EventListNewBean under one date string; both fields can be replaced through
 * their setters.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.bean.EventListNewBean;
import java.io.Serializable;
import java.util.List;

public class EventBaseBean implements Serializable {
    private String date;
    private List<EventListNewBean> data;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<EventListNewBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<EventListNewBean> data) {
        this.data = data;
    }
}
