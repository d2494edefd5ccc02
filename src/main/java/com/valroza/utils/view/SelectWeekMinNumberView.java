/*
 * Three equal-width wheels for a weekday, an hour and a minute, all filled once in the constructor
 * and starting on their first rows ("周一", "00", "00"). setSelectDate selects each wheel by exact
 * text, and the getters read the texts back unchanged, so callers pass and receive the same
 * strings the lists hold.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Day-of-week, hour and minute wheels for a weekly time ("周一", "08", "30").
 */
public class SelectWeekMinNumberView extends LinearLayout {

    private final WheelView weekWheel;
    private final WheelView hourWheel;
    private final WheelView minWheel;

    public SelectWeekMinNumberView(Context context) {
        this(context, null);
    }

    public SelectWeekMinNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        weekWheel = addWheel();
        hourWheel = addWheel();
        minWheel = addWheel();
        weekWheel.setList(Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));
        List<String> hours = new ArrayList<>();
        List<String> mins = new ArrayList<>();
        // Zero-padded to two digits, so 5 becomes "05"; the first 24 items double as the hour
        // list.
        for (int i = 0; i < 60; i++) {
            String item = (i < 10 ? "0" : "") + i;
            if (i < 24) hours.add(item);
            mins.add(item);
        }
        hourWheel.setList(hours);
        minWheel.setList(mins);
    }

    private WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Each argument must match a list item exactly; any that does not leaves its wheel where it
     * was.
     */
    public void setSelectDate(String week, String hour, String min) {
        weekWheel.setDefault(week);
        hourWheel.setDefault(hour);
        minWheel.setDefault(min);
    }

    public String getSelectWeek() {
        return weekWheel.getCurText();
    }

    public String getSelectHour() {
        return hourWheel.getCurText();
    }

    public String getSelectMin() {
        return minWheel.getCurText();
    }
}
