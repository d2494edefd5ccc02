/*
 * Describes one timed use entry that can be sorted by time of day and serialized. compareTo
 * converts both use_time strings with DateUtil.str2TimeStemp under the HH:mm:ss pattern and orders
 * by the resulting numbers, while getUse_time_short trims the same string to hours and minutes for
 * display.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.DateUtil;

import java.io.Serializable;

public class MedicineUseDetailBean implements Comparable<MedicineUseDetailBean>, Serializable {

    private String detail_id;
    private String prescription_id;
    private String create_datetime;
    private String update_datetime;
    private String status;
    private String use_time;
    private String use_order;
    private String use_number;
    /**
     * Starts as "1" rather than null, so a fresh instance already carries that value before any
     * setter runs.
     */
    private String remind_sign = "1";

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getUse_order() {
        return use_order;
    }

    public void setUse_order(String use_order) {
        this.use_order = use_order;
    }

    public String getUse_number() {
        return use_number;
    }

    public void setUse_number(String use_number) {
        this.use_number = use_number;
    }

    public String getRemind_sign() {
        return remind_sign;
    }

    public void setRemind_sign(String remind_sign) {
        this.remind_sign = remind_sign;
    }

    /**
     * Only the three time and order fields appear in the output; the identifiers, the datetimes,
     * status and remind_sign are left out.
     */
    @Override
    public String toString() {
        return "MedicineUseDetailBean{" +
                "use_time='" + use_time + '\'' +
                ", use_order='" + use_order + '\'' +
                ", use_number='" + use_number + '\'' +
                '}';
    }

    /**
     * Orders ascending by use_time: comparing "08:00:00" with "12:30:00" gives the smaller number
     * first, so it returns -1. Equal times return 0, which leaves their relative order to the
     * sort, and Collections.sort keeps it stable.
     */
    @Override
    public int compareTo(MedicineUseDetailBean medicineTimeBean) {
        long date = DateUtil.str2TimeStemp(this.use_time, "HH:mm:ss");
        long two_date = DateUtil.str2TimeStemp(medicineTimeBean.use_time, "HH:mm:ss");
        if (date > two_date) {
            return 1;
        } else if (date < two_date) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the first five characters, so "08:30:00" becomes "08:30"; null or empty gives "",
     * and a non-empty value shorter than five characters makes substring throw.
     */
    public String getUse_time_short() {
        if (TextUtils.isEmpty(use_time)) {
            return "";
        }
        return use_time.substring(0, 5);
    }
}
