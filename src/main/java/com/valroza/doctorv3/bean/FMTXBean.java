/*
 * Holds one record combining a week summary of three option lists, a list of dated columns, a
 * nested grid of name, value and dose entries, a weight, a blood pressure pair and an id. The
 * outer fields are read-only; only ContentBean values and DataOneBean select strings can be
 * changed after creation. Every nested type implements Serializable, which Java serialization
 * needs for each object it writes through the fields.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;
import java.util.List;

public class FMTXBean implements Serializable {
    private WeekSummaryBean week_summary;
    private List<DateListBean> dateList;
    /**
     * A list of lists: each inner list holds ContentBean entries, so an entry is reached as
     * content.get(i).get(j), and the outer list is null if never filled.
     */
    private List<List<FMTXBean.ContentBean>> content;
    private String weight;
    private BloodPressureBean blood_pressure;
    private String id;

    public WeekSummaryBean getWeek_summary() {
        return week_summary;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public List<List<FMTXBean.ContentBean>> getContent() {
        return content;
    }

    public String getWeight() {
        return weight;
    }

    public BloodPressureBean getBlood_pressure() {
        return blood_pressure;
    }

    public String getId() {
        return id;
    }

    public static class ContentBean implements Serializable {
        private String name;
        private String value;
        private String dose;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDose() {
            return dose;
        }
    }

    public static class DateListBean implements Serializable {
        private String date;
        /**
         * An int, so it reads 0 when not filled, unlike the string fields, which read null.
         */
        private int size;
        private String week_sign;

        public String getDate() {
            return date;
        }

        public int getSize() {
            return size;
        }

        public String getWeek_sign() {
            return week_sign;
        }
    }

    public static class WeekSummaryBean implements Serializable {
        private List<DataOneBean> dataOne;
        private List<DataOneBean> dataTwo;
        /**
         * Third of the three DataOneBean lists; all three share the same entry type.
         */
        private List<DataOneBean> dataThe;

        public List<DataOneBean> getDataOne() {
            return dataOne;
        }

        public List<DataOneBean> getDataTwo() {
            return dataTwo;
        }

        public List<DataOneBean> getDataThe() {
            return dataThe;
        }

        public static class DataOneBean implements Serializable {
            /**
             * A string, not a boolean, and the only settable value of the entry.
             */
            private String select;
            private String name;

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class BloodPressureBean implements Serializable {
        /**
         * Systolic and diastole are strings; parse them before comparing or calculating.
         */
        private String systolic;
        private String diastole;

        public String getSystolic() {
            return systolic;
        }

        public String getDiastole() {
            return diastole;
        }
    }
}
