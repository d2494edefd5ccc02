/*
 * Carries one dated record for a patient as plain text values: two weights, two dun values, bmi,
 * body surface, cre, several ktv-type figures, urr, a result, a status and an update time. Every
 * field is a String whose getter and setter store and return it unchanged, with no parsing,
 * defaulting or checks. A null stays null, and callers must parse any numbers themselves. Nothing
 * here computes one field from another.
 */
package com.valroza.doctorv3.bean;

public class TxcfxBean {
    /**
     * Field names stay in snake case and each accessor mirrors them, as in getPatient_id. The
     * JavaBean property names therefore come out as patient_id and so on, and renaming a field
     * without its accessors splits the two apart.
     */
    private String id;
    private String patient_id;
    private String record_date;
    private String weight_before;
    private String weight_after;
    private String dun_before;
    private String dun_after;
    private String bmi;
    private String body_surface;
    private String cre;
    /**
     * kt_v, kidney_ktv, peri_ktv and ktv are four independent fields. No accessor sums or derives
     * ktv from the others, so whatever fills the bean must set each one.
     */
    private String kt_v;
    private String kidney_ktv;
    private String peri_ktv;
    private String ktv;
    private String urr;
    private String result;
    private String status;
    /**
     * Held as text like record_date; no format is imposed here.
     */
    private String update_datetime;

    public String getKidney_ktv() {
        return kidney_ktv;
    }

    public void setKidney_ktv(String kidney_ktv) {
        this.kidney_ktv = kidney_ktv;
    }

    public String getPeri_ktv() {
        return peri_ktv;
    }

    public void setPeri_ktv(String peri_ktv) {
        this.peri_ktv = peri_ktv;
    }

    public String getKtv() {
        return ktv;
    }

    public void setKtv(String ktv) {
        this.ktv = ktv;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getWeight_before() {
        return weight_before;
    }

    public void setWeight_before(String weight_before) {
        this.weight_before = weight_before;
    }

    public String getWeight_after() {
        return weight_after;
    }

    public void setWeight_after(String weight_after) {
        this.weight_after = weight_after;
    }

    public String getDun_before() {
        return dun_before;
    }

    public void setDun_before(String dun_before) {
        this.dun_before = dun_before;
    }

    public String getDun_after() {
        return dun_after;
    }

    public void setDun_after(String dun_after) {
        this.dun_after = dun_after;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBody_surface() {
        return body_surface;
    }

    public void setBody_surface(String body_surface) {
        this.body_surface = body_surface;
    }

    public String getCre() {
        return cre;
    }

    public void setCre(String cre) {
        this.cre = cre;
    }

    public String getKt_v() {
        return kt_v;
    }

    public void setKt_v(String kt_v) {
        this.kt_v = kt_v;
    }

    public String getUrr() {
        return urr;
    }

    public void setUrr(String urr) {
        this.urr = urr;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }
}
