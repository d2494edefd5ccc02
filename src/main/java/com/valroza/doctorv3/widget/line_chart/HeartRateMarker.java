/*
 * Fills a heart-rate chart marker with the record date split into a month-day line and a year
 * line, the value followed by its dose text, and the state, then sets it left of the point. format
 * maps an x index to a date counted back from today.
 */
package com.valroza.doctorv3.widget.line_chart;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.utils.DimenUtil;

public class HeartRateMarker extends MarkerView {
    private TextView dateView, valueView, valueStatus;
    private View lineView;

    public HeartRateMarker(Context context) {
        super(context, R.layout.item_marker_hb);
        dateView = findViewById(R.id.date_view);
        valueView = findViewById(R.id.value_view);
        valueStatus = findViewById(R.id.value_status);
        lineView = findViewById(R.id.bottom_line);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must be HeartRateBean; record_datetime needs a yyyy-MM-dd prefix of at least 10
        // characters for the substring calls.
        HeartRateBean nls = (HeartRateBean) e;
        String year = nls.getRecord_datetime().substring(0,4);
        String month = nls.getRecord_datetime().substring(5,7);
        String day = nls.getRecord_datetime().substring(8,10);
        dateView.setText(month +"月"+day+"日\n" + year+"年");
        valueView.setText(nls.getRecord_value() + nls.getRecord_dose());
        valueStatus.setText(nls.getState());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by the marker's width plus 10 dp and up by half its height, so its right
        // edge sits 10 dp left of the point, vertically centred.
        return new MPPointF(-getWidth() - DimenUtil.dp2px(10), -getHeight() / 2);
    }
    public String format(float value){
        long currentTime = System.currentTimeMillis();
        return DateFormat.format("MM月dd日", currentTime - (30 - (int) value) * 24L * 60L * 60L * 1000L).toString();
    }
}
