/*
 * A LitePal row describing one medicine: its name, dose, id, usage and packaging text, with every
 * column held as a String, plus two letter fields for sorting. It does not extend LetterBean, so
 * it keeps its own copies of letter and allLetter rather than inheriting them.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class MedicineInfo extends LitePalSupport {
    private String name;
    private String dose;
    /**
     * The medicine's id is a separate String column, distinct from any id LitePal assigns to the
     * row itself.
     */
    private String medicine_id;
    /**
     * Dosing intervals are kept as one String; nothing here splits or parses the options, so any
     * format is left to the code that reads it.
     */
    private String interval_options;
    private String use_way;
    private String producer;
    private String packages;
    private String dimension;
    private String use_desc;
    /**
     * letter and allLetter mirror LetterBean's fields, but letter here has no initializer and
     * reads null until it is set.
     */
    private String allLetter;
    private String letter;
    private String short_name_en;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getInterval_options() {
        return interval_options;
    }

    public void setInterval_options(String interval_options) {
        this.interval_options = interval_options;
    }

    public String getUse_way() {
        return use_way;
    }

    public void setUse_way(String use_way) {
        this.use_way = use_way;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getUse_desc() {
        return use_desc;
    }

    public void setUse_desc(String use_desc) {
        this.use_desc = use_desc;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public void setAllLetter(String allLetter) {
        this.allLetter = allLetter;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getShort_name_en() {
        return short_name_en;
    }

    public void setShort_name_en(String short_name_en) {
        this.short_name_en = short_name_en;
    }
}
