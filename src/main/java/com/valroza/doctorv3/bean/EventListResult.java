/*
 * Wraps one read-only list of EventListNewBean; the getter returns the stored list itself.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.bean.EventListNewBean;
import java.io.Serializable;
import java.util.List;

public class EventListResult implements Serializable {
    private List<EventListNewBean> list;

    public List<EventListNewBean> getList() {
        return list;
    }
}
