/*
 * Wraps a list of InspectionItemsBean results that also serve as chart entries. Each item keeps
 * its readings as strings: getValue parses item_value for the chart, and getXValue, getMonthDay
 * and getYear cut pieces out of inspection_date. The warning checks split standard_value on "-"
 * into a lower and an upper bound and compare item_value against them; a missing or unparsable
 * bound comes back as -1, which both checks treat as having no range.
 */
package com.valroza.doctorv3.bean;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;
import com.valroza.doctorv3.widget.chart.CharModel;

import java.util.List;

public class NetInspectionItemBean {

    /**
     * Stored under the name list, but exposed only through getInspection_items and
     * setInspection_items.
     */
    private List<InspectionItemsBean> list;

    public List<InspectionItemsBean> getInspection_items() {
        return list;
    }

    public void setInspection_items(List<InspectionItemsBean> inspection_items) {
        this.list = inspection_items;
    }

    /**
     * Extends the charting library's Entry, so an item can be used wherever that library expects
     * an Entry, and also implements CharModel.
     */
    public static class InspectionItemsBean extends Entry implements CharModel {
        private String dose_name;
        private String boundary_value;
        private String inspection_date;
        private String item_name;
        private String critical_value;
        private String item_value;
        private String standard_value;
        private String inspection_name;
        private long patient_id;

        public String getInspection_name() {
            return inspection_name;
        }

        public void setInspection_name(String inspection_name) {
            this.inspection_name = inspection_name;
        }

        public long getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(long patient_id) {
            this.patient_id = patient_id;
        }

        public String getBoundary_value() {
            return boundary_value;
        }

        public void setBoundary_value(String boundary_value) {
            this.boundary_value = boundary_value;
        }

        public String getInspection_date() {
            return inspection_date;
        }

        public void setInspection_date(String inspection_date) {
            this.inspection_date = inspection_date;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getCritical_value() {
            return critical_value;
        }

        public void setCritical_value(String critical_value) {
            this.critical_value = critical_value;
        }

        public String getItem_value() {
            return item_value;
        }

        public void setItem_value(String item_value) {
            this.item_value = item_value;
        }

        public String getStandard_value() {
            return standard_value;
        }

        public void setStandard_value(String standard_value) {
            this.standard_value = standard_value;
        }

        public String getDose_name() {
            return dose_name;
        }

        public void setDose_name(String dose_name) {
            this.dose_name = dose_name;
        }

        /**
         * Parses item_value on every call. Nothing here catches the exception, unlike in the
         * warning checks, so a non-numeric string throws NumberFormatException and null throws
         * NullPointerException.
         */
        @Override
        public float getValue() {
            return Float.parseFloat(this.item_value);
        }

        /**
         * Takes characters 5 to 9 of inspection_date, which for a yyyy-MM-dd value is the MM-dd
         * part; null or a string shorter than ten characters is caught and gives "".
         */
        @Override
        public String getXValue() {
            try {
                return this.inspection_date.substring(5, 10);
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * Uses the same positions as getXValue but is guarded by a length check instead of a
         * catch: the month comes from characters 5-6 and the day from 8-9, each followed by its
         * suffix.
         */
        @Override
        public String getMonthDay() {
            if (this.inspection_date != null && this.inspection_date.length() >= 10)
            {
                return this.inspection_date.substring(5, 7) + "月" + this.inspection_date.substring(8, 10) + "日";
            } else {
                return "";
            }
        }

        /**
         * Needs at least four characters, and returns the first four followed by the 年 suffix;
         * otherwise it returns "".
         */
        @Override
        public String getYear() {
            if (this.inspection_date != null && this.inspection_date.length() >= 4)
            {
                return this.inspection_date.substring(0, 4) + "年";
            } else {
                return "";
            }
        }

        @Override
        public String getDose() {
            return dose_name;
        }

        @Override
        public boolean isMaxWarn() {
            return isMaxWarnValue();
        }

        @Override
        public boolean isMinWarn() {
            return isMinWarnValue();
        }

        /**
         * With standard_value "3.5-5.5" the bounds are 3.5 and 5.5, so an item_value of "2.0"
         * returns true and "4.0" returns false. An empty range, either bound at -1 or an
         * unparsable item_value all return false.
         */
        public boolean isMinWarnValue() {
            // 先验证参考值格式是否为标准值
            if (TextUtils.isEmpty(standard_value)) {
                return false;
            }

            float max = getMaxWarnings();
            float min = getMinWarnings();

            if (-1 == max || -1 == min) {
                return false;
            } else {
                try {
                    float current = Float.parseFloat(item_value);
                    if (current < min) {
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }

        /**
         * Mirrors isMinWarnValue against the upper bound: with "3.5-5.5", an item_value of "6.1"
         * returns true, while "5.5" itself returns false because the comparison is strict.
         */
        public boolean isMaxWarnValue() {
            // 先验证参考值格式是否为标准值
            if (TextUtils.isEmpty(standard_value)) {
                return false;
            }

            float max = getMaxWarnings();
            float min = getMinWarnings();

            if (-1 == max || -1 == min) {
                return false;
            } else {
                try {
                    float current = Float.parseFloat(item_value);
                    if (current > max) {
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            return false;
        }

        public float getMaxWarnings() {
            // 先验证参考值格式是否为标准值
            if (TextUtils.isEmpty(standard_value)) {
                return -1;
            }
            // Only the first two pieces count, so "3.5-5.5-7" still gives an upper bound of 5.5; a
            // value with no "-" splits into one piece and falls through to -1.
            String[] values = standard_value.split("-");
            if (values.length >= 2) {
                try {
                    return Float.parseFloat(values[1]);
                } catch (Exception e) {
                    return -1;
                }
            }
            return -1;
        }

        public float getMinWarnings() {
            // 先验证参考值格式是否为标准值
            if (TextUtils.isEmpty(standard_value)) {
                return -1;
            }
            // Index 0 is the lower bound; callers cannot tell a bound that really parses to -1
            // from a failed parse.
            String[] values = standard_value.split("-");
            if (values.length >= 2) {
                try {
                    return Float.parseFloat(values[0]);
                } catch (Exception e) {
                    return -1;
                }
            }
            return -1;
        }
    }
}
