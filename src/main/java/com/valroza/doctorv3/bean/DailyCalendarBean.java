/*
 * Gives a calendar one day's warning summary. record_date is the lookup key, and each warn-sign
 * field holds -1 for no reading or a non-negative level. isSignSymbol decides whether the day gets
 * a mark, getSignSymbolColor sums the levels to choose its colour, and the model offers no sign
 * text.
 */
package com.valroza.doctorv3.bean;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

public class DailyCalendarBean implements CalendarModel.SchemeModel {

    private String record_date;
    /**
     * -1 means absent, and every check below tests > -1, so any value of 0 or more counts as
     * present.
     */
    private int t_warn_sign = -1;    //体温
    private int bs_warn_sign = -1;   //血糖
    private int ht_warn_sign = -1;
    private int bp_warn_sign = -1;   //血压
    private int warn_sign = -1;
    private int ur_warn_sign = -1;

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public int getT_warn_sign() {
        return t_warn_sign;
    }

    public void setT_warn_sign(int t_warn_sign) {
        this.t_warn_sign = t_warn_sign;
    }

    public int getBs_warn_sign() {
        return bs_warn_sign;
    }

    public void setBs_warn_sign(int bs_warn_sign) {
        this.bs_warn_sign = bs_warn_sign;
    }

    public int getHt_warn_sign() {
        return ht_warn_sign;
    }

    public void setHt_warn_sign(int ht_warn_sign) {
        this.ht_warn_sign = ht_warn_sign;
    }

    public int getBp_warn_sign() {
        return bp_warn_sign;
    }

    public void setBp_warn_sign(int bp_warn_sign) {
        this.bp_warn_sign = bp_warn_sign;
    }

    public int getWarn_sign() {
        return warn_sign;
    }

    public void setWarn_sign(int warn_sign) {
        this.warn_sign = warn_sign;
    }

    public int getUr_warn_sign() {
        return ur_warn_sign;
    }

    public void setUr_warn_sign(int ur_warn_sign) {
        this.ur_warn_sign = ur_warn_sign;
    }

    @Override
    public String getKey() {
        return record_date;
    }

    @Override
    public boolean isSignSymbol() {
        // The day is marked when at least one sign is 0 or more, even if every present sign is 0.
        int result = -1;
        if (t_warn_sign > -1 ||
                bs_warn_sign > -1 ||
                ht_warn_sign > -1 ||
                bs_warn_sign > -1 ||
                bp_warn_sign > -1 ||
                warn_sign > -1 ||
                ur_warn_sign > -1)
            result = 0;
        return result >= 0;
    }

    @Override
    public int getSignSymbolColor() {
        // Example: t_warn_sign 0, bp_warn_sign 1 and the rest -1 give warn = 1, which selects
        // color_unusual. If every present sign is 0, the sum stays 0 and theme_color is used.
        int warn = 0;
        if (t_warn_sign > -1) warn += t_warn_sign;
        if (bs_warn_sign > -1) warn += bs_warn_sign;
        if (ht_warn_sign > -1) warn += ht_warn_sign;
        if (bs_warn_sign > -1) warn += bs_warn_sign;
        if (bp_warn_sign > -1) warn += bp_warn_sign;
        if (warn_sign > -1) warn += warn_sign;
        if (ur_warn_sign > -1) warn += ur_warn_sign;
        // Values below -1 fail the same guards and add nothing, just like -1.
        if (warn >= 1)
            return ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual);
        else
            return ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color);
    }

    /**
     * Empty text paired with isSignText returning false means this model supplies no text mark.
     */
    @Override
    public String getSignText() {
        return "";
    }

    @Override
    public boolean isSignText() {
        return false;
    }
}
