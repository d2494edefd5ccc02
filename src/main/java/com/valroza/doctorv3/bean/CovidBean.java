/*
 * Holds one test-result record whose record_value is read as a code: "0" shows as "阴性" and any
 * other non-empty value as "阳性". getState drives isWarning and getStatusColor, while getValue
 * gives the same word padded with spaces for the table cell. Like the blood-sugar bean, it extends
 * Entry and implements DailyTableView.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

public class CovidBean extends Entry implements DailyTableView, Serializable {
    private String id;
    private String record_type;
    private String record_value;
    private String patient_id;
    private String record_name;
    private String record_dose;
    private String record_datetime;
    private String record_date;
    private String create_datetime;
    private String update_datetime;
    private String sign_description;

    public CovidBean() {
    }

    public CovidBean(String record_value) {
        super();
        this.record_value = record_value;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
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

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getSign_description() {
        return sign_description;
    }

    public void setSign_description(String sign_description) {
        this.sign_description = sign_description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    /**
     * Unlike the setter, the getter joins date, time and a seconds suffix. A record_datetime of
     * "08:30" comes back as record_date + " 08:30:00", so passing that result back to the setter
     * would repeat the date.
     */
    public String getRecord_datetime() {
        return record_date + " " + record_datetime + ":00";
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getState() {
        if (TextUtils.isEmpty(record_value))
            return "";
        // Only the exact string "0" is negative, so "0.0" or " 0" give "阳性".
        return "0".equals(record_value) ? "阴性" : "阳性";
    }

    /**
     * 判断数据是否异常
     */
    public boolean isWarning() {
        // An empty record_value gives an empty state, which does not start with "阴性". A missing
        // result therefore counts as a warning and is coloured as unusual.
        return !getState().startsWith("阴性");
    }

    @Override
    public String getDate() {
        // Unlike getRecord_datetime, no seconds are appended here, and a space rather than a line
        // break separates the parts.
        return record_date + " " + record_datetime;
    }

    @Override
    public String getValue() {
        if (TextUtils.isEmpty(record_value))
            return "";

        // The spaces around each word are part of the cell text, while getStatus returns the
        // unpadded form.
        return "0".equals(record_value) ? " 阴性 " : " 阳性 ";
    }

    @Override
    public String getStatus() {
        return getState();
    }

    @Override
    public int getStatusColor() {
        if (isWarning())
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        return ContextCompat.getColor(BaseApplication.instance, R.color.black);
    }

    @Override
    public String getLable() {
        // No label applies to this record, so the label text is always empty.
        return "";
    }
}
