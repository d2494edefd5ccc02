// Stand-in for MPAndroidChart (not served by the registry): a point in pixels, used for marker offsets and label anchors.
package com.github.mikephil.charting.utils;

/**
 * A mutable x/y pair. As a label anchor, (0.5, 0) means "centred horizontally, top at y".
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
