/*
 * Wraps the results of a message search. Each SearchItemBean holds one message with its sender's
 * id, name, sex, icon and birthday, the receiver id, friend details, a num value and a VIP flag.
 * Each item can tell whether its send_id equals the user id from DBManager's stored user info,
 * whether it went doctor to doctor, and whether it belongs to a system group. Unlike the contact
 * list entries, send_type here is text, so its check compares strings.
 */
package com.valroza.doctorv3.bean.patientlist;

import com.valroza.utils.db.DBManager;

import java.util.List;

public class MsgSearchBean {

    private List<SearchItemBean> search;

    public List<SearchItemBean> getSearch() {
        return search;
    }

    public void setSearch(List<SearchItemBean> search) {
        this.search = search;
    }

    /**
     * Static nested class, so items can be built without an outer MsgSearchBean.
     */
    public static class SearchItemBean {
        private String id;
        private String message;
        private String send_datetime;
        private String send_type;
        private String send_id;
        private String send_name;
        private String send_sex;
        private String send_icon;
        private String send_birthday;
        private String receive_id;


        private String friend_id;
        private String friend_icon ;
        private String friend_name ;
        private String self_id ;
        private String num ;
        private String isVIP;


        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public String getFriend_icon() {
            return friend_icon;
        }

        public void setFriend_icon(String friend_icon) {
            this.friend_icon = friend_icon;
        }

        public String getFriend_name() {
            return friend_name;
        }

        public void setFriend_name(String friend_name) {
            this.friend_name = friend_name;
        }

        public String getSelf_id() {
            return self_id;
        }

        public void setSelf_id(String self_id) {
            this.self_id = self_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(String isVIP) {
            this.isVIP = isVIP;
        }

        public String getSend_sex() {
            return send_sex;
        }

        public void setSend_sex(String send_sex) {
            this.send_sex = send_sex;
        }

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public String getSend_icon() {
            // Returns "" + send_icon, so a null icon comes back as the text "null" and the result
            // is never null.
            return "" + send_icon;
        }

        public void setSend_icon(String send_icon) {
            this.send_icon = send_icon;
        }

        public String getSend_datetime() {
            return send_datetime;
        }

        public void setSend_datetime(String send_datetime) {
            this.send_datetime = send_datetime;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSend_birthday() {
            return send_birthday;
        }

        public void setSend_birthday(String send_birthday) {
            this.send_birthday = send_birthday;
        }

        public String getReceive_id() {
            return receive_id;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }

        public boolean isMineSend() {
            // Calls equals on send_id, so a null send_id throws NullPointerException, while a null
            // user id only makes the result false. getUserInfo must return an object on every
            // call, since getUserId is called on it.
            if (send_id.equals(DBManager.getInstance().getUserInfo().getUserId())) return true;
            return false;
        }
        public boolean isDoctorToDoctor(){
            // Same test as the contact list's doctor-to-doctor check but on a String: true only
            // for exactly "2", and null gives false.
            if ("2".equals(send_type)){
                return true;
            }
            return false;
        }
        public boolean isSystemGroup(){
            // Either send_id equal to "1" or receive_id equal to "100" is enough; both tests use
            // literal-first equals, so nulls give false.
            if ("1".equals(send_id) || "100".equals(receive_id) ){
                return true;
            }
            return false;
        }
    }
}
