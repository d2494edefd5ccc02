/*
 * Serializable picture entry that holds a URL, an int type and a selection flag. The URL and the
 * flag can change after construction; the type is set only by the two-argument constructor.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class VideoDiagnosePicBean implements Serializable {
    private boolean selected;
    private int type;
    private String picUrl;

    /**
     * Leaves picUrl null, type 0 and selected false.
     */
    public VideoDiagnosePicBean() {
    }

    public VideoDiagnosePicBean(String picUrl, int type) {
        this.picUrl = picUrl;
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
