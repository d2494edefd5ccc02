// Stand-in for MPAndroidChart (not served by the registry): what the bar chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /**
     * Alpha (0 to 255) of the colour laid over a highlighted bar.
     */
    int getHighLightAlpha();
}
