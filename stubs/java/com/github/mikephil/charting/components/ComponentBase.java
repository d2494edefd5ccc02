// Stand-in for MPAndroidChart (not served by the registry): on/off switch, text size/colour and offsets shared by chart parts.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean mEnabled = true;
    private final float mXOffset = Utils.convertDpToPixel(5f);
    private final float mYOffset = Utils.convertDpToPixel(5f);
    private float mTextSize = Utils.convertDpToPixel(10f);
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Text size in dp, kept within 6 to 24 so labels stay readable, e.g. 0 gives 6 and 30 gives 24.
     */
    public void setTextSize(float size) {
        mTextSize = Utils.convertDpToPixel(Math.max(6f, Math.min(24f, size)));
    }

    /**
     * Text size in pixels.
     */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Horizontal gap in pixels between this part and what it labels.
     */
    public float getXOffset() {
        return mXOffset;
    }

    /**
     * Vertical gap in pixels between this part and what it labels.
     */
    public float getYOffset() {
        return mYOffset;
    }
}
