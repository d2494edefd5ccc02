// Stand-in for MPAndroidChart (not served by the registry): turns chart values into the texts drawn for points and axis labels.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Axis labels, bar and pie values go through getFormattedValue; line point values go through
 * getPointLabel, which by default formats the entry's y.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
