/*
 * Shows a pop-up for a tapped point on a blood-pressure line chart. refreshContent writes the
 * date, the value with an mmHg suffix and the state text, and getOffset places the box to the left
 * of the point.
 */
package com.valroza.doctorv3.widget.line_chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BloodPressBean;
import com.valroza.utils.DimenUtil;

public class BloodPressMarker extends MarkerView {
    private TextView dateView, valueView, valueStatus;

    public BloodPressMarker(Context context) {
        super(context, R.layout.item_marker_bp);
        dateView = findViewById(R.id.date_view);
        valueView = findViewById(R.id.value_view);
        valueStatus = findViewById(R.id.value_status);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Chart entries must be BloodPressBean instances or this cast throws ClassCastException;
        // create_datetime must begin with a yyyy-MM-dd shaped prefix of at least 10 characters.
        BloodPressBean nls = (BloodPressBean) e;
        String year = nls.getCreate_datetime().substring(0,4);
        String month = nls.getCreate_datetime().substring(5,7);
        String day = nls.getCreate_datetime().substring(8,10);
        dateView.setText(month +"月"+day+"日\n" + year+"年");
        valueView.setText(nls.getValue() + "mmHg");
        valueStatus.setText(nls.getState());
        // Runs last because the library measures and lays out the view here, so getOffset sees the
        // size of the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-getWidth() - DimenUtil.dp2px(10), -getHeight() / 2);
    }

}
