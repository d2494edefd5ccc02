/*
 * A selectable diagnosis row with message text, a dataId, a short_name and a selected flag, all
 * settable. The two-argument constructor sets only message and selected, leaving dataId and
 * short_name null until set. The no-argument constructor leaves every field at its default: null
 * strings and false.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DiagnoseDataBean implements Serializable {
    private String message;
    private String dataId;
    private boolean selected;
    private String short_name;

    public DiagnoseDataBean() {
    }

    public DiagnoseDataBean(String message, boolean selected) {
        this.message = message;
        this.selected = selected;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
