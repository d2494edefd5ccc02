/*
 * Builds a temperature marker from the entry's create_datetime date, its value followed by
 * record_dose, and its state, placed left of the point. format maps an x index to a day counted
 * back from today.
 */
package com.valroza.doctorv3.widget.line_chart;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.TemptureBean;
import com.valroza.utils.DimenUtil;

public class TemperatureMarker extends MarkerView {
    private TextView dateView, valueView, valueStatus;

    public TemperatureMarker(Context context) {
        super(context, R.layout.item_marker_tempture);
        dateView = findViewById(R.id.date_view);
        valueView = findViewById(R.id.value_view);
        valueStatus = findViewById(R.id.value_status);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must be TemptureBean; create_datetime needs at least 10 characters laid out as
        // yyyy-MM-dd for these substrings.
        TemptureBean nls = (TemptureBean) e;
        String year = nls.getCreate_datetime().substring(0,4);
        String month = nls.getCreate_datetime().substring(5,7);
        String day = nls.getCreate_datetime().substring(8,10);
        dateView.setText(month +"月"+day+"日\n" + year+"年");
        valueView.setText(nls.getRecord_value() + nls.getRecord_dose());
        valueStatus.setText(nls.getState());
        // The library's refresh measures and lays out the view, so it must follow setText for
        // getOffset to see the new width and height.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For example, a 200-px-wide, 80-px-tall marker moves 200 px plus 10 dp left and 40 px up.
        return new MPPointF(-getWidth() - DimenUtil.dp2px(10), -getHeight() / 2);
    }

    public String format(float value){
        long currentTime = System.currentTimeMillis();
        return DateFormat.format("MM月dd日", currentTime - (30 - (int) value) * 24L * 60L * 60L * 1000L).toString();
    }
}
