/*
 * Serializable holder that pairs a patient ID and an inspection date string with a list of
 * DiagnoseRecordBean entries, with plain accessors and no logic. DiaBean has the same three fields
 * but does not implement Serializable.
 */
package com.valroza.utils.db.table;

import java.io.Serializable;
import java.util.List;

public class ChatDiaBean implements Serializable {

    private String patient_id;

    private String inspection_date;

    private List<DiagnoseRecordBean> record_content;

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

    public List<DiagnoseRecordBean> getRecord_content() {
        return record_content;
    }

    public void setRecord_content(List<DiagnoseRecordBean> record_content) {
        this.record_content = record_content;
    }
}
