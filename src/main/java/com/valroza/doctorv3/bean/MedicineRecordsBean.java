/*
 * Holds one medicine record as plain string fields, a list of MedicineSimpleBean entries and a
 * public itemOpen flag. Each accessor reads or writes exactly one field with no parsing or
 * validation, so the date-like fields stay as the raw strings they were given.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class MedicineRecordsBean {

    /**
     * None of the string fields has an initializer, so every getter returns null until its setter
     * has run.
     */
    private String submit_datetime;
    private String editor_content;
    private String create_datetime;
    private String id;
    private String patient_id;
    private String editor_type;
    private String editor_id;
    private String editor_name;
    private String editor_time;
    private String hospital_name;


    private String prescription_date;

    /**
     * Null until setJson_simple_content is called; the getter returns the same list reference that
     * was stored, so changes made through it are seen by every holder of this bean.
     */
    private List<MedicineSimpleBean> json_simple_content;

    /**
     * Unlike every other member, this is a public field with no getter or setter, so it changes
     * only by direct assignment; it starts false on each new instance.
     */
    public boolean itemOpen = false;

    public String getSubmit_datetime() {
        return submit_datetime;
    }

    public void setSubmit_datetime(String submit_datetime) {
        this.submit_datetime = submit_datetime;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getEditor_time() {
        return editor_time;
    }

    public void setEditor_time(String editor_time) {
        this.editor_time = editor_time;
    }

    public String getEditor_content() {
        return editor_content;
    }

    public void setEditor_content(String editor_content) {
        this.editor_content = editor_content;
    }

    public String getEditor_name() {
        return editor_name;
    }

    public void setEditor_name(String editor_name) {
        this.editor_name = editor_name;
    }

    public String getEditor_id() {
        return editor_id;
    }

    public void setEditor_id(String editor_id) {
        this.editor_id = editor_id;
    }

    public String getEditor_type() {
        return editor_type;
    }

    public void setEditor_type(String editor_type) {
        this.editor_type = editor_type;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public List<MedicineSimpleBean> getJson_simple_content() {
        return json_simple_content;
    }

    public void setJson_simple_content(List<MedicineSimpleBean> json_simple_content) {
        this.json_simple_content = json_simple_content;
    }

    public String getPrescription_date() {
        return prescription_date;
    }

    public void setPrescription_date(String prescription_date) {
        this.prescription_date = prescription_date;
    }
}
