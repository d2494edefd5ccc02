/*
 * Holds one friend relation between two users, with an asker side (ask_* fields) and an answerer
 * side (answer_* fields), plus relation codes and a set of flat profile fields. The getOther*
 * methods and the two icon methods look up the signed-in user's id through DBManager on every call
 * and compare it with ask_id: on a match they return the answer_* value, otherwise the ask_*
 * value. The is* checks compare relation_type or relation against fixed string codes.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.LetterBean;

public class FriendInfoBean extends LetterBean {
    
    /**
     * Each ask_* field has an answer_* twin; the side-aware getters below pick one of each pair.
     */
    private String id;
    private String ask_id;
    private String answer_id;
    private String relation_message;
    private String relation_type;
    private String ask_name;
    private String answer_name;
    private String ask_icon;
    private String answer_icon;
    private String ask_hospital_name;
    private String answer_hospital_name;
    private String operation_datetime;
    private String ask_age;
    private String answer_age;
    private String ask_sex;
    private String answer_sex;
    private String ask_birthday;
    private String answer_birthday;
    private String answer_position_name;
    private String ask_position_name;
    /**
     * relation is a separate field from relation_type; isFriends reads relation while the other
     * status checks read relation_type.
     */
    private String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    private String operation_length;
    private String user_type;
    private String sex;

    public String getOperation_length() {
        return operation_length;
    }

    public void setOperation_length(String operation_length) {
        this.operation_length = operation_length;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * icon, hospital, age, sex and real_name are flat fields with plain getters; unlike the
     * getOther* methods they do not depend on which side the current user is.
     */
    private String icon;
    private String self_id;

    public String getSelf_id() {
        return self_id;
    }

    public void setSelf_id(String self_id) {
        this.self_id = self_id;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    private String hospital;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    private String age;

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    private String friend_id;
    
    public String getReal_name() {
        return real_name;
    }
    
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    
    private String real_name;

    public String getAllIcon(){
        // The stored user id is the receiver of equals, so a null ask_id gives false and picks the
        // ask side, while a null user info or user id throws NullPointerException. Example: user
        // id "7" with ask_id "7" returns answer_icon; with ask_id "9" it returns ask_icon.
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            //当前用户是申请人
            if (TextUtils.isEmpty(answer_icon)) {
                return "";
            } else {
                return "" + answer_icon;
            }
        } else {
            //当前用户是被申请人
            if (TextUtils.isEmpty(ask_icon)) {
                return "";
            } else {
                return "" + ask_icon;
            }
        }
    }

    /**
     * Picks the same side as getAllIcon and returns the same text for every input, including ""
     * for a null or empty icon.
     */
    public String getotherIcon(){
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            //当前用户是申请人
            if (TextUtils.isEmpty(answer_icon)) {
                return "";
            } else {
                return answer_icon;
            }
        } else {
            //当前用户是被申请人
            if (TextUtils.isEmpty(ask_icon)) {
                return "";
            } else {
                return ask_icon;
            }
        }
    }

    /**
     * Unlike the icon methods, this returns the chosen field as is, so it can be null;
     * getOtherAge, getOtherSex, getOtherName and getOtherId below follow the same pattern.
     */
    public String getOtherHospital(){
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            return answer_hospital_name;
        } else {
            return ask_hospital_name;
        }
    }
    
    public String getOtherAge(){
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            return answer_age;
        } else {
            return ask_age;
        }
    }
    
    public String getOtherSex(){
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            return answer_sex;
        } else {
            return ask_sex;
        }
    }
    public String getOtherName(){
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            return answer_name;
        } else {
            return ask_name;
        }
    }
    /**
     * Example: with user id "7", ask_id "7" and answer_id "12" this returns "12"; if ask_id were
     * "12" and answer_id "7", it would return "12" as well, the id of the other side in both
     * cases.
     */
    public String getOtherId(){
        if ( DBManager.getInstance().getUserInfo().getUserId().equals(ask_id)) {
            return answer_id;
        } else {
            return ask_id;
        }
    }

    public boolean otherIsWoman(){
        // Reads the flat sex field, not ask_sex or answer_sex, so it does not switch sides; a null
        // sex gives false because equals is called on the literal.
        return "女".equals(getSex());
    }

    public boolean isRefuse(){
        // Each check calls equals on the literal, so a null relation_type makes all of them return
        // false.
        return "22".equals(relation_type);
    }

    public boolean isAuditing(){
        // A relation_type of "1" marks auditing here, while isFriends looks at relation being "1",
        // so both can be true for the same record.
        return "1".equals(relation_type);
    }

    public boolean isNoFriends(){
        // Matches two codes: "0" or "3" return true, while "1", "22", "30" or null return false.
        return "0".equals(relation_type)||"3".equals(relation_type);
    }

    public boolean isFriends(){
        return "1".equals(relation);
    }

    public boolean isStop(){
        // "30" is checked only here; a code outside "0", "1", "3", "22" and "30" matches none of
        // the relation_type checks.
        return "30".equals(relation_type);
    }

    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getAsk_id() {
        return ask_id;
    }
    
    public void setAsk_id(String ask_id) {
        this.ask_id = ask_id;
    }
    
    public String getAnswer_id() {
        return answer_id;
    }
    
    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
    
    public String getRelation_message() {
        return relation_message;
    }
    
    public void setRelation_message(String relation_message) {
        this.relation_message = relation_message;
    }
    
    public String getRelation_type() {
        return relation_type;
    }
    
    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }
    
    public String getAsk_name() {
        return ask_name;
    }
    
    public void setAsk_name(String ask_name) {
        this.ask_name = ask_name;
    }
    
    public String getAnswer_name() {
        return answer_name;
    }
    
    public void setAnswer_name(String answer_name) {
        this.answer_name = answer_name;
    }
    
    public String getAsk_icon() {
        return ask_icon;
    }
    
    public void setAsk_icon(String ask_icon) {
        this.ask_icon = ask_icon;
    }
    
    public String getAnswer_icon() {
        return answer_icon;
    }
    
    public void setAnswer_icon(String answer_icon) {
        this.answer_icon = answer_icon;
    }
    
    public String getAnswer_hospital_name() {
        return answer_hospital_name;
    }
    
    public void setAnswer_hospital_name(String answer_hospital_name) {
        this.answer_hospital_name = answer_hospital_name;
    }
    
    public String getAsk_hospital_name() {
        return ask_hospital_name;
    }
    
    public void setAsk_hospital_name(String ask_hospital_name) {
        this.ask_hospital_name = ask_hospital_name;
    }
    
    public String getOperation_datetime() {
        return operation_datetime;
    }
    
    public void setOperation_datetime(String operation_datetime) {
        this.operation_datetime = operation_datetime;
    }
    
    public String getAsk_age() {
        return ask_age;
    }
    
    public void setAsk_age(String ask_age) {
        this.ask_age = ask_age;
    }
    
    public String getAnswer_age() {
        return answer_age;
    }
    
    public void setAnswer_age(String answer_age) {
        this.answer_age = answer_age;
    }
    
    public String getAsk_sex() {
        return ask_sex;
    }
    
    public void setAsk_sex(String ask_sex) {
        this.ask_sex = ask_sex;
    }
    
    public String getAnswer_sex() {
        return answer_sex;
    }
    
    public void setAnswer_sex(String answer_sex) {
        this.answer_sex = answer_sex;
    }
    
    public String getAsk_birthday() {
        return ask_birthday;
    }
    
    public void setAsk_birthday(String ask_birthday) {
        this.ask_birthday = ask_birthday;
    }
    
    public String getAnswer_birthday() {
        return answer_birthday;
    }
    
    public void setAnswer_birthday(String answer_birthday) {
        this.answer_birthday = answer_birthday;
    }
    
    public String getAnswer_position_name() {
        return answer_position_name;
    }
    
    public void setAnswer_position_name(String answer_position_name) {
        this.answer_position_name = answer_position_name;
    }
    
    public String getAsk_position_name() {
        return ask_position_name;
    }
    
    public void setAsk_position_name(String ask_position_name) {
        this.ask_position_name = ask_position_name;
    }
}
