/*
 * Extends BaseFileUploadBean with a picture entry's edit flag, a route number and an emptyHolder
 * value. The constructors set the inherited url together with the flag and, in one form,
 * emptyHolder.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.cos.BaseFileUploadBean;

public class RoutPicBean extends BaseFileUploadBean {
    private boolean editStatus;
    private int route;
    private int emptyHolder; //空白文本

    /**
     * Leaves route and emptyHolder at 0.
     */
    public RoutPicBean(String url, boolean editStatus) {
        this.url = url;
        this.editStatus = editStatus;
    }

    public RoutPicBean(String url, boolean editStatus, int emptyHolder) {
        this.url = url;
        this.editStatus = editStatus;
        this.emptyHolder = emptyHolder;
    }

    /**
     * Leaves every field declared here at false or 0.
     */
    public RoutPicBean() {

    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public int getEmptyHolder() {
        return emptyHolder;
    }

    public void setEmptyHolder(int emptyHolder) {
        this.emptyHolder = emptyHolder;
    }
}
