/*
 * Holds one record of a patient's measurements, dated by record_date and measure_time, with every
 * value kept as a string. The values fall into a fresh group, a cre_factor, three groups prefixed
 * zero, two and four, and a dpcr value and a status. Nothing is derived or validated: each getter
 * returns exactly what its setter stored, or null.
 */
package com.valroza.doctorv3.bean;

public class BanlanceBean {

    /**
     * id identifies this record and patient_id the patient it belongs to; neither is checked for
     * format.
     */
    private String id;
    private String patient_id;
    private String record_date;
    private String measure_time;
    /**
     * The fresh values and cre_factor are stored as given, and nothing here combines them with the
     * out values.
     */
    private String fresh_cre;
    private String fresh_glucose;
    private String cre_factor;
    /**
     * The zero, two and four groups each carry the same four fields: out_cre, out_glucose, dp and
     * dd. Only the two group has an extra two_cre field.
     */
    private String zero_out_cre;
    private String zero_out_glucose;
    private String zero_dp;
    private String zero_dd;
    private String two_cre;
    private String two_out_cre;
    private String two_out_glucose;
    private String two_dp;
    private String two_dd;
    private String four_out_cre;
    private String four_out_glucose;
    private String four_dp;
    private String four_dd;
    /**
     * dpcr is stored as received; no method in the class computes it from the grouped values.
     */
    private String dpcr;
    /**
     * status is plain text, with no allowed values fixed here.
     */
    private String status;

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

    /**
     * record_date and measure_time are separate strings, so any date arithmetic or sorting needs
     * parsing by the caller.
     */
    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getMeasure_time() {
        return measure_time;
    }

    public void setMeasure_time(String measure_time) {
        this.measure_time = measure_time;
    }

    public String getFresh_cre() {
        return fresh_cre;
    }

    public void setFresh_cre(String fresh_cre) {
        this.fresh_cre = fresh_cre;
    }

    public String getFresh_glucose() {
        return fresh_glucose;
    }

    public void setFresh_glucose(String fresh_glucose) {
        this.fresh_glucose = fresh_glucose;
    }

    public String getCre_factor() {
        return cre_factor;
    }

    public void setCre_factor(String cre_factor) {
        this.cre_factor = cre_factor;
    }

    public String getZero_out_cre() {
        return zero_out_cre;
    }

    public void setZero_out_cre(String zero_out_cre) {
        this.zero_out_cre = zero_out_cre;
    }

    public String getZero_out_glucose() {
        return zero_out_glucose;
    }

    public void setZero_out_glucose(String zero_out_glucose) {
        this.zero_out_glucose = zero_out_glucose;
    }

    public String getZero_dp() {
        return zero_dp;
    }

    public void setZero_dp(String zero_dp) {
        this.zero_dp = zero_dp;
    }

    public String getZero_dd() {
        return zero_dd;
    }

    public void setZero_dd(String zero_dd) {
        this.zero_dd = zero_dd;
    }

    /**
     * two_cre belongs to the two group, and the zero and four groups have no counterpart, so code
     * that walks the groups uniformly must handle it separately.
     */
    public String getTwo_cre() {
        return two_cre;
    }

    public void setTwo_cre(String two_cre) {
        this.two_cre = two_cre;
    }

    public String getTwo_out_cre() {
        return two_out_cre;
    }

    public void setTwo_out_cre(String two_out_cre) {
        this.two_out_cre = two_out_cre;
    }

    public String getTwo_out_glucose() {
        return two_out_glucose;
    }

    public void setTwo_out_glucose(String two_out_glucose) {
        this.two_out_glucose = two_out_glucose;
    }

    public String getTwo_dp() {
        return two_dp;
    }

    public void setTwo_dp(String two_dp) {
        this.two_dp = two_dp;
    }

    public String getTwo_dd() {
        return two_dd;
    }

    public void setTwo_dd(String two_dd) {
        this.two_dd = two_dd;
    }

    public String getFour_out_cre() {
        return four_out_cre;
    }

    public void setFour_out_cre(String four_out_cre) {
        this.four_out_cre = four_out_cre;
    }

    public String getFour_out_glucose() {
        return four_out_glucose;
    }

    public void setFour_out_glucose(String four_out_glucose) {
        this.four_out_glucose = four_out_glucose;
    }

    public String getFour_dp() {
        return four_dp;
    }

    public void setFour_dp(String four_dp) {
        this.four_dp = four_dp;
    }

    public String getFour_dd() {
        return four_dd;
    }

    public void setFour_dd(String four_dd) {
        this.four_dd = four_dd;
    }

    public String getDpcr() {
        return dpcr;
    }

    public void setDpcr(String dpcr) {
        this.dpcr = dpcr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
