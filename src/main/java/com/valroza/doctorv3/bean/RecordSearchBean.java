/*
 * Search entry whose content is fixed by the constructor, while its select flag can be toggled
 * later, so a list can mark chosen entries without rebuilding them.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class RecordSearchBean implements Serializable {
    private boolean select;
    private String content;

    public RecordSearchBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }
}
