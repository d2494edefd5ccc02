/*
 * Holds one operation record as two parallel groups of string fields, one in snake_case and one in
 * camelCase, plus two lists of BaseFileUploadBean. Each getter and setter touches only its own
 * field, so nothing keeps the groups in step: setting organ leaves organName unchanged, and the
 * same holds for patient_id and patientId or remark and remarks. The snake_case fields and both
 * lists start null, while every camelCase string starts as "".
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.cos.BaseFileUploadBean;

import java.util.List;

public class OperatingBean {

    /**
     * No field in this group has an initializer, so each getter returns null until its setter
     * runs.
     */
    private String id;
    private String doctor_id;
    private String patient_id;
    private String create_datetime;
    private String update_datetime;
    private String operation_date;
    private String description;
    private String one_assistant;
    private String two_assistant;
    private String three_assistant;
    /**
     * Kept as one plain string; nothing in this class parses it or relates it to picUrl and
     * videoUrl.
     */
    private String json_operative_file;
    private String operative_doctor;
    private String organ;
    private String place;
    private String artery_blood;
    private String vein_blood;
    private String blood;
    private String remark;
    /**
     * Both lists start null and are stored and returned by reference, so callers must check for
     * null before iterating, and changes to a passed-in list show through the getter.
     */
    private List<BaseFileUploadBean> picUrl;
    private List<BaseFileUploadBean> videoUrl;

    /**
     * These start as "", so their getters return an empty string on a fresh instance; passing null
     * to a setter still stores null.
     */
    private String patientId = "";
    private String patient = "";
    private String organName = "";

    private String location = "";
    private String arterialVessel = "";
    private String venousVessel = "";
    private String mainKnifeDoctor = "";
    private String firHelpDoctor = "";
    private String secHelpDoctor = "";
    private String thiHelpDoctor = "";
    private String operateDate = "";
    private String remarks = "";
    private String exceptionalCase = "";

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    /**
     * Separate from patientId below; reading one after writing the other still returns its own
     * earlier value.
     */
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

    public String getThree_assistant() {
        return three_assistant;
    }

    public void setThree_assistant(String three_assistant) {
        this.three_assistant = three_assistant;
    }

    /**
     * operation_date and operateDate are distinct fields, so a date written to one is not visible
     * through the other.
     */
    public String getOperation_date() {
        return operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOne_assistant() {
        return one_assistant;
    }

    public void setOne_assistant(String one_assistant) {
        this.one_assistant = one_assistant;
    }

    public String getTwo_assistant() {
        return two_assistant;
    }

    public void setTwo_assistant(String two_assistant) {
        this.two_assistant = two_assistant;
    }

    public String getJson_operative_file() {
        return json_operative_file;
    }

    public void setJson_operative_file(String json_operative_file) {
        this.json_operative_file = json_operative_file;
    }

    public String getOperative_doctor() {
        return operative_doctor;
    }

    public void setOperative_doctor(String operative_doctor) {
        this.operative_doctor = operative_doctor;
    }

    /**
     * Separate from organName; setOrgan does not touch it.
     */
    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    /**
     * place and location are likewise two unrelated fields.
     */
    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * artery_blood and vein_blood stand apart from arterialVessel and venousVessel in the same
     * way.
     */
    public String getArtery_blood() {
        return artery_blood;
    }

    public void setArtery_blood(String artery_blood) {
        this.artery_blood = artery_blood;
    }

    public String getVein_blood() {
        return vein_blood;
    }

    public void setVein_blood(String vein_blood) {
        this.vein_blood = vein_blood;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    /**
     * remark and remarks are two fields with no link between them.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getArterialVessel() {
        return arterialVessel;
    }

    public void setArterialVessel(String arterialVessel) {
        this.arterialVessel = arterialVessel;
    }

    public String getVenousVessel() {
        return venousVessel;
    }

    public void setVenousVessel(String venousVessel) {
        this.venousVessel = venousVessel;
    }

    /**
     * mainKnifeDoctor, firHelpDoctor, secHelpDoctor and thiHelpDoctor sit beside operative_doctor
     * and the three assistant fields, and no code copies values between the two sets.
     */
    public String getMainKnifeDoctor() {
        return mainKnifeDoctor;
    }

    public void setMainKnifeDoctor(String mainKnifeDoctor) {
        this.mainKnifeDoctor = mainKnifeDoctor;
    }

    public String getFirHelpDoctor() {
        return firHelpDoctor;
    }

    public void setFirHelpDoctor(String firHelpDoctor) {
        this.firHelpDoctor = firHelpDoctor;
    }

    public String getSecHelpDoctor() {
        return secHelpDoctor;
    }

    public void setSecHelpDoctor(String secHelpDoctor) {
        this.secHelpDoctor = secHelpDoctor;
    }

    public String getThiHelpDoctor() {
        return thiHelpDoctor;
    }

    public void setThiHelpDoctor(String thiHelpDoctor) {
        this.thiHelpDoctor = thiHelpDoctor;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getExceptionalCase() {
        return exceptionalCase;
    }

    public void setExceptionalCase(String exceptionalCase) {
        this.exceptionalCase = exceptionalCase;
    }

    public List<BaseFileUploadBean> getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(List<BaseFileUploadBean> picUrl) {
        this.picUrl = picUrl;
    }

    public List<BaseFileUploadBean> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<BaseFileUploadBean> videoUrl) {
        this.videoUrl = videoUrl;
    }
}
