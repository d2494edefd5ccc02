package com.valroza.doctorv3.bean;

import com.valroza.utils.db.table.DeathCauses;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import java.io.Serializable;
import java.util.List;

public class DefaultTableDataNetBean implements Serializable {
    private List<MedicineInfo> medicine_info;
    private List<MedicineRuleInfo> medicine_rule;
    private List<DefaultTableDataNetBean.NetAddressBean> base_area_info;
    private List<DefaultTableDataNetBean.NetOfficeBean> officed_info;
    private List<DiagnoseDBBean> diagnose_info;
    private List<DefaultTableDataNetBean.NetProtopathyBean> base_protopathy_info;
    private List<DeathCauses> death_causes;
    private List<DefaultTableDataNetBean.NetHospitalBean> base_hospital_info;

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

    public static class NetProtopathyBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
