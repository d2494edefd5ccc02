// Stand-in for MPAndroidChart (not served by the registry): the x axis of line and bar charts.
package com.github.mikephil.charting.components;

/**
 * Labels are computed for the visible x window, so a zoomed chart labels only what it shows.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;
    private boolean mCenterAxisLabels;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private float mSpaceMax;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /**
     * Draws each label half a step after its value, in the middle of a bar group: with steps of 1
     * the label for 0 sits at 0.5.
     */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    @Override
    protected boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /**
     * Room in x units added after the last value when the maximum is not custom.
     */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    @Override
    protected float getSpaceBelow(float range) {
        return 0f;
    }

    @Override
    protected float getSpaceAbove(float range) {
        return mSpaceMax;
    }
}
