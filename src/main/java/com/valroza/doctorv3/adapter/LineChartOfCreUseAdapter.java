/*
 * Binds each list item to a row holding a title, two dose texts, a row of icon labels and an
 * MPAndroidChart line chart with three series plotted by date: items and special items on the
 * right axis, and prescription values as a stepped line on the left axis. convert fills the texts
 * and labels, rebuilds the shared names list and then calls initChart, which reads names to pick
 * each series' color and point icon by position, so names must be set before the chart is built.
 * initChart chains each series into two-point data sets, adds a reference band on the right axis,
 * rewrites the date labels and passes the date count to setLineScrollStatus for the scroll and
 * zoom limits. The createSet methods style those sets and share one value-formatting rule.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.widget.ItemContainer;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;
import com.valroza.utils.DimenUtil;
import com.allaria.library.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * The names and index fields belong to the adapter, not to a row, and are overwritten on every
 * bind.
 */
public class LineChartOfCreUseAdapter extends BaseQuickAdapter<LineChartOfDrugUseBean.DatasBean, BaseViewHolder> {
    /**
     * Every row inflates activity_line_chat_item, which must hold the tv_title, tv_one_dose,
     * tv_two_dose, lable_container and chart views looked up in convert.
     */
    public LineChartOfCreUseAdapter() {
        super(R.layout.activity_line_chat_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineChartOfDrugUseBean.DatasBean item) {
        helper.setText(R.id.tv_title, item.getMname() + "与" + item.getItem_name() + "关系统计图");
        helper.setText(R.id.tv_one_dose, item.getM_dose());
        // When a special item dose is present, it follows the item dose after one space; otherwise
        // the item dose shows alone.
        if (!TextUtils.isEmpty(item.getSpecial_item_dose())) {
            helper.setText(R.id.tv_two_dose, item.getItem_dose() + " " + item.getSpecial_item_dose());
        }else{
            helper.setText(R.id.tv_two_dose, item.getItem_dose());
        }
        //引入标签
        ItemContainer linearLayout = (ItemContainer) helper.getView(R.id.lable_container);

        // Row views are recycled, so labels from the previous bind are removed before the new ones
        // are added.
        linearLayout.removeAllViews();
        // index is a field because the anonymous Consumer below cannot reassign a captured local;
        // it counts label positions from 0.
        index = 0;
        names.clear();
        // Label order is all mnames, then the item name, then the special item name when it is
        // non-empty; a name's position picks both its icon and its color.
        names.addAll(item.getMnames());
        names.add(item.getItem_name());
        if (!TextUtils.isEmpty(item.getSpecial_item_name())) {
            names.add(item.getSpecial_item_name());
        }
        //将标签放入
        names.forEach(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Example: with two mnames and an item name, the labels get icons point_one,
                // point_tow and point_three from positions 0, 1 and 2.
                TextView tv = getTextLabelView(s, index);
                ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each label sits 15 dp after the one before it.
                int mar = DimenUtil.dip2px(15);
                lp1.leftMargin = mar;
                linearLayout.addView(tv, lp1);

                index = index + 1;
            }
        });

        // names is rebuilt for initChart, this time adding the special item name even when it is
        // empty, so indexOf on it still resolves; because it is appended last, every earlier
        // position matches the labels just added.
        names.clear();
        names.addAll(item.getMnames());
        names.add(item.getItem_name());
        names.add(item.getSpecial_item_name());
        // initChart must run after names is rebuilt, since it maps series names to positions
        // through it.
        initChart(item, (LineChart) helper.getView(R.id.chart));
    }

    /**
     * Shared cursor for the label loop in convert, reset to 0 at the start of each bind.
     */
    int index = 0;
    /**
     * Names in label order for the row being bound; initChart and createSet2 read it to turn a
     * series name into a position.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * Ten line and value-text colors, indexed by the same position as the point icons, so a
     * series' line and its label icon share one position.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>() {{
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
    }};

    /**
     * The same ten icons as Drawables, loaded once from application resources; every entry at a
     * given position reuses that one Drawable instance, across all rows.
     */
    ArrayList<Drawable> poinitDrawables = new ArrayList<Drawable>() {{
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_one)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_tow)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_three)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_four)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_five)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_six)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_seven)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_eight)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_nine)));
        add((BaseApplication.instance.getResources().getDrawable(R.mipmap.point_ten)));
    }};

    /**
     * Resource ids of those icons, from which getTextLabelView loads a label icon on each call.
     */
    ArrayList<Integer> poinitResource = new ArrayList<Integer>() {{
        add((R.mipmap.point_one));
        add((R.mipmap.point_tow));
        add((R.mipmap.point_three));
        add((R.mipmap.point_four));
        add((R.mipmap.point_five));
        add((R.mipmap.point_six));
        add((R.mipmap.point_seven));
        add((R.mipmap.point_eight));
        add((R.mipmap.point_nine));
        add((R.mipmap.point_ten));
    }};


    /**
     * Builds one label by inflating the label layout, setting the text and placing the icon for
     * index at its left.
     */
    public TextView getTextLabelView(String msg, int index) {
        Drawable img = getContext().getResources().getDrawable(poinitResource.get(index));
        // setCompoundDrawables draws with the bounds already set on the Drawable, so a 10 dp
        // square is set first; a Drawable's bounds start empty.
        img.setBounds(0, 0, DpOrPxUtils.dip2px(getContext(), 10), DpOrPxUtils.dip2px(getContext(), 10));
        TextView view = (TextView) View.inflate(getContext(), R.layout.activity_line_chart_text, null);
        view.setText(msg);
        view.setCompoundDrawables(img, null, null, null);
        return view;
    }

    private void initChart(LineChartOfDrugUseBean.DatasBean data, LineChart chart) {
        // Works on a copy of the dates, so labels can be rewritten in place while data.getDates()
        // keeps the raw yyyy-MM-dd values used for lookups.
        List<String> dateslist = new ArrayList<>();
        dateslist.addAll(data.getDates());
        List<LineChartOfDrugUseBean.DatasBean.ItemsBean> itemsBeanList = data.getItems();
        List<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> prescriptionBeans = data.getPrescription();
        List<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> sItemsBeans = data.getSpecial_items();
        data.getMnames();

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(false);
        // Clearing the limit lines lets the check below add the reference band for this bind,
        // instead of keeping the band from the item this recycled chart showed before.
        rightAxis.removeAllLimitLines();

        YAxis leftAxia = chart.getAxisLeft();
        leftAxia.setEnabled(true);
        leftAxia.setDrawGridLines(false);

        List<ILineDataSet> dataSetColllection = new ArrayList<>();

        XAxis mXAxis = chart.getXAxis();
        List<Entry> values1 = new ArrayList<>();

        // befoareString holds the year of the last label that showed one; the first date always
        // shows its year.
        String befoareString = "";
        if (!dateslist.isEmpty() && !TextUtils.isEmpty(dateslist.get(0))) {
            String date = dateslist.get(0);
            String[] formate = date.split("-");
            String staticStr = formate[0];
            befoareString = staticStr;
            // A yyyy-MM-dd date becomes MM-dd, a line break and the year.
            String newFormate = formate[1] + "-" + formate[2] + "\n" + formate[0];
            dateslist.set(0, newFormate);
        }
        // The item name's position in names selects this series' icon and color.
        int chartOneIndex = names.indexOf(data.getItem_name());
        Drawable chartOneIndexDrawable = poinitDrawables.get(chartOneIndex);
        for (int i = 0; i < dateslist.size(); i++) {
            // The lookup runs on the raw date from data.getDates(), so it matches the
            // "yyyy-MM-dd" date even where dateslist already holds a label.
            ArrayList<LineChartOfDrugUseBean.DatasBean.ItemsBean> beans = getItemXValue(data.getDates().get(i), itemsBeanList);
            if (!beans.isEmpty()) {
                for (LineChartOfDrugUseBean.DatasBean.ItemsBean bean : beans) {
                    // x is the date index, so several items on one date share the same x; the bean
                    // is kept on the entry as its data.
                    Entry pointValue = new Entry(
                            i,
                            Float.valueOf(bean.getValue()),
                            chartOneIndexDrawable/*点的样式*/);
                    pointValue.setData(bean);
                    values1.add(pointValue);
                    // A new data set is made after each point from the current list. Once the list
                    // holds two points, a fresh list seeded with the latest point begins, so
                    // points A, B and C give sets built while the list holds [A], [A, B] and [B,
                    // C]; each two-point set draws one segment.
                    LineDataSet lineDataSet1 = createSet1(values1, chartOneIndex);

                    lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    dataSetColllection.add(lineDataSet1);
                    if (values1.size() == 2) {
                        values1 = new ArrayList<>();
                        values1.add(pointValue);
                    }
                    // Only the first item with a standard value adds the band, because after that
                    // the right axis already holds limit lines. The value is split at '-' into a
                    // lower and an upper bound, each drawn as a labeled gray dashed line; for
                    // example 3.5-7.2 gives lines at 3.5 and 7.2.
                    if (chart.getAxisRight().getLimitLines().isEmpty() && !TextUtils.isEmpty(bean.getStandard_value())) {
                        String values = bean.getStandard_value();
                        String[] lineDate = values.split("-");
                        String lineFirst = lineDate[0];
                        String lineTwo = lineDate[1];
                        LimitLine ll1 = new LimitLine(Float.valueOf(lineFirst), "");
                        LimitLine right = new LimitLine(Float.valueOf(lineTwo), "");
                        right.setLabel(lineTwo);
                        ll1.setLabel(lineFirst);
                        ll1.setTextColor(Color.parseColor("#D8D8D8"));
                        right.setTextColor(Color.parseColor("#D8D8D8"));
                        ll1.setLineWidth(1f);
                        right.setLineWidth(1f);
                        ll1.setEnabled(true);
                        right.setEnabled(true);
                        ll1.setLineColor(Color.parseColor("#D8D8D8"));
                        right.setLineColor(Color.parseColor("#D8D8D8"));
                        // The dash length is the date count and the gap is 10, so the dash pattern
                        // changes with the number of dates in the row.
                        ll1.enableDashedLine(dateslist.size(), 10f, 0f);
                        right.enableDashedLine(dateslist.size(), 10f, 0f);
                        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                        right.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                        ll1.setTextSize(10f);
                        right.setTextSize(10f);
                        chart.getAxisRight().addLimitLine(ll1);
                        chart.getAxisRight().addLimitLine(right);
                    }

                }
            }
            // The label for index i is rewritten after its points are built, and those only read
            // the raw dates. Index 0 was already rewritten to MM-dd, a line break and the year,
            // which splits into two parts and is skipped here.
            String datetime = dateslist.get(i);
            String[] formate = datetime.split("-");
            if (formate.length == 3) {
                String currentStatic = formate[0];
                // A label shows its year only where it differs from the last year shown: dates
                // late in year A and then early in year B read MM-dd each, except the first date
                // of B, which adds year B.
                if (currentStatic.equals(befoareString)) {
                    String newFormate = formate[1] + "-" + formate[2];
                    dateslist.set(i, newFormate);
                } else {
                    String newFormate = formate[1] + "-" + formate[2] + "\n" + formate[0];
                    befoareString = currentStatic;
                    dateslist.set(i, newFormate);
                }
            }
        }

        // If this recycled chart still holds data from a previous bind, its first data set is
        // dropped; further down, the data is replaced when new sets exist, and the chart is
        // cleared otherwise.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            chart.getData().removeDataSet(0);
        }

        // Prescription series: at most one point per date, on the left axis, chained into
        // two-point sets the same way as the item series.
        List<Entry> values2 = new ArrayList<>();
        List<String> iValue = data.getDates();
        for (int i = 0; i < iValue.size(); i++) {
            LineChartOfDrugUseBean.DatasBean.PrescriptionBean prescriptionBean = getItemPrescriptionValue(iValue.get(i), prescriptionBeans);
            if (prescriptionBean != null) {
                // Each prescription takes its color and icon from the position of its own mname,
                // so a segment takes the color of its later point.
                int chartTwoIndex = names.indexOf(prescriptionBean.getMname());
                Drawable chartTwoIndexDrawable = poinitDrawables.get(chartTwoIndex);
                Entry pointValue = new Entry(
                        i,
                        Float.valueOf(prescriptionBean.getValue()),
                       chartTwoIndexDrawable/*点的样式*/);
                pointValue.setData(prescriptionBean);
                values2.add(pointValue);
                LineDataSet lineDataSet1 = createSet2(values2, chartTwoIndex);
                lineDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataSetColllection.add(lineDataSet1);
                if (values2.size() == 2) {
                    values2 = new ArrayList<>();
                    values2.add(pointValue);
                }
            }
        }


        // The special item name is always in names, so its position is found even when the name is
        // empty or null.
        int chartThreeIndex = names.indexOf(data.getSpecial_item_name());
        List<Entry> values3 = new ArrayList<>();
        // Special item series: first match per date, on the right axis, with the same two-point
        // chaining; skipped when the list is null.
        if (sItemsBeans != null) {
            for (int i = 0; i < iValue.size(); i++) {
                LineChartOfDrugUseBean.DatasBean.SpecialItemsBean sPrescriptionBean = getItemSValue(iValue.get(i), sItemsBeans);
                if (sPrescriptionBean != null) {
                    Drawable chartThreeIndexDrawable = poinitDrawables.get(chartThreeIndex);
                    Entry pointValue = new Entry(
                            i,
                            Float.valueOf(sPrescriptionBean.getValue()),
                            chartThreeIndexDrawable/*点的样式*/);
                    pointValue.setData(sPrescriptionBean);
                    values3.add(pointValue);
                    LineDataSet lineDataSet1 = createSet3(values3, chartThreeIndex);
                    lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    dataSetColllection.add(lineDataSet1);
                    if (values3.size() == 2) {
                        values3 = new ArrayList<>();
                        values3.add(pointValue);
                    }
                }
            }

        }
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            chart.getData().removeDataSet(0);
        }

        mXAxis.setTextColor(Color.parseColor("#A6A6A6"));
        mXAxis.setTextSize(12f);
        mXAxis.setAxisMinimum(0f);
        mXAxis.setDrawAxisLine(true);
        mXAxis.setDrawGridLines(false);
        mXAxis.setDrawLabels(true);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setGranularity(1f);

        chart.getXAxis().setAxisMaximum(dataSetColllection.size());

        // Labels come from dateslist by x index, so label i belongs to the points at x = i.
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(dateslist));
        Transformer lefttransformer = chart.getTransformer(YAxis.AxisDependency.LEFT);

        // The rewritten labels can contain line breaks; drawing them is left to
        // CustomXAxisRenderer, built with the left axis transformer.
        chart.setXAxisRenderer(new CustomXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                lefttransformer));

        Legend mLegend = chart.getLegend();
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);

        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.BLACK);
        chart.setExtraBottomOffset(10);

        chart.getXAxis().setSpaceMax(0.5f);
        // Writing the field directly replaces the maximum set from the data set count above, so
        // the axis ends half a step after the last date index: 5 dates give an x range from 0 to
        // 4.5.
        chart.getXAxis().mAxisMaximum = (dateslist.size() - 0.5f);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setPinchZoom(false);
        // Only horizontal zoom and dragging are enabled; vertical scaling and pinch zoom stay off.
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);

        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        // With no points at all, the chart is cleared and shows the no-data text set above.
        if (!dataSetColllection.isEmpty()) {
            // create a data object with the data sets
            LineData data1 = new LineData(dataSetColllection);
            chart.setData(data1);
        } else {
            chart.clear();
        }

        // Value labels are drawn 15 px above the position the library passes, in the color that
        // the data set gives them.
        LineChartRenderer renderer = new LineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()) {
            @Override
            public void drawValue(Canvas c, String valueText, float x, float y, int color) {
                mValuePaint.setColor(color);
                c.drawText(valueText, x, y - 15, mValuePaint);
            }
        };
        chart.setRenderer(renderer);
        chart.animateX(1000);
        // Scrolls to the last date index; setLineScrollStatus then sets the visible range and
        // scrolls again.
        chart.moveViewToX(dateslist.size() - 1);
        setLineScrollStatus(chart, dateslist.size());
        Log.e("dsadsadasdasdas", renderer.getClass().getSimpleName());
    }

    /**
     * Sets the visible x window from the date count size and scrolls toward the latest dates.
     */
    private void setLineScrollStatus(LineChart chart, int size) {

        chart.setDoubleTapToZoomEnabled(false);

        // The fixed 6-slot window and the scroll to size come first; the branches below then
        // replace the range limits.
        if (size > 0) {
            //滚动当到最右
            chart.setVisibleXRangeMaximum(6);
            chart.setVisibleXRangeMinimum(6);
            chart.moveViewToX(size);
        }
        // A single date allows a window of up to 2 and turns x scaling off.
        if (size == 1) {
            chart.setVisibleXRangeMaximum(size + 1);
            chart.setVisibleXRangeMinimum(1);
            chart.setScaleXEnabled(false);
        } else if (size < 18) {
            chart.setVisibleXRangeMaximum(size);
            chart.setVisibleXRangeMinimum(6);
            chart.setScaleXEnabled(true);
        } else {
            chart.setVisibleXRangeMaximum(12);
            chart.setVisibleXRangeMinimum(6);
            chart.setScaleXEnabled(true);
        }

        chart.invalidate();
    }

    /**
     * Returns every item whose date equals the given raw date, in list order, or an empty list, so
     * each reading on a date becomes its own point.
     */
    private ArrayList<LineChartOfDrugUseBean.DatasBean.ItemsBean> getItemXValue(String date, List<LineChartOfDrugUseBean.DatasBean.ItemsBean> itemsBeans) {
        ArrayList<LineChartOfDrugUseBean.DatasBean.ItemsBean> list = new ArrayList<>();
        itemsBeans.forEach(new Consumer<LineChartOfDrugUseBean.DatasBean.ItemsBean>() {
            @Override
            public void accept(LineChartOfDrugUseBean.DatasBean.ItemsBean itemsBean) {
                if (itemsBean.getDate().equals(date)) {
                    list.add(itemsBean);
                }
            }
        });
        return list;
    }

    /**
     * Returns the first special item on the given date, or null when none matches; later items on
     * the same date are ignored.
     */
    private LineChartOfDrugUseBean.DatasBean.SpecialItemsBean getItemSValue(String date, List<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> sItemsBeans) {
        Optional<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> bean = sItemsBeans.stream()
                .filter(i -> i.getDate().equals(date))
                .findFirst();
        if (bean.isPresent()) {
            return bean.get();
        }
        return null;
    }

    /**
     * Returns the first prescription on the given date, or null when none matches.
     */
    private LineChartOfDrugUseBean.DatasBean.PrescriptionBean getItemPrescriptionValue(String date, List<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> sItemsBeans) {
        Optional<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> bean = sItemsBeans.stream()
                .filter(i -> i.getDate().equals(date))
                .findFirst();
        if (bean.isPresent()) {
            return bean.get();
        }
        return null;
    }


    /**
     * Styles one segment of the item series: line and value text in the color at chartIndex, point
     * icons drawn, circles and fill off.
     */
    public LineDataSet createSet1(List<Entry> values, int chartIndex) {
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawIcons(true);
        set1.setDrawCircles(false);
        set1.setValueTextSize(15f);
        set1.setDrawCircles(false);
        set1.setValueTextColor(colors.get(chartIndex));
        set1.setDrawFilled(false);

        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        set1.setColor(colors.get(chartIndex));
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        // Whole numbers show no decimals; other values keep the decimal digits of the float's
        // string form, capped at three.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // For example, 7.0 becomes 7.
                if ((int) value == value) {
                    return new DecimalFormat("##0").format(value);
                }
                //如果是小数，取其小数点的长度
                String lengthType = String.valueOf(value);

                // For example, 7.25 gives "25", length 2, pattern ##0.00 and 7.25; 0.1234 gives
                // length 4, pattern ##0.000 and 0.123.
                String[] afStr = lengthType.split("\\.");
                //取其小数点
                int length = afStr[1].length();
                DecimalFormat f1;
                if (length == 1) {
                    f1 = new DecimalFormat("##0.0");
                } else if (length == 2) {
                    f1 = new DecimalFormat("##0.00");
                } else {
                    f1 = new DecimalFormat("##0.000");
                }
                return f1.format(value);
            }
        });
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1f);
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }


    /**
     * Styles one segment of the prescription series as a stepped line.
     */
    public LineDataSet createSet2(List<Entry> values, int chartIndex) {
        LineDataSet set2 = new LineDataSet(values, "");
        set2.setDrawIcons(true);
        set2.setMode(LineDataSet.Mode.STEPPED);
        set2.setDrawCircles(false);
        set2.setDrawCircles(false);
        set2.setValueTextSize(15f);
        // When names is null or empty, a fixed blue replaces the per-position color.
        if (Objects.isNull(names) || names.isEmpty()) {
            set2.setValueTextColor(Color.parseColor("#3E71FF"));
            set2.setColor(Color.parseColor("#3E71FF"));
            set2.setCircleColor(Color.parseColor("#3E71FF"));
        } else {
            set2.setValueTextColor(colors.get(chartIndex));
            Integer color = colors.get(chartIndex);
            set2.setColor(color);
            set2.setCircleColor(color);
        }
        set2.setFormLineWidth(1f);
        set2.setFormSize(15.f);
        set2.setDrawCircleHole(false);
        set2.setLineWidth(2f);
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if ((int) value == value) {
                    return new DecimalFormat("##0").format(value);
                }
                //如果是小数，取其小数点的长度
                String lengthType = String.valueOf(value);
                String[] afStr = lengthType.split("\\.");
                //取其小数点
                int length = afStr[1].length();
                DecimalFormat f1;
                if (length == 1) {
                    f1 = new DecimalFormat("##0.0");
                } else if (length == 2) {
                    f1 = new DecimalFormat("##0.00");
                } else {
                    f1 = new DecimalFormat("##0.000");
                }
                return f1.format(value);
            }
        });
        set2.setHighLightColor(Color.parseColor("#C9C9C9"));
        set2.setHighlightLineWidth(1f);
        set2.setDrawHorizontalHighlightIndicator(false);
        return set2;
    }

    /**
     * Applies the same styling as createSet1 to the special item series.
     */
    public LineDataSet createSet3(List<Entry> values, int chartIndex) {
        LineDataSet set3 = new LineDataSet(values, "");
        set3.setDrawIcons(true);
        set3.setDrawCircles(false);
        set3.setValueTextSize(15f);
        set3.setDrawCircles(false);
        set3.setValueTextColor(colors.get(chartIndex));
        set3.setDrawFilled(false);
        set3.setFormLineWidth(1f);
        set3.setFormSize(15.f);
        set3.setColor(colors.get(chartIndex));
        set3.setDrawCircleHole(false);
        set3.setLineWidth(2f);
        // Uses the same rule as the other sets: whole numbers bare, otherwise up to three decimals
        // taken from the float's string form.
        set3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((int) value == value) {
                    return new DecimalFormat("##0").format(value);
                }
                //如果是小数，取其小数点的长度
                String lengthType = String.valueOf(value);
                String[] afStr = lengthType.split("\\.");
                //取其小数点
                int length = afStr[1].length();
                DecimalFormat f1;
                if (length == 1) {
                    f1 = new DecimalFormat("##0.0");
                } else if (length == 2) {
                    f1 = new DecimalFormat("##0.00");
                } else {
                    f1 = new DecimalFormat("##0.000");
                }
                return f1.format(value);
            }
        });
        set3.setHighLightColor(Color.parseColor("#C9C9C9"));
        set3.setHighlightLineWidth(1f);
        set3.setDrawHorizontalHighlightIndicator(false);
        return set3;
    }
}
