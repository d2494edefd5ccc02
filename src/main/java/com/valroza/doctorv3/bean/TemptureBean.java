/*
 * Holds one temperature reading for both a chart Entry and a DailyTableView row. getState,
 * isWarning and getStatusColor chain the same way as in SpoBean. getValue falls back from
 * record_value to a separate value field, and getDate puts the date and time on two lines.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.R;
import com.allaria.library.common.base.BaseApplication;

public class TemptureBean extends Entry implements DailyTableView {
    private String record_date;
    private String record_datetime;
    private String key;
    private String record_dose;
    private String record_name;
    private String record_type;
    private String record_value;
    /**
     * A secondary value that has only a setter; getValue returns it when record_value is null or
     * empty.
     */
    private String value;
    private String create_datetime;

    public TemptureBean() {
    }

    public TemptureBean(String record_value) {
        this.record_value = record_value;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
     * Ranges are 35.6 or below for low, above 35.6 and below 37.4 for normal, 37.4 to 38.1 for
     * low fever, and everything else for high fever. A value such as 35.65 or 37.35 counts as
     * "正常". A null or unparsable value gives "异常信息".
     */
    public String getState() {
        try {
            float value = Float.parseFloat(record_value);
            // The parsed value and the 35.6F literal round to the same float, so the input "35.6"
            // lands in the low band.
            if (value <= 35.6F) {
                return "体温过低";
            } else if (value < 37.4F) {
                return "正常";
            } else if (value >= 37.4F && value <= 38.1F) {
                return "低热";
            } else {
                return "高热";
            }
        } catch (Exception e) {
            return "异常信息";
        }
    }

    /**
     * getState grades only record_value, so a reading held only in value (see getValue) is graded
     * "异常信息" and therefore counts as a warning.
     */
    public boolean isWarning() {
        return !getState().startsWith("正常");
    }
    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    @Override
    public String getDate() {
        // Joins the date and time with a newline so they show on two lines; unset parts print as
        // "null".
        return record_date + "\n" + record_datetime;
    }

    @Override
    public String getValue() {
        // Prefers record_value; an empty string counts as missing and falls through to value.
        return !TextUtils.isEmpty(record_value) ? record_value : value;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    /**
     * Same colour rule as SpoBean: color_unusual for any warning state, otherwise black, resolved
     * through BaseApplication.instance.
     */
    @Override
    public int getStatusColor() {
        if (isWarning()) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    @Override
    public String getLable() {
        return "";
    }
}
