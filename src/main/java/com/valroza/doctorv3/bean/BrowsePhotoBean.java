/*
 * Pairs a photo path with a selected flag. selected can be set but has no getter here, so only
 * path can be read back.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class BrowsePhotoBean implements Serializable {
    private boolean selected;
    private String path;

    public BrowsePhotoBean() {
    }

    public BrowsePhotoBean(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
