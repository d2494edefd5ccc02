/*
 * Holds a detail response in two read-only parts. user_info has name, icon, sex, birthday, blood
 * type, height, weight and signature. dd_info has organs, death date and cause, blood pressure
 * history and readings, urine, oxygen saturation, creatinine clearance, stay days, warm and cold
 * ischemia, save mode, HLA match and mismatch, hospital and nyberg. Either part is null when the
 * data lacks it, and reading a field through it then throws NullPointerException.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class DDDetailBean implements Serializable {
    private DDDetailBean.UserInfoBean user_info;
    private DDDetailBean.DdInfoBean dd_info;

    public DDDetailBean.UserInfoBean getUser_info() {
        return user_info;
    }

    public DDDetailBean.DdInfoBean getDd_info() {
        return dd_info;
    }

    public static class DdInfoBean implements Serializable {
        private String dd_type;
        private String organs;
        private String died_date;
        private String died_cause;
        private String bloodpressure_history;
        /**
         * Blood pressure is kept as two separate strings, systolic and diastolic, and is not
         * parsed here.
         */
        private String systolic;
        private String diastolic;
        private String urine;
        private String oxygen_saturation;
        private String creatinine_clearance;
        private String stay_day;
        /**
         * The name is spelled warm_schemia, unlike cold_ischemia. No annotation maps it to another
         * name, so name-based parsing expects exactly this key.
         */
        private String warm_schemia;
        private String cold_ischemia;
        private String save_mode;
        /**
         * hla_match and hla_mismatch are separate strings; neither is computed from the other.
         */
        private String hla_match;
        private String hla_mismatch;
        private String hospital_name;
        private String nyberg;

        public String getDd_type() {
            return dd_type;
        }

        public String getOrgans() {
            return organs;
        }

        public String getDied_date() {
            return died_date;
        }

        public String getDied_cause() {
            return died_cause;
        }

        public String getBloodpressure_history() {
            return bloodpressure_history;
        }

        public String getSystolic() {
            return systolic;
        }

        public String getDiastolic() {
            return diastolic;
        }

        public String getUrine() {
            return urine;
        }

        public String getOxygen_saturation() {
            return oxygen_saturation;
        }

        public String getCreatinine_clearance() {
            return creatinine_clearance;
        }

        public String getStay_day() {
            return stay_day;
        }

        public String getWarm_schemia() {
            return warm_schemia;
        }

        public String getCold_ischemia() {
            return cold_ischemia;
        }

        public String getSave_mode() {
            return save_mode;
        }

        public String getHla_match() {
            return hla_match;
        }

        public String getHla_mismatch() {
            return hla_mismatch;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getNyberg() {
            return nyberg;
        }
    }

    public static class UserInfoBean implements Serializable {
        private String icon;
        private String real_name;
        private String sex;
        private String birthday;
        private String blood_type;
        /**
         * height is a double and reads as 0 when absent, while weight is a String and reads as
         * null when absent. The two need different handling for display.
         */
        private double height;
        private String weight;
        private String signature;

        public String getIcon() {
            return icon;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBlood_type() {
            return blood_type;
        }

        public double getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getSignature() {
            return signature;
        }
    }
}
