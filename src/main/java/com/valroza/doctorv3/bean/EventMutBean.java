/*
 * Pairs an event date with a count, both kept as strings; the no-argument constructor leaves both
 * null, while the two-argument one fills both at once.
 */
package com.valroza.doctorv3.bean;

public class EventMutBean {
    private String event_date;
    /**
     * count is a String, so callers wanting a number must parse it themselves.
     */
    private String count;

    public EventMutBean(String event_date, String count) {
        this.event_date = event_date;
        this.count = count;
    }

    public EventMutBean() {
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
