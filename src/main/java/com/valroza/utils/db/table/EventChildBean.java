/*
 * A selectable event entry stored through LitePal, with a name, a single string and a selection
 * state, plus fixed names and IDs for two event categories and one more ID.
 */
package com.valroza.utils.db.table;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class EventChildBean extends LitePalSupport implements Serializable {

    public static final String NORMAL_CONTENT = "一般事件/普通事件";
    public static final String NORMAL_ID = "1000000";

    public static final String SPECIAL_CONTENT = "特殊事件/紧急事件";
    public static final String IMPORTANT_ID = "2000000";

    public static final String WIDGET_ID = "2999000";

    private String name;
    private String single;
    private int select;
    private boolean selected;

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Reads select, not the selected field, so after setSelect(1) this reports true even though
     * selected stays false.
     */
    public boolean isSelected() {
        return select == 1;
    }

    public int getSelect() {
        return select;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Keeps select in step with selected: true writes 1 and false writes 0.
        if (selected) {
            select = 1;
        } else {
            select = 0;
        }

    }
}
