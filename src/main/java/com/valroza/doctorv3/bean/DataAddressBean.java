/*
 * Holds an address text and whether it is selected. Both can be set, so a list can toggle
 * selection on the same objects.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DataAddressBean implements Serializable {
    private boolean selected;
    private String content;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
