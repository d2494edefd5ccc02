/*
 * A LitePal row for one organ choice: its id, its display text and a selection flag.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class Organ extends LitePalSupport {
    private String content;
    private boolean select;
    private String organId;

    /**
     * The no-argument constructor leaves every field unset: null strings and select false.
     */
    public Organ() {
    }

    /**
     * Sets only the id and the text; select stays false.
     */
    public Organ(String organId, String content) {
        this.organId = organId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }
}
