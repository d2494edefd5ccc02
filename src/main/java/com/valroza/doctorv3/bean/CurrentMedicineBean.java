/*
 * Describes one medicine in a patient's current regimen: dosage fields, per-use details in
 * use_detail, and an optional nested prescription of the same type. Every field is a String except
 * use_detail, prescription and the check flag, so nothing here parses numbers or dates. It
 * implements MultModel with one fixed view type, and getDose_name supplies a default label when
 * the dose name is blank.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.util.List;

public class CurrentMedicineBean implements MultModel {

    private String medicine_id;
    private String use_interval;
    private String remark;
    private String mname;
    private String period_length;
    private String packages;
    private String period_begindate;
    private String dose_name;
    private String producer;
    private String use_way;
    /**
     * Element type is MedicineUseDetailBean, and the list is kept as given, with no copy or
     * ordering.
     */
    private List<MedicineUseDetailBean> use_detail;
    private String prescription_date;

    /**
     * Has the same type as the enclosing bean, so it can carry the prescription's fields without a
     * separate class; it stays null unless set.
     */
    private CurrentMedicineBean prescription;
    private String dimension;

    private String status;
    private String update_datetime;
    private String patient_id;
    private String remind_sign;
    private String prescription_id;
    private String create_datetime;
    private String remain;
    /**
     * Starts false on every new instance, independent of every other field.
     */
    private boolean check = false;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Returns the nested bean directly, and its own prescription field may nest further.
     */
    public CurrentMedicineBean getPrescription() {
        return prescription;
    }

    public void setPrescription(CurrentMedicineBean prescription) {
        this.prescription = prescription;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getRemind_sign() {
        return remind_sign;
    }

    public void setRemind_sign(String remind_sign) {
        this.remind_sign = remind_sign;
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

    /**
     * status is kept as raw text, and no value is checked or mapped here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getUse_interval() {
        return use_interval;
    }

    public void setUse_interval(String use_interval) {
        this.use_interval = use_interval;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getPeriod_length() {
        return period_length;
    }

    public void setPeriod_length(String period_length) {
        this.period_length = period_length;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getPeriod_begindate() {
        return period_begindate;
    }

    public void setPeriod_begindate(String period_begindate) {
        this.period_begindate = period_begindate;
    }

    /**
     * A null or empty dose name falls back to "单次量", so this getter never returns null or empty
     * text, although toString still prints the raw field.
     */
    public String getDose_name() {
        if (TextUtils.isEmpty(dose_name))
            return "单次量";
        return dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }

    /**
     * Returns the stored list itself, which is null when none was set.
     */
    public List<MedicineUseDetailBean> getUse_detail() {
        return use_detail;
    }

    public void setUse_detail(List<MedicineUseDetailBean> use_detail) {
        this.use_detail = use_detail;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getUse_way() {
        return use_way;
    }

    public void setUse_way(String use_way) {
        this.use_way = use_way;
    }

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getPrescription_date() {
        return prescription_date;
    }

    public void setPrescription_date(String prescription_date) {
        this.prescription_date = prescription_date;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    @Override
    public String toString() {
        // Covers only medicine_id through prescription_date. prescription, dimension, status,
        // update_datetime, patient_id, remind_sign, prescription_id, create_datetime, remain and
        // check are left out, and use_detail prints through the list's own toString.
        return "CurrentMedicineBean{" +
                "medicine_id='" + medicine_id + '\'' +
                ", use_interval='" + use_interval + '\'' +
                ", remark='" + remark + '\'' +
                ", mname='" + mname + '\'' +
                ", period_length='" + period_length + '\'' +
                ", packages='" + packages + '\'' +
                ", period_begindate='" + period_begindate + '\'' +
                ", dose_name='" + dose_name + '\'' +
                ", producer='" + producer + '\'' +
                ", use_way='" + use_way + '\'' +
                ", use_detail=" + use_detail +
                ", prescription_date='" + prescription_date + '\'' +
                '}';
    }

    @Override
    public int getMultType() {
        // Every instance reports type 0, so a multi-type adapter treats all medicines as one view
        // type.
        return 0;
    }
}
