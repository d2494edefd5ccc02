/*
 * A read-only summary of one consultation order: order name, patient name, portrait, sex, age,
 * illness description, status, a URL and a doctor message. Every field is a String, including age.
 * None has a setter, so values arrive by deserialization and stay null where the data omits them.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class ConsultBean implements Serializable {
    private String orderName;
    private String patientName;
    private String patientPortrait;
    private String status;
    private String patientSex;
    private String patientAge;
    private String illnessDesc;
    private String url;
    private String doctorMsg;

    public String getOrderName() {
        return orderName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientPortrait() {
        return patientPortrait;
    }

    public String getStatus() {
        return status;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public String getUrl() {
        return url;
    }

    public String getDoctorMsg() {
        return doctorMsg;
    }
}
