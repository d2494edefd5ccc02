/*
 * Wraps a single patientId string that is set through either the one-argument constructor or
 * setPatientId; the no-argument constructor leaves it null.
 */
package com.valroza.doctorv3.bean;

public class MessageBean {

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public MessageBean(String patientId) {
        this.patientId = patientId;
    }

    public MessageBean() {
    }

    String patientId;
}
