package com.valroza.utils.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date wheels showing plain numbers, without the 年/月/日 units.
 */
public class SelectDateNumberView extends SelectDateView {

    public SelectDateNumberView(Context context) {
        this(context, null);
    }

    public SelectDateNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String label(String value, String unit) {
        // With no unit the shown text, setDefault text and value() all match the bare number, e.g.
        // "03".
        return value;
    }
}
