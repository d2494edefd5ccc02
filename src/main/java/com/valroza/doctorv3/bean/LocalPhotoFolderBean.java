/*
 * Groups LocalPhotoBean items under a folder name and a cover image string, with a selected flag.
 * Name and image start as empty strings and the list starts empty, so a fresh folder returns no
 * nulls. insertImg appends to whichever list is current, including one given to setPhotoBeans.
 */
package com.valroza.doctorv3.bean;

import java.util.ArrayList;

public class LocalPhotoFolderBean {
    private String floderName = "";
    private String floderImg = "";

    private ArrayList<LocalPhotoBean> photoBeans = new ArrayList<>();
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

    public ArrayList<LocalPhotoBean> getPhotoBeans() {
        return photoBeans;
    }

    /**
     * Stores the given list by reference, so later insertImg calls add to the caller's list.
     */
    public void setPhotoBeans(ArrayList<LocalPhotoBean> photoBeans) {
        this.photoBeans = photoBeans;
    }

    public void insertImg(LocalPhotoBean bean) {
        photoBeans.add(bean);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
