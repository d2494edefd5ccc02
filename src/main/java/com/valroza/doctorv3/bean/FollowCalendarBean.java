/*
 * Marks follow-up dates on a calendar through CalendarModel.SchemeModel: getKey returns
 * record_date, and the symbol color follows warn_sign. The getStatus and setStatus pair reads and
 * writes warn_sign, and getDose_date and setDose_date read and write record_date, so the accessor
 * names differ from the fields.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

/**
 * 随访日历日期标记bean
 */
public class FollowCalendarBean implements CalendarModel.SchemeModel {

    private String record_date;
    private int warn_sign;

    public String getDose_date() {
        return record_date;
    }

    public void setDose_date(String record_date) {
        this.record_date = record_date;
    }


    public int getStatus() {
        return warn_sign;
    }

    public void setStatus(int warn_sign) {
        this.warn_sign = warn_sign;
    }

    @Override
    public String getKey() {
        return record_date;
    }

    @Override
    public int getSignSymbolColor() {
        // warn_sign 0 gives theme_color and 1 gives color_unusual; any other value, for example 2,
        // falls through to color_transparent.
        if (warn_sign == 0) return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
        else if (warn_sign == 1) return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        return ContextCompat.getColor(BaseApplication.instance, R.color.color_transparent);
    }


    @Override
    public String getSignText() {
        // Returns an empty string; isSignText below returns false for every record, so no text
        // mark is asked for.
        return "";
    }

    @Override
    public boolean isSignSymbol() {
        // True for every record, including the transparent case above.
        return true;
    }

    @Override
    public boolean isSignText() {
        return false;
    }
}
