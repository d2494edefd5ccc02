/*
 * Describes one patient plan with start, tube and catheterization dates, a total irrigation
 * amount, a status and a list of ContentBean steps. Each step holds calcium, concentration,
 * dialysis time, irrigation, order and retention time values. All values are Strings stored as
 * set. Nothing here checks that total_irrigation matches the steps, and nothing sorts the steps by
 * order.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

/**
 *
 * 计划
 */
public class PlanBean {

    private String begin_date;
    private String reserve;
    private String id;
    /**
     * Stored as text rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String total_irrigation;
    private String tube_date;
    private String status;
    private String patient_id;
    private String create_datetime;
    private String update_datetime;
    private String catheterization_date;//置管日期
    /**
     * The setter stores the given list reference and the getter returns it, so edits through
     * getContent() change this plan. It is null until set.
     */
    private List<ContentBean> content;

    public String getPatient_id() {
        return patient_id;
    }

    /**
     * Independent of tube_date: each has its own getter and setter, and neither is derived from
     * the other.
     */
    public String getCatheterization_date() {
        return catheterization_date;
    }

    public void setCatheterization_date(String catheterization_date) {
        this.catheterization_date = catheterization_date;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getTotal_irrigation() {
        return total_irrigation;
    }

    public void setTotal_irrigation(String total_irrigation) {
        this.total_irrigation = total_irrigation;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getTube_date() {
        return tube_date;
    }

    public void setTube_date(String tube_date) {
        this.tube_date = tube_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested class, so steps can be created on their own. Each step has its own id,
     * separate from the plan's id.
     */
    public static class ContentBean {

        private String calcium;
        private String concentration;
        private String dalysis_time;
        private String id;
        private String irrigation;
        /**
         * Stored as a String, so sorting on it directly is textual: "10" comes before "2" unless
         * the caller parses it as a number.
         */
        private String order;
        private String retention_time;

        public String getCalcium() {
            return calcium;
        }

        public void setCalcium(String calcium) {
            this.calcium = calcium;
        }

        public String getIrrigation() {
            return irrigation;
        }

        public void setIrrigation(String irrigation) {
            this.irrigation = irrigation;
        }

        public String getConcentration() {
            return concentration;
        }

        public void setConcentration(String concentration) {
            this.concentration = concentration;
        }

        public String getRetention_time() {
            return retention_time;
        }

        public void setRetention_time(String retention_time) {
            this.retention_time = retention_time;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getDalysis_time() {
            return dalysis_time;
        }

        public void setDalysis_time(String dalysis_time) {
            this.dalysis_time = dalysis_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
