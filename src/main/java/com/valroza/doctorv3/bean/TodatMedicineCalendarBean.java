/*
 * Marks one calendar day for CalendarModel: record_date is the scheme key, and status chooses the
 * symbol colour and whether the sign text shows. The colours come from the utils module's R, not
 * the app's.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.valroza.utils.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

public class TodatMedicineCalendarBean implements CalendarModel.SchemeModel {

    private String record_date;
    private int status;

    @Override
    public String getKey() {
        return record_date;
    }

    /**
     * Exposes record_date under the name dose_date; getKey returns the same string.
     */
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

    /**
     * Status 0 gives theme_color, 1 gives color_unusual, and any other value, such as 2, gives
     * color_transparent, even though isSignSymbol always asks for the symbol to be drawn.
     */
    @Override
    public int getSignSymbolColor() {
        if (status == 0) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
        } else if (status == 1) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_transparent);
        }
    }

    /**
     * The "未" text shows only for status 1, the same case that gets color_unusual.
     */
    @Override
    public boolean isSignText() {
        return status == 1;
    }

    @Override
    public String getSignText() {
        return "未";
    }

    @Override
    public boolean isSignSymbol() {
        return true;
    }

}
