/*
 * Holds one patient's profile as text fields: identity, hospital, supervising and operating
 * doctors, a kinship contact, kidney failure, dialysis and transplant data, and a disease stage
 * code. It implements Serializable, so an instance can be passed whole through Java serialization.
 * Besides plain getters and setters, getOtherShowMsg turns the stage code plus the operation,
 * dialysis and registration fields into one or two lines of display text. A consultant flag sits
 * beside the text fields.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 患者信息
 *
 */

public class PatientInfoBean implements Serializable {

    public boolean isConsultant() {
        return consultant;
    }

    public void setConsultant(boolean consultant) {
        this.consultant = consultant;
    }

    /**
     * Primitive boolean, so it is false unless setConsultant(true) is called, and it never reads
     * as null.
     */
    private boolean consultant = false;

    public String getOperation_doctor() {
        return operation_doctor;
    }

    public void setOperation_doctor(String operation_doctor) {
        this.operation_doctor = operation_doctor;
    }

    private String register_date;

    public String getKinship_phone() {
        return kinship_phone;
    }

    public void setKinship_phone(String kinship_phone) {
        this.kinship_phone = kinship_phone;
    }

    private String create_datetime;
    private String hospital;
    private String hospital_id;
    private String id;
    private String icon;
    private String kidney_failure;
    private String kidney_failure_date;
    private String kinship_idcard;
    private String suprevisor_doctor_id;
    private String kinship_name;
    private String kinship_phone;
    private String kinship_relation;
    private String kinship_sex;
    private String operation_date;
    private String operation_doctor;// 手术医生名字
    private String operation_doctor_id;
    /**
     * getOtherShowMsg treats a value of "-1" the same as an empty value, meaning there is no
     * post-operation length to show.
     */
    private String operation_length;
    private String real_name;
    private String sex;
    private String source_type;
    private String status;
    private String suprevisor_doctor;
    private String transplant_type;
    private String update_datetime;
    /**
     * getOtherShowMsg adds the registration line only when this equals exactly "是". Any other
     * text, such as "否", adds nothing.
     */
    private String will_transplant;
    private String patient_id;
    private String age;
    private String blood_type;
    private String dialysis_way;
    /**
     * As with operation_length, "-1" here counts as no value and is left out of the display text.
     */
    private String dialysis_length;
    private String phone;
    private String stage;// 病情分期 状态
    private String stage_name;// 病情分期 状态

    public String getDialysis_way() {
        return dialysis_way;
    }

    public void setDialysis_way(String dialysis_way) {
        this.dialysis_way = dialysis_way;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getDialysis_length() {
        return dialysis_length;
    }

    public void setDialysis_length(String dialysis_length) {
        this.dialysis_length = dialysis_length;
    }

    public String getWill_transplant() {
        return will_transplant;
    }

    public void setWill_transplant(String will_transplant) {
        this.will_transplant = will_transplant;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getKinship_relation() {
        return kinship_relation;
    }

    public void setKinship_relation(String kinship_relation) {
        this.kinship_relation = kinship_relation;
    }

    public String getKidney_failure() {
        return kidney_failure;
    }

    public void setKidney_failure(String kidney_failure) {
        this.kidney_failure = kidney_failure;
    }

    public String getOperation_doctor_id() {
        return operation_doctor_id;
    }

    public void setOperation_doctor_id(String operation_doctor_id) {
        this.operation_doctor_id = operation_doctor_id;
    }

    public String getKinship_sex() {
        return kinship_sex;
    }

    public void setKinship_sex(String kinship_sex) {
        this.kinship_sex = kinship_sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public void setOperation_length(String operation_length) {
        this.operation_length = operation_length;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getSuprevisor_doctor() {
        return suprevisor_doctor;
    }

    public void setSuprevisor_doctor(String suprevisor_doctor) {
        this.suprevisor_doctor = suprevisor_doctor;
    }

    public String getKidney_failure_date() {
        return kidney_failure_date;
    }

    public void setKidney_failure_date(String kidney_failure_date) {
        this.kidney_failure_date = kidney_failure_date;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTransplant_type() {
        return transplant_type;
    }

    public void setTransplant_type(String transplant_type) {
        this.transplant_type = transplant_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getKinship_name() {
        return kinship_name;
    }

    public void setKinship_name(String kinship_name) {
        this.kinship_name = kinship_name;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getKinship_idcard() {
        return kinship_idcard;
    }

    public void setKinship_idcard(String kinship_idcard) {
        this.kinship_idcard = kinship_idcard;
    }

    public String getSuprevisor_doctor_id() {
        return suprevisor_doctor_id;
    }

    public void setSuprevisor_doctor_id(String suprevisor_doctor_id) {
        this.suprevisor_doctor_id = suprevisor_doctor_id;
    }


    /**
     * 根据病情分期返回附加显示的信息：
     * 已手术患者显示术后时长，透析患者显示透析方式、时长及移植登记日期
     */

    public String getOtherShowMsg() {
        // The early return is needed because switching on a null String throws a
        // NullPointerException. Here both null and "" map to empty text.
        if (TextUtils.isEmpty(stage)) {
            return "";
        }
        // Stage codes "0", "1" and "2" get their own text. Every other non-empty code, for example
        // "3", falls through to the default branch.
        switch (stage) {
            case "2"://已手术
                // Worked example: operation_length "2年" gives "术后：2年", while null, "" or "-1"
                // gives "已手术".
                return TextUtils.isEmpty(getOperation_length()) || "-1".equals(getOperation_length()) ? "已手术" : "术后：" + getOperation_length();
            case "0"://慢性肾
                return "慢性肾脏病";
            case "1"://透析
                // Way and length are joined with no separator: dialysis_way "A" with
                // dialysis_length "3" gives infoTemp "A3". An empty way adds nothing, and so does
                // an empty length or a length of "-1".
                String infoTemp = (TextUtils.isEmpty(dialysis_way) ? "" : dialysis_way) + (TextUtils.isEmpty(dialysis_length) || dialysis_length.equals("-1") ? "" : dialysis_length);
                // The isEmpty check comes first so that equals is never called on null.
                if (!TextUtils.isEmpty(will_transplant) && will_transplant.equals("是")) {
                    // A null or empty register_date still produces the label with nothing after
                    // it, so the registration line appears even without a date.
                    String msg = "等待肾移植登记日期：" + (TextUtils.isEmpty(register_date) ? "" : register_date);
                    // Example: stage "1", an empty dialysis_way, dialysis_length "-1",
                    // will_transplant "是" and a null register_date leave infoTemp empty. Only the
                    // label line is returned, with no leading newline.
                    if (!TextUtils.isEmpty(infoTemp)) {
                        return infoTemp + "\n" + msg;
                    } else {
                        return msg;
                    }
                }
                // Reached when will_transplant is not "是". The result is "" if no dialysis way or
                // usable length is set.
                return infoTemp;
            default:
                // Same rule as stage "2", except that the fallback text is "未手术" instead of "已手术".
                return TextUtils.isEmpty(getOperation_length()) || "-1".equals(getOperation_length()) ? "未手术" : "术后：" + getOperation_length();
        }

    }
}
