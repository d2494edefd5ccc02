/*
 * Fills a marker for a daily record of other kinds with its date and value-plus-dose text, and
 * positions it left of the point. format converts an x index into a month-day label relative to
 * today.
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
import com.valroza.doctorv3.bean.DailyOtherBean;
import com.valroza.utils.DimenUtil;

public class OtherDailyMarker extends MarkerView {
    private TextView dateView, valueView;

    public OtherDailyMarker(Context context) {
        super(context, R.layout.item_marker_other);
        dateView = findViewById(R.id.date_view);
        valueView = findViewById(R.id.value_view);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must be DailyOtherBean; the month, day and year come from fixed offsets in
        // record_datetime.
        DailyOtherBean nls = (DailyOtherBean) e;
        String year = nls.getRecord_datetime().substring(0,4);
        String month = nls.getRecord_datetime().substring(5,7);
        String day = nls.getRecord_datetime().substring(8,10);
        dateView.setText(month +"月"+day+"日\n" + year+"年");
        valueView.setText(nls.getRecord_value() + nls.getRecord_dose());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        return new MPPointF(-getWidth() - DimenUtil.dp2px(10), -getHeight() / 2);
    }

    public String format(float value){
        long currentTime = System.currentTimeMillis();
        // The day offset is multiplied in long, so (30 - index) days times 86 400 000 ms cannot
        // overflow int; index 30 gives today.
        return DateFormat.format("MM月dd日", currentTime - (30 - (int) value) * 24L * 60L * 60L * 1000L).toString();
    }
}
