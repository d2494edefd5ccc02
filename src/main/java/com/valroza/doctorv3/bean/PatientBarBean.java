/*
 * Read-only pair of a name and a total. total is a String, so any arithmetic on it needs parsing
 * first.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class PatientBarBean implements Serializable {
    private String name;
    private String total;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
