/*
 * Marks a date on a calendar through CalendarModel.SchemeModel: getKey returns record_date, and
 * the symbol color and text flag come from status. The getDose_date and setDose_date pair reads
 * and writes record_date, the same value getKey returns.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

/**
 * 日历日期标记bean
 */
public class FMTXCalendarBean implements CalendarModel.SchemeModel {

    private String record_date;
    private int status;

    public String getDose_date() {
        return record_date;
    }

    public void setDose_date(String record_date) {
        this.record_date = record_date;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getKey() {
        return record_date;
    }

    @Override
    public int getSignSymbolColor() {

        // Status 0 and 1 both give theme_color, so the symbol looks the same for either; any other
        // value, such as 2, gives color_transparent.
        if (status == 0) return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
        else if (status == 1) return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
        return ContextCompat.getColor(BaseApplication.instance, R.color.color_transparent);
    }

    @Override
    public String getSignText() {
        return "结";
    }

    @Override
    public boolean isSignSymbol() {
        // Returns true for every status, so a status of 2 still asks for a symbol, but in the
        // transparent color.
        return true;
    }

    @Override
    public boolean isSignText() {
        // Only status 1 turns on the text mark, so status 0 gets the colored symbol with no text.
        return status == 1;
    }
}
