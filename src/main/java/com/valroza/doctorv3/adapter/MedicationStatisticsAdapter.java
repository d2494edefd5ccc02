/*
 * Binds each medication row of a statistics list: the title and dose text, one colored legend
 * label, and a bar chart with one bar per prescription entry, drawn at the entry's list index and
 * labeled with its date. convert fills the texts and the label through getTextLabelView, then
 * hands the bean to initChart. initChart builds the entries and data sets, styling them with
 * createSet1, configures the axes and interaction, sets the data, and finally calls
 * setLineScrollStatus to fix how many bars are visible. Colors come from the shared colors list,
 * and every call in the shown code passes index 0, so each row uses the first color.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicationBean;
import com.valroza.doctorv3.widget.ItemContainer;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;
import com.valroza.utils.DimenUtil;
import com.allaria.library.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//用药统计

public class MedicationStatisticsAdapter extends BaseQuickAdapter<MedicationBean.ItemsBean, BaseViewHolder> {
    int index = 0;
    ArrayList<String> names = new ArrayList<>();

    /**
     * Ten fill colors picked by position; getTextLabelView and createSet1 read colors.get(index),
     * so an index outside 0 to 9 throws IndexOutOfBoundsException.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>() {
        {
            add(Color.parseColor("#4c7ffc"));
            add(Color.parseColor("#ff2f3d"));
            add(Color.parseColor("#23c733"));
            add(Color.parseColor("#ae27f0"));
            add(Color.parseColor("#fd8924"));
            add(Color.parseColor("#22c2fc"));
            add(Color.parseColor("#4521f7"));
            add(Color.parseColor("#fd22d6"));
            add(Color.parseColor("#5d7493"));
            add(Color.parseColor("#221816"));
        }
    };

    ArrayList<Drawable> poinitDrawables = new ArrayList<Drawable>() {
        {
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_one));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_tow));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_three));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_four));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_five));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_six));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_seven));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_eight));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_nine));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_ten));
        }
    };

    ArrayList<Integer> poinitResource = new ArrayList<Integer>() {
        {
            add(R.mipmap.point_one);
            add(R.mipmap.point_tow);
            add(R.mipmap.point_three);
            add(R.mipmap.point_four);
            add(R.mipmap.point_five);
            add(R.mipmap.point_six);
            add(R.mipmap.point_seven);
            add(R.mipmap.point_eight);
            add(R.mipmap.point_nine);
            add(R.mipmap.point_ten);
        }
    };

    public MedicationStatisticsAdapter() {
        super(R.layout.activity_medicine_statistics_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedicationBean.ItemsBean medicineStatisticsBean) {

        holder.setText(R.id.tv_title, "" + medicineStatisticsBean.getMname());
        holder.setText(R.id.tv_one_dose, medicineStatisticsBean.getM_dose());
        ItemContainer labelContainer = (ItemContainer) holder.getView(R.id.lable_container);
        // A recycled row still holds the label added for its previous item, so the container is
        // cleared first; without this, labels would pile up on every bind.
        labelContainer.removeAllViews();
        TextView textLabelView1 = getTextLabelView(medicineStatisticsBean.getMname() + " " + medicineStatisticsBean.getDose_name(), 0);
        ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.leftMargin = DimenUtil.dip2px(15);
        labelContainer.addView(textLabelView1, layoutParams1);
        initChart(medicineStatisticsBean, (BarChart) holder.getView(R.id.chart), 0);
    }


    public TextView getTextLabelView(String key, int index) {
        // The shape background is cast to GradientDrawable so its fill can be recolored. Its
        // bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, does not size the drawable itself; here it is a 10dp square.
        GradientDrawable drawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.normal_bg_9);
        drawable.setColor(colors.get(index));
        drawable.setBounds(0, 0, DpOrPxUtils.dip2px(getContext(), 10), DpOrPxUtils.dip2px(getContext(), 10));
        TextView label = (TextView) View.inflate(getContext(), R.layout.activity_line_chart_text, null);
        label.setText(key);
        label.setCompoundDrawables(drawable, null, null, null);
        return label;
    }

    private void initChart(MedicationBean.ItemsBean medicineStatisticsBean, BarChart lineChart, int index) {
        List<MedicationBean.ItemsBean.PrescriptionBean> values = medicineStatisticsBean.getPrescription();//每种药物的使用次数的集合
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisMinimum(0f);


        List<IBarDataSet> dataSets = new ArrayList<>();

        XAxis xAxis = lineChart.getXAxis();
        List<BarEntry> arrayList1 = new ArrayList<>();
        ArrayList<String> key = new ArrayList<>();//x轴的值的集合
        // Each non-null prescription becomes a bar at x = i, with the bean kept as the entry's
        // data. dataSets ends up with one set per non-null entry, and that count drives the
        // provisional axis maximum and the bar width below.
        for (int i = 0; i < values.size(); i++) {
            MedicationBean.ItemsBean.PrescriptionBean x = values.get(i);
            if (x != null) {
                BarEntry entry = new BarEntry(i, Float.valueOf(x.getValue()));
                entry.setData(x);
                arrayList1.add(entry);
                BarDataSet lineDataSet = createSet1(arrayList1, index);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSets.add(lineDataSet);
            }
            // A null entry gets an empty date label so the labels stay aligned with entry indices.
            if (x != null) x.getDate().split("-");
            key.add(x != null ? x.getDate() : "");
        }

        // A recycled chart may still hold data from the previous row, so its first data set is
        // dropped before the new data is set.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            lineChart.getData().removeDataSet(0);
        }

        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(12);
        // Starting at -0.5 with granularity 1 leaves half a slot before the bar at x = 0 and keeps
        // labels on whole indices.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(dataSets.size() + 0.5f);
        // Label i is key.get(i), so bar i shows the date of prescription i, and a null
        // prescription shows an empty label.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(key));


        // The custom renderer reuses the chart's left-axis transformer so that label positions
        // match bar positions.
        Transformer transformer = lineChart.getTransformer(YAxis.AxisDependency.LEFT);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), transformer));

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setNoDataText("暂无数据");
        lineChart.setExtraBottomOffset(10f);
        lineChart.getXAxis().setSpaceMax(0.5f);
        float a = key.size() - 0.5f;
        // Writing the field directly replaces the maximum set from the data set count, so the
        // range ends at key.size() - 0.5. With five dates the axis spans -0.5 to 4.5, giving bars
        // 0 to 4 half a slot on each side.
        lineChart.getXAxis().mAxisMaximum = a;
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Dragging stays on so the user can move along the dates, while zoom and tap or drag
        // highlighting are off; setLineScrollStatus turns horizontal scaling back on for eight or
        // more dates.
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        BarData data = new BarData(dataSets);
        // Fewer sets get thinner bars: one set gives 0.15 of a slot, two to seven give 0.2, and
        // eight or more keep the library default width.
        if (dataSets.size() == 1)
            data.setBarWidth(0.15f);
        else if (dataSets.size() < 8)
            data.setBarWidth(0.2f);
        lineChart.setData(data);
        lineChart.animateX(1000);
        // Scrolls to the last label so the view opens at the end of the list.
        lineChart.moveViewToX(key.size() - 1);
        setLineScrollStatus(lineChart, key.size());
    }

    /**
     * Limits how many x slots fit on screen, based on the number of labels. Below 8, between size
     * and 8 slots show and horizontal scaling is off; from 8 to 17, between 8 and size show; at 18
     * or more, between 8 and 12 show. With 20 dates, 8 to 12 bars are visible and the rest are
     * reached by dragging. The branches always overwrite the fixed range of 8 set first, so only
     * the move to the end survives from that block.
     */
    private void setLineScrollStatus(BarChart chart, int size) {
        chart.setDoubleTapToZoomEnabled(false);
        // A very high limit keeps value text drawn above the bars however many bars the chart
        // holds.
        chart.setMaxVisibleValueCount(100000);
        if (size > 0) {
            chart.setVisibleXRangeMaximum(8);
            chart.setVisibleXRangeMinimum(8);
            chart.moveViewToX(size);
        }
        if (size < 8) {
            chart.setVisibleXRangeMaximum(8);
            chart.setVisibleXRangeMinimum(size);
            chart.setScaleXEnabled(false);
        } else {
            if (size < 18) {
                chart.setVisibleXRangeMaximum(size);
                chart.setVisibleXRangeMinimum(8);
                chart.setScaleXEnabled(true);
            } else {
                chart.setVisibleXRangeMaximum(12);
                chart.setVisibleXRangeMinimum(8);
                chart.setScaleXEnabled(true);
            }
        }

        chart.invalidate();
    }


    /**
     * Builds one styled bar set with an empty legend label; index selects its color from colors.
     */
    public BarDataSet createSet1(List<BarEntry> arrayList, int index) {

        BarDataSet barDataSet1 = new BarDataSet(arrayList, "");
        barDataSet1.setDrawIcons(true);
        barDataSet1.setValueTextSize(15f);
        barDataSet1.setFormLineWidth(1f);
        barDataSet1.setFormSize(15.f);
        barDataSet1.setColor(colors.get(index));
        // Whole values print without decimals, so 3.0 shows as "3". Otherwise, the number of
        // digits after the point in the float's string picks one, two or three places: 2.5 shows
        // "2.5", 1.25 shows "1.25", and 0.1234 is rounded to "0.123".
        barDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((int) value == value) {
                    return new DecimalFormat("##0").format(value);
                }
                int s = String.valueOf(value).split("\\.")[1].length();
                return s == 1 ? new DecimalFormat("##0.0").format(value) : s == 2 ? new DecimalFormat("##0.00").format(value) : new DecimalFormat("##0.000").format(value);
            }
        });
        barDataSet1.setHighLightColor(Color.parseColor("#C9C9C9"));
        return barDataSet1;
    }
}
