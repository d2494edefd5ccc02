/*
 * One feedback option whose title, description and drawable id are fixed by the constructor; only
 * the select flag changes afterwards.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class FeedbackItem implements Serializable {
    /**
     * Starts false, as the constructor does not set it.
     */
    private boolean select;
    private String title;
    private String description;
    private int drawableId;

    public FeedbackItem(String title, String description, int drawableId) {
        this.title = title;
        this.description = description;
        this.drawableId = drawableId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
