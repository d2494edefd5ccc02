// Stand-in for MPAndroidChart (not served by the registry): one chart point with an optional icon and attached object.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * One point of a chart. The app's record beans extend this class, so the chart state is kept in
 * transient fields: Gson reads and writes a bean's own fields only.
 */
public class Entry {
    /**
     * Gson skips these here; MPAndroidChart's Entry fields are not transient.
     */
    private transient float x;
    private transient float y;
    private transient Object data;
    private transient Drawable icon;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Drawable icon) {
        this(x, y);
        this.icon = icon;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Drawable getIcon() {
        return icon;
    }
}
