/*
 * One table row: a date string and three value columns, value1 to value3, each settable. The
 * columns carry no names or units here, so whoever fills the row decides what each holds.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class CreTableBean implements Serializable {
    private String date;
    private String value1;
    private String value2;
    private String value3;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }
}
