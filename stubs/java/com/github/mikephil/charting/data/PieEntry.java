// Stand-in for MPAndroidChart (not served by the registry): one pie slice, its value and label.
package com.github.mikephil.charting.data;

/**
 * A slice: the value is held as y, the label is drawn on the slice and in the legend.
 */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
