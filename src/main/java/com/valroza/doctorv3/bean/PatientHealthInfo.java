/*
 * Groups a patient's health record into two parts. A single OtherBean holds background data such
 * as blood type, dialysis, transplant registration and contact details. A list of
 * PatientOperationBean entries holds one entry per operation. Both parts are plain holders with
 * getters and setters only, neither refers to the other, and nothing is derived or checked. Either
 * field stays null until its setter is called.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

/**
 * 患者健康信息
 *
 */

public class PatientHealthInfo {
    /**
     * Null until set, so callers reading nested values such as getOther().getStage() must check it
     * first.
     */
    private OtherBean other;
    /**
     * The setter stores the given list reference and the getter returns it, so changes made
     * through getOperation() are seen by every holder of this object.
     */
    private List<PatientOperationBean> operation;

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public List<PatientOperationBean> getOperation() {
        return operation;
    }

    public void setOperation(List<PatientOperationBean> operation) {
        this.operation = operation;
    }

    /**
     * Static nested class, so it can be built without an enclosing PatientHealthInfo. All of its
     * fields are Strings, dates included, and they are kept in whatever form they were set.
     */
    public static class OtherBean {
        private String blood_type;//血型
        /**
         * The dialysis method and its date are independent fields, and nothing checks that a date
         * is present when a method is set.
         */
        private String dialysis_way;
        private String dialysis_date;
        private String register_date;//移植登记时间
        private String transfusion_history;//输血史
        private String hepatitis;//乙肝
        private String liaison;//联系人
        private String contact;//联系人电话
        private String current_address;//当前地址
        private String primary_date;// 初次治疗时间
        private String primary_disease;//原发病
        private String stage;// 病情分期 状态
        private String stage_name;// 病情分期 状态
        private String will_transplant; //是否有登记  是/否
        /**
         * Read and written only through getTranslpant and setTranslpant, which keep this spelling.
         * It is independent of will_transplant and register_date.
         */
        private String translpant;

        public String getTranslpant() {
            return translpant;
        }

        public void setTranslpant(String translpant) {
            this.translpant = translpant;
        }

        public String getPrimary_date() {
            return primary_date;
        }

        public void setPrimary_date(String primary_date) {
            this.primary_date = primary_date;
        }

        public String getPrimary_disease() {
            return primary_disease;
        }

        public void setPrimary_disease(String primary_disease) {
            this.primary_disease = primary_disease;
        }

        /**
         * stage and stage_name are set separately, and neither setter updates the other, so a
         * caller that changes the code must also change the name if both are shown.
         */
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

        public String getWill_transplant() {
            return will_transplant;
        }

        public void setWill_transplant(String will_transplant) {
            this.will_transplant = will_transplant;
        }

        public String getBlood_type() {
            return blood_type;
        }

        public void setBlood_type(String blood_type) {
            this.blood_type = blood_type;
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

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public String getTransfusion_history() {
            return transfusion_history;
        }

        public void setTransfusion_history(String transfusion_history) {
            this.transfusion_history = transfusion_history;
        }

        public String getHepatitis() {
            return hepatitis;
        }

        public void setHepatitis(String hepatitis) {
            this.hepatitis = hepatitis;
        }

        public String getLiaison() {
            return liaison;
        }

        public void setLiaison(String liaison) {
            this.liaison = liaison;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCurrent_address() {
            return current_address;
        }

        public void setCurrent_address(String current_address) {
            this.current_address = current_address;
        }
    }
}
