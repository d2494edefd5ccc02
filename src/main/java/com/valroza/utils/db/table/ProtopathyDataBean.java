/*
 * A LitePal row for one protopathy entry: name, description, a parent id, its own id and a begin
 * date, plus a selected flag.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class ProtopathyDataBean extends LitePalSupport {
    private String name;
    private boolean selected;
    private String description;
    /**
     * parent_id and proId are both Strings, kept apart from any row id LitePal assigns. Nothing
     * here checks that parent_id names an existing row.
     */
    private String parent_id;
    private String proId;
    /**
     * The begin date is stored as given, with no parsing or format check.
     */
    private String begin_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }
}
