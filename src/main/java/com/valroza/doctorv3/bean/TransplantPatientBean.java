/*
 * Read-only patient row that implements MultModel from com.valroza.utils, reporting multType
 * through getMultType so an adapter can choose a layout per row. All fields arrive through
 * reflection or deserialization; multType is 0 when absent, and birthday, operation_length and
 * dateTime stay unparsed strings.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.io.Serializable;

public class TransplantPatientBean implements Serializable, MultModel {
    private String patient_id;
    private String patient_name;
    private int multType;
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

    @Override
    public int getMultType() {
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
