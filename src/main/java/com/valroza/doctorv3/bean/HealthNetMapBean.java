/*
 * Groups one entry's records into five lists: diagnoses, operations, events, dialysis history and
 * health history, with dialysis and healthInfo sharing the HealthHistoryBean element type. Each
 * nested class is a flat set of String fields with plain accessors. Only OperationBean adds logic:
 * a set of methods that turn its stored codes (patient_type, source_type, transplant_type,
 * kinship_sex) into Chinese display text. Those methods only read fields, except
 * getKinshipRelationStr, which also writes an empty string back in place of null. Every list field
 * starts null and stays null until its setter is called.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import java.util.List;

public class HealthNetMapBean {
    private List<OperationBean> operation;

    public List<HealthHistoryBean> getDialysis() {
        return dialysis;
    }

    public void setDialysis(List<HealthHistoryBean> dialysis) {
        this.dialysis = dialysis;
    }

    /**
     * Dialysis entries use the same HealthHistoryBean type as healthInfo, so each one carries only
     * date, content and other strings.
     */
    private List<HealthHistoryBean> dialysis;

    private List<DiagnoseBean> diagnose;

    public List<DiagnoseBean> getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(List<DiagnoseBean> diagnose) {
        this.diagnose = diagnose;
    }

    /**
     * The fully qualified name keeps this list typed as the top-level
     * com.valroza.doctorv3.bean.EventBean, not the nested EventBean declared below; the two are
     * different types.
     */
    public List<com.valroza.doctorv3.bean.EventBean> getEvent() {
        return event;
    }

    public void setEvent(List<com.valroza.doctorv3.bean.EventBean> event) {
        this.event = event;
    }

    private List<com.valroza.doctorv3.bean.EventBean> event;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<OperationBean> getOperation() {
        return operation;
    }

    public void setOperation(List<OperationBean> operation) {
        this.operation = operation;
    }

    public List<HealthHistoryBean> getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(List<HealthHistoryBean> healthInfo) {
        this.healthInfo = healthInfo;
    }

    private List<HealthHistoryBean> healthInfo;

    /**
     * One diagnosis record. All fields are Strings, stored and returned as given, with no parsing
     * of date values such as create_datetime or inspection_date.
     */
    public static class DiagnoseBean {
        /**
         * Stored under the name hospital but reachable only through getHospital_name and
         * setHospital_name; this class has no accessor named getHospital.
         */
        private String hospital;
        private String create_datetime;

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

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        private String sex;
        private String icon;
        private String position_name;
        private String inspection_date;
        private String doctor_name;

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

        private String diagnose_id;
        /**
         * type and status are kept as raw codes; this class attaches no labels to them.
         */
        private String type;

        private String content;

        public String getHospital_name() {
            return hospital;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital = hospital_name;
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

        private String doctor_id;
        private String patient_id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String status;
    }

    /**
     * One operation record holding patient and source codes, kinship contact details and several
     * timestamps. The methods after the accessors derive display strings from these codes without
     * changing them, except getKinshipRelationStr.
     */
    public static class OperationBean {
        private String operation_doctor_id;

        private String kinship_sex;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * create_time and create_datetime, and likewise update_time and update_datetime, are
         * separate fields; setting one never changes the other.
         */
        private String create_time;

        public String getKinship_phone() {
            return kinship_phone;
        }

        public void setKinship_phone(String kinship_phone) {
            this.kinship_phone = kinship_phone;
        }

        private String kinship_phone;
        private String kinship_idcard;

        public String getKinship_idcard() {
            return kinship_idcard;
        }

        public void setKinship_idcard(String kinship_idcard) {
            this.kinship_idcard = kinship_idcard;
        }

        private String suprevisor_doctor_id;
        private String operation_date;
        private String hospital_id;
        private String source_type;
        private String operation_name;
        /**
         * kinship_name, suprevisor_name, kinship_relation and transplant_type start as empty
         * strings rather than null, so a newly built bean reports "" for them until a setter
         * replaces the value.
         */
        private String kinship_name = "";
        private String update_time;
        private String patient_type;
        private String patient_id;
        private String id;
        private String suprevisor_name = "";

        private String kinship_relation = "";

        private String transplant_type = "";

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

        public String getSuprevisor_doctor_id() {
            return suprevisor_doctor_id;
        }

        public void setSuprevisor_doctor_id(String suprevisor_doctor_id) {
            this.suprevisor_doctor_id = suprevisor_doctor_id;
        }

        public String getOperation_date() {
            return operation_date;
        }

        public void setOperation_date(String operation_date) {
            this.operation_date = operation_date;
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

        public String getOperation_name() {
            return operation_name;
        }

        public void setOperation_name(String operation_name) {
            this.operation_name = operation_name;
        }

        public String getKinship_name() {
            return kinship_name;
        }

        public void setKinship_name(String kinship_name) {
            this.kinship_name = kinship_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPatient_type() {
            return patient_type;
        }

        public void setPatient_type(String patient_type) {
            this.patient_type = patient_type;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSuprevisor_name() {
            return suprevisor_name;
        }

        public void setSuprevisor_name(String suprevisor_name) {
            this.suprevisor_name = suprevisor_name;
        }

        public String getKinship_relation() {
            return kinship_relation;
        }

        public void setKinship_relation(String kinship_relation) {
            this.kinship_relation = kinship_relation;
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

        /**
         * Kept as a raw string code; none of the display methods below read it.
         */
        private String status;

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getSuprevisor_doctor() {
            return suprevisor_doctor;
        }

        public void setSuprevisor_doctor(String suprevisor_doctor) {
            this.suprevisor_doctor = suprevisor_doctor;
        }

        public String getOperation_doctor() {
            return operation_doctor;
        }

        public void setOperation_doctor(String operation_doctor) {
            this.operation_doctor = operation_doctor;
        }

        /**
         * Hospital name text, separate from hospital_id. getHospital and getHospitalsName both
         * read this field, and the latter maps null to "".
         */
        private String hospital;
        private String suprevisor_doctor;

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
        private String operation_doctor;
        private String update_datetime;

        public String getKidney_failure() {
            return kidney_failure;
        }

        public void setKidney_failure(String kidney_failure) {
            this.kidney_failure = kidney_failure;
        }

        public String getKidney_failure_date() {
            return kidney_failure_date;
        }

        public void setKidney_failure_date(String kidney_failure_date) {
            this.kidney_failure_date = kidney_failure_date;
        }

        /**
         * The kidney failure flag and date are plain strings, and none of the display methods read
         * them.
         */
        private String kidney_failure;
        private String kidney_failure_date;

        /**
         * Builds the operation label from two parts: a donation-source prefix, then an organ
         * suffix. Example: patient_type "2", source_type "2", transplant_type "1" gives 亲属活体肾移植
         * (living relative, kidney transplant). Patient_type "2", source_type "1", transplant_type
         * "5" gives only the DD donation prefix.
         */
        public String getOperaInfo() {
            StringBuilder opera = new StringBuilder();
            // The living-relative prefix is chosen when patient_type is "1" or source_type is "2";
            // every other combination, including both null, gets the DD prefix. Calling equals on
            // the literal keeps a null field from throwing.
            if ("1".equals(patient_type) || "2".equals(source_type)) {
                opera.append("亲属活体");
            } else {
                //DD，捐献
                opera.append("公民逝世后器官捐献(DD)");
            }
            // A null transplant_type is treated as empty and adds no organ text. Values other
            // than "1" to "4" add no organ text.
            switch (transplant_type == null ? "" : transplant_type) {
                case "1":
                    opera.append("肾移植");
                    break;
                case "2":
                    opera.append("肝移植");
                    break;
                case "3":
                    opera.append("肺移植");
                    break;
                case "4":
                    opera.append("心脏移植");
                    break;
            }
            return opera.toString();
        }

        /**
         * Maps patient_type to a role label. Null or empty gives "", "1" gives 供体 (donor), and any
         * other non-empty value, such as "2" or "9", gives 受体 (recipient).
         */
        public String getPatientTypeStr() {
            if (TextUtils.isEmpty(this.patient_type)) {
                return "";
            }
            return patient_type.equals("1") ? "供体" : "受体";
        }

        /**
         * Unlike getPatientTypeStr, only "2" gives 受体 here. Null, empty, "1" and any other value
         * all give 供体, so for "3" this returns 供体 while getPatientTypeStr returns 受体.
         */
        public String getPatientTypes() {
            if ("2".equals(patient_type)) {
                return "受体";
            }
            return "供体";
        }

        /**
         * Null or empty source_type gives "". "1" gives the DD donation label, and every other
         * non-empty value gives the living-relative transplant label.
         */
        public String getSourceTypeStr() {
            if (TextUtils.isEmpty(this.source_type)) {
                return "";
            }
            return source_type.equals("1") ? "公民逝世后器官捐献(DD)" : "亲属活体移植";
        }

        /**
         * Returns "" for a null or empty kinship_sex, 男 only for an exact 男, and 女 for any other
         * non-empty text.
         */
        public String getKinshipSexContent() {
            if (TextUtils.isEmpty(this.kinship_sex)) {
                return "";
            }
            return "男".equals(kinship_sex) ? "男" : "女";
        }

        /**
         * Returns operation_name, not a doctor field, with null turned into "". TextUtils.isEmpty
         * is true for both null and zero length.
         */
        public String getOperationDoctors() {
            if (TextUtils.isEmpty(this.operation_name)) {
                return "";
            }
            return operation_name;
        }

        /**
         * Uses the same null-to-empty guard as getOperationDoctors, applied to the hospital field
         * rather than hospital_id.
         */
        public String getHospitalsName() {
            if (TextUtils.isEmpty(this.hospital)) {
                return "";
            }
            return hospital;
        }


        /**
         * Joins kinship details with two-space gaps. The name and its gap are skipped when the
         * name is empty. Sex is written as 男 only for an exact 男 and as 女 otherwise, so a missing
         * sex still shows 女. Relation and phone are always appended. Example: empty name, sex 男,
         * relation "", phone "123" gives 男 followed by four spaces and 123.
         */
        public String getKinshipInfo() {
            StringBuilder info = new StringBuilder();
            if (!TextUtils.isEmpty(kinship_name)) {
                info.append(kinship_name).append("  ");
            }
            if ("男".equals(kinship_sex)) {
                info.append("男  ");
            } else {
                info.append("女  ");
            }
            info.append(kinship_relation).append("  ");
            info.append(kinship_phone);

            return info.toString();
        }

        /**
         * Replaces a null kinship_relation with "" in the field itself before returning it, so
         * after one call getKinship_relation also returns "" instead of null.
         */
        public String getKinshipRelationStr() {
            if (this.kinship_relation == null) {
                this.kinship_relation = "";
            }
            return kinship_relation;
        }

    }

    /**
     * Nested event record with id, patient, dates and a json_event string kept as text; nothing
     * here parses json_event.
     */
    public static class EventBean {

        private String patient_id;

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

        public String getEvent_date() {
            return event_date;
        }

        public void setEvent_date(String event_date) {
            this.event_date = event_date;
        }

        public String getJson_event() {
            return json_event;
        }

        public void setJson_event(String json_event) {
            this.json_event = json_event;
        }

        private String create_datetime;
        private String update_datetime;
        private String event_date;
        private String json_event;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id;
    }

    /**
     * Shared element type for both the dialysis and healthInfo lists. Each entry holds only date,
     * content and other strings, with no date parsing.
     */
    public static class HealthHistoryBean {

        private String other;

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        private String date;
        private String content;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
