/*
 * Holds one organ-related record as plain text: the organ name, the receptor, the operation, the
 * hospital, an id, the operation date and the operating doctor. Where both exist, it keeps an id
 * and a display name. Every field is a String with a public getter and setter and no logic, so
 * each value is stored and returned exactly as set, null included.
 */
package com.valroza.doctorv3.bean;

public class OrganTempBean {
    /**
     * Each id field and its matching name field are set separately, and nothing here keeps a pair
     * such as hospital_id and hospital_name in step.
     */
    private String organ_name;
    private String receptor_id;
    private String receptor_name;
    private String operation_id;
    private String hospital_id;
    private String hospital_name;
    private String id;
    /**
     * Kept as text rather than a date type, so any parsing or formatting is left to the code that
     * reads it.
     */
    private String operation_date;
    private String operation_doctor_id;
    private String operation_doctor_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getReceptor_id() {
        return receptor_id;
    }

    public void setReceptor_id(String receptor_id) {
        this.receptor_id = receptor_id;
    }

    public String getReceptor_name() {
        return receptor_name;
    }

    public void setReceptor_name(String receptor_name) {
        this.receptor_name = receptor_name;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getOperation_doctor_id() {
        return operation_doctor_id;
    }

    public void setOperation_doctor_id(String operation_doctor_id) {
        this.operation_doctor_id = operation_doctor_id;
    }

    public String getOperation_doctor_name() {
        return operation_doctor_name;
    }

    public void setOperation_doctor_name(String operation_doctor_name) {
        this.operation_doctor_name = operation_doctor_name;
    }
}
