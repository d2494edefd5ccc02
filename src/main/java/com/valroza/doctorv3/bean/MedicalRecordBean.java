/*
 * Read-only view of one medical history entry. With no setters and no constructor arguments, its
 * fields are filled only by reflection or deserialization, and any absent one reads as null.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class MedicalRecordBean implements Serializable {
    private String hospital_name;
    private String medical_title;
    private String medical_history_date;
    private String content;
    private List<String> json_pic;
    private String id;

    public String getHospital_name() {
        return hospital_name;
    }

    public String getMedical_title() {
        return medical_title;
    }

    public String getMedical_history_date() {
        return medical_history_date;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this bean.
     */
    public List<String> getJson_pic() {
        return json_pic;
    }

    public String getId() {
        return id;
    }
}
