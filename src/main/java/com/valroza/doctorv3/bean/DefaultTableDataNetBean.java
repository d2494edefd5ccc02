/*
 * Holds one response of base tables and reminder settings. Four lists use the db.table types
 * MedicineInfo, MedicineRuleInfo, DiagnoseDBBean and DeathCauses directly, so parsed rows are
 * already those table classes. Areas, offices, protopathies and hospitals use the nested Net beans
 * instead. Each list is null when its key is absent. The getters return the parsed lists
 * themselves, with no copy or conversion.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.db.table.DeathCauses;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import com.google.gson.JsonElement;
import java.io.Serializable;
import java.util.List;

public class DefaultTableDataNetBean implements Serializable {
    private List<MedicineInfo> medicine_info;
    private List<MedicineRuleInfo> medicine_rule;
    /**
     * Each area carries its own id and a parent_id, both strings; this bean builds no hierarchy
     * from them.
     */
    private List<DefaultTableDataNetBean.NetAddressBean> base_area_info;
    /**
     * The key is spelled officed_info, and the getter name follows that spelling.
     */
    private List<DefaultTableDataNetBean.NetOfficeBean> officed_info;
    private List<DiagnoseDBBean> diagnose_info;
    private List<DefaultTableDataNetBean.NetProtopathyBean> base_protopathy_info;
    private List<DeathCauses> death_causes;
    private List<DefaultTableDataNetBean.NetHospitalBean> base_hospital_info;
    /**
     * A single object rather than a list, and null when the response omits it.
     */
    private RemindInfo remind_info;

    public List<MedicineInfo> getMedicine_info() {
        return medicine_info;
    }

    public List<MedicineRuleInfo> getMedicine_rule() {
        return medicine_rule;
    }

    public List<DefaultTableDataNetBean.NetAddressBean> getBase_area_info() {
        return base_area_info;
    }

    public List<DefaultTableDataNetBean.NetOfficeBean> getOfficed_info() {
        return officed_info;
    }

    public List<DiagnoseDBBean> getDiagnose_info() {
        return diagnose_info;
    }

    public List<DefaultTableDataNetBean.NetProtopathyBean> getBase_protopathy_info() {
        return base_protopathy_info;
    }

    public List<DeathCauses> getDeath_causes() {
        return death_causes;
    }

    public List<DefaultTableDataNetBean.NetHospitalBean> getBase_hospital_info() {
        return base_hospital_info;
    }

    public RemindInfo getRemind_info() {
        return remind_info;
    }

    /** The reminder settings (medicine purchase and review reminders), kept as the server sends them. */
    public static class RemindInfo implements Serializable {
        /**
         * Each field is a raw JsonElement, so any JSON shape is accepted: object, array, number,
         * string or null. Readers must check the kind, for example with isJsonObject, before
         * reading. A missing key leaves Java null, while an explicit JSON null may arrive as
         * JsonNull.
         */
        private JsonElement medicine_rule;
        private JsonElement next_purchase;
        /**
         * Even flags are JsonElements, so true, 1 and "1" all parse. getAsBoolean gives true only
         * for true or the string "true"; 1 and "1" read as false.
         */
        private JsonElement is_next_purchase_exist;
        private JsonElement config_blood_remind;
        private JsonElement next_post_transplantation_examination;
        private JsonElement is_next_post_transplantation_examination_all_finished;
        private JsonElement config_examination_remind;
        private JsonElement hospital;
        private JsonElement price;
        private JsonElement purchased;
        private JsonElement un_purchased;

        public JsonElement getMedicine_rule() { return medicine_rule; }
        public JsonElement getNext_purchase() { return next_purchase; }
        public JsonElement getIs_next_purchase_exist() { return is_next_purchase_exist; }
        public JsonElement getConfig_blood_remind() { return config_blood_remind; }
        public JsonElement getNext_post_transplantation_examination() { return next_post_transplantation_examination; }
        public JsonElement getIs_next_post_transplantation_examination_all_finished() { return is_next_post_transplantation_examination_all_finished; }
        public JsonElement getConfig_examination_remind() { return config_examination_remind; }
        public JsonElement getHospital() { return hospital; }
        public JsonElement getPrice() { return price; }
        public JsonElement getPurchased() { return purchased; }
        public JsonElement getUn_purchased() { return un_purchased; }
    }

    public static class NetAddressBean implements Serializable {
        private String parent_id;
        private String name;
        private String id;

        public String getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Ties a hospital to an area through province_id, city_id and region_id, all strings.
     * DataPatientBean's region_id is an int, so comparing the two needs a conversion.
     */
    public static class NetHospitalBean implements Serializable {
        private String city_id;
        private String province_id;
        private String id;
        private String region_id;
        private String address;
        private String contacts;
        private String cover;
        private String name;
        private String description;
        private String office_phone;

        public String getCity_id() {
            return city_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getId() {
            return id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public String getAddress() {
            return address;
        }

        public String getContacts() {
            return contacts;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getOffice_phone() {
            return office_phone;
        }
    }

    /**
     * An office holds p_id and id strings beside its name; no hierarchy is built from them here.
     */
    public static class NetOfficeBean implements Serializable {
        private String p_id;
        private String name;
        private String id;

        public String getP_id() {
            return p_id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Protopathy entries carry only a name in this response, with no id.
     */
    public static class NetProtopathyBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
