/*
 * A diagnosis record held entirely as strings, which Java serialization can carry and which sorts
 * newest first. The only logic is compareTo. It turns both objects' update_datetime into
 * timestamps with DateUtil.date2TimeStamp and orders them by descending time, so Collections.sort
 * or a sorted collection puts the most recently updated record first. Every other member is a
 * plain accessor, and no field is parsed or checked when set.
 */
package com.valroza.utils.db.table;

import com.valroza.utils.DateUtil;

import java.io.Serializable;

/** 诊断与诊断记录 */
public class DiagnoseRecordBean implements Comparable<DiagnoseRecordBean>, Serializable {

    private String status;
    private String hospital_name;
    private String doctor_name;
    /**
     * 诊断ID(诊断表主键)
     */
    private String id;
    private String type;

    private String diagnose_age;
    /**
     * This is the only field compareTo reads. It has to be in a form DateUtil.date2TimeStamp can
     * turn into a timestamp, and records whose values map to the same timestamp compare as equal.
     */
    private String update_datetime;
    private String create_datetime;
    /**
     * 诊断id
     */
    private String diagnose_id;
    private String doctor_id;
    private String patient_id;
    private String operation_length;
    private String content;
    private String icon;
    private String inspection_date;
    private String sex;
    private String diagnose_status;
    private String position_name;
    private String stage;

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDiagnose_status() {
        return diagnose_status;
    }

    public void setDiagnose_status(String diagnose_status) {
        this.diagnose_status = diagnose_status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getDiagnose_id() {
        return diagnose_id;
    }

    public void setDiagnose_id(String diagnose_id) {
        this.diagnose_id = diagnose_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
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


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDiagnose_age() {
        return diagnose_age;
    }

    public void setDiagnose_age(String diagnose_age) {
        this.diagnose_age = diagnose_age;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public void setOperation_length(String operation_length) {
        this.operation_length = operation_length;
    }

    /**
     * 时间降序（时间晚的放前面）
     */
    @Override
    public int compareTo(DiagnoseRecordBean o) {
        // ts1 comes from the other record and ts2 from this one, which reverses the natural order.
        // If this record was updated at timestamp 2000 and o at 1000, then ts1 < ts2, the method
        // returns -1, and this record sorts before o.
        long ts1  = DateUtil.date2TimeStamp(o.getUpdate_datetime());
        long ts2  = DateUtil.date2TimeStamp(this.getUpdate_datetime());
        // Comparing with if-statements instead of returning a difference avoids narrowing a long
        // subtraction to int, which could overflow or flip the sign for timestamps far apart.
        if (ts1 > ts2){
            return 1;
        }
        // Equal timestamps return 0, so a sorted set or map treats two records updated at the same
        // moment as one key.
        if (ts1 == ts2){
            return 0;
        }
        return -1;
    }
}
