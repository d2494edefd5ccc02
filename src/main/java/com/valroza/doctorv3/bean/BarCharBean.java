/*
 * Serves as a chart Entry that also carries a record's dates and its allIn, allOut and nightOut
 * counts.
 */
package com.valroza.doctorv3.bean;

import com.github.mikephil.charting.data.Entry;

public class BarCharBean extends Entry {

    /**
     * recordDate, record_date and record_datetime are three independent fields with their own
     * accessors; setting one leaves the others unchanged.
     */
    private String recordDate;
    private String record_date;
    private String record_datetime;
    /**
     * The counts are ints and default to 0 when never set. The chart's x and y come from Entry and
     * are not derived from these counts here.
     */
    private int allIn;
    private int allOut;
    private int nightOut;

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public int getAllIn() {
        return allIn;
    }

    public void setAllIn(int allIn) {
        this.allIn = allIn;
    }

    public int getAllOut() {
        return allOut;
    }

    public void setAllOut(int allOut) {
        this.allOut = allOut;
    }

    public int getNightOut() {
        return nightOut;
    }

    public void setNightOut(int nightOut) {
        this.nightOut = nightOut;
    }
}
