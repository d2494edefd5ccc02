/*
 * A chart Entry that also serves as a DailyTableView row, holding value, time, date and dose
 * strings and a settable status. getLable always returns null and getStatusColor always returns
 * black, whatever status holds. The Entry's x and y are not set from these strings here.
 */
package com.valroza.doctorv3.bean;

import android.graphics.Color;
import com.github.mikephil.charting.data.Entry;
import java.io.Serializable;

public class DaysisOtherBean extends Entry implements Serializable, DailyTableView {
    private String value;
    private String time;
    private String date;
    private String dose;
    private String status;

    @Override
    public String getLable() {
        return null;
    }

    @Override
    public int getStatusColor() {
        return Color.BLACK;
    }

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getDose() {
        return dose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
