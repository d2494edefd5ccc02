/*
 * LitePal model for one event type: a name, an id, the parent's id and name, a list of children,
 * and several flags. The accessors only store and return values, with no checks.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class EventTypeBean extends LitePalSupport {
    /**
     * A boolean flag that is separate from the String field select below; nothing here keeps the
     * two in step.
     */
    private boolean selected;
    private String name;
    /**
     * The child list is kept by reference as set.
     */
    private List<EventChildBean> data;
    /**
     * Held as strings, not booleans, so callers compare text values.
     */
    private String enabled;
    private String eventTypeId;
    /**
     * Plain strings; nothing here links them to another EventTypeBean.
     */
    private String parent_id;
    private String parent_name;
    private String select;
    private String single;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EventChildBean> getData() {
        return data;
    }

    public void setData(List<EventChildBean> data) {
        this.data = data;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }
}
