/*
 * Read-only pair of online and apply values, both held as strings.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class ListNumsBean implements Serializable {
    private String online;
    private String apply;

    public String getOnline() {
        return online;
    }

    public String getApply() {
        return apply;
    }
}
