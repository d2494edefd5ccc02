// Stand-in for Android-PickerView (not served by the registry): wheels for the chosen date fields within the range; the date goes to the listener on submit.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[6];
    /** Year, month (1-12), day, hour, minute, second of the selection. */
    private final int[] values;
    private final int[] startValues;
    private final int[] endValues;
    private final int[] minValues = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar start = pickerOptions.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = pickerOptions.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        startValues = fieldsOf(start);
        endValues = fieldsOf(end);
        // The first selection is the current time held within the range; unlike the library, which
        // starts on the date set in PickerOptions when one is given, this stub never reads such a
        // date.
        Calendar now = Calendar.getInstance();
        if (now.before(start)) {
            now = start;
        } else if (now.after(end)) {
            now = end;
        }
        values = fieldsOf(now);

        boolean[] type = pickerOptions.type;
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setLabel(LABELS[i]);
                wheels[i].setOnItemSelectedListener(index -> {
                    values[field] = minValues[field] + index;
                    refreshFrom(field + 1);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
                    }
                });
            }
        }
        refreshFrom(0);
    }

    /** Recomputes the allowed range of each field from the given one down, keeping values inside it. */
    private void refreshFrom(int from) {
        for (int i = from; i < 6; i++) {
            int min;
            int max;
            switch (i) {
                case 0:
                    min = startValues[0];
                    max = endValues[0];
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(values[0], values[1] - 1, 1);
                    min = 1;
                    max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            if (i > 0 && sameAbove(startValues, i)) {
                min = Math.max(min, startValues[i]);
            }
            if (i > 0 && sameAbove(endValues, i)) {
                max = Math.min(max, endValues[i]);
            }
            values[i] = Math.max(min, Math.min(values[i], max));
            minValues[i] = min;
            if (wheels[i] != null) {
                List<Integer> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add(v);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(values[i] - min);
            }
        }
    }

    private boolean sameAbove(int[] bound, int field) {
        for (int j = 0; j < field; j++) {
            if (values[j] != bound[j]) {
                return false;
            }
        }
        return true;
    }

    private static int[] fieldsOf(Calendar calendar) {
        return new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)};
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), submitView);
        }
    }
}
