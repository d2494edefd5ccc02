/*
 * Holds one patient or contact record as plain string fields on top of LetterBean, and turns some
 * of the stored codes into booleans or display text. Most members only get and set a field. The
 * derived methods read the raw fields directly: the relation code drives the friendship status
 * checks, transplant_sign drives the transplant label and button flag, and stage, together with
 * the dialysis, registration and operation fields, drives getOtherShowMsg. Every code is compared
 * with String.equals, so a value must match exactly, with no trimming or number parsing. A null
 * field yields false or an empty string rather than an exception.
 */
package com.valroza.utils.db.table;

import android.text.TextUtils;

public class PatientInfoBean extends LetterBean
{
    private String real_name;
    /**
     * Starts as the empty string rather than null; isWoman compares it against the literal "女", so
     * the default counts as not female.
     */
    private String sex = "";
    private String icon;//头像
    /**
     * Defaults to false; read and written only through isSelected and setSelected.
     */
    private boolean selected;
    private String birthday;
    private String age;
    private String num;//备注信息
    private String blood_type;
    private String primary_disease;//原发病
    private String submit_datetime;//将要移植日期
    private String inspection_id;//检查id
    private String inspection_date;//检查日期
    private String diagnose_num;//诊断id
    private String max_update_datetime;//最大更新数据时间
    private String max_create_datetime;//添加线下患者时设置的访问时间
    private String min_create_datetime;//添加线下患者时设置的起始时间
    /**
     * Read by isWaitTransplant and getTranSignContent, which rely on the three codes listed here
     * and treat null or empty as no status.
     */
    private String transplant_sign;//是否移植 1为等待移植，2为已移植，3为等待再次移植
    private String register_date;//等待登记时间
    private String dialysis_way;//透析方式
    private String dialysis_date;//透析详情
    private String pregnancy;//标记孕期
    private String pregnancy_status;//妊娠状态 1为孕期 2为生产
    private String will_transplant;//是否等待肾移植
    private String content;//验证消息
    private String hospital;//就诊医院
    private String isVIP;//是否是vip
    private String consultant_end;//是不是专家终点站
    //阶段
    private String stage;
    private String stage_name;
    /**
     * getOtherShowMsg reads this through getOperation_length and treats the string "-1" like an
     * empty value, so "-1" never produces the post-operation text.
     */
    private String operation_length;
    private String operation_date;
    private String operation_datetime;// 取消透析时间
    private String patient_name;
    private String friend_id;
    private String patient_id;
    private String doctor_id;

    private String relation_message;
    /**
     * Relation code behind isRefuse, isAuditing, isNoFriends and isStop; exposed as
     * getRelation_type/setRelation_type instead of an accessor named after the field.
     */
    private String relation;

    private String status;//审核状态

    private String user_type;// 用户类型：医生、护士、患者
    /**
     * Public and preset to Integer.MAX_VALUE, so an object whose position was never assigned holds
     * a value no smaller than any assigned int.
     */
    public int position = Integer.MAX_VALUE;

    /**
     * The string "-1" here is treated as absent when the dialysis summary is built.
     */
    private String dialysis_length;

    private String suprevisor_doctor_name;//关联到医生的姓名
    private String synopsis;// 透析简述

    public String getPregnancy_status() {
        return pregnancy_status;
    }

    public void setPregnancy_status(String pregnancy_status) {
        this.pregnancy_status = pregnancy_status;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }

    public String getSubmit_datetime() {
        return submit_datetime;
    }

    public void setSubmit_datetime(String submit_datetime) {
        this.submit_datetime = submit_datetime;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getWill_transplant() {
        return will_transplant;
    }

    public void setWill_transplant(String will_transplant) {
        this.will_transplant = will_transplant;
    }

    public String getDialysis_length() {
        return dialysis_length;
    }

    public void setDialysis_length(String dialysis_length) {
        this.dialysis_length = dialysis_length;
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

    public String getConsultant_end() {
        return consultant_end;
    }

    public void setConsultant_end(String consultant_end) {
        this.consultant_end = consultant_end;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getPatient_id() {
        return friend_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    /**
     * Same field the relation status checks below compare against their fixed codes.
     */
    public String getRelation_type() {
        return relation;
    }

    public void setRelation_type(String relation) {
        this.relation = relation;
    }

    public String getRelation_message() {
        return relation_message;
    }

    public void setRelation_message(String relation_message) {
        this.relation_message = relation_message;
    }

    public String getOperation_datetime() {
        return operation_datetime;
    }

    public void setOperation_datetime(String operation_datetime) {
        this.operation_datetime = operation_datetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPatient_operation_date() {
        return operation_date;
    }

    public void setPatient_operation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public void setOperation_length(String operation_length) {
        this.operation_length = operation_length;
    }

    public String getPatient_name() {
        return real_name;
    }

    public String getPatientId() {
        return patient_id;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getSuprevisor_doctor_name() {
        return suprevisor_doctor_name;
    }

    public void setSuprevisor_doctor_name(String suprevisor_doctor_name) {
        this.suprevisor_doctor_name = suprevisor_doctor_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getDiagnose_num() {
        return diagnose_num;
    }

    public void setDiagnose_num(String diagnose_num) {
        this.diagnose_num = diagnose_num;
    }

    public String getMax_update_datetime() {
        return max_update_datetime;
    }

    public void setMax_update_datetime(String max_update_datetime) {
        this.max_update_datetime = max_update_datetime;
    }

    public String getMax_create_datetime() {
        return max_create_datetime;
    }

    public void setMax_create_datetime(String max_create_datetime) {
        this.max_create_datetime = max_create_datetime;
    }

    public String getMin_create_datetime() {
        return min_create_datetime;
    }

    public void setMin_create_datetime(String min_create_datetime) {
        this.min_create_datetime = min_create_datetime;
    }

    public String getTransplant_sign() {
        return transplant_sign;
    }

    public void setTransplant_sign(String transplant_sign) {
        this.transplant_sign = transplant_sign;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getDialysis_way() {
        return dialysis_way;
    }

    public void setDialysis_way(String dialysis_way) {
        this.dialysis_way = dialysis_way;
    }

    public String getDialysis_date() {
        return dialysis_date;
    }

    public void setDialysis_date(String dialysis_date) {
        this.dialysis_date = dialysis_date;
    }

    public String getPatient_type() {
        return patient_type;
    }

    public void setPatient_type(String patient_type) {
        this.patient_type = patient_type;
    }

    /**
     * Declared after its accessors; isDonor treats only the exact string "1" as a donor.
     */
    private String patient_type;

    public boolean isFriends(){
        return true;
    }
    /**
     * Never returns null: a null or empty icon becomes "", and anything else is returned
     * unchanged.
     */
    public String getAllIcon(){
        if (TextUtils.isEmpty(icon)){
            return "";
        }
        return icon;
    }

    /**
     * 被拒绝
     * @return
     */
    public boolean isRefuse(){
        return "22".equals(relation);
    }

    /**
     * 审核中
     * @return
     */
    public boolean isAuditing(){
        return "1".equals(relation);
    }

    /**
     * 不是好友
     * @return
     */
    public boolean isNoFriends(){
        // Two different codes, "0" and "3", both mean not friends; a null relation makes this and
        // each neighbouring check return false.
        return "0".equals(relation) || "3".equals(relation);
    }

    /**
     * 停止好友
     * @return
     */
    public boolean isStop(){
        return "30".equals(relation);
    }
    /**
     * Exact match on "女"; the default "", null and any other spelling all return false.
     */
    public boolean isWoman(){
        return "女".equals(sex);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public void setBlood_type(String blood_type) {
        this.blood_type = blood_type;
    }

    public String getPrimary_disease() {
        return primary_disease;
    }

    public void setPrimary_disease(String primary_disease) {
        this.primary_disease = primary_disease;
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

    private String create_datetime;
    private String update_datetime;

    /**
     * 患者设置的是否是供者
     * @return true为供者
     */
    public boolean isDonor(){
        // Null or empty patient_type means not a donor; any other value must be exactly "1".
        if (TextUtils.isEmpty(patient_type)){
            return false;
        }
        return "1".equals(patient_type);
    }
    /**
     * 是否显示 等待移植按钮
     * @return
     */
    public boolean isWaitTransplant(){
        // Any non-empty code except "2" returns true, so "1" and "3" do, and so would an unlisted
        // code such as "5"; null or empty returns false.
        if (TextUtils.isEmpty(transplant_sign)){
            return false;
        }
        return !"2".equals(transplant_sign);

    }

    /**
     * 根据等待移植的状态返回相对应的文字
     * @return
     */

    public String getTranSignContent() {
        if (TextUtils.isEmpty(transplant_sign)){
            return "";
        }

        // A switch on a null String throws NullPointerException, so the isEmpty guard above must
        // stay in front of it; any code other than "1", "2" or "3" falls through to "".
        switch (transplant_sign){
            case "1":
                return "等待移植";
            case "3":
                return "等待再次移植";
            case "2":
                return "已移植";
        }
        return "";
    }

    /**
     * Builds the stage summary line. An empty stage gives "". "0" gives a fixed label. "1"
     * combines dialysis method and length and can add a transplant registration line. "2" and any
     * other non-empty stage both show "术后：" plus the operation length when one is present. When no
     * length is present, "2" falls back to "已手术" and the other stages fall back to "未手术".
     */
    public String getOtherShowMsg(){
        if (TextUtils.isEmpty(stage)){
            return "";
        }
        switch (stage){
            case "0":
                return "慢性肾脏病";
            case "1":{
                // Method and length are joined with no separator: way "A" with length "2" gives
                // "A2", while length "-1" or an empty length leaves just "A".
                String dialysisStr = "";
                dialysisStr += TextUtils.isEmpty(dialysis_way) ? "" : dialysis_way;
                dialysisStr += TextUtils.isEmpty(dialysis_length)||dialysis_length.equals("-1") ? "" : dialysis_length;
                // Only the exact value "是" adds the registration line; an empty register_date
                // still adds the label with nothing after it.
                if (!TextUtils.isEmpty(will_transplant) && will_transplant.equals("是")){
                    String traStr = "等待肾移植登记日期：";
                    traStr += TextUtils.isEmpty(register_date) ? "" : register_date;
                    // The newline goes in only when there is dialysis text, so the result never
                    // starts with a blank line.
                    if (!TextUtils.isEmpty(dialysisStr)){
                        return dialysisStr + "\n" + traStr;
                    }else {
                        return traStr;
                    }
                }
                return dialysisStr;
            }
            case "2":
                // Both branches return here, so stage "2" never reaches the shared length check
                // after the switch; a length of "-1" counts as missing.
                if (!TextUtils.isEmpty(getOperation_length()) && !"-1".equals(getOperation_length())){
                    return "术后：" + getOperation_length();
                }
                return "已手术";
        }
        // Reached for non-empty stages other than "0", "1" and "2", e.g. "3"; the test is the same
        // as case "2", but the fallback text differs.
        if (!TextUtils.isEmpty(getOperation_length()) && !"-1".equals(getOperation_length())){
            return "术后：" + getOperation_length();
        }
        return "未手术";
    }
}
