/*
 * Carries one follow-up record: who and where (doctor_id, id, hospital, real_name, num,
 * record_date), a diet sub-record, treatment and exam sub-records, and several free-text fields.
 * Every member is a plain get/set pair with no default, so each reference stays null until set.
 * Some fields are declared after their accessors, which Java allows, so declaration order carries
 * no meaning here.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class FollowBaseBean {

    private String doctor_id;

    private String id;
    private String hospital;
    /**
     * dfDiet holds the nested FollowFoodBean with its food lists.
     */
    private FollowFoodBean dfDiet;
    private String qtfa;

    public String getQtfa() {
        return qtfa;
    }

    public void setQtfa(String qtfa) {
        this.qtfa = qtfa;
    }



    public String getTxbfz() {
        return txbfz;
    }

    public void setTxbfz(String txbfz) {
        this.txbfz = txbfz;
    }

    private String txbfz;

    /**
     * getCzwn and setCzwn read and write the field czwt, so a mapper that goes by property names
     * sees czwn while one that goes by field names sees czwt.
     */
    public String getCzwn() {
        return czwt;
    }

    public void setCzwn(String czwt) {
        this.czwt = czwt;
    }

    private String czwt;

    public String getJjfa() {
        return jjfa;
    }

    public void setJjfa(String jjfa) {
        this.jjfa = jjfa;
    }

    private String jjfa;

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    private String jg;

    /**
     * txfa is a single TxfaBean object, not a list, unlike physicalExamin and the df lists below.
     */
    public TxfaBean getTxfa() {
        return txfa;
    }

    public void setTxfa(TxfaBean txfa) {
        this.txfa = txfa;
    }

    private TxfaBean txfa;

    /**
     * auxiliaryExamin is one FZJCBean, while physicalExamin below is a list of FollowListBean
     * entries.
     */
    private FZJCBean auxiliaryExamin;

    public FZJCBean getAuxiliaryExamin() {
        return auxiliaryExamin;
    }

    public void setAuxiliaryExamin(FZJCBean auxiliaryExamin) {
        this.auxiliaryExamin = auxiliaryExamin;
    }

    public List<FollowListBean> getPhysicalExamin() {
        return physicalExamin;
    }

    public void setPhysicalExamin(List<FollowListBean> physicalExamin) {
        this.physicalExamin = physicalExamin;
    }

    private List<FollowListBean> physicalExamin;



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

    public FollowFoodBean getDfDiet() {
        return dfDiet;
    }

    public void setDfDiet(FollowFoodBean dfDiet) {
        this.dfDiet = dfDiet;
    }

    private String record_date;
    private String num;
    private String real_name;
    /**
     * dfDialyses, dfInspes and dfPrecs share the element type FollowListBean with physicalExamin;
     * nothing here checks which entries belong in which list.
     */
    private List<FollowListBean> dfDialyses;
    private List<FollowListBean> dfInspes;
    private List<FollowListBean> dfPrecs;


    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public List<FollowListBean> getDfDialyses() {
        return dfDialyses;
    }

    public void setDfDialyses(List<FollowListBean> dfDialyses) {
        this.dfDialyses = dfDialyses;
    }

    public List<FollowListBean> getDfInspes() {
        return dfInspes;
    }

    public void setDfInspes(List<FollowListBean> dfInspes) {
        this.dfInspes = dfInspes;
    }

    public List<FollowListBean> getDfPrecs() {
        return dfPrecs;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setDfPrecs(List<FollowListBean> dfPrecs) {
        this.dfPrecs = dfPrecs;
    }
}
