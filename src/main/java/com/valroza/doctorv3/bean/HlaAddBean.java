/*
 * Mutable wrapper for one data string, set by the constructor and replaceable through setData.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class HlaAddBean implements Serializable {
    private String data;

    public HlaAddBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
