/*
 * Extends the number date picker with hour (00–23) and minute (00–59) wheels. They are added after
 * the date wheels, so they sit to their right, and both start on the current time. setSelectDate
 * selects all five wheels by text, and getSelectDateTime joins the five read-backs, for example
 * "2024.03.05 08:30".
 */
package com.valroza.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Number date wheels followed by hour and minute wheels; the whole pick reads back as
 * "yyyy.MM.dd HH:mm".
 */
public class SelectDateMinNumberView extends SelectDateNumberView {

    private final WheelView hourWheel;
    private final WheelView minWheel;

    public SelectDateMinNumberView(Context context) {
        this(context, null);
    }

    public SelectDateMinNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel();
        minWheel = addWheel();
        List<String> hours = new ArrayList<>();
        List<String> mins = new ArrayList<>();
        // One loop fills both lists: pad gives "00" to "59", and only the first 24 go to the
        // hours.
        for (int i = 0; i < 60; i++) {
            if (i < 24) hours.add(pad(i));
            mins.add(pad(i));
        }
        hourWheel.setList(hours);
        minWheel.setList(mins);
        Calendar now = Calendar.getInstance();
        // Set by index, which equals the value because both lists start at "00".
        hourWheel.setDefault(now.get(Calendar.HOUR_OF_DAY));
        minWheel.setDefault(now.get(Calendar.MINUTE));
    }

    public void setSelectDate(String year, String month, String day, String hour, String min) {
        setSelectDate(year, month, day);
        // Text not on the wheel, such as "8" instead of "08", leaves that wheel unchanged.
        hourWheel.setDefault(hour);
        minWheel.setDefault(min);
    }

    public String getSelectHour() {
        return hourWheel.getCurText();
    }

    public String getSelectMin() {
        return minWheel.getCurText();
    }

    public String getSelectDateTime() {
        return getSelectYear() + "." + getSelectMonth() + "." + getSelectDay() + " " + getSelectHour() + ":" + getSelectMin();
    }
}
