// Stand-in for MPAndroidChart (not served by the registry): the bar data sets of a BarChart, their bar width and grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(toList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Bar width in x units, e.g. 0.5 fills half of the space between x = 0 and x = 1.
     */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Puts the i-th bars of all data sets side by side as group i. Each group is
     * sets × (barWidth + barSpace) + groupSpace wide and the groups follow each other from fromX;
     * inside a group each bar gets barSpace / 2 on both sides and the group groupSpace / 2 at both
     * ends. For example two sets, width 0.3, barSpace 0.05, groupSpace 0.3 from 0 give groups of
     * width 1 with bar centres at 0.325 and 0.675. The entries' x values are overwritten.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int setCount = mDataSets.size();
        // MPAndroidChart throws with fewer than two sets; this stub returns on none and lays out a
        // single set alone.
        if (setCount == 0) {
            return;
        }
        float groupWidth = setCount * (mBarWidth + barSpace) + groupSpace;
        int maxEntries = 0;
        for (IBarDataSet set : mDataSets) {
            maxEntries = Math.max(maxEntries, set.getEntryCount());
        }
        for (int i = 0; i < maxEntries; i++) {
            float barStart = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                if (i < set.getEntryCount()) {
                    BarEntry entry = set.getEntryForIndex(i);
                    if (entry != null) {
                        entry.setX(barStart + barSpace / 2f + mBarWidth / 2f);
                    }
                }
                barStart += mBarWidth + barSpace;
            }
        }
        notifyDataChanged();
    }
}
