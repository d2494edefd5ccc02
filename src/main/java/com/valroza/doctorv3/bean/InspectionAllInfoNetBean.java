/*
 * Holds one inspection record together with its surrounding data. The outer object pairs an
 * InspectionNetBean with a date string and two lists of DiagnoseRecordBean for diagnoses and
 * advice, and the nested static class holds the record's own fields. The nested class repeats
 * ask_inspection_date, diagnose and advice. The two copies are separate fields, so the same kind
 * of data can sit at either level and nothing here keeps them in step. Template items are a list
 * of InspectionDataBean, and pictures are a list of InspectionFileUploadBean. Every member is a
 * plain getter or setter with no checks, so any list may be null.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.utils.db.table.DiagnoseRecordBean;

import java.util.List;

public class InspectionAllInfoNetBean {
    /**
     * Null until setInspection is called; none of the outer getters read through it.
     */
    private InspectionNetBean inspection;
    /**
     * A separate field from inspection.ask_inspection_date; setting either one leaves the other
     * unchanged.
     */
    private String ask_inspection_date;
    /**
     * An outer-level diagnosis list, independent of inspection.diagnose and
     * inspection.diagnose_array even though all three hold DiagnoseRecordBean.
     */
    private List<DiagnoseRecordBean> diagnose;
    private List<DiagnoseRecordBean> advice;

    public InspectionNetBean getInspection() {
        return inspection;
    }

    public void setInspection(InspectionNetBean inspection) {
        this.inspection = inspection;
    }

    public String getAsk_inspection_date() {
        return ask_inspection_date;
    }

    public void setAsk_inspection_date(String ask_inspection_date) {
        this.ask_inspection_date = ask_inspection_date;
    }

    public List<DiagnoseRecordBean> getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(List<DiagnoseRecordBean> diagnose) {
        this.diagnose = diagnose;
    }

    public void setAdvice(List<DiagnoseRecordBean> advice) {
        this.advice = advice;
    }

    public List<DiagnoseRecordBean> getAdvice() {
        return advice;
    }

    /**
     * Holds the record's own fields. Numeric fields default to 0 and object fields to null when a
     * setter is never called.
     */
    public static class InspectionNetBean {
        private String ask_inspection_date;//检查时间
        /**
         * id and patient_id are long while template_id is int, so only the first two can hold
         * values beyond the int range.
         */
        private long id;//主键
        private int template_id;//模板ID
        private long patient_id;//病人ID
        private String inspection_date;//检查日期
        /**
         * Template items come as a typed list of InspectionDataBean, while diagnosis and advice
         * are kept both as strings (json_diagnose, json_advice) and as lists (diagnose, advice),
         * with nothing here keeping the two forms in step.
         */
        private List<InspectionDataBean> json_inspection_data;//模板数据
        private String json_auto_diagnose;//自动诊断
        private String json_diagnose; //新增诊断
        private List<InspectionFileUploadBean> json_pic;//检查图片
        private String json_advice;//新增意见
        private String create_datetime;//创建时间
        /**
         * diagnose_array, diagnose and advice are three separate lists. The getters return the
         * stored list itself, so changes a caller makes to it show up here.
         */
        private List<DiagnoseRecordBean> diagnose_array;//诊断疾病名称
        private List<DiagnoseRecordBean> diagnose;
        private List<DiagnoseRecordBean> advice;
        /**
         * A string held alongside diagnose_array; neither is derived from the other.
         */
        private String diagnose_sign;// 诊断疾病名称
        private String str_inspection_data;//外检数据文本录入
        /**
         * Kept as a string, so its unit and format come from whoever sets it.
         */
        private String operation_length;
        private String update_datetime;//修改时间
        /**
         * Defaults to 0 when never set.
         */
        private int warn_sign; //警告标记
        /**
         * template_version and version are separate ints, both 0 until set, and nothing here
         * compares them.
         */
        private int template_version;//模板版本号
        private int version;//版本号
        /**
         * A string rather than a boolean; any meaning of its values is decided outside this class.
         */
        private String submit_sign;

        public List<DiagnoseRecordBean> getDiagnose_array() {
            return diagnose_array;
        }

        public void setDiagnose_array(List<DiagnoseRecordBean> diagnose_array) {
            this.diagnose_array = diagnose_array;
        }

        public List<DiagnoseRecordBean> getDiagnose() {
            return diagnose;
        }

        public String getStr_inspection_data() {
            return str_inspection_data;
        }

        public void setStr_inspection_data(String str_inspection_data) {
            this.str_inspection_data = str_inspection_data;
        }

        public void setDiagnose(List<DiagnoseRecordBean> diagnose) {
            this.diagnose = diagnose;
        }

        public List<DiagnoseRecordBean> getAdvice() {
            return advice;
        }

        public void setAdvice(List<DiagnoseRecordBean> advice) {
            this.advice = advice;
        }

        public String getSubmit_sign() {
            return submit_sign;
        }

        public void setSubmit_sign(String submit_sign) {
            this.submit_sign = submit_sign;
        }

        public String getOperation_length() {
            return operation_length;
        }

        public void setOperation_length(String operation_length) {
            this.operation_length = operation_length;
        }

        public String getAsk_inspection_date() {
            return ask_inspection_date;
        }

        public void setAsk_inspection_date(String ask_inspection_date) {
            this.ask_inspection_date = ask_inspection_date;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public long getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(long patient_id) {
            this.patient_id = patient_id;
        }

        public String getInspection_date() {
            return inspection_date;
        }

        public void setInspection_date(String inspection_date) {
            this.inspection_date = inspection_date;
        }

        public List<InspectionDataBean> getJson_inspection_data() {
            return json_inspection_data;
        }

        public void setJson_inspection_data(List<InspectionDataBean> json_inspection_data) {
            this.json_inspection_data = json_inspection_data;
        }

        public String getJson_auto_diagnose() {
            return json_auto_diagnose;
        }

        public void setJson_auto_diagnose(String json_auto_diagnose) {
            this.json_auto_diagnose = json_auto_diagnose;
        }

        public String getJson_diagnose() {
            return json_diagnose;
        }

        public void setJson_diagnose(String json_diagnose) {
            this.json_diagnose = json_diagnose;
        }

        public List<InspectionFileUploadBean> getJson_pic() {
            return json_pic;
        }

        public void setJson_pic(List<InspectionFileUploadBean> json_pic) {
            this.json_pic = json_pic;
        }

        public String getJson_advice() {
            return json_advice;
        }

        public void setJson_advice(String json_advice) {
            this.json_advice = json_advice;
        }

        public int getWarn_sign() {
            return warn_sign;
        }

        public void setWarn_sign(int warn_sign) {
            this.warn_sign = warn_sign;
        }

        public String getDiagnose_sign() {
            return diagnose_sign;
        }

        public void setDiagnose_sign(String diagnose_sign) {
            this.diagnose_sign = diagnose_sign;
        }

        public int getTemplate_version() {
            return template_version;
        }

        public void setTemplate_version(int template_version) {
            this.template_version = template_version;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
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
    }
}
