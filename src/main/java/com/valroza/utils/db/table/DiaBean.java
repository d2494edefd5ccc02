/*
 * Plain holder for a patient ID, an inspection date string and a list of DiagnoseRecordBean
 * entries. It matches ChatDiaBean field for field but is neither Serializable nor a LitePal table,
 * so Java serialization cannot write it.
 */
package com.valroza.utils.db.table;

import java.util.List;

public class DiaBean {

    private String patient_id;
    private String inspection_date;
    private List<DiagnoseRecordBean> record_content;

    public List<DiagnoseRecordBean> getRecord_content() {
        return record_content;
    }

    public void setRecord_content(List<DiagnoseRecordBean> record_content) {
        this.record_content = record_content;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

}
