/*
 * Holds one day's monitoring values as received, with every reading stored as a String and the
 * test result and spo data nested as their own beans. No getter parses, defaults or combines
 * anything, so units, number formats and empty values are left to whoever reads the fields. The
 * nested CovidBean supplies its own state text and colours.
 */
package com.valroza.doctorv3.bean;

public class DailyNetBean {

    /**
     * A full CovidBean, so its getState and getRecord_datetime logic applies here, using its own
     * record_date and record_datetime rather than this bean's record_date.
     */
    private CovidBean covid;
    /**
     * Nested bean for the spo values, null when not set.
     */
    private SpoBean spo;
    /**
     * These generic other and record fields sit beside the specific readings below, and nothing
     * here ties record_value to any one of them.
     */
    private String other_value;
    private String record_value;
    private String record_dose;
    private String record_name;
    /**
     * The json_other_* values are kept as plain strings, and nothing here parses their content.
     */
    private String json_other_amount_exercise;
    private String json_other_weight;
    private String json_other_sleep_time;
    private String json_other_traffic;
    private String json_other_height;
    private String json_other_bmi;
    /**
     * output, input and nightput are three separate strings, and no total is computed from them.
     */
    private String output;
    private String input;
    /**
     * Names the day these readings belong to; it is not copied into covid's own record_date.
     */
    private String record_date;
    private String bloodsugar;
    /**
     * Systolic and diastolic stay separate strings, and the bean does not pair or validate them.
     */
    private String systolic;
    private String diastolic;
    private String nightput;
    private String heartrate;
    /**
     * Kept as text like the other readings, so a caller comparing it as a number must parse it and
     * handle empty or null values.
     */
    private String temperature;

    public String getOther_value() {
        return other_value;
    }

    public void setOther_value(String other_value) {
        this.other_value = other_value;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getJson_other_amount_exercise() {
        return json_other_amount_exercise;
    }

    public void setJson_other_amount_exercise(String json_other_amount_exercise) {
        this.json_other_amount_exercise = json_other_amount_exercise;
    }

    public String getJson_other_weight() {
        return json_other_weight;
    }

    public void setJson_other_weight(String json_other_weight) {
        this.json_other_weight = json_other_weight;
    }

    public String getJson_other_sleep_time() {
        return json_other_sleep_time;
    }

    public void setJson_other_sleep_time(String json_other_sleep_time) {
        this.json_other_sleep_time = json_other_sleep_time;
    }

    public String getJson_other_traffic() {
        return json_other_traffic;
    }

    public void setJson_other_traffic(String json_other_traffic) {
        this.json_other_traffic = json_other_traffic;
    }

    public String getJson_other_height() {
        return json_other_height;
    }

    public void setJson_other_height(String json_other_height) {
        this.json_other_height = json_other_height;
    }

    public String getJson_other_bmi() {
        return json_other_bmi;
    }

    public void setJson_other_bmi(String json_other_bmi) {
        this.json_other_bmi = json_other_bmi;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getNightput() {
        return nightput;
    }

    public void setNightput(String nightput) {
        this.nightput = nightput;
    }

    public String getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Returns the raw string; unlike BloodSugerBean, no band or warning is derived here.
     */
    public String getBloodsugar() {
        return bloodsugar;
    }

    public void setBloodsugar(String bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    public SpoBean getSpo() {
        return spo;
    }

    public void setSpo(SpoBean spo) {
        this.spo = spo;
    }

    /**
     * Returns the nested bean itself, so changes made to it are seen through this bean too.
     */
    public CovidBean getCovid() {
        return covid;
    }

    public void setCovid(CovidBean covid) {
        this.covid = covid;
    }
}
