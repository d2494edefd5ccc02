/*
 * Holds one reading and exposes it in two ways: as a chart Entry and as a DailyTableView row. The
 * row methods all derive from record_value and the two date strings. getState grades the value
 * against thresholds of 92 and 96, isWarning and getStatusColor build on getState, and getDate
 * joins the date and time.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

public class SpoBean extends Entry implements DailyTableView, Serializable {
    private String record_date;
    private String patient_id;
    private String create_datetime;
    private String record_datetime;
    private String update_datetime;
    private String sign_description;
    private String id;
    private String record_dose;
    private String record_name;
    private String record_type;
    private String record_value;

    public SpoBean() {
    }

    /**
     * Sets only record_value, which is enough for getState, getValue and getStatus; the date
     * methods would then join null strings and show the text "null".
     */
    public SpoBean(String record_value) {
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
     * Joins record_date, a space, record_datetime and ":00". The setter stores only the time part,
     * so the value passed to setRecord_datetime is not what this getter returns.
     */
    public String getRecord_datetime() {
        return record_date + " " + record_datetime + ":00";
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }


    /**
     * Parses record_value as a float. A value of 92 or below gives "血氧饱和度过低", above 92 up to 96
     * gives "偏低", and above 96 gives "正常"; for example 92.0, 95.5 and 97 land in those three bands
     * in turn. A null or non-numeric value throws inside parseFloat and is reported as "异常信息".
     */
    public String getState() {
        try {
            float value = Float.parseFloat(record_value);
            if (value <= 92) {
                return "血氧饱和度过低";
            } else if (value <= 96) {
                return "偏低";
            } else {
                return "正常";
            }
        } catch (Exception e) {
            return "异常信息";
        }
    }

    /**
     * True for every state except "正常", so "偏低" and "异常信息" also count as warnings.
     */
    public boolean isWarning() {
        return !getState().startsWith("正常");
    }

    /**
     * Unlike getRecord_datetime, this appends no seconds.
     */
    @Override
    public String getDate() {
        return record_date + " " + record_datetime;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    /**
     * Resolves the colour through BaseApplication.instance, so that instance must already be set
     * when a row is drawn.
     */
    @Override
    public int getStatusColor() {
        if (isWarning()) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    /**
     * Always empty, so the row shows no label.
     */
    @Override
    public String getLable() {
        return "";
    }
}
