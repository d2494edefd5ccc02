/*
 * One conversation-list entry stored through LitePal. It holds a counterpart ID and type, a sender
 * name, the latest message and its time, an unread count, a pin flag, an owning user and a
 * temporary flag, with one update helper and two small derived getters.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

public class Message extends LitePalSupport {
    private String msgId; //消息ID
    private String msgType; //消息类型
    private String msg_name; // 发送人姓名
    private String msg_time; // 消息时间
    private String last_msg; // 最新消息内容
    private int unread_num; // 未阅读数量
    private boolean isTop;//是否置顶
    private String ownerId;//所属用户
    private boolean isTempMsg;//是否是临时消息

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }


    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getMsg_name() {
        return msg_name;
    }

    public void setMsg_name(String msg_name) {
        this.msg_name = msg_name;
    }

    /**
     * Updates this object's own row by passing LitePal's base object ID, so the object must
     * already have been saved. LitePal leaves fields that hold Java defaults, such as 0 or false,
     * out of such an update.
     */
    public int update() {
        return super.update(getBaseObjId());
    }

    public boolean isTempMsg() {
        return isTempMsg;
    }

    public void setTempMsg(boolean tempMsg) {
        isTempMsg = tempMsg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public boolean isDocterMsg() {
        // Only the exact string "1" counts; null or any other type returns false.
        return "1".equals(msgType);
    }

    public String getMessLastMsg(){
        // Gives a one-line preview by turning each newline into a space; last_msg must be
        // non-null, because replace is called on it.
        return last_msg.replace("\n", " ");
    }
}
