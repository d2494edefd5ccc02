// Stand-in for MPAndroidChart (not served by the registry): labels an axis with a list of texts by index.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/**
 * Value 2 shows the third text; values are rounded to the nearest index, and indices outside the
 * list show an empty label.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values != null ? values.toArray(new String[0]) : new String[0];
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // MPAndroidChart labels only whole values; this rounds.
        if (index < 0 || index >= mValues.length || mValues[index] == null) {
            return "";
        }
        return mValues[index];
    }
}
