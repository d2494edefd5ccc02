/*
 * Read-only details of one live room: looked_num, share url, cover icon, owner name, status,
 * background, icon, id, hospital, live time and title, all strings.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class LiveRoomBean implements Serializable {
    /**
     * looked_num is a string; parse it before any counting.
     */
    private String looked_num;
    private String share_url;
    private String cover_icon;
    private String owner_name;
    private String status;
    private String background;
    private String icon;
    private String id;
    private String hospital;
    private String live_time;
    private String title;

    public String getLooked_num() {
        return looked_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getCover_icon() {
        return cover_icon;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getStatus() {
        return status;
    }

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getHospital() {
        return hospital;
    }

    public String getLive_time() {
        return live_time;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title is the only field with a setter, so it alone can be changed after creation.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
