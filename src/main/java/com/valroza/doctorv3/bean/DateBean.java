/*
 * Wraps one read-only tube_date string, which is null when absent.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DateBean implements Serializable {
    private String tube_date;

    public String getTube_date() {
        return tube_date;
    }
}
