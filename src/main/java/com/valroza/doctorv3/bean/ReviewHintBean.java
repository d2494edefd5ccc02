/*
 * Holds one review reminder linking a doctor and a patient: the reminder date and content,
 * creation time, the doctor's name and icon, sex, hospital and a list of ReviewDBBean check items.
 * Accessors pass values through with two exceptions. The hospital field is exposed as
 * getHospital_name and setHospital_name, and getAllIcon returns an empty string instead of null
 * when the icon is missing.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.db.table.ReviewDBBean;

import java.util.List;

public class ReviewHintBean {
    private String id;
    private String doctor_id;
    private String patient_id;
    private String remind_date;
    private String remind_content;
    private String create_datetime;
    private String doctor_name;
    private String docotor_icon;
    private String sex;
    /**
     * Null until set; the getter does not substitute an empty list.
     */
    private List<ReviewDBBean> check_list;
    private String hospital;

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

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getRemind_date() {
        return remind_date;
    }

    public void setRemind_date(String remind_date) {
        this.remind_date = remind_date;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDocotor_icon() {
        return docotor_icon;
    }

    public void setDocotor_icon(String docotor_icon) {
        this.docotor_icon = docotor_icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<ReviewDBBean> getCheck_list() {
        return check_list;
    }

    public void setCheck_list(List<ReviewDBBean> check_list) {
        this.check_list = check_list;
    }

    /**
     * Named for hospital_name but backed by the hospital field; no accessor here uses the plain
     * hospital name.
     */
    public String getHospital_name() {
        return hospital;
    }

    public void setHospital_name(String hospital) {
        this.hospital = hospital;
    }

    /**
     * Returns "" when docotor_icon is null or empty, otherwise the icon string itself. The "" +
     * prefix leaves a non-empty value unchanged, so "a.png" stays "a.png".
     */
    public String getAllIcon() {
        if (TextUtils.isEmpty(docotor_icon)) {
            return "";
        }
        return "" + docotor_icon;
    }
}
