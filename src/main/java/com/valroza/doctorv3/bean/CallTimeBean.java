/*
 * Holds read-only patient and doctor message strings, a status and an order type. With no setters,
 * all are set only by deserialization.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class CallTimeBean implements Serializable {
    private String patientMsg;
    private String doctorMsg;
    private String status;
    private String orderType;

    public String getPatientMsg() {
        return patientMsg;
    }

    public String getDoctorMsg() {
        return doctorMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderType() {
        return orderType;
    }
}
