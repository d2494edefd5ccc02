/*
 * Describes a doctor profile together with the viewer's friendship relation to that doctor, for
 * use as a list item. Several accessors expose fields under different names, for example
 * getHospital_name reads hospital. The relation code drives the isFriends family of checks and
 * getMultType. getMultType also compares self_id with the logged-in user from DBManager to choose
 * a row layout.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;
import com.valroza.utils.db.DBManager;

import java.util.Map;

public class DoctorInfoBean  implements MultModel {

    private String yesterday_visits;
    private String total_visits;
    private Map<String, Object> stop_visit;
    private String officed;
    private String synopsis;
    private String visit;
    private String operation_datetime;
    private String content;
    /**
     * Starts at "-1", so until a value is assigned, isNoFriends is true and getMultType returns 0.
     * The codes tested in this class are "-1", "0", "1" and "2".
     */
    private String relation = "-1";
    private String friends_num;
    private String id;
    private String hospital;
    private String position;
    private String sex;
    private String icon;
    private String real_name;
    private String doctor_id;
    private String self_id;
    private String ask_id;
    private String answer_id;
    private String signature;

    /**
     * A UI selection flag kept only on this object; none of the other methods read it.
     */
    private boolean selected; //是否选中

    public String getSelf_id() {
        return self_id;
    }

    public void setSelf_id(String self_id) {
        this.self_id = self_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The accessor name differs from its field: this reads and writes position. The same applies
     * to hospital, friends_num, visit, synopsis and officed below.
     */
    public String getPosition_name() {
        return position;
    }

    public void setPosition_name(String position) {
        this.position = position;
    }

    public String getHospital_name() {
        return hospital;
    }

    public void setHospital_name(String hospital) {
        this.hospital = hospital;
    }

    public String getPatient_num() {
        return friends_num;
    }

    public void setPatient_num(String friends_num) {
        this.friends_num = friends_num;
    }

    public String getRelation_type() {
        return relation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes the same content field as setContent, so whichever setter runs last wins.
     */
    public void setRelation_message(String content) {
        this.content = content;
    }

    public String getOperation_datetime() {
        return operation_datetime;
    }

    public void setOperation_datetime(String operation_datetime) {
        this.operation_datetime = operation_datetime;
    }

    public String getVisit_info() {
        return visit;
    }

    public void setVisit_info(String visit) {
        this.visit = visit;
    }

    public String getIntroduction() {
        return synopsis;
    }

    public void setIntroduction(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getOfficed_name() {
        return officed;
    }

    public void setOfficed_name(String officed) {
        this.officed = officed;
    }

    public Map<String, Object> getStop_visit() {
        return stop_visit;
    }

    public void setStop_visit(Map<String, Object> stop_visit) {
        this.stop_visit = stop_visit;
    }

    public String getTotal_visits() {
        return total_visits;
    }

    public void setTotal_visits(String total_visits) {
        this.total_visits = total_visits;
    }

    public String getYesterday_visits() {
        return yesterday_visits;
    }

    public void setYesterday_visits(String yesterday_visits) {
        this.yesterday_visits = yesterday_visits;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getRequestId() {
        // Uses id when it is non-empty and otherwise falls back to doctor_id. For example, id ""
        // with doctor_id "15" returns "15".
        return TextUtils.isEmpty(id) ? doctor_id : id;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isRefuse() {
        return "2".equals(relation);
    }

    public boolean isAuditing() {
        return "0".equals(relation);
    }

    public boolean isNoFriends() {
        return "-1".equals(relation);
    }

    public boolean isFriends() {
        return "1".equals(relation);
    }

    @Override
    public int getMultType() {
        // When the logged-in user is self_id, only relation "2" maps to type 1; for anyone else,
        // only relation "0" maps to type 1. Every other case maps to 0. For example, relation "0"
        // gives 0 if self_id is the current user and 1 if it is not. A null relation would throw
        // NullPointerException in the string switch.
        if(DBManager.getInstance().getUserInfo().getUserId().equals(self_id)) {
            switch (relation) {
                case "2":
                    return 1;
                default:
                    return 0;
            }

        } else {
            switch (relation) {
                case "0":
                    return 1;
                default:
                    return 0;
            }
        }
    }
}
