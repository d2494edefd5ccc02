/*
 * Mutable record of an order's send type, reason, type, timing, and doctor and patient fields,
 * built through setters. Only send_type, reason and setting_datetime have getters; the other
 * fields can be written but not read back here, so they leave the object only through
 * serialization or reflection.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class OrderJsonRecord implements Serializable {
    private String send_type;
    private String reason;
    private String type;
    /**
     * Kept as an unparsed String, so any format or range check is up to the caller.
     */
    private String setting_datetime;
    private String doctor_id;
    private String doctor_name;
    private String create_datetime;
    private String patient_id;
    private String patient_name;

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSetting_datetime() {
        return setting_datetime;
    }

    public void setSetting_datetime(String setting_datetime) {
        this.setting_datetime = setting_datetime;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }
}
