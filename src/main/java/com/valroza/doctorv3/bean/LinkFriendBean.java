/*
 * One entry with name, nick, id, type, time, user type, hospital, a display message and icon; only
 * linkMicing and type can be changed after creation.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class LinkFriendBean implements Serializable {
    private String real_name;
    private String nick;
    private String id;
    /**
     * Starts false and is changed only through setLinkMicing.
     */
    private boolean linkMicing;
    /**
     * type is a string distinct from user_type; setType leaves user_type unchanged.
     */
    private String type;
    private String time;
    private String user_type;
    private String hospital;
    private String otherShowMsg;
    private String icon;

    public String getReal_name() {
        return real_name;
    }

    public String getNick() {
        return nick;
    }

    public String getId() {
        return id;
    }

    public boolean isLinkMicing() {
        return linkMicing;
    }

    public void setLinkMicing(boolean linkMicing) {
        this.linkMicing = linkMicing;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getHospital() {
        return hospital;
    }

    public String getOtherShowMsg() {
        return otherShowMsg;
    }

    public String getIcon() {
        return icon;
    }
}
