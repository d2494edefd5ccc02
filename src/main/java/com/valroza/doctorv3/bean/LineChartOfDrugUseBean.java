/*
 * Carries nothing itself; its nested DatasBean holds one set of names and doses as strings, mnames
 * and dates lists, and three point lists: items, prescription and special_items. Every point type
 * holds a value, a date and an mname, and ItemsBean adds a standard value. All fields are
 * read-only and never assigned by this class's code.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class LineChartOfDrugUseBean implements Serializable {

    /**
     * Nested rather than a field of the outer class, so code uses LineChartOfDrugUseBean.DatasBean
     * directly.
     */
    public static class DatasBean implements Serializable {
        /**
         * Three names and three doses, all strings held apart; nothing here links a name to its
         * dose.
         */
        private String mname;
        private String item_name;
        private String special_item_name;
        private String m_dose;
        private String special_item_dose;
        private String item_dose;
        /**
         * mnames and dates are plain string lists, separate from the point lists below.
         */
        private List<String> mnames;
        private List<String> dates;
        private List<LineChartOfDrugUseBean.DatasBean.ItemsBean> items;
        private List<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> prescription;
        private List<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> special_items;

        public String getMname() {
            return mname;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getSpecial_item_name() {
            return special_item_name;
        }

        public String getM_dose() {
            return m_dose;
        }

        public String getSpecial_item_dose() {
            return special_item_dose;
        }

        public String getItem_dose() {
            return item_dose;
        }

        public List<String> getMnames() {
            return mnames;
        }

        public List<String> getDates() {
            return dates;
        }

        public List<LineChartOfDrugUseBean.DatasBean.ItemsBean> getItems() {
            return items;
        }

        public List<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> getPrescription() {
            return prescription;
        }

        public List<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> getSpecial_items() {
            return special_items;
        }

        public static class ItemsBean implements Serializable {
            private String value;
            /**
             * ItemsBean is the only point type with a standard_value next to its value.
             */
            private String standard_value;
            private String date;
            private String mname;

            public String getValue() {
                return value;
            }

            public String getStandard_value() {
                return standard_value;
            }

            public String getDate() {
                return date;
            }

            public String getMname() {
                return mname;
            }
        }

        /**
         * PrescriptionBean holds the same three strings as SpecialItemsBean, in a different
         * declaration order.
         */
        public static class PrescriptionBean implements Serializable {
            private String mname;
            private String value;
            private String date;

            public String getMname() {
                return mname;
            }

            public String getValue() {
                return value;
            }

            public String getDate() {
                return date;
            }
        }

        /**
         * Point type for the special_items list.
         */
        public static class SpecialItemsBean implements Serializable {
            private String value;
            private String date;
            private String mname;

            public String getValue() {
                return value;
            }

            public String getDate() {
                return date;
            }

            public String getMname() {
                return mname;
            }
        }
    }
}
