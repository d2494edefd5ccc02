/*
 * A LitePal row for one review entry: its content, description, type and status, its creation and
 * update times, a review id, and a selected flag.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class ReviewDBBean extends LitePalSupport {
    private String content;
    private String description;
    /**
     * Both timestamps are Strings stored as given, with no parsing, so sorting them as text
     * depends on the format the caller uses.
     */
    private String create_datetime;
    /**
     * selected starts false and changes only through setSelected.
     */
    private boolean selected;
    /**
     * status and type are free Strings; nothing here limits their values.
     */
    private String status;
    private String update_datetime;
    /**
     * reviewId is its own column, separate from the row id LitePal manages.
     */
    private String reviewId;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
