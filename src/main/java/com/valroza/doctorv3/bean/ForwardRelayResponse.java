/*
 * Wraps one read-only list of ForwardRelayBean entries. Each entry carries profile values (icon,
 * name, age, sex, hospital, signature, user type, friend id), a message with its send datetime and
 * content type, and receive, isVIP and topping values. Three values per entry can change after
 * creation: firstLetter, allLetter and checked.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class ForwardRelayResponse implements Serializable {
    private List<ForwardRelayBean> list;

    public List<ForwardRelayBean> getList() {
        return list;
    }

    /**
     * One entry of the list; all fields are private, and most can only be read through getters.
     */
    public static class ForwardRelayBean implements Serializable {
        private String icon;
        private String user_type;
        /**
         * firstLetter and allLetter are separate strings; setting one leaves the other as it was.
         */
        private String firstLetter;
        /**
         * Starts false and changes only through setChecked, independent of the other fields.
         */
        private boolean checked;
        private String receive;
        private boolean woman;
        private String real_name;
        private String friend_id;
        private String allLetter;
        private String age;
        private String sex;
        private String hospital;
        private String signature;
        /**
         * isVIP is a string, not a boolean, so test its text rather than treating it as a flag.
         */
        private String isVIP;
        private String send_datetime;
        private String message;
        /**
         * woman and topping are booleans and read false until filled.
         */
        private boolean topping;
        private String contentType;

        public String getIcon() {
            return icon;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getReceive() {
            return receive;
        }

        public boolean isWoman() {
            return woman;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public String getAllLetter() {
            return allLetter;
        }

        public void setAllLetter(String allLetter) {
            this.allLetter = allLetter;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getHospital() {
            return hospital;
        }

        public String getSignature() {
            return signature;
        }

        public String getIsVIP() {
            return isVIP;
        }

        public String getSend_datetime() {
            return send_datetime;
        }

        public String getMessage() {
            return message;
        }

        public boolean isTopping() {
            return topping;
        }

        public String getContentType() {
            return contentType;
        }
    }
}
