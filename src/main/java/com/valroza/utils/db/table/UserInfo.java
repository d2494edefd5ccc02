/*
 * A doctor's profile as a LitePal row, with every column a String. Several columns hold nested
 * JSON text; getHospital and getDoctorPv parse hospitalInfo and doctorPVInfo into DoctorHospital
 * and DoctorPV on demand through GsonConvertUtil, returning null when the column is null or empty.
 * The status helpers compare the status column with fixed codes, and isErrUser is true exactly
 * when none of the four known codes matches.
 */
package com.valroza.utils.db.table;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class UserInfo extends LitePalSupport {
    /**
     * Gson reads this from either a "userId" or a "user_id" key and writes it back as "userId"; if
     * both keys appear, the last one read wins.
     */
    @SerializedName(value = "userId", alternate = "user_id")
    private String userId;
    private String icon;
    private String real_name;
    private String sex;
    private String birthday;
    private String phone;
    private String address;
    private String email;
    private String signature;
    private String officed;
    private String position;
    private String synopsis;
    /**
     * authInfo, addressInfo, hospitalInfo, doctorPVInfo and third_login_info are Strings. Only
     * hospitalInfo and doctorPVInfo have parsing helpers here, so the others are handed out as raw
     * text.
     */
    private String authInfo;
    /**
     * patient_num is a count held as a String; nothing here converts it to a number.
     */
    private String patient_num;
    private String addressInfo;
    private String hospitalInfo;
    private String doctorPVInfo;
    private String third_login_info;
    private String psd_status;
    private String user_type;
    /**
     * id_card, phone and email are stored as given; no format checks happen here.
     */
    private String id_card;
    /**
     * token and psd_status are plain columns; nothing in this class reads or checks them.
     */
    private String token;
    /**
     * Read only through the status helpers below, which compare exact codes, so whitespace or a
     * form such as "01" counts as an unknown code.
     */
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOfficed() {
        return officed;
    }

    public void setOfficed(String officed) {
        this.officed = officed;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getPatient_num() {
        return patient_num;
    }

    public void setPatient_num(String patient_num) {
        this.patient_num = patient_num;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getHospitalInfo() {
        return hospitalInfo;
    }

    public void setHospitalInfo(String hospitalInfo) {
        this.hospitalInfo = hospitalInfo;
    }

    public String getDoctorPVInfo() {
        return doctorPVInfo;
    }

    public void setDoctorPVInfo(String doctorPVInfo) {
        this.doctorPVInfo = doctorPVInfo;
    }

    public String getThird_login_info() {
        return third_login_info;
    }

    public void setThird_login_info(String third_login_info) {
        this.third_login_info = third_login_info;
    }

    public String getPsd_status() {
        return psd_status;
    }

    public void setPsd_status(String psd_status) {
        this.psd_status = psd_status;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sex "1" is a man.
     */
    public boolean isMan() {
        // Exact match on "1": a null, "0" or any other value gives false.
        return "1".equals(sex);
    }

    // status of the doctor's account: 1 approved, 0 details to complete, 2 under review,
    // 3 review failed; any other value is an account in error.
    public boolean isSuccess() {
        // Written as "1".equals(status) so that a null status gives false instead of throwing.
        return "1".equals(status);
    }

    /**
     * Each of these helpers is a single exact comparison, so at most one of isSuccess,
     * isNeedComplete, isCompeting and isCompleteFail is true for any status.
     */
    public boolean isNeedComplete() {
        return "0".equals(status);
    }

    public boolean isCompeting() {
        return "2".equals(status);
    }

    public boolean isCompleteFail() {
        return "3".equals(status);
    }

    public boolean isErrUser() {
        // Worked case: a null status fails all four checks and so counts as an error account, as
        // does "4"; only "0" to "3" give false here.
        return !isSuccess() && !isNeedComplete() && !isCompeting() && !isCompleteFail();
    }

    /**
     * The hospital part of the login (doctor_info, stored as JSON in hospitalInfo).
     */
    public DoctorHospital getHospital() {
        // A null or empty column returns null without calling the parser, so callers must handle
        // null even when the user is loaded.
        if (hospitalInfo == null || hospitalInfo.isEmpty()) return null;
        // The stored text is handed to the parser on every call; what happens on malformed JSON is
        // up to GsonConvertUtil.
        return com.valroza.utils.GsonConvertUtil.getInstance().strConvertObj(DoctorHospital.class, hospitalInfo);
    }

    public String getHospitalStr() {
        DoctorHospital hospital = getHospital();
        // Yields "" when there is no hospital data, but passes hospital_name through unchanged, so
        // it returns null when the JSON lacks that name.
        return hospital == null ? "" : hospital.getHospital_name();
    }

    /**
     * The page-view counts (doctor_pv, stored as JSON in doctorPVInfo).
     */
    public DoctorPV getDoctorPv() {
        // Same rule as getHospital: null or empty text yields null before any parsing.
        if (doctorPVInfo == null || doctorPVInfo.isEmpty()) return null;
        return com.valroza.utils.GsonConvertUtil.getInstance().strConvertObj(DoctorPV.class, doctorPVInfo);
    }

    /**
     * A plain holder for the hospital JSON. No field carries a SerializedName, so a Gson-based
     * parser matches the fields to JSON keys by their exact names.
     */
    public static class DoctorHospital {
        /**
         * hospital_id is not read anywhere in this class; getHospitalStr uses only hospital_name.
         */
        private String hospital_id;
        private String hospital_name;
        private String officed_name;
        private String position_name;
        private String introduction;
        private String visit_info;

        public String getHospital_id() {
            return hospital_id;
        }

        public void setHospital_id(String hospital_id) {
            this.hospital_id = hospital_id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getOfficed_name() {
            return officed_name;
        }

        public void setOfficed_name(String officed_name) {
            this.officed_name = officed_name;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getVisit_info() {
            return visit_info;
        }

        public void setVisit_info(String visit_info) {
            this.visit_info = visit_info;
        }

    }

    /**
     * Holds counts as Strings, so a caller that needs numbers must parse them and handle null or
     * non-numeric text itself.
     */
    public static class DoctorPV {
        private String count;
        private String pre_number;
        private String diagnose_num;
        private String description_num;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPre_number() {
            return pre_number;
        }

        public void setPre_number(String pre_number) {
            this.pre_number = pre_number;
        }

        public String getDiagnose_num() {
            return diagnose_num;
        }

        public void setDiagnose_num(String diagnose_num) {
            this.diagnose_num = diagnose_num;
        }

        public String getDescription_num() {
            return description_num;
        }

        public void setDescription_num(String description_num) {
            this.description_num = description_num;
        }

    }

    /**
     * A plain holder for one third-party login entry; UserInfo itself never builds it from
     * third_login_info.
     */
    public static class ThirdInfoBean {
        private String third_type;
        private String open_id;
        private String u_id;
        private String platform_info;
        private String third_nick;

        public String getThird_type() {
            return third_type;
        }

        public void setThird_type(String third_type) {
            this.third_type = third_type;
        }

        public String getOpen_id() {
            return open_id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getPlatform_info() {
            return platform_info;
        }

        public void setPlatform_info(String platform_info) {
            this.platform_info = platform_info;
        }

        public String getThird_nick() {
            return third_nick;
        }

        public void setThird_nick(String third_nick) {
            this.third_nick = third_nick;
        }

    }
}
