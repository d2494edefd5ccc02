// Stand-in for MPAndroidChart (not served by the registry): the chart's size, its content area and the x zoom.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Knows where the data area (content) sits inside the chart view and how far the x axis is
 * zoomed: a scale of 2 shows half of the x range at a time.
 */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        // The content area stays as it was; MPAndroidChart re-applies the current offsets to the
        // new size here.
        mChartHeight = height;
    }

    /**
     * Places the content area inside the chart, keeping the given room free on each side.
     */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    /**
     * True when x lies within the content area, allowing one pixel for rounding.
     */
    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f;
    }

    public float getScaleX() {
        return mScaleX;
    }

    /**
     * Sets the x zoom, kept between the minimum and maximum scale; the minimum wins when the two
     * cross, so the widest allowed window is never exceeded.
     */
    public void setScaleX(float scaleX) {
        float scale = Math.min(scaleX, mMaxScaleX);
        mScaleX = Math.max(scale, mMinScaleX);
    }

    public void setMinimumScaleX(float minScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        setScaleX(mScaleX);
    }

    public void setMaximumScaleX(float maxScaleX) {
        mMaxScaleX = Math.max(1f, maxScaleX);
        setScaleX(mScaleX);
    }
}
