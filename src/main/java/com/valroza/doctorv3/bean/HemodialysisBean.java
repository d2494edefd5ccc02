/*
 * Holds one hemodialysis session record as plain strings plus a list of drug entries, with
 * accessors only. Readings such as weights, blood pressures and heart rates before and after the
 * session are stored as text. Nothing in the class parses, validates or compares them, and it
 * computes no derived value such as the weight change across a session. Every field, including
 * drugs, starts null until its setter runs.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class HemodialysisBean {

    private String week_num;
    /**
     * hp, hdf and week_num are kept as raw strings with no meaning attached to them in this class.
     */
    private String hp;
    private String hdf;
    /**
     * Stored independently of begin_time and end_time. The class never derives one from the
     * others, so they can disagree if they are set separately.
     */
    private String dialysis_length;
    private String complication;
    private String dialyzer_model;
    private String update_datetime;
    /**
     * Preset and actual dehydration are separate strings; no difference between them is computed
     * here.
     */
    private String preset_dehydration;
    private String actual_dehydration;
    /**
     * dialyzer and dialyzer_model are independent fields with their own accessors.
     */
    private String dialyzer;

    private String create_datetime;
    private String id;
    private String hpi;
    /**
     * record_date, create_datetime and update_datetime are three separate date strings; none is
     * derived from another.
     */
    private String record_date;
    private String end_time;
    private String begin_time;
    private String anticoagulant;
    private String patient_id;
    private String primary_disease;  //原发病
    private String vascular_access;  //血管通路

    public String getVascular_access() {
        return vascular_access;
    }

    public void setVascular_access(String vascular_access) {
        this.vascular_access = vascular_access;
    }

    public String getPrimary_disease() {
        return primary_disease;
    }

    public void setPrimary_disease(String primary_disease) {
        this.primary_disease = primary_disease;
    }

    private String weight_befor;    //透析前体重
    private String heard_befor;     //透析前心率
    private String diastolic_befor; //透析前舒张压
    private String systolic_befor;  //透析前收缩压
    /**
     * Drug entries for the session. getDrugs returns this same list object, so changes made
     * through it show up in the bean.
     */
    private List<AddMediniceBean> drugs;
    /**
     * Kept as a raw status string; this class maps it to no label.
     */
    private String status;
    private String systolic_after; //透析后收缩压
    private String weight_after;    //透析后体重
    private String heard_after;     //透析后心率
    private String diastolic_after; //透析后舒张压

    public String getWeek_num() {
        return week_num;
    }

    public void setWeek_num(String week_num) {
        this.week_num = week_num;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getHdf() {
        return hdf;
    }

    public void setHdf(String hdf) {
        this.hdf = hdf;
    }

    public String getDialysis_length() {
        return dialysis_length;
    }

    public void setDialysis_length(String dialysis_length) {
        this.dialysis_length = dialysis_length;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getDialyzer_model() {
        return dialyzer_model;
    }

    public void setDialyzer_model(String dialyzer_model) {
        this.dialyzer_model = dialyzer_model;
    }

    public String getPreset_dehydration() {
        return preset_dehydration;
    }

    public void setPreset_dehydration(String preset_dehydration) {
        this.preset_dehydration = preset_dehydration;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getActual_dehydration() {
        return actual_dehydration;
    }

    public void setActual_dehydration(String actual_dehydration) {
        this.actual_dehydration = actual_dehydration;
    }

    public String getAnticoagulant() {
        return anticoagulant;
    }

    public void setAnticoagulant(String anticoagulant) {
        this.anticoagulant = anticoagulant;
    }

    public String getDiastolic_after() {
        return diastolic_after;
    }

    public void setDiastolic_after(String diastolic_after) {
        this.diastolic_after = diastolic_after;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHpi() {
        return hpi;
    }

    public void setHpi(String hpi) {
        this.hpi = hpi;
    }

    /**
     * Returns the session date as stored text, in whatever format the setter received.
     */
    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getSystolic_after() {
        return systolic_after;
    }

    public void setSystolic_after(String systolic_after) {
        this.systolic_after = systolic_after;
    }


    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * begin_time and end_time are free text; no order between them is checked.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getDialyzer() {
        return dialyzer;
    }

    public void setDialyzer(String dialyzer) {
        this.dialyzer = dialyzer;
    }

    public String getWeight_befor() {
        return weight_befor;
    }

    public void setWeight_befor(String weight_befor) {
        this.weight_befor = weight_befor;
    }

    /**
     * heard_befor and heard_after hold heart-rate text per the field comments. Unlike
     * HeartRateBean, no range check is done here.
     */
    public String getHeard_befor() {
        return heard_befor;
    }

    public void setHeard_befor(String heard_befor) {
        this.heard_befor = heard_befor;
    }

    /**
     * Systolic and diastolic values are separate strings, so a reading like 120/80 must be stored
     * with two setter calls.
     */
    public String getSystolic_befor() {
        return systolic_befor;
    }

    public void setSystolic_befor(String systolic_befor) {
        this.systolic_befor = systolic_befor;
    }

    /**
     * The before and after weights are stored separately. Subtracting them needs both to be
     * parsed, and either may be null.
     */
    public String getWeight_after() {
        return weight_after;
    }

    public void setWeight_after(String weight_after) {
        this.weight_after = weight_after;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getDiastolic_befor() {
        return diastolic_befor;
    }

    public void setDiastolic_befor(String diastolic_befor) {
        this.diastolic_befor = diastolic_befor;
    }

    public String getHeard_after() {
        return heard_after;
    }

    public void setHeard_after(String heard_after) {
        this.heard_after = heard_after;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AddMediniceBean> getDrugs() {
        return drugs;
    }

    /**
     * Stores the given list reference directly. Passing null clears the drugs, and getDrugs then
     * returns null.
     */
    public void setDrugs(List<AddMediniceBean> drugs) {
        this.drugs = drugs;
    }
}
