/*
 * Describes one operation record for a patient: hospital, dates, patient type, kidney failure and
 * transplant data, a kinship contact, a homologous donor, and the operating and supervising
 * doctors. Some getters return "" in place of null while others return the raw field, so callers
 * must know which kind they are calling. A few methods turn codes into display text, and each
 * record carries a selected flag that can be toggled.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

/**
 * 患者手术信息的列表
 *
 */

public class PatientOperationBean {
    private String id;

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getSuprevisor_doctor() {
        return suprevisor_doctor;
    }

    public void setSuprevisor_doctor(String suprevisor_doctor) {
        this.suprevisor_doctor = suprevisor_doctor;
    }

    public String getOperation_doctor() {
        return operation_doctor;
    }

    public void setOperation_doctor(String operation_doctor) {
        this.operation_doctor = operation_doctor;
    }

    /**
     * Backs both the getHospital/setHospital pair and the getHospital_name/setHospital_name pair.
     * There is no separate hospital_name field.
     */
    private String hospital;
    private String hospital_id;
    private String patient_id;
    private String patient_type;
    private String create_datetime;
    private String update_datetime;
    private String operation_date;
    private String source_type;
    private String status;
    private String kidney_failure;
    private String kidney_failure_date;
    private String transplant_type;
    private String kinship_idcard;
    private String kinship_id;
    private String kinship_name;
    private String kinship_phone;
    private String kinship_relation;
    private String kinship_sex;

    private String homologous_donor_id;
    private String homologous_donor_name;
    /**
     * operation_doctor and operation_doctor_name are separate fields with separate accessors, and
     * setting one does not fill in the other. Only the name getter turns null into "". The
     * supervising doctor fields follow the same split.
     */
    private String operation_doctor;
    private String operation_doctor_id;
    private String operation_doctor_name;
    private String suprevisor_doctor;
    private String suprevisor_doctor_id;
    private String suprevisor_doctor_name;

    /**
     * Primitive, so it starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getSuprevisor_doctor_name() {
        // Null becomes "", so the result can be shown or concatenated directly.
        // getSuprevisor_doctor and getSuprevisor_doctor_id still return null when unset.
        return suprevisor_doctor_name == null ? "" : suprevisor_doctor_name;
    }

    public void setSuprevisor_doctor_name(String suprevisor_doctor_name) {
        this.suprevisor_doctor_name = suprevisor_doctor_name;
    }

    public String getKinship_phone() {
        return kinship_phone;
    }

    public void setKinship_phone(String kinship_phone) {
        this.kinship_phone = kinship_phone;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getKinship_idcard() {
        return kinship_idcard;
    }

    public void setKinship_idcard(String kinship_idcard) {
        this.kinship_idcard = kinship_idcard;
    }

    public String getSuprevisor_doctor_id() {
        return suprevisor_doctor_id;
    }

    public void setSuprevisor_doctor_id(String suprevisor_doctor_id) {
        this.suprevisor_doctor_id = suprevisor_doctor_id;
    }

    public String getOperation_date() {
        // Returns "" instead of null, unlike create_datetime and update_datetime, whose getters
        // return the field as stored.
        return operation_date == null ? "" : operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getKinship_name() {
        return kinship_name == null ? "" : kinship_name;
    }

    public String getKinshipSexContent() {
        // Null or empty gives "" and exactly "男" gives "男". Any other value, for example "F" or
        // "女", gives "女".
        if (TextUtils.isEmpty(kinship_sex)) {
            return "";
        }
        if ("男".equals(kinship_sex)) {
            return "男";
        }
        return "女";
    }

    public void setKinship_name(String kinship_name) {
        this.kinship_name = kinship_name;
    }

    public String getPatient_type() {
        return patient_type;
    }

    public void setPatient_type(String patient_type) {
        this.patient_type = patient_type;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransplant_type() {
        return transplant_type;
    }

    public void setTransplant_type(String transplant_type) {
        this.transplant_type = transplant_type;
    }

    public String getHospital_name() {
        return hospital;
    }

    /**
     * Writes the same field as setHospital, so each replaces whatever the other stored.
     */
    public void setHospital_name(String hospital) {
        this.hospital = hospital;
    }

    public String getOperation_doctor_id() {
        return operation_doctor_id;
    }

    public void setOperation_doctor_id(String operation_doctor_id) {
        this.operation_doctor_id = operation_doctor_id;
    }

    public String getHomologous_donor_id() {
        return homologous_donor_id;
    }

    public void setHomologous_donor_id(String homologous_donor_id) {
        this.homologous_donor_id = homologous_donor_id;
    }

    public String getKinship_id() {
        return kinship_id;
    }

    public void setKinship_id(String kinship_id) {
        this.kinship_id = kinship_id;
    }

    public String getKinship_sex() {
        return kinship_sex;
    }

    public void setKinship_sex(String kinship_sex) {
        this.kinship_sex = kinship_sex;
    }

    public String getKinship_relation() {
        return kinship_relation == null ? "" : kinship_relation;
    }

    public void setKinship_relation(String kinship_relation) {
        this.kinship_relation = kinship_relation;
    }

    public String getHomologous_donor_name() {
        return homologous_donor_name == null ? "" : homologous_donor_name;
    }

    public void setHomologous_donor_name(String homologous_donor_name) {
        this.homologous_donor_name = homologous_donor_name;
    }

    public String getOperation_doctor_name() {
        return operation_doctor_name == null ? "" : operation_doctor_name;
    }

    public void setOperation_doctor_name(String operation_doctor_name) {
        this.operation_doctor_name = operation_doctor_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // 1 为供体，其他为受体

    public String getPatientTypeStr() {
        // A null or empty patient_type returns "" before equals runs, so this never throws. "1"
        // gives "供体", and any other value, say "0" or "2", gives "受体".
        if (TextUtils.isEmpty(patient_type)) {
            return "";
        }
        return patient_type.equals("1")?"供体":"受体";
    }

    public String getSourceTypeStr() {
        // Returns source_type unchanged, the same value as getSource_type, null included.
        return source_type;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getKidney_failure() {
        return kidney_failure;
    }

    public void setKidney_failure(String kidney_failure) {
        this.kidney_failure = kidney_failure;
    }

    public String getKidney_failure_date() {
        return kidney_failure_date;
    }

    public void setKidney_failure_date(String kidney_failure_date) {
        this.kidney_failure_date = kidney_failure_date;
    }
}
