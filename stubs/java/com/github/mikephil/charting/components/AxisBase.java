// Stand-in for MPAndroidChart (not served by the registry): an axis range (custom or from data) and its label positions.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * The range runs from mAxisMinimum to mAxisMaximum. A minimum or maximum set by the app is kept as
 * is on every calculation; the other end follows the data. Writing mAxisMaximum directly after
 * setAxisMaximum therefore replaces the custom maximum.
 */
public abstract class AxisBase extends ComponentBase {
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    /** Label values of the last computation, mEntryCount of them. */
    public float[] mEntries = new float[0];
    public int mEntryCount;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    private ValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private int mAxisLineColor = Color.GRAY;
    /**
     * The grid color is fixed in this stub with no setter, while MPAndroidChart's AxisBase offers
     * setGridColor.
     */
    private final int mGridColor = Color.rgb(200, 200, 200);
    /**
     * The axis line width is fixed here, while MPAndroidChart offers setAxisLineWidth.
     */
    private final float mAxisLineWidth = Utils.convertDpToPixel(1f);
    private float mLabelShift;
    private DecimalFormat mDefaultFormat = new DecimalFormat("0");

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /**
     * Smallest step between two labels, e.g. 1 keeps labels on whole values.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /**
     * About how many labels to show (2 to 25). With force the labels are spread evenly over the
     * whole range; otherwise they sit on round steps.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Room added below the data minimum when the minimum is not custom. */
    protected abstract float getSpaceBelow(float range);

    /** Room added above the data maximum when the maximum is not custom. */
    protected abstract float getSpaceAbove(float range);

    /** Whether labels are drawn in the middle between two label values. */
    protected boolean isCenterAxisLabelsEnabled() {
        return false;
    }

    /**
     * Sets the range from the data bounds, keeping custom ends. Equal bounds are widened by 1 on
     * each free end, so a single value still gets a range.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            if (!mCustomAxisMax) {
                max += 1f;
            }
            if (!mCustomAxisMin) {
                min -= 1f;
            }
        }
        float range = Math.abs(max - min);
        if (!mCustomAxisMin) {
            min -= getSpaceBelow(range);
        }
        if (!mCustomAxisMax) {
            max += getSpaceAbove(range);
        }
        if (max <= min) {
            if (!mCustomAxisMax) {
                max = min + 1f;
            } else if (!mCustomAxisMin) {
                min = max - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /**
     * Computes the label values between min and max. The step is range / label count rounded up to
     * 1, 2 or 5 times a power of ten, and at least the granularity: a range of 16.8 with 6 labels
     * gives a step of 5.
     */
    public void computeLabels(float min, float max) {
        double range = max - min;
        mLabelShift = 0f;
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
            mEntryCount = mLabelCount;
        } else {
            interval = niceStep(range / mLabelCount);
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            boolean centered = isCenterAxisLabelsEnabled();
            double shift = centered ? interval / 2 : 0;
            long first = (long) Math.ceil((min - shift) / interval - 1e-6);
            long last = (long) Math.floor((max - shift) / interval + 1e-6);
            int count = (int) Math.max(0, Math.min(1000, last - first + 1));
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                mEntries[i] = (float) ((first + i) * interval);
            }
            mEntryCount = count;
            mLabelShift = (float) shift;
        }
        int decimals = interval >= 1 ? 0 : (int) Math.ceil(-Math.log10(interval));
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        mDefaultFormat = new DecimalFormat(pattern.toString());
    }

    /**
     * How far labels sit from their values: half a step with centred labels, else 0.
     */
    public float getLabelShift() {
        return mLabelShift;
    }

    /**
     * Text of label index, from the app's formatter when one is set; never null.
     */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        float value = mEntries[index];
        String text = mValueFormatter != null
                ? mValueFormatter.getFormattedValue(value) : mDefaultFormat.format(value);
        return text != null ? text : "";
    }

    private static double niceStep(double raw) {
        if (raw <= 0 || Double.isNaN(raw) || Double.isInfinite(raw)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double step = digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10;
        return step * magnitude;
    }
}
