/*
 * Fills a chart marker for a blood-sugar entry with its record date, its value followed by its
 * dose text, and its state, then places it left of the highlighted point. format turns an x index
 * into a month-day label counted back from today.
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
import com.valroza.doctorv3.bean.BloodSugerBean;
import com.valroza.utils.DimenUtil;

public class BloodSugerMarker extends MarkerView {
    private TextView dateView, valueView, valueStatus;

    public BloodSugerMarker(Context context) {
        super(context, R.layout.item_marker_bs);
        dateView = findViewById(R.id.date_view);
        valueView = findViewById(R.id.value_view);
        valueStatus = findViewById(R.id.value_status);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must be BloodSugerBean; the year, month and day are cut at fixed offsets 0-4,
        // 5-7 and 8-10, so record_datetime needs at least 10 characters.
        BloodSugerBean nls = (BloodSugerBean) e;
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
        return new MPPointF(-getWidth() - DimenUtil.dp2px(10), -getHeight() / 2);
    }

    public String format(float value){
        long currentTime = System.currentTimeMillis();
        // Index 30 is today and each step below is one day earlier: value 27.9 truncates to 27,
        // giving the date three days ago.
        return DateFormat.format("MM月dd日", currentTime - (30 - (int) value) * 24L * 60L * 60L * 1000L).toString();
    }
}
