/*
 * Wraps one PatientBean holding a patient's name, icon, sex and birthday strings plus status,
 * orders, packages, use interval, number and operation length.
 */
package com.valroza.doctorv3.bean;

import java.io.Serializable;

public class LineChartPatientBean implements Serializable {
    private LineChartPatientBean.PatientBean patient;

    public LineChartPatientBean.PatientBean getPatient() {
        return patient;
    }

    public static class PatientBean implements Serializable {
        private String real_name;
        private String icon;
        private String sex;
        private String birthday;

        public String getIcon() {
            return icon;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }
        /**
         * An Integer, so getStatus returns null when not filled; unboxing that into an int throws
         * NullPointerException.
         */
        private Integer status;
        private String orders;
        private String packages;
        /**
         * use_interval is a primitive int and number a double; both read 0 when not filled.
         */
        private int use_interval;
        private double number;
        private String operation_length;

        public String getReal_name() {
            return real_name;
        }

        public Integer getStatus() {
            return status;
        }

        public String getOrders() {
            return orders;
        }

        public String getPackages() {
            return packages;
        }

        public int getUse_interval() {
            return use_interval;
        }

        public double getNumber() {
            return number;
        }

        public String getOperation_length() {
            return operation_length;
        }
    }
}
