package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class TransplantPatientBean implements Serializable {
    private String patient_id;
    private String patient_name;
    private String multType;
    private String url;
    private String sexs;
    private String birthday;
    private String operation_length;
    private String dateTime;

    public String getPatient_id() {
        return patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public String getMultType() {
        return multType;
    }

    public String getUrl() {
        return url;
    }

    public String getSexs() {
        return sexs;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public String getDateTime() {
        return dateTime;
    }
}
