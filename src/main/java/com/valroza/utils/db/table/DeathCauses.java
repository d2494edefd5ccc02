/*
 * LitePal model for one cause entry: a name, a selection flag, a save time and the cause id and
 * type strings, all kept through plain accessors.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class DeathCauses extends LitePalSupport {
    private String name;
    private boolean select;
    /**
     * A long value stored as given; nothing here sets it or fixes its unit.
     */
    private long saveTime;
    private String causeId;
    private String type;

    /**
     * Leaves every field at its default: null strings, false and 0.
     */
    public DeathCauses() {
    }

    /**
     * Sets only the name and flag; saveTime, causeId and type keep their defaults.
     */
    public DeathCauses(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getCauseId() {
        return causeId;
    }

    public void setCauseId(String causeId) {
        this.causeId = causeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
