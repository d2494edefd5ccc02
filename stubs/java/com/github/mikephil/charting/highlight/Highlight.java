// Stand-in for MPAndroidChart (not served by the registry): which entry is selected and where it was last drawn.
package com.github.mikephil.charting.highlight;

/**
 * A selected entry: its values, the index of its data set and of the entry in that set, and the
 * pixel position it had in the last drawing (used to place the marker).
 */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;
    private final int mEntryIndex;
    private float mDrawX;
    private float mDrawY;

    public Highlight(float x, float y, int dataSetIndex, int entryIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
        mEntryIndex = entryIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getEntryIndex() {
        return mEntryIndex;
    }

    public void setDraw(float x, float y) {
        mDrawX = x;
        mDrawY = y;
    }

    public float getDrawX() {
        return mDrawX;
    }

    public float getDrawY() {
        return mDrawY;
    }

    /**
     * True when both point at the same entry of the same data set.
     */
    public boolean equalTo(Highlight other) {
        // Ignores x; MPAndroidChart's equalTo also compares the x values.
        return other != null && other.mDataSetIndex == mDataSetIndex && other.mEntryIndex == mEntryIndex;
    }
}
