/*
 * A row model for a multi-type list in which each instance is either a title row or a value row,
 * chosen by the title flag, and carries a date string, a value string and an integer status.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class InsepctionTableBean implements MultModel {

    private boolean title;
    private String date;
    private String value;
    /**
     * Starts at 0. Neither constructor sets it, so only setValueStatus changes it.
     */
    private int valueStatus = 0;

    public InsepctionTableBean() {
    }

    public InsepctionTableBean(boolean title, String date, String value) {
        this.title = title;
        this.date = date;
        this.value = value;
    }

    /**
     * Returns type 0 for a title row and 1 for every other row, so the flag from the constructor
     * or setTitle picks the layout.
     */
    @Override
    public int getMultType() {
        if (title) {
            return 0;
        } else {
            return 1;
        }
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(int valueStatus) {
        this.valueStatus = valueStatus;
    }
}
