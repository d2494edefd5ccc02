/*
 * Read-only aggregate of one patient's profile. It holds personal and contact strings, transplant,
 * dialysis and pregnancy fields, and region names and ids. It also nests objects for the user
 * account, the doctor-patient relation, patient and operation info, an event, diagnoses and health
 * entries. There are only getters, so every value arrives through reflection or deserialization,
 * and any absent field reads as null. The nested RelativeBean and UserInfoBean are static and
 * Serializable, so the whole tree can be serialized in one pass.
 */
package com.valroza.doctorv3.bean;

import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.PatientInfoBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.utils.db.table.DiagnoseRecordBean;
import java.io.Serializable;
import java.util.List;

public class PatientDetailBean implements Serializable {
    private String icon;
    private String real_name;
    private String stage;
    /**
     * operation_length is kept as text, as are weight, age and dialysis_length further down.
     * Callers must parse them and handle null or non-numeric values.
     */
    private String operation_length;
    private EventListNewBean event;
    /**
     * Elements are DiagnoseRecordBean from com.valroza.utils.db.table, so serializing this bean
     * fails unless that class is Serializable too.
     */
    private List<DiagnoseRecordBean> diagnose;
    private String daily_critical;
    private String birthday;
    private String weight;
    /**
     * sex is a String here, while UserInfoBean records the same kind of fact as the boolean woman;
     * nothing in this class ties the two together.
     */
    private String sex;
    private String critical;
    private String relation;
    private String pregnancy_status;
    private String age;
    private String consultant_end;
    private String kinship_id;
    private String kinship_name;
    private String will_transplant;
    private String phone;
    /**
     * Account details in UserInfoBean repeat top-level fields such as real_name, icon, phone,
     * birthday and blood_type; this class keeps the two copies separately and does not sync them.
     */
    private PatientDetailBean.UserInfoBean user_info;
    private PatientDetailBean.RelativeBean doctor_patient_relative;
    /**
     * Written fully qualified because com.valroza.doctorv3.bean.PatientInfoBean is imported under
     * the same simple name. This field and getPatient_info use the type from
     * com.valroza.utils.db.table instead.
     */
    private com.valroza.utils.db.table.PatientInfoBean patient_info;
    /**
     * This PatientOperationBean comes from this package, unlike the type of patient_info.
     */
    private PatientOperationBean patient_operation_info;
    private String pregnancy_record;
    private String pregnancy;
    private String stage_name;
    private String primary_disease;
    private String primary_date;
    private String dialysis_way;
    private String dialysis_length;
    private String register_date;
    private String blood_type;
    private String remark;
    private String follow;
    private String transplant_type;
    private String hospital;
    private String operation_date;
    private String source_type;
    private String kinship_relation;
    /**
     * Each PatientDataBean carries its own itemType, so this list can be handed straight to a
     * multi-type adapter.
     */
    private List<PatientDataBean> healths;
    /**
     * Region names and their ids are separate strings, and nothing here checks that a name matches
     * its id.
     */
    private String province;
    private String city;
    private String district;
    private String province_id;
    private String city_id;
    private String district_id;

    public String getIcon() {
        return icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getStage() {
        return stage;
    }

    public String getOperation_length() {
        return operation_length;
    }

    public EventListNewBean getEvent() {
        return event;
    }

    /**
     * Returns the stored list itself, not a copy, and null if the field was absent.
     */
    public List<DiagnoseRecordBean> getDiagnose() {
        return diagnose;
    }

    public String getDaily_critical() {
        return daily_critical;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWeight() {
        return weight;
    }

    public String getSex() {
        return sex;
    }

    public String getCritical() {
        return critical;
    }

    public String getRelation() {
        return relation;
    }

    public String getPregnancy_status() {
        return pregnancy_status;
    }

    public String getAge() {
        return age;
    }

    public String getConsultant_end() {
        return consultant_end;
    }

    public String getKinship_id() {
        return kinship_id;
    }

    public String getKinship_name() {
        return kinship_name;
    }

    public String getWill_transplant() {
        return will_transplant;
    }

    public String getPhone() {
        return phone;
    }

    public PatientDetailBean.UserInfoBean getUser_info() {
        return user_info;
    }

    public PatientDetailBean.RelativeBean getDoctor_patient_relative() {
        return doctor_patient_relative;
    }

    public com.valroza.utils.db.table.PatientInfoBean getPatient_info() {
        return patient_info;
    }

    public PatientOperationBean getPatient_operation_info() {
        return patient_operation_info;
    }

    public String getPregnancy_record() {
        return pregnancy_record;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getPrimary_disease() {
        return primary_disease;
    }

    public String getPrimary_date() {
        return primary_date;
    }

    public String getDialysis_way() {
        return dialysis_way;
    }

    public String getDialysis_length() {
        return dialysis_length;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getFollow() {
        return follow;
    }

    public String getTransplant_type() {
        return transplant_type;
    }

    public String getHospital() {
        return hospital;
    }

    public String getOperation_date() {
        return operation_date;
    }

    public String getSource_type() {
        return source_type;
    }

    public String getKinship_relation() {
        return kinship_relation;
    }

    public List<PatientDataBean> getHealths() {
        return healths;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    /**
     * Static nested, read-only holder of the relation type, the agreement datetime and a message,
     * all as unparsed strings.
     */
    public static class RelativeBean implements Serializable {
        private String relation_type;
        private String agree_datetime;
        private String relation_message;

        public String getRelation_type() {
            return relation_type;
        }

        public String getAgree_datetime() {
            return agree_datetime;
        }

        public String getRelation_message() {
            return relation_message;
        }
    }

    /**
     * Static nested, read-only account record. woman is a primitive boolean, so an absent value
     * reads as false rather than null, unlike every String field here.
     */
    public static class UserInfoBean implements Serializable {
        private String real_name;
        private String user_type;
        private String icon;
        private String id;
        private boolean woman;
        private String birthday;
        private String signature;
        private String blood_type;
        private String phone;

        public String getPhone() {
            return phone;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public boolean isWoman() {
            return woman;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSignature() {
            return signature;
        }

        public String getBlood_type() {
            return blood_type;
        }
    }
}
