/*
 * LitePal model for one reply text with its owner id, save time and selection flag, kept through
 * plain accessors.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/**
 * Serializable, so an instance can be written with Java serialization.
 */
public class FastReplay extends LitePalSupport implements java.io.Serializable {
    private boolean selected;
    private String content;
    private long saveTime;
    private String ownerId;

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

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
