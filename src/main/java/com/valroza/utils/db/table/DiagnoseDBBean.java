/*
 * LitePal model holding one diagnosis entry as six strings: message, short message, data id,
 * English short name, and two letter fields. Nothing here derives one field from another, so the
 * letter fields must be set by the caller.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class DiagnoseDBBean extends LitePalSupport {
    private String message;
    private String dataId;
    private String short_message;
    private String allLetter;
    private String short_name_en;
    private String letter;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getShort_message() {
        return short_message;
    }

    public void setShort_message(String short_message) {
        this.short_message = short_message;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public void setAllLetter(String allLetter) {
        this.allLetter = allLetter;
    }

    public String getShort_name_en() {
        return short_name_en;
    }

    public void setShort_name_en(String short_name_en) {
        this.short_name_en = short_name_en;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
