/*
 * Wraps a list of contact entries for a message list. Each entry carries a message with its
 * sender's name and icon, the send time, an unread count, a top status and sender details such as
 * sex and birthday. ContactPersonBean is an inner, non-static class, so every entry belongs to an
 * enclosing MsgDatasBean. Besides plain accessors, each entry classifies itself through
 * isSystemGroup, based on receive, and isDoctorToDoctor, based on send_type.
 */
package com.valroza.doctorv3.bean.patientlist;

import java.util.ArrayList;

public class MsgDatasBean {
    private ArrayList<ContactPersonBean> list;

    public ArrayList<ContactPersonBean> getList() {
        return list;
    }

    public void setList(ArrayList<ContactPersonBean> list) {
        this.list = list;
    }


    /**
     * Non-static, so creating one needs an outer MsgDatasBean instance, as in outer.new
     * ContactPersonBean().
     */
    public class ContactPersonBean {
         private String id;              //消息id
        private String real_name;   //产生者昵称
        private String icon;       //产生者头像
        private String message_type;
        private String receive;
        private String send_datetime;
        private String message;
        private String status ;
        /**
         * unread_num, top_status and send_type are primitive longs, so while unset they read as 0
         * rather than null.
         */
        private long unread_num  ; //未读消息条数
        private long top_status ;
        private long send_type ;     //2 为医生发给医生
        private String birthday ;
        private String sex ;
        private String user_type ;
        private String isVIP;         //    是否为vip用户


        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public long getTop_status() {
            return top_status;
        }

        public void setTop_status(long top_status) {
            this.top_status = top_status;
        }

        public long getSend_type() {
            return send_type;
        }

        public void setSend_type(long send_type) {
            this.send_type = send_type;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public long getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(long unread_num) {
            this.unread_num = unread_num;
        }

        public String getReceive() {
            return receive;
        }

        public void setReceive(String receive) {
            this.receive = receive;
        }

        public String getSend_datetime() {
            return send_datetime;
        }

        public void setSend_datetime(String send_datetime) {
            this.send_datetime = send_datetime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIcon() {
            // Concatenating with "" means this never returns null; a null icon comes back as the
            // four-letter text "null", so callers always get text.
            return "" + icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public boolean isSystemGroup(){
            // True when receive is "1" or "100"; the literal-first equals keeps a null receive
            // from throwing and makes it return false.
            if ("1".equals(receive) || "100".equals(receive)){
                return true;
            }
            return false;
        }
        public boolean isDoctorToDoctor(){
            // Compares the numeric send_type to 2, matching the field note that 2 means doctor to
            // doctor; an unset send_type is 0 and gives false.
            if (send_type == 2){
                return true;
            }
            return false;
        }
    }

}
