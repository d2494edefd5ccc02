/*
 * Holds a list of dates and a list of value lists, both read-only.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class LineBarBean implements Serializable {
    private List<List<String>> values;
    private List<String> date;

    public List<List<String>> getValues() {
        return values;
    }

    public List<String> getDate() {
        return date;
    }
}
