/*
 * Tracks a 1-based page counter alongside two string values.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class EventPage implements Serializable {
    private String et;
    private String tPage;

    /**
     * Public and unbounded: from 1, two nextPage calls give 3, and reset returns it to 1.
     */
    public int page = 1;

    public void reset() {
        page = 1;
    }

    public void nextPage() {
        page++;
    }

    public void setet(String et) {
        this.et = et;
    }

    public void settPage(String tPage) {
        this.tPage = tPage;
    }
}
