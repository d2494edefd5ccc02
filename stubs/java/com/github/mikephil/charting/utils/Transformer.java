// Stand-in for MPAndroidChart (not served by the registry): turns chart values into pixels of the content area and back.
package com.github.mikephil.charting.utils;

/**
 * Maps values of one y axis (and the shared x axis) to pixels. The chart prepares it before each
 * drawing with the visible x window and the axis range.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * Sets the value window shown in the content area: x from xMin over xRange, y from yMin over
     * yRange. Empty ranges are widened to 1 so no division by zero happens.
     */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange > 0f ? xRange : 1f;
        mYMin = yMin;
        mYRange = yRange > 0f ? yRange : 1f;
    }

    public float getPixelX(float x) {
        return mViewPortHandler.contentLeft()
                + (x - mXMin) / mXRange * mViewPortHandler.getContentRect().width();
    }

    public float getPixelY(float y) {
        return mViewPortHandler.contentBottom()
                - (y - mYMin) / mYRange * mViewPortHandler.getContentRect().height();
    }

    public float getValueX(float pixelX) {
        float width = mViewPortHandler.getContentRect().width();
        if (width <= 0f) {
            return mXMin;
        }
        return mXMin + (pixelX - mViewPortHandler.contentLeft()) / width * mXRange;
    }
}
