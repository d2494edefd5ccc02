/*
 * Describes a named plan within a group, with an explanation, three extra text settings (excess,
 * insulin, kcl) and an ordered list of PlanDTO steps. The outer bean and each step only store and
 * return values. setPlan keeps the list reference as given and getPlan returns that same
 * reference, so changes made through either side show up in both.
 */
package com.valroza.doctorv3.bean;

import java.util.List;

public class TxfaBean {
    private String id;
    private String group;
    private String name;
    private String explain;
    /**
     * Null until setPlan is called, so code that iterates it must handle that case.
     */
    private List<PlanDTO> plan;
    private String excess;
    private String insulin;
    private String kcl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PlanDTO> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanDTO> plan) {
        this.plan = plan;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExcess() {
        return excess;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public String getInsulin() {
        return insulin;
    }

    public void setInsulin(String insulin) {
        this.insulin = insulin;
    }

    public String getKcl() {
        return kcl;
    }

    public void setKcl(String kcl) {
        this.kcl = kcl;
    }

    /**
     * Static nested class, so a step can be created without an enclosing TxfaBean; each step holds
     * concentration, irrigation and retention_time as text.
     */
    public static class PlanDTO {
        private String concentration;
        private String id;
        private String irrigation;
        private String retention_time;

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
    }
}
