/*
 * A named day option carrying two selection values.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class EventDaysBean implements Serializable {
    private String name;
    /**
     * Boolean selected and string select are independent; setSelected never touches select.
     */
    private boolean selected;
    private String select;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSelect() {
        return select;
    }
}
