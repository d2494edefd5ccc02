// Stand-in for MPAndroidChart (not served by the registry): one bar, plain or stacked from several values.
package com.github.mikephil.charting.data;

/**
 * A bar at x. A stacked bar keeps its parts (drawn bottom-up in array order) and its y is their
 * sum, e.g. {300, 900} gives y = 1200.
 */
public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    /**
     * The stack parts, or null for a plain bar.
     */
    public float[] getYVals() {
        return yVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }
}
