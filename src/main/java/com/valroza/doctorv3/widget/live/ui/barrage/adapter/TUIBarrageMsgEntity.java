/*
 * Holds one chat message row: who sent it, its text, its colour and its type, which the list
 * adapter uses to pick the layout and spans.
 */
package com.valroza.doctorv3.widget.live.ui.barrage.adapter;

public class TUIBarrageMsgEntity {
    public int color;
    public String content;
    public String linkUrl;
    public String userId;
    public String userType;
    public String userName;
    public String invitedId;

    /**
     * Only userId, userType, content, nick and type appear here; color, linkUrl, userName,
     * invitedId and isChat are left out.
     */
    @Override
    public String toString() {
        return "TUIBarrageMsgEntity{" +
                "userId='" + userId + '\'' +
                ", userType='" + userType + '\'' +
                ", content='" + content + '\'' +
                ", nick='" + nick + '\'' +
                ", type=" + type +
                '}';
    }

    public String nick;
    public boolean isChat;
    public int type;
}
