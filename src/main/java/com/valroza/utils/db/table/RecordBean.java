/*
 * A LitePal row for one record: a type, plus a date and a time kept as separate Strings. It also
 * holds the record's text as a single String and a list of further text lines.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class RecordBean extends LitePalSupport {
    private String type;
    /**
     * text and record_content are separate: one is a list of Strings, the other a single String,
     * and nothing here keeps them in step.
     */
    private List<String> text;
    private String record_date;
    private String time;
    private String record_content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecord_content() {
        return record_content;
    }

    public void setRecord_content(String record_content) {
        this.record_content = record_content;
    }
}
