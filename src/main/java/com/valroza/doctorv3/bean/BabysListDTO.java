/*
 * Holds one baby's birth and follow-up details tied to a pregnancy_id, as plain text fields plus a
 * list of complication beans and a BabyFollowBean. It is Serializable, so serializing an instance
 * also needs PregnantComplicationBean and BabyFollowBean to be Serializable, because both are held
 * in ordinary fields. Nothing is computed or validated: each getter returns exactly what its
 * setter stored, or null.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class BabysListDTO implements Serializable {

    private String pregnancy_id;

    /**
     * Weight, score, way, sex and date are all strings, so numeric values such as weight arrive as
     * text and must be parsed by the caller.
     */
    private String baby_weight;
    private String baby_score;
    private String childbirth_way;
    private String baby_sex;
    private String childbirth_date;
    //生育异常医疗信息
    private List<PregnantComplicationBean>childbirth_complication;
    //生育异常医疗信息(拼接成string )
    private String childbirth_complication_str;

    public String getChildbirth_complication_str() {
        return childbirth_complication_str;
    }

    public void setChildbirth_complication_str(String childbirth_complication_str) {
        this.childbirth_complication_str = childbirth_complication_str;
    }

    private BabyFollowBean baby_follow;

    public BabyFollowBean getBaby_follow() {
        return baby_follow;
    }


    public List<PregnantComplicationBean> getChildbirth_complication() {
        return childbirth_complication;
    }

    public void setChildbirth_complication(List<PregnantComplicationBean> childbirth_complication) {
        this.childbirth_complication = childbirth_complication;
    }

    public void setBaby_follow(BabyFollowBean baby_follow) {
        this.baby_follow = baby_follow;
    }

    /**
     * These four strings are stored without checks; any coding of their values lives outside this
     * class.
     */
    private String full_term; // 足月

    private String baby_height;

    private String miscarriage; // 堕胎

    private String intelligence; // 智力水平

    private String left_content; //助产备注

    public String getFull_term() {
        return full_term;
    }

    public void setFull_term(String full_term) {
        this.full_term = full_term;
    }

    public String getBaby_height() {
        return baby_height;
    }

    public void setBaby_height(String baby_height) {
        this.baby_height = baby_height;
    }

    public String getMiscarriage() {
        return miscarriage;
    }

    public void setMiscarriage(String miscarriage) {
        this.miscarriage = miscarriage;
    }

    public String getIntelligence() {
        return intelligence;
    }

    public void setIntelligence(String intelligence) {
        this.intelligence = intelligence;
    }

    public String getLeft_content() {
        return left_content;
    }

    public void setLeft_content(String left_content) {
        this.left_content = left_content;
    }

    public String getPregnancy_id() {
        return pregnancy_id;
    }

    public void setPregnancy_id(String pregnancy_id) {
        this.pregnancy_id = pregnancy_id;
    }

    public String getChildbirth_date() {
        return childbirth_date;
    }

    public void setChildbirth_date(String childbirth_date) {
        this.childbirth_date = childbirth_date;
    }

    public String getChildbirth_way() {
        return childbirth_way;
    }

    public void setChildbirth_way(String childbirth_way) {
        this.childbirth_way = childbirth_way;
    }

    public String getBaby_sex() {
        return baby_sex;
    }

    public void setBaby_sex(String baby_sex) {
        this.baby_sex = baby_sex;
    }

    /**
     * The score accessors keep the names getScore_score and setScore_score but read and write
     * baby_score.
     */
    public String getScore_score() {
        return baby_score;
    }

    public void setScore_score(String score_score) {
        this.baby_score = score_score;
    }

    public String getBaby_weight() {
        return baby_weight;
    }

    public void setBaby_weight(String baby_weight) {
        this.baby_weight = baby_weight;
    }

    /**
     * cycle, cycle_week and cycle_day are three independent strings; no total is derived from the
     * week and day parts.
     */
    private String cycle ;

    private String cycle_week ;

    private  String cycle_day ;

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCycle_week() {
        return cycle_week;
    }

    public void setCycle_week(String cycle_week) {
        this.cycle_week = cycle_week;
    }

    public String getCycle_day() {
        return cycle_day;
    }

    public void setCycle_day(String cycle_day) {
        this.cycle_day = cycle_day;
    }

    /**
     * jaundice_length is held as text, and no unit or range is enforced here.
     */
    private  String jaundice_length ;

    public String getJaundice_length() {
        return jaundice_length;
    }

    public void setJaundice_length(String jaundice_length) {
        this.jaundice_length = jaundice_length;
    }

    private  String defecation ;

    public String getDefecation() {
        return defecation;
    }

    public void setDefecation(String defecation) {
        this.defecation = defecation;
    }
    //特殊事件
    private String specialEvents;

    public String getSpecialEvents() {
        return specialEvents;
    }

    public void setSpecialEvents(String specialEvents) {
        this.specialEvents = specialEvents;
    }
      //体格畸形
    private  String dysplasia ;

    /**
     * The accessors are named getDeformity and setDeformity while the field is dysplasia, so
     * field-based and accessor-based mapping see different names.
     */
    public String getDeformity() {
        return dysplasia;
    }

    public void setDeformity(String deformity) {
        this.dysplasia = deformity;
    }
}
