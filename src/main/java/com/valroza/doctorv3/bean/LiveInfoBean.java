/*
 * Holds one item with type, content, online count, user id, nick, icon and user type strings, plus
 * an item type for a multi-type list, a mineSend flag, a send icon and a list of online strings.
 */
package com.valroza.doctorv3.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LiveInfoBean implements Serializable, MultiItemEntity {
    private String type;
    private String content;
    private String onlineNum;
    private String userId;
    private String nick;
    private String icon;
    private String userType;
    /**
     * Returned by getItemType for MultiItemEntity, which multi-type adapters use to pick a row
     * layout; it has no setter, so it reads 0 unless filled.
     */
    private int itemType;
    private boolean mineSend;
    private String sendIcon;
    private List<String> online;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * content is the only field with a setter.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserType() {
        return userType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isMineSend() {
        return mineSend;
    }

    public String getSendIcon() {
        return sendIcon;
    }

    public List<String> getOnline() {
        return online;
    }
}
