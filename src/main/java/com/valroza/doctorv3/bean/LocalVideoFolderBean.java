/*
 * Groups RecordVideoBean items under a folder name and a cover image string, with a selected flag.
 * Name and image start as empty strings and the list starts empty, so a fresh folder returns no
 * nulls. insertVideo appends to whichever list is current, including one given to setVideoBeans.
 */
package com.valroza.doctorv3.bean;

import java.util.ArrayList;

public class LocalVideoFolderBean {
    private String floderName = "";
    private String floderImg = "";

    private ArrayList<RecordVideoBean> videoBeans = new ArrayList<>();
    private boolean selected;

    public String getFloderName() {
        return floderName;
    }

    public void setFloderName(String floderName) {
        this.floderName = floderName;
    }

    public String getFloderImg() {
        return floderImg;
    }

    public void setFloderImg(String floderImg) {
        this.floderImg = floderImg;
    }

    public ArrayList<RecordVideoBean> getVideoBeans() {
        return videoBeans;
    }

    /**
     * Stores the given list by reference, so later insertVideo calls add to the caller's list.
     */
    public void setVideoBeans(ArrayList<RecordVideoBean> videoBeans) {
        this.videoBeans = videoBeans;
    }

    public void insertVideo(RecordVideoBean bean) {
        videoBeans.add(bean);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
