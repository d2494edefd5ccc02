/*
 * Option text fixed at construction plus a selected flag that starts false and changes only
 * through setSelected.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class RefuseVideoBean implements Serializable {
    private String content;
    private boolean selected;

    public RefuseVideoBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
