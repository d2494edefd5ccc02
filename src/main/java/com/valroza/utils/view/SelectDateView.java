package com.valroza.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels side by side, starting on today. The day wheel follows the chosen
 * month's length. Values are read back zero-padded ("2024", "03", "05") and as "yyyy-MM-dd".
 */
public class SelectDateView extends LinearLayout {

    protected final WheelView yearWheel;
    protected final WheelView monthWheel;
    protected final WheelView dayWheel;
    private OnDateChangeListener changeListener;

    public SelectDateView(Context context) {
        this(context, null);
    }

    public SelectDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        // Years don't wrap, so scrolling stops at the first and last year.
        yearWheel.setLoop(false);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // For a current year Y the list runs Y-100..Y+10, which is 111 rows.
        for (int y = year - 100; y <= year + 10; y++) years.add(label(String.valueOf(y), "年"));
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) months.add(label(pad(m), "月"));
        yearWheel.setList(years);
        monthWheel.setList(months);
        // Year and month changes rebuild the day list; the year wheel is filled before this
        // listener is set, so that fill triggers no rebuild.
        yearWheel.setOnWheelChangeListener((index, text) -> refreshDays());
        monthWheel.setOnWheelChangeListener((index, text) -> refreshDays());
        // Only day changes reach changeListener. refreshDays refills the day wheel, which reports
        // a day change, so year and month moves reach it too.
        dayWheel.setOnWheelChangeListener((index, text) -> {
            if (changeListener != null) changeListener.onChange();
        });
        // The day wheel starts empty and is only filled by refreshDays, which setSelectDate
        // triggers through the year and month.
        setSelectDate(String.valueOf(year), pad(now.get(Calendar.MONTH) + 1), pad(now.get(Calendar.DAY_OF_MONTH)));
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        // Zero width with weight 1 splits the row equally among the wheels.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Text shown for a value: with the unit ("2024年") here, the plain number in the Number views.
     */
    protected String label(String value, String unit) {
        return value + unit;
    }

    protected static String pad(int value) {
        // pad(5) gives "05"; values of 10 and above are unchanged.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Wheel text without its unit.
     */
    protected static String value(WheelView wheel) {
        // Drops units and every other non-digit: "2024年" gives "2024", and an empty wheel gives
        // "".
        return wheel.getCurText().replaceAll("[^0-9]", "");
    }

    private void refreshDays() {
        String keep = value(dayWheel);
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields, so only year, month and day count.
        calendar.clear();
        // Calendar months are 0-based, hence the -1.
        calendar.set(Integer.parseInt(value(yearWheel)), Integer.parseInt(value(monthWheel)) - 1, 1);
        // Month length for that year, e.g. 29 for February 2024 and 28 for February 2023.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= max; d++) days.add(label(pad(d), "日"));
        dayWheel.setList(days);
        // An empty wheel before the first fill gives an empty keep, and the new list stays on its
        // first row.
        if (!keep.isEmpty()) {
            // The chosen day stays, or the month's last day when the new month is shorter.
            dayWheel.setDefault(Math.min(Integer.parseInt(keep), max) - 1);
        }
    }

    /**
     * Selects the given date; parts not on the wheels leave that wheel where it is.
     */
    public void setSelectDate(String year, String month, String day) {
        // Order matters: year and month each rebuild the day list, so the day is set last, against
        // the list for the chosen month.
        yearWheel.setDefault(label(year, "年"));
        monthWheel.setDefault(label(month, "月"));
        dayWheel.setDefault(label(day, "日"));
    }

    public String getSelectYear() {
        return value(yearWheel);
    }

    public String getSelectMonth() {
        return value(monthWheel);
    }

    public String getSelectDay() {
        return value(dayWheel);
    }

    public String getSelectDate() {
        return getSelectYear() + "-" + getSelectMonth() + "-" + getSelectDay();
    }

    /**
     * White background when shown, none otherwise (for a dialog that brings its own).
     */
    public void setBgShow(boolean show) {
        setBackgroundColor(show ? Color.WHITE : Color.TRANSPARENT);
    }

    public void setChangeListener(OnDateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnDateChangeListener {
        void onChange();
    }
}
