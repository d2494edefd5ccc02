/*
 * LitePal model for one follow-up entry: two id strings, a stop date, a status, a description and
 * a selection flag, all read and written through plain accessors with no checks.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class FollowUpBean extends LitePalSupport {
    private String followstop_id;
    /**
     * A String id set by the caller, separate from followstop_id.
     */
    private String id;
    /**
     * The date is kept as text and is not parsed here.
     */
    private String stop_date;
    private String status;
    private String description;
    /**
     * The only non-string field; false by default.
     */
    private boolean selected;

    public FollowUpBean() {
    }

    /**
     * Sets only description and selected; every other field stays null.
     */
    public FollowUpBean(String description, boolean selected) {
        this.description = description;
        this.selected = selected;
    }

    public String getFollowstop_id() {
        return followstop_id;
    }

    public void setFollowstop_id(String followstop_id) {
        this.followstop_id = followstop_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStop_date() {
        return stop_date;
    }

    public void setStop_date(String stop_date) {
        this.stop_date = stop_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
