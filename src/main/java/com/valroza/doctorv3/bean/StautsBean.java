/*
 * Wraps a single top_status string with a pass-through getter and setter; it stays null until set.
 */
package com.valroza.doctorv3.bean;

public class StautsBean {
    private String top_status;

    public String getTop_status() {
        return top_status;
    }

    public void setTop_status(String top_status) {
        this.top_status = top_status;
    }
}
