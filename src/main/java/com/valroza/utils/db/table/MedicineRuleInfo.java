/*
 * One medicine dosing rule, held as a LitePal table row that Gson can also fill from JSON, where
 * the key "id" lands in rule_id. Every value is kept as a String, including the numeric ones and
 * the JSON payloads. The class only stores and returns values; it has no parsing, defaults or
 * checks, so callers must convert numbers and parse the JSON fields themselves.
 */
package com.valroza.utils.db.table;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

public class MedicineRuleInfo extends LitePalSupport {

    @SerializedName("id")
    private String rule_id;//规则ID（主键）

    /**
     * Links the rule to a medicine by ID string; nothing here stops several rows from sharing the
     * same value.
     */
    private String medicine_id;//药品ID

    /**
     * Kept as the raw code string, so a value such as "-9" is stored as text, and this class never
     * checks it against the listed codes.
     */
    private String transplant_type;//移植类型(1–肾移植；2-接肾；3-肺移植；4–肝移植；5-骨髓；6–心脏移植；7–角膜；8-皮肤；9-胰腺；-9-心脏瓣膜；0不区分类型）

    /**
     * The three json_ fields hold JSON text as received. They are not parsed or checked when set,
     * so a malformed value only shows up where it is read.
     */
    private String json_default_detail;//默认情况(JSON格式)

    private String json_step_plus;//步进加药(JSON格式)

    private String json_step_reduce;//步进减药(JSON格式)

    private String default_order;//默认用药标记(1–长期医嘱（临时访问）；2–临时医嘱（一次性）

    /**
     * A number stored as a String; it may be null or non-numeric, because the setter accepts
     * anything.
     */
    private String default_number;//默认用药数量

    private String max_order;//最大用药标记

    /**
     * Also an unchecked string; nothing here compares it with default_number, so a maximum below
     * the default is not rejected.
     */
    private String max_number;//最大用药数量

    private String warn_medicine;//药品警告语

    private String discontinuous_hint;//中断提示

    /**
     * Holds a comma-separated list as one string; splitting it is left to the code that reads it.
     */
    private String medicine_relation;//药品关系(1-独占,多个药品用逗号)

    private String version;//当前版本

    /**
     * Setting this to "0" does not remove the row; it only changes the stored value.
     */
    private String status;//状态1–正常；0-删除

    private String update_datetime;//最后修改时间

    /**
     * Like the rest, default_step and the two period lengths are plain strings with no conversion
     * or checks.
     */
    private String default_step;

    private String default_period_length;

    private String max_period_length;

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getTransplant_type() {
        return transplant_type;
    }

    public void setTransplant_type(String transplant_type) {
        this.transplant_type = transplant_type;
    }

    public String getJson_default_detail() {
        return json_default_detail;
    }

    public void setJson_default_detail(String json_default_detail) {
        this.json_default_detail = json_default_detail;
    }

    public String getJson_step_plus() {
        return json_step_plus;
    }

    public void setJson_step_plus(String json_step_plus) {
        this.json_step_plus = json_step_plus;
    }

    public String getJson_step_reduce() {
        return json_step_reduce;
    }

    public void setJson_step_reduce(String json_step_reduce) {
        this.json_step_reduce = json_step_reduce;
    }

    public String getDefault_order() {
        return default_order;
    }

    public void setDefault_order(String default_order) {
        this.default_order = default_order;
    }

    public String getDefault_number() {
        return default_number;
    }

    public void setDefault_number(String default_number) {
        this.default_number = default_number;
    }

    public String getMax_order() {
        return max_order;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }

    public String getMax_number() {
        return max_number;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public String getWarn_medicine() {
        return warn_medicine;
    }

    public void setWarn_medicine(String warn_medicine) {
        this.warn_medicine = warn_medicine;
    }

    public String getDiscontinuous_hint() {
        return discontinuous_hint;
    }

    public void setDiscontinuous_hint(String discontinuous_hint) {
        this.discontinuous_hint = discontinuous_hint;
    }

    public String getMedicine_relation() {
        return medicine_relation;
    }

    public void setMedicine_relation(String medicine_relation) {
        this.medicine_relation = medicine_relation;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getDefault_step() {
        return default_step;
    }

    public void setDefault_step(String default_step) {
        this.default_step = default_step;
    }

    public String getDefault_period_length() {
        return default_period_length;
    }

    public void setDefault_period_length(String default_period_length) {
        this.default_period_length = default_period_length;
    }

    public String getMax_period_length() {
        return max_period_length;
    }

    public void setMax_period_length(String max_period_length) {
        this.max_period_length = max_period_length;
    }
}
