/*
 * Shows an inspection-result marker with the inspection date and the value followed by its dose
 * name, placed left of the highlighted point.
 */
package com.valroza.doctorv3.widget.line_chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.NetInspectionItemBean;
import com.valroza.utils.DimenUtil;
import com.allaria.library.common.util.DateUtils;

public class InspectionMarker extends MarkerView {
    private TextView dateView, valueView;

    public InspectionMarker(Context context) {
        super(context, R.layout.item_marker_inspection);
        dateView = findViewById(R.id.date_view);
        valueView = findViewById(R.id.value_view);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must be InspectionItemsBean; inspection_date must hold a yyyy-MM-dd prefix of at
        // least 10 characters.
        NetInspectionItemBean.InspectionItemsBean nls = (NetInspectionItemBean.InspectionItemsBean) e;
        String year = nls.getInspection_date().substring(0,4);
        String month = nls.getInspection_date().substring(5,7);
        String day = nls.getInspection_date().substring(8,10);
        dateView.setText(month +"月"+day+"日\n" + year+"年");
        // The value is turned into a string and passed to formatFloatStr with 3; a null dose name
        // adds nothing instead of the text null.
        valueView.setText(DateUtils.formatFloatStr(nls.getValue()+"",3) + (nls.getDose_name()==null?"":nls.getDose_name()));
        // Runs last so the view is measured with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-getWidth() - DimenUtil.dp2px(10), -getHeight() / 2);
    }
}
