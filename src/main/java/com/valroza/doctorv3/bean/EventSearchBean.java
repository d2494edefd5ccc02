/*
 * Wraps a list of event records under the name events; unlike the lists in EventListNewBean it has
 * no default, so getEvents returns null until setEvents is called.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class EventSearchBean {

    private List<EventListNewBean> events;

    public List<EventListNewBean> getEvents() {
        return events;
    }

    public void setEvents(List<EventListNewBean> events) {
        this.events = events;
    }
}
