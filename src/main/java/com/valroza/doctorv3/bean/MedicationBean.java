/*
 * Nests medication data two levels deep: ItemsBean holds one medicine's name and dose strings plus
 * a list of PrescriptionBean entries, and each PrescriptionBean pairs a value with a date. The
 * outer class has no fields of its own and serves only as a namespace for these static nested
 * types.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class MedicationBean implements Serializable {

    public static class ItemsBean implements Serializable {
        private String mname;
        private String m_dose;
        private String dose_name;
        private List<MedicationBean.ItemsBean.PrescriptionBean> prescription;

        public String getMname() {
            return mname;
        }

        public String getM_dose() {
            return m_dose;
        }

        public String getDose_name() {
            return dose_name;
        }

        public List<MedicationBean.ItemsBean.PrescriptionBean> getPrescription() {
            return prescription;
        }

        public static class PrescriptionBean implements Serializable {
            private String value;
            private String date;

            public String getValue() {
                return value;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
