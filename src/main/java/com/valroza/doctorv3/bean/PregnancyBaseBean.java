/*
 * Holds one pregnancy record as plain string fields plus three nested lists (drugs, complications,
 * babies), read and written through getters and setters. Most accessors pass values straight
 * through, but getPregnant_complication never returns null and getBaby_num returns a display label
 * rather than the stored code. Because the class is Serializable, the objects placed in the three
 * lists must also be serializable for a whole record to be written out.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PregnancyBaseBean implements Serializable {

    //id
    private String id;
    private String spouse_transplant;
    private String preparation_date;

    private String exclude;
    //足月临产
    private String full_term;
    private String miscarriage;

    //病患id
    private String patient_id;
    private String pregnant_status;
    //怀孕药物
    private List<PregantDrugBeam> drug;
    private String transplant_date;
    //最后一次月经时间
    private String menstrual_time;
    private String pregnant_num;


    private String reduce_baby;

    private String baby_date;

    //流产方式
    private String abortion_way;
    //流产时间
    private String abortion_date;
    //流产原因
    private String abortion_reason;

    private String baby_way;
    private String baby_option;

    //宫内/宫外
    private String reduce_option;

    //妊娠合并疾病
    private List<PregnantComplicationBean> pregnant_complication;
    //医院名
    private String hospital;
    private String spouse;

    /**
     * Holds the raw count code, such as "2"; it is never returned as stored, because getBaby_num
     * maps it to a label.
     */
    private String baby_num;


    //宝宝列表
    private List<BabysListDTO> babysList;

    /**
     * Unlike getPregnant_complication, this returns null when no list was set.
     */
    public List<PregantDrugBeam> getDrug() {
        return drug;
    }

    public void setDrug(List<PregantDrugBeam> drug) {
        this.drug = drug;
    }

    /**
     * Returns a fresh empty list when the field is null, so callers can iterate without a null
     * check; items added to that fresh list are not kept, since the field stays null until
     * setPregnant_complication is called.
     */
    public List<PregnantComplicationBean> getPregnant_complication() {
        if (pregnant_complication == null) {
            return new ArrayList<>();
        }
        return pregnant_complication;
    }

    public String getSpouse() {
        return spouse;
    }

    public void setSpouse(String spouse) {
        this.spouse = spouse;
    }

    public String getSpouse_transplant() {
        return spouse_transplant;
    }

    public void setSpouse_transplant(String spouse_transplant) {
        this.spouse_transplant = spouse_transplant;
    }

    public void setPregnant_complication(List<PregnantComplicationBean> pregnant_complication) {
        this.pregnant_complication = pregnant_complication;
    }

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public String getFull_term() {
        return full_term;
    }

    public void setFull_term(String full_term) {
        this.full_term = full_term;
    }

    public String getMiscarriage() {
        return miscarriage;
    }

    public void setMiscarriage(String miscarriage) {
        this.miscarriage = miscarriage;
    }

    public String getPreparation_date() {
        return preparation_date;
    }

    public void setPreparation_date(String preparation_date) {
        this.preparation_date = preparation_date;
    }

    public String getReduce_option() {
        return reduce_option;
    }

    public void setReduce_option(String reduce_option) {
        this.reduce_option = reduce_option;
    }

    public String getBaby_option() {
        return baby_option;
    }

    public void setBaby_option(String baby_option) {
        this.baby_option = baby_option;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPregnant_status() {
        return pregnant_status;
    }

    public void setPregnant_status(String pregnant_status) {
        this.pregnant_status = pregnant_status;
    }

    public String getTransplant_date() {
        return transplant_date;
    }

    public void setTransplant_date(String transplant_date) {
        this.transplant_date = transplant_date;
    }

    public String getMenstrual_time() {
        return menstrual_time;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setMenstrual_time(String menstrual_time) {
        this.menstrual_time = menstrual_time;
    }

    public String getPregnant_num() {
        return pregnant_num;
    }

    public void setPregnant_num(String pregnant_num) {
        this.pregnant_num = pregnant_num;
    }

    public String getBaby_date() {
        return baby_date;
    }

    public void setBaby_date(String baby_date) {
        this.baby_date = baby_date;
    }

    public String getBaby_way() {
        return baby_way;
    }

    public void setBaby_way(String baby_way) {
        this.baby_way = baby_way;
    }

    /**
     * Maps the stored code to a label: "1" gives "单胎" and "2" gives "双胎", up to "5"; any other
     * code, such as "6" or "02", gives an empty string. The getter and setter are therefore not
     * symmetric: after setBaby_num("2"), getBaby_num returns "双胎", and passing that back into
     * setBaby_num makes the next get return "".
     */
    public String getBaby_num() {
        // This check must come before the switch, because switching on a null String throws a
        // NullPointerException.
        if (TextUtils.isEmpty(baby_num)) {
            return "";
        }
        switch (baby_num) {
            case "1":
                return "单胎";
            case "2":
                return "双胎";
            case "3":
                return "三胎";
            case "4":
                return "四胎";
            case "5":
                return "五胎";
            default:
                return "";
        }
    }

    public void setBaby_num(String baby_num) {
        this.baby_num = baby_num;
    }

    public String getReduce_baby() {
        return reduce_baby;
    }

    public void setReduce_baby(String reduce_baby) {
        this.reduce_baby = reduce_baby;
    }

    /**
     * Reads the childbirth field declared further down; in Java, where a field is declared in the
     * class does not affect methods that use it.
     */
    public String getChildbirth() {
        return childbirth;
    }

    public void setChildbirth(String childbirth) {
        this.childbirth = childbirth;
    }

    public String getAbortion_way() {
        return abortion_way;
    }

    public void setAbortion_way(String abortion_way) {
        this.abortion_way = abortion_way;
    }

    public String getAbortion_date() {
        return abortion_date;
    }

    public void setAbortion_date(String abortion_date) {
        this.abortion_date = abortion_date;
    }

    public String getAbortion_reason() {
        return abortion_reason;
    }

    public void setAbortion_reason(String abortion_reason) {
        this.abortion_reason = abortion_reason;
    }

    //分娩状态
    private String childbirth;

    /**
     * Returns null when unset, with no empty-list fallback.
     */
    public List<BabysListDTO> getBabysList() {
        return babysList;
    }

    public void setBabysList(List<BabysListDTO> babysList) {
        this.babysList = babysList;
    }

}
