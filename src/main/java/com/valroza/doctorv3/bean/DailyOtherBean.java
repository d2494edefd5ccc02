/*
 * Holds one "other" daily record, such as a BMI reading, as a chart Entry and as a DailyTableView
 * row. getDate and getValue pass record_date and record_value straight through. Only records whose
 * record_name is "json_other_bmi" get a status: getStatus and getStatusColor both grade
 * record_value into a BMI band through getBMIStatus.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

/**
 * 其他记录
 */
public class DailyOtherBean extends Entry implements Serializable, DailyTableView {
    private String id;
    private String create_datetime;
    private String patient_id;
    private String record_name;
    private String record_type;
    private String record_date;
    private String record_value;
    private String record_dose;
    private String record_datetime;
    private String jog;

    public String getJog() {
        return jog;
    }

    public void setJog(String jog) {
        this.jog = jog;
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
        return record_date;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    /**
     * Grades record_value by upper bounds checked in order. For example, "24.5" passes 18.4 and
     * 23.9 and stops at 27.9, giving "过重". A null or empty value gives "". A non-numeric value
     * throws NumberFormatException from Float.parseFloat.
     */
    public String getBMIStatus() {
        if (TextUtils.isEmpty(record_value)) {
            return "";
        }
        double bmi = Float.parseFloat(record_value);
        if (bmi <= 18.4) {
            return "偏瘦";
        } else if (bmi <= 23.9) {
            return "正常";
        } else if (bmi <= 27.9) {
            return "过重";
        } else {
            return "肥胖";
        }
    }

    /**
     * An empty value yields "", which does not contain "正常", so a record with no value also counts
     * as a warning.
     */
    public boolean isWarning() {
        return !getBMIStatus().contains("正常");
    }

    @Override
    public String getStatus() {
        // Only the BMI record has a status; every other record_name returns null.
        if ("json_other_bmi".equals(record_name)) {
            return getBMIStatus();
        } else {
            return null;
        }
    }

    @Override
    public int getStatusColor() {
        // Black is used only for a BMI record in the normal band; every other case, non-BMI
        // records included, gets color_unusual. The colour is resolved through the
        // application-wide BaseApplication.instance context.
        if ("json_other_bmi".equals(record_name) && "正常".equals(getBMIStatus())) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        }
    }

    @Override
    public String getLable() {
        return null;
    }
}
