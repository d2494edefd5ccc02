// Stand-in for MPAndroidChart (not served by the registry): a candle point; the app only reads its high value.
package com.github.mikephil.charting.data;

/**
 * A candle with shadow high/low and open/close; y is the middle of the shadow. The app only
 * checks for this type and reads the high, so nothing else is kept.
 */
public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        this.high = shadowH;
    }

    public float getHigh() {
        return high;
    }
}
