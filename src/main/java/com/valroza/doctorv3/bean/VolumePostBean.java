/*
 * Holds one volume record of a patient (date, time, dose, name, type, value and urine color) and
 * adapts it to DailyTableView so a daily table can show it. The interface methods map the record
 * onto display slots. getDate joins date and time on two lines, getValue returns record_value,
 * getStatus returns record_name, and getStatusColor resolves one fixed color resource. getAllTime
 * builds a single timestamp string from the same date and time fields.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

public class VolumePostBean implements DailyTableView {
    private String create_datetime;
    private String id;
    private String patient_id;
    private String record_date;
    private String record_datetime;
    private String record_dose;
    private String record_name;
    private String record_type;
    private String record_value;
    private String urine_color;

    public String getUrine_color() {
        return urine_color;
    }

    public void setUrine_color(String urine_color) {
        this.urine_color = urine_color;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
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

    public String getRecord_datetime() {
        return create_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    @Override
    public String getDate() {
        // Reads the record_datetime field directly, so the second line is whatever
        // setRecord_datetime stored. For date d and time t the result is d, a newline, then t, and
        // a null part prints as "null".
        return record_date + "\n" + record_datetime;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    @Override
    public String getStatus() {
        return record_name;
    }

    @Override
    public int getStatusColor() {
        // Always the title_text_color resource, resolved through BaseApplication.instance, so that
        // instance must exist before the table draws.
        return ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color);
    }

    public String getAllTime() {
        // Appends ":00" as seconds, which assumes record_datetime is in hour:minute form; a time
        // of 08:30 yields the date, a space, then 08:30:00.
        return record_date + " " + record_datetime + ":00";
    }

    @Override
    public String getLable() {
        return "";
    }
}
