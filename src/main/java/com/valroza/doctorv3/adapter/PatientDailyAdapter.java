/*
 * Binds a patient's daily records into two kinds of RecyclerView rows: a header row that holds an
 * MPAndroidChart line chart or a grouped bar chart, and a row that holds a nested table list. The
 * adapter-wide type, fixed in the constructor, decides for every row which bean class the records
 * are cast to, which chart builder runs, and which table header layout and column counts are used.
 * Each chart builder turns the records into chart entries and sets the axes, dashed reference
 * lines and formatters. It then fills the value, unit and date views from the last record and
 * installs a selection listener that refreshes those views. The line builders finish with
 * setLineScrollStatus, whose one-shot isFirst flag is shared by all rows, and then setScroll,
 * which overrides interaction flags set earlier by setLinePlugin.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BarCharBean;
import com.valroza.doctorv3.bean.BloodPressBean;
import com.valroza.doctorv3.bean.BloodSugerBean;
import com.valroza.doctorv3.bean.DailyDataBean;
import com.valroza.doctorv3.bean.DailyOtherBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.doctorv3.bean.TemptureBean;
import com.valroza.doctorv3.bean.VolumePostBean;
import com.valroza.doctorv3.widget.line_chart.BarChartInViewPager;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.DateUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Multi-item adapter over DailyDataBean rows. Item type 1 binds the chart header and item type 2
 * binds the nested table. The class type parameter T is the record type handed to the table
 * adapter. Every chart builder casts the same records to a concrete bean class chosen by the type
 * field, so the records must already be of that class or a ClassCastException is thrown during
 * binding.
 */
public class PatientDailyAdapter<T extends DailyTableView> extends BaseMultiItemQuickAdapter<DailyDataBean, BaseViewHolder> {
    private String patientId;
    /**
     * Only read by the line chart builders. While true the left Y-axis labels use the normal text
     * color; when false they get color 0, which is fully transparent in Android's ARGB format, so
     * labels stay laid out but invisible.
     */
    private boolean yLineShow = true;
    /**
     * One flag for the whole adapter, not per row. The first line chart bound with at least one
     * point gets the fixed six-unit window and the jump to the right end in setLineScrollStatus.
     * Later binds, including recycled or rebound rows, skip that step.
     */
    private boolean isFirst = true;
    /**
     * Chart and table variant for every row of this adapter. It is set once in the constructor and
     * read by convert, initTableData and the per-type Y-range switches inside initOtherLineChart
     * and initOtherSportLineChart.
     */
    private int type;

    /**
     * Registers the two row layouts against item types 1 and 2. The base adapter inflates the
     * layout matching each DailyDataBean's item type before convert runs. The type argument is
     * kept and used to pick the chart and table variant later.
     */
    public PatientDailyAdapter(int type) {
        super();
        this.type = type;
        addItemType(1, R.layout.header_daily_detail);
        addItemType(2, R.layout.layout_table_daily);

    }

    /**
     * Called by the base adapter for every bound row, including rows that are recycled. Header
     * rows (item type 1) look up both chart containers, hide both, apply the shared line-chart
     * settings and then run the builder for the adapter's type. Only the container for that type
     * is made visible again. Table rows (item type 2) hand the same records to initTableData.
     */
    @Override
    protected void convert(BaseViewHolder helper, final DailyDataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                final TextView tableName = helper.getView(R.id.table_name);
                LinearLayout detailContainer = helper.getView(R.id.table_detail_container);
                // The line chart widgets live inside the included line_include layout, and the bar
                // chart widgets inside bar_include. Both includes reuse the same child ids, so
                // each lookup must go through its own include view, or it would find the first
                // match in the row.
                final TextView lineShowValue = (TextView) helper.getView(R.id.line_include).findViewById(R.id.tv_show_value);
                final TextView lineShowUnit = (TextView) helper.getView(R.id.line_include).findViewById(R.id.tv_show_unit);
                final TextView lineShowDate = (TextView) helper.getView(R.id.line_include).findViewById(R.id.tv_show_date);
                final LineChart chart = (LineChart) helper.getView(R.id.line_include).findViewById(R.id.chart_view);
                final ImageView lineOpenCloseBtn = (ImageView) helper.getView(R.id.line_include).findViewById(R.id.open_close_btn);
                final View lineEmptyContainer = helper.getView(R.id.line_include).findViewById(R.id.empty_container);
                final TextView lineDoseView = (TextView) helper.getView(R.id.line_include).findViewById(R.id.dose_view);
                final View lineContainer = helper.getView(R.id.line_include);

                final BarChartInViewPager mBarChart = helper.getView(R.id.bar_include).findViewById(R.id.chart_view);
                final ImageView barOpenCloseBtn = (ImageView) helper.getView(R.id.bar_include).findViewById(R.id.open_close_btn);
                final View barEmptyContainer = helper.getView(R.id.bar_include).findViewById(R.id.empty_container);
                final TextView barDoseView = (TextView) helper.getView(R.id.bar_include).findViewById(R.id.dose_view);
                final View barContainer = helper.getView(R.id.bar_include);
                final TextView mTvShowValueBar = (TextView) helper.getView(R.id.bar_include).findViewById(R.id.tv_show_value);
                final TextView mTvShowUnitBar = (TextView) helper.getView(R.id.bar_include).findViewById(R.id.tv_show_unit);
                final TextView mTvShowDateBar = (TextView) helper.getView(R.id.bar_include).findViewById(R.id.tv_show_date);

                //初始化控件显示状态
                lineContainer.setVisibility(View.GONE);
                // Both containers are hidden first because the row view may be recycled from an
                // earlier bind. Without this, a container shown earlier could stay visible next to
                // the one chosen below.
                barContainer.setVisibility(View.GONE);
                // Runs before the type-specific builder so that builder and setScroll can override
                // these defaults. Scale X is turned on here, but setScroll turns it off again at
                // the end of every line builder.
                setLinePlugin(tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                // Picks the chart builder from the adapter type. Type 4 is the only variant that
                // draws into the bar chart and shows barContainer. All other listed types draw
                // into the line chart and show lineContainer. Types without a case leave both
                // containers hidden.
                switch (type) {
                    case 0:
                        initTempLineChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        initBPLineChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        initHbLineChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                    // The bar chart path reads the records as VolumePostBean and groups them per
                    // day. The line chart views are passed along but are not drawn into.
                    case 4:
                        initVolumeChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        barContainer.setVisibility(View.VISIBLE);
                        break;
                    // Types 5, 6, 8 and 10 share one builder. That builder reads the type field
                    // again to choose its Y-axis fallback range when there are no points.
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                        initOtherLineChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        initBMILineChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                    // Type 9 has its own builder because its Y value adds a second reading
                    // (getJog) to the record value.
                    case 9:
                        initOtherSportLineChart(item.getDailyDatas(), tableName, detailContainer, lineShowValue, lineShowUnit, lineShowDate, chart, lineOpenCloseBtn, lineEmptyContainer, lineDoseView, lineContainer, mBarChart, barOpenCloseBtn, barEmptyContainer, barDoseView, barContainer, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar);
                        lineContainer.setVisibility(View.VISIBLE);
                        break;
                }

                break;
            // The table row gets a fresh LinearLayoutManager and DailyTableAdapter on every bind,
            // built from the same record list the header chart uses.
            case 2:
                RecyclerView tableList = (RecyclerView) helper.getView(R.id.table_list);
                initTableData(item.getDailyDatas(), tableList, type);
                break;
        }

    }


    /**
     * Chooses a header layout and its column titles from the type, then builds a DailyTableAdapter
     * with two integers (marginValue and upMargin) that differ per type. The header view is
     * attached to the adapter before the adapter is set on the list. The headers are inflated with
     * a null parent, so their root layout params from the XML are not applied.
     */
    public void initTableData(List<T> data, final RecyclerView recyclerView, int type) {
        int marginValue;
        int upMargin;
        ToastUtils.showTextToast(getContext(), data.size() + "");
        View header = null;
        // Types 0, 1, 3 and 7 share the three-column header, but type 7 passes upMargin 1 instead
        // of 2. Type 2 uses the four-column header. Type 4 uses the three-column header with a
        // different second title. Types 5, 6, 8, 10 and 9 use the two-column header.
        switch (type) {
            case 0:
            case 1:
            case 3: {
                header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView valueItem = ((TextView) header.findViewById(R.id.value_item));
                TextView statusItem = ((TextView) header.findViewById(R.id.status_item));
                valueItem.setText("检测值");
                statusItem.setText("状态");
                // marginValue matches the header variant chosen here: 3 for the three-column
                // header, 4 for the four-column one, 2 for the two-column one. It is passed on to
                // DailyTableAdapter together with upMargin and the type.
                marginValue = 3;
                upMargin = 2;
                break;
            }
            case 2: {
                header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_daily_header_four, null);
                TextView valueItem = ((TextView) header.findViewById(R.id.value_item));
                TextView statusItem = ((TextView) header.findViewById(R.id.status_item));
                valueItem.setText("检测值");
                statusItem.setText("状态");
                marginValue = 4;
                upMargin = 2;
                break;
            }
            case 4: {
                header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView valueItem = ((TextView) header.findViewById(R.id.value_item));
                TextView statusItem = ((TextView) header.findViewById(R.id.status_item));
                valueItem.setText("检测值");
                statusItem.setText("项目");
                marginValue = 3;
                upMargin = 2;
                break;
            }
            case 5:
            case 6:
            case 8:
            case 10:
                // The two-column header only has a value_item title. No status_item lookup is
                // made, so this case keeps no local TextView block.
                header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                ((TextView) header.findViewById(R.id.value_item)).setText("检测值");
                marginValue = 2;
                upMargin = 1;
                break;
            case 7: {
                header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_daily_header_three, null);
                TextView valueItem = ((TextView) header.findViewById(R.id.value_item));
                TextView statusItem = ((TextView) header.findViewById(R.id.status_item));
                valueItem.setText("检测值");
                statusItem.setText("状态");
                marginValue = 3;
                upMargin = 1;
                break;
            }
            // Type 9 uses the same two-column header as types 5 to 10, with its own title text for
            // the value column.
            case 9:
                header = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_daily_header_two, null);
                ((TextView) header.findViewById(R.id.value_item)).setText("走路/慢跑（km）");
                marginValue = 2;
                upMargin = 1;
                break;
            // For any type not listed, no header is inflated, so header stays null and null is
            // what reaches addHead below. The column integers fall back to 3 and 3.
            default:
                marginValue = 3;
                upMargin = 3;
                break;
        }
        // A new adapter is built on each bind instead of updating an old one, so the table always
        // reflects the current row's record list.
        DailyTableAdapter adapter = new DailyTableAdapter(data, marginValue, upMargin, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is added before setAdapter, so the first layout pass already includes it.
        adapter.addHead(header);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Applies the interaction and decoration settings that every line chart starts from: no
     * border, legend or description, drag on, pinch and Y scaling off, and highlighting by tap but
     * not by drag. The many view parameters are passed through unused, matching the builders'
     * signature.
     */
    private void setLinePlugin(final TextView tableName, LinearLayout detailContainer, final TextView mTvShowValue, final TextView mTvShowUnit,
                               final TextView mTvShowDate, LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                               final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                               final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                               final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        chart.setDrawBorders(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);                                //图例
        Description description = new Description();
        // A Description with enabled=false replaces the chart's default one, so no description
        // text is drawn in the chart corner.
        description.setEnabled(false);
        chart.setDescription(description);
        chart.setDragEnabled(true);           // 允许拖拽
        chart.setScaleEnabled(false);          //缩放
        chart.setPinchZoom(false);            //当此值为true时，x轴和y轴可以同时缩放。否则只能有一个轴进行缩放。
        // Scale X is enabled here, but every line builder ends with setScroll, which disables it
        // again. The final state is drag-only.
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        // With drag highlighting off, scrolling the chart does not move the selection. Only a tap
        // selects a point and fires onValueSelected.
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);

    }

    /**
     * Builds the line chart for type 0 from records cast to TemptureBean. Points are placed by
     * list position, with warning points colored differently. Dashed reference lines sit at 37.3
     * and 35.7. The header texts start at the last record and follow the tapped point.
     */
    private <T extends DailyTableView> void initTempLineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                   final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                   LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                   final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                   final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                   final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        // Each record is cast individually. A record of any other DailyTableView class throws
        // ClassCastException here, before any view is changed.
        List<TemptureBean> list = new ArrayList<>();

        for (T a : dataModels) {
            list.add((TemptureBean) a);
        }

        // The beans are themselves chart entries. X comes from indexOf, which returns the position
        // of the first equal element, so X equals the position as long as no two items compare
        // equal. Y is parsed from the record value string, so a null or non-numeric value throws
        // here.
        for (TemptureBean a : list) {
            a.setX(list.indexOf(a));
            a.setY(Float.parseFloat(a.getRecord_value()));
        }


        // The empty-state overlay is toggled on every bind because the row may be recycled from a
        // bind that had data.
        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }


        // circleColors is filled in the same order as entries, so point i gets color i. With three
        // records where only the second is a warning, the colors are theme, unusual, theme.
        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.get(i));
            if (list.get(i).isWarning()) {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.color_unusual));
            } else {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.theme_color));
            }
        }


        // The data set label is empty because the legend is disabled. Circles are drawn in the
        // per-point colors, without a hole.
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.theme_color));                            //有圈点中间的点的颜色
        lineDataSet.setValueTextSize(15f);                                //字体
        lineDataSet.setValueTextColor(Color.BLACK);                       //字体颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);           //是否启用水平高亮线
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        // The value settings here apply to the whole LineData and repeat the per-set settings made
        // above. The formatter set next replaces the default number format for the point labels.
        LineData data = new LineData(lineDataSet);
        // The no-data text only shows while the chart holds no data. That is before setData below,
        // or when setData receives empty data.
        chart.setNoDataText("暂无数据");
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        // Point labels are the Y value turned into a string and passed to DateUtils.formatFloatStr
        // with argument 1. The heart-rate and blood-pressure builders pass 0 instead.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps X labels on whole positions, and each whole position maps to one
        // record in the label formatter.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        // Starting the axis at -0.5 leaves half a slot before the first point at x 0, so its
        // circle and value label are not clipped by the left edge.
        xAxis.setAxisMinimum(-0.5f);
        // With seven or more records the axis ends exactly at the last point's X, for example 9
        // for ten records. With fewer records the axis maximum is left to the chart's own
        // calculation from the data.
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // Builds a two-line label from the record at the truncated X. Values past the last index
        // give a blank. A value of -0.5 truncates to 0, so the first record is labeled there too.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    // For a date string shaped like yyyy-MM-dd, characters 5 to 9 are MM-dd, and
                    // the time part goes on a second line. A date shorter than ten characters, or
                    // a null, raises an exception and the label falls back to a blank.
                    return list.get(x).getRecord_date().substring(5, 10) + "\n" + list.get(x).getRecord_datetime();
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        // The extra 24 units of bottom offset make room for the second label line that
        // CustomXAxisRenderer draws below the first.
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);                                      //左侧默认
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);                                    //右侧不设置
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLimitLinesBehindData(true);

        // The values are parsed again from the strings instead of read from the entries. The
        // result is the same as the Y values set above.
        List<Float> founData = new ArrayList<Float>();
        for (TemptureBean model : list) {
            founData.add(Float.parseFloat(model.getRecord_value()));
        }

        // The Y range is widened around the data. For values from 36.5 to 38.0 the axis runs from
        // 36.5 × 0.8 = 29.2 to 38.0 × 1.2 = 45.6. With negative values the factors shrink the
        // range instead of widening it.
        if (founData.size() > 0) {
            axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
            axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
        } else {
            // With no points the axis falls back to a fixed 0 to 43 range, so the reference lines
            // still have a scale to sit on.
            axisLeft.setAxisMinimum((float) 0);
            axisLeft.setAxisMaximum(43.0f);
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1) + " ";
            }
        });
        // The gray color set first is replaced on the next lines. Either the normal text color or
        // transparent wins, depending on yLineShow.
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_gray));
        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        // Two dashed reference lines, 15 units drawn and 10 units blank. Their labels are empty
        // and get text size 0, so only the lines appear.
        LimitLine upper_limit = new LimitLine(37.3f, "");
        upper_limit.setLineWidth(0.5f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(0f);
        upper_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.enableDashedLine(15f, 10f, 0f);
        LimitLine bottom_limit = new LimitLine(35.7f, "");
        bottom_limit.setLineWidth(0.5f);
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(0f);
        bottom_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.enableDashedLine(15f, 10f, 0f);

        // The axis object belongs to the chart view, which survives row recycling. Clearing before
        // adding stops reference lines from piling up on every rebind.
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(upper_limit);
        axisLeft.addLimitLine(bottom_limit);
        // Adds 20 percent headroom above the highest value so the value labels above the top
        // points are not cut off.
        axisLeft.setSpaceTop(20f);


        // Before anything is tapped, the header shows the last record in list order, with date and
        // time joined by two tabs.
        if (list.size() > 0) {
            TemptureBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date() + "\t\t" + last.getRecord_datetime());
            mTvShowValue.setText(last.getRecord_value());
            mTvShowUnit.setText(last.getRecord_dose());
        }

        // The listener is replaced on each bind and captures this bind's TextViews, so a recycled
        // chart updates the views of its current row only.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast works because the entries in the data set are the TemptureBean objects
                // themselves, so the selected Entry is the bean that carries the record fields.
                TemptureBean tag = (TemptureBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date() + "\t\t" + tag.getRecord_datetime());
                mTvShowValue.setText(tag.getRecord_value());
                mTvShowUnit.setText(tag.getRecord_dose());

            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Data is set after the axes and the listener are configured. setLineScrollStatus then
        // invalidates the chart so the new data is drawn.
        chart.setData(data);


        // The order matters: setLineScrollStatus sets the visible window and scrolls, then
        // setScroll fixes the final touch flags, overriding scale X from setLinePlugin.
        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }

    /**
     * Final touch settings for the line charts: touch and drag enabled, every form of zoom
     * disabled, double-tap zoom included. Called last in each line builder, so these values win
     * over earlier settings.
     */
    private void setScroll(LineChart chart) {
        chart.setTouchEnabled(true);
        // 设置可拖拽
        chart.setDragEnabled(true);
        // 禁止可缩放
        chart.setPinchZoom(false);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);

        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
    }

    /**
     * Same flow as initTempLineChart, with records cast to BloodSugerBean and dashed reference
     * lines at 7.7 and 3.9. It also sets the Y-axis line color instead of a first label color. The
     * empty-data fallback range is also 0 to 43.
     */
    private <T extends DailyTableView> void initBsLineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                 final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                 LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                 final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                 final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                 final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        // Every record is cast without filtering, so a mismatched class throws ClassCastException,
        // and an unparsable record value later throws in parseFloat.
        List<BloodSugerBean> list = new ArrayList<>();

        for (T a : dataModels) {
            list.add((BloodSugerBean) a);
        }

        for (BloodSugerBean a : list) {
            a.setX(list.indexOf(a));
            a.setY(Float.parseFloat(a.getRecord_value()));
        }


        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }


        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.get(i));
            if (list.get(i).isWarning()) {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.color_unusual));
            } else {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.theme_color));
            }
        }


        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.theme_color));                            //有圈点中间的点的颜色
        lineDataSet.setValueTextSize(15f);                                //字体
        lineDataSet.setValueTextColor(Color.BLACK);                       //字体颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData data = new LineData(lineDataSet);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }

        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    return list.get(x).getRecord_date().substring(5, 10) + "\n" + list.get(x).getRecord_datetime();
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);                                      //左侧默认
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);                                    //右侧不设置
        axisLeft.setDrawGridLines(false);

        List<Float> founData = new ArrayList<Float>();
        for (BloodSugerBean model : list) {
            founData.add(Float.parseFloat(model.getRecord_value()));
        }
        if (founData.size() > 0) {
            axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
            axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
        } else {
            axisLeft.setAxisMinimum((float) 0);
            axisLeft.setAxisMaximum(43.0f);
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1) + " ";
            }
        });
        // Here the gray color goes to the axis line, and the label color comes only from the
        // yLineShow branch.
        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.text_color_gray));
        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        // Reference lines at 7.7 and 3.9, styled the same way as the other builders: dashed, thin,
        // with a hidden empty label.
        LimitLine upper_limit = new LimitLine(7.7f, "");
        upper_limit.setLineWidth(0.5f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(0f);
        upper_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.enableDashedLine(15f, 10f, 0f);
        LimitLine bottom_limit = new LimitLine(3.9f, "");
        bottom_limit.setLineWidth(0.5f);
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(0f);
        bottom_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.enableDashedLine(15f, 10f, 0f);

        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(upper_limit);
        axisLeft.addLimitLine(bottom_limit);
        axisLeft.setDrawLimitLinesBehindData(true);
        axisLeft.setSpaceTop(20f);

        if (list.size() > 0) {
            BloodSugerBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date() + "\t\t" + last.getRecord_datetime());
            mTvShowValue.setText(last.getRecord_value());
            mTvShowUnit.setText(last.getRecord_dose());

        }

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BloodSugerBean tag = (BloodSugerBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date() + "\t\t" + tag.getRecord_datetime());
                mTvShowValue.setText(tag.getRecord_value());
                mTvShowUnit.setText(tag.getRecord_dose());
            }

            @Override
            public void onNothingSelected() {


            }
        });
        chart.setData(data);


        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }


    /**
     * Line chart for type 3 with records cast to HeartRateBean. Point and axis labels are
     * formatted with argument 0 instead of 1. The empty fallback range is 0 to 200, and dashed
     * reference lines sit at 100 and 50.
     */
    private <T extends DailyTableView> void initHbLineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                 final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                 LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                 final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                 final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                 final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        List<HeartRateBean> list = new ArrayList<>();

        for (T a : dataModels) {
            list.add((HeartRateBean) a);
        }

        for (HeartRateBean a : list) {
            a.setX(list.indexOf(a));
            a.setY(Float.parseFloat(a.getRecord_value()));
        }


        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }


        // Repeats the border setting from setLinePlugin. It has no further effect, because
        // setLinePlugin always runs first for header rows.
        chart.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.get(i));
            if (list.get(i).isWarning()) {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.color_unusual));
            } else {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.theme_color));
            }
        }


        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.theme_color));                            //有圈点中间的点的颜色
        lineDataSet.setValueTextSize(15f);                                //字体
        lineDataSet.setValueTextColor(Color.BLACK);                       //字体颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData data = new LineData(lineDataSet);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        // Uses argument 0 for point labels, where the temperature builder uses 1.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }


        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    return list.get(x).getRecord_date().substring(5, 10) + "\n" + list.get(x).getRecord_datetime();
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);

        List<Float> founData = new ArrayList<Float>();
        for (HeartRateBean model : list) {
            founData.add(Float.parseFloat(model.getRecord_value()));
        }
        if (founData.size() > 0) {
            axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
            axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
        } else {
            // Fallback range with no points: 0 to 200, wide enough for both reference lines at 50
            // and 100 to show.
            axisLeft.setAxisMaximum(200.0f);
            axisLeft.setAxisMinimum(0.0f);
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0) + " ";
            }
        });


        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));

        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        // Dashed reference lines at 100 and 50. Unlike the temperature chart, the axis line gets
        // the lighter gray color.
        LimitLine upper_limit = new LimitLine(100.0f, "");
        upper_limit.setLineWidth(0.5f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(0f);
        upper_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.enableDashedLine(15f, 10f, 0f);
        LimitLine bottom_limit = new LimitLine(50.0f, "");
        bottom_limit.setLineWidth(0.5f);
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(0f);
        bottom_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.enableDashedLine(15f, 10f, 0f);

        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(upper_limit);
        axisLeft.addLimitLine(bottom_limit);
        axisLeft.setDrawLimitLinesBehindData(true);
        axisLeft.setSpaceTop(20f);

        if (list.size() > 0) {
            HeartRateBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date() + "\t\t" + last.getRecord_datetime());
            mTvShowValue.setText(last.getRecord_value());
            mTvShowUnit.setText(last.getRecord_dose());
        }


        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                HeartRateBean tag = (HeartRateBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date() + "\t\t" + tag.getRecord_datetime());
                mTvShowValue.setText(tag.getRecord_value());
                mTvShowUnit.setText(tag.getRecord_dose());
            }

            @Override
            public void onNothingSelected() {


            }
        });
        // Repeats the Y-scale setting; setScroll disables all scaling again afterwards.
        chart.setScaleYEnabled(false);
        chart.setData(data);


        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }

    /**
     * Shared line chart for types 5, 6, 8 and 10, using DailyOtherBean records. Records with an
     * empty getValue are dropped first. All points get the theme color, no reference lines are
     * added, and the Y fallback range for empty data depends on the adapter type.
     */
    private <T extends DailyTableView> void initOtherLineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                    final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                    LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                    final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                    final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                    final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        List<DailyOtherBean> list = new ArrayList<>();

        // The filter tests getValue, while X, Y and the labels use getRecord_value. A record that
        // passes the filter but has an unparsable record value still throws in parseFloat.
        for (T a : dataModels) {
            if (!TextUtils.isEmpty(a.getValue()))
                list.add((DailyOtherBean) a);
        }

        // Positions come from the filtered list, so skipped records leave no gaps. For example,
        // records A, empty, C become x 0 and x 1.
        for (DailyOtherBean a : list) {
            a.setX(list.indexOf(a));
            a.setY(Float.parseFloat(a.getRecord_value()));
        }

        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }


        chart.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        // This chart has no warning coloring: every circle uses the theme color.
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.get(i));
            circleColors.add(ContextCompat.getColor(getContext(), R.color.theme_color));
        }


        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.theme_color));                            //有圈点中间的点的颜色
        lineDataSet.setValueTextSize(15f);                                //字体
        lineDataSet.setValueTextColor(Color.BLACK);                       //字体颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData data = new LineData(lineDataSet);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }


        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // The label formatter passes the previous record's date, or an empty string for the first
        // point, together with the current date to DateUtil.getLineDateStr1. Any exception there
        // turns into a blank label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    String text = list.get(x).getRecord_date();
                    String last = "";
                    // The pre-decrement moves x to the previous index. The guard keeps index 0
                    // from reading position -1, so the first label gets an empty previous date.
                    if (--x >= 0)
                        last = list.get(x).getRecord_date();
                    return DateUtil.getLineDateStr1(last, text);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);

        List<Float> founData = new ArrayList<Float>();
        for (DailyOtherBean model : list) {
            founData.add(Float.parseFloat(model.getRecord_value()));
        }

        // The Y range scales the data by 0.8 and 1.2 as in the other builders. Only the empty-data
        // fallback differs per type: 50 to 300 for type 5, 0 to 250 for type 6, 0 to 24 for type
        // 8, 0 to 30 for type 9 and 0 to 10000 for type 10.
        switch (type) {
            case 5:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum(50.0f);
                    axisLeft.setAxisMaximum(300f);
                }
                break;
            case 6:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum(250f);
                }
                break;
            case 8:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum(24f);
                }
                break;
            case 9:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum((float) 30);
                }
                break;
            case 10:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum((float) 10000);
                }
                break;
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1) + " ";
            }
        });
        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        // Only headroom is set here. This builder neither adds nor removes reference lines on the
        // left axis.
        axisLeft.setSpaceTop(20f);


        // This variant shows only the record date in the header, without the time part the other
        // builders append.
        if (list.size() > 0) {
            DailyOtherBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date());
            mTvShowValue.setText(last.getRecord_value());
            mTvShowUnit.setText(last.getRecord_dose());
        }


        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyOtherBean tag = (DailyOtherBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date());
                mTvShowValue.setText(tag.getRecord_value());
                mTvShowUnit.setText(tag.getRecord_dose());
            }

            @Override
            public void onNothingSelected() {


            }
        });

        chart.setData(data);


        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }


    /**
     * Line chart for type 9. Each point's Y is the record value plus getJog, while the point label
     * shows the two parts separately. The type-based fallback switch matches initOtherLineChart,
     * so only its type 9 branch can apply here.
     */
    private <T extends DailyTableView> void initOtherSportLineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                         final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                         LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                         final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                         final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                         final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        List<DailyOtherBean> list = new ArrayList<>();

        for (T a : dataModels) {
            if (!TextUtils.isEmpty(a.getValue()))
                list.add((DailyOtherBean) a);
        }
        // Y is the sum of walking and jogging
        for (DailyOtherBean a : list) {
            a.setX(list.indexOf(a));
            a.setY(Float.parseFloat(a.getRecord_value()) + Float.parseFloat(a.getJog()));
        }
        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        chart.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.get(i));
            circleColors.add(ContextCompat.getColor(getContext(), R.color.theme_color));
        }


        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.theme_color));                            //有圈点中间的点的颜色
        lineDataSet.setValueTextSize(15f);                                //字体
        lineDataSet.setValueTextColor(Color.BLACK);                       //字体颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData data = new LineData(lineDataSet);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        // getFormattedValue is still defined, but the line renderer asks getPointLabel for each
        // point. Point labels therefore show the two readings joined by a slash instead of the
        // summed Y.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }

            @Override
            public String getPointLabel(Entry entry) {
                // The cast works because the entries are the DailyOtherBean objects themselves. A
                // null or unparsable jog string reaches formatFloatStr unchanged.
                DailyOtherBean a = (DailyOtherBean) entry;
                return DateUtils.formatFloatStr(""+a.getRecord_value(), 1)+"/"+DateUtils.formatFloatStr(a.getJog(), 1);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        // The check uses the unfiltered input size. With seven inputs of which two are filtered
        // out, the axis maximum is still set to the last remaining X, 4.
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }


        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    String text = list.get(x).getRecord_date();
                    String last = "";
                    if (--x >= 0)
                        last = list.get(x).getRecord_date();
                    return DateUtil.getLineDateStr1(last, text);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);

        // The Y range is computed from the sums, so it fits the drawn line. Values of 2.0 and 1.5
        // give a point at 3.5, and a single point gives a range of 2.8 to 4.2.
        List<Float> founData = new ArrayList<Float>();
        for (DailyOtherBean model : list) {
            founData.add(Float.parseFloat(model.getRecord_value()) + Float.parseFloat(model.getJog()));
        }

        // type is always 9 when this builder runs from convert. With points present every branch
        // computes the same range, and with none the type 9 branch gives 0 to 30.
        switch (type) {
            case 5:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum(50.0f);
                    axisLeft.setAxisMaximum(300f);
                }
                break;
            case 6:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum(250f);
                }
                break;
            case 8:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum(24f);
                }
                break;
            case 9:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum((float) 30);
                }
                break;
            case 10:
                if (founData.size() > 0) {
                    axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
                    axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
                } else {
                    axisLeft.setAxisMinimum((float) 0);
                    axisLeft.setAxisMaximum((float) 10000);
                }
                break;
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1) + " ";
            }
        });
        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        axisLeft.setSpaceTop(20f);


        if (list.size() > 0) {
            DailyOtherBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date());
            // The header value is the same sum the line plots, formatted with argument 1, and not
            // the raw record value.
            mTvShowValue.setText(DateUtils.formatFloatStr(""+(Float.parseFloat(last.getRecord_value()) + Float.parseFloat(last.getJog())),1));
            mTvShowUnit.setText(last.getRecord_dose());
        }


        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyOtherBean tag = (DailyOtherBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date());
                mTvShowValue.setText(DateUtils.formatFloatStr(""+(Float.parseFloat(tag.getRecord_value()) + Float.parseFloat(tag.getJog())),1));
                mTvShowUnit.setText(tag.getRecord_dose());
            }

            @Override
            public void onNothingSelected() {


            }
        });

        chart.setData(data);

        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }


    /**
     * Line chart for type 7 with DailyOtherBean records, filtered on an empty getValue. Warning
     * points are colored as in the temperature chart, and dashed reference lines sit at 23.9 and
     * 18.5. The date labels use the previous/current form passed to getLineDateStr1.
     */
    private <T extends DailyTableView> void initBMILineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                  final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                  LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                  final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                  final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                  final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {
        List<DailyOtherBean> list = new ArrayList<>();

        for (T a : dataModels) {
            if (!TextUtils.isEmpty(a.getValue()))
                list.add((DailyOtherBean) a);
        }

        for (DailyOtherBean a : list) {
            a.setX(list.indexOf(a));
            a.setY(Float.parseFloat(a.getRecord_value()));
        }


        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }


        chart.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.get(i));
            if (list.get(i).isWarning()) {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.color_unusual));
            } else {
                circleColors.add(ContextCompat.getColor(getContext(), R.color.theme_color));
            }
        }


        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.theme_color));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getContext(), R.color.theme_color));                            //有圈点中间的点的颜色
        lineDataSet.setValueTextSize(15f);                                //字体
        lineDataSet.setValueTextColor(Color.BLACK);                       //字体颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData data = new LineData(lineDataSet);
        chart.setNoDataText("暂无数据");
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }

        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    String text = list.get(x).getRecord_date();
                    String last = "";
                    if (--x >= 0)
                        last = list.get(x).getRecord_date();
                    return DateUtil.getLineDateStr1(last, text);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);
        // Unlike the other line charts, the Y axis here gets granularity 1, so its labels fall on
        // whole-number steps.
        axisLeft.setGranularity(1f);

        List<Float> founData = new ArrayList<Float>();
        for (DailyOtherBean model : list) {
            founData.add(Float.parseFloat(model.getRecord_value()));
        }
        if (founData.size() > 0) {
            axisLeft.setAxisMinimum((float) Collections.min(founData) * 0.8f);
            axisLeft.setAxisMaximum((float) Collections.max(founData) * 1.2f);
        } else {
            axisLeft.setAxisMinimum((float) 0);
            // Empty fallback of 0 to 30, which keeps both reference lines inside the axis.
            axisLeft.setAxisMaximum(30f);
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1) + " ";
            }
        });
        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        // Dashed reference lines at 23.9 and 18.5, with the same styling as the other builders.
        LimitLine upper_limit = new LimitLine(23.9f, "");
        upper_limit.setLineWidth(0.5f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(0f);
        upper_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.enableDashedLine(15f, 10f, 0f);
        LimitLine bottom_limit = new LimitLine(18.5f, "");
        bottom_limit.setLineWidth(0.5f);
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(0f);
        bottom_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.enableDashedLine(15f, 10f, 0f);

        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(upper_limit);
        axisLeft.addLimitLine(bottom_limit);
        axisLeft.setDrawLimitLinesBehindData(true);
        axisLeft.setSpaceTop(20f);


        if (list.size() > 0) {
            DailyOtherBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date());
            mTvShowValue.setText(last.getRecord_value());
            mTvShowUnit.setText(last.getRecord_dose());
        }


        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyOtherBean tag = (DailyOtherBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date());
                mTvShowValue.setText(tag.getRecord_value());
                mTvShowUnit.setText(tag.getRecord_dose());
            }

            @Override
            public void onNothingSelected() {


            }
        });
        chart.setData(data);


        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }


    /**
     * Blood-pressure chart for type 1. Each BloodPressBean record is split into two new entries at
     * the same X: one carrying the systolic value plus date, time and dose, and one with only the
     * diastolic value. They are drawn as two colored lines. Points outside fixed ranges get the
     * warning color, and the Y range spans from the lowest diastolic to the highest systolic
     * value.
     */
    private <T extends DailyTableView> void initBPLineChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                 final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                 LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                 final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart, final ImageView barOpenCloseBtn,
                                 final View barEmptyContainer, final TextView barDoseView, final View barContainer, final TextView mTvShowValueBar,
                                 final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {
        List<BloodPressBean> list = new ArrayList<>();

        for (T a : dataModels) {
            list.add((BloodPressBean) a);
        }

        // The two lists are built in step, so index i in both refers to the same record and the
        // same X.
        List<BloodPressBean> shrinkColor = new ArrayList<>();
        List<BloodPressBean> relaxation = new ArrayList<>();

        BloodPressBean temp;

        for (BloodPressBean a : list) {
            // New beans are made instead of reusing the record, because one record must become two
            // entries with different Y values. Only the systolic copy gets the date, time and dose
            // that the selection listener reads.
            temp = new BloodPressBean();
            temp.setRecord_diastolic(a.getRecord_diastolic());
            temp.setRecord_systolic(a.getRecord_systolic());
            temp.setRecord_datetime(a.getRecord_datetime());
            temp.setX(list.indexOf(a));
            temp.setRecord_date(a.getRecord_date());
            temp.setRecord_datetime(a.getRecord_datetime());
            temp.setRecord_dose(a.getRecord_dose());
            temp.setY(Float.parseFloat(a.getRecord_systolic()));
            shrinkColor.add(temp);
            // The diastolic copy carries only X and Y. Its point can still be drawn and labeled,
            // but it has no record fields to show.
            temp = new BloodPressBean();
            temp.setX(list.indexOf(a));
            temp.setY(Float.parseFloat(a.getRecord_diastolic()));
            relaxation.add(temp);
        }


        if (list.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }


        chart.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();
        List<Entry> entries2 = new ArrayList<>();
        List<Integer> circleColors = new ArrayList<>();
        List<Integer> circleColors2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(shrinkColor.get(i));
            entries2.add(relaxation.get(i));
            // The systolic point keeps the line color only for 81 to 139 inclusive, and the
            // diastolic point only for 41 to 89. So 139/89 stays normal while 140/90 turns both
            // points to the warning color.
            float temp1 = Float.parseFloat(list.get(i).getRecord_systolic());
            if (temp1 >= 81 && temp1 <= 139) {
                circleColors.add(Color.parseColor("#1EBCD3"));
            } else
                circleColors.add(ContextCompat.getColor(getContext(), R.color.color_unusual));
            float temp2 = Float.parseFloat(list.get(i).getRecord_diastolic());
            if (temp2 >= 41 && temp2 <= 89) {
                circleColors2.add(Color.parseColor("#1D6FF6"));
            } else
                circleColors2.add(ContextCompat.getColor(getContext(), R.color.color_unusual));
        }


        // Systolic line settings. The value text settings come from the LineData below instead of
        // from the set.
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setColor(Color.parseColor("#1EBCD3"));   //线条颜色
        lineDataSet.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColors(circleColors);                                  //设置有圈点的圈的颜色
        lineDataSet.setCircleRadius(5);                                          //点大小
        lineDataSet.setCircleHoleColor(Color.parseColor("#1EBCD3"));                            //有圈点中间的点的颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawValues(true);                                  //只圆点还是有数字
        lineDataSet.setHighlightEnabled(true);                            //是否禁用点击高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));
        chart.setNoDataText("暂无数据");


        LineDataSet lineDataSet2 = new LineDataSet(entries2, "");
        lineDataSet2.setColor(Color.parseColor("#1D6FF6"));    //线条颜色
        lineDataSet2.setLineWidth(2.5f);                                   //线条宽度
        lineDataSet2.setDrawCircles(true);                                 //只圆点还是有圆圈
        lineDataSet2.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet2.setCircleColors(circleColors2);                                  //设置有圈点的圈的颜色
        lineDataSet2.setCircleRadius(5);                                          //点大小
        lineDataSet2.setCircleHoleColor(Color.parseColor("#1D6FF6"));                            //有圈点中间的点的颜色
        lineDataSet2.setDrawCircleHole(false);
        lineDataSet2.setDrawValues(true);                                  //只圆点还是有数字
        // Highlighting is off for the diastolic set, so a tap highlights and reports only systolic
        // entries. Those are the entries whose fields the selection listener can display.
        lineDataSet2.setHighlightEnabled(false);                            //是否禁用点击高亮线
        lineDataSet2.setDrawHorizontalHighlightIndicator(false);
        lineDataSet2.setHighlightLineWidth(1f);
        lineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));


        // Both sets go into one LineData. Its formatter uses argument 0, so readings are labeled
        // without decimals.
        LineData data = new LineData(lineDataSet, lineDataSet2);
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });


        XAxis xAxis = chart.getXAxis();                                 /* X轴相关设置 */
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(-0.5f);
        // The X maximum comes from the systolic set, whose X values are the same as the diastolic
        // ones.
        if (dataModels.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }

        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= list.size()) return " ";
                try {
                    return list.get(x).getRecord_date().substring(5, 10) + "\n" + list.get(x).getRecord_datetime();
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);
        List<Float> shrinkColorData = new ArrayList<Float>();
        List<Float> relaxationData = new ArrayList<Float>();
        for (BloodPressBean model : list) {
            shrinkColorData.add(Float.parseFloat(model.getRecord_systolic()));
            relaxationData.add(Float.parseFloat(model.getRecord_diastolic()));
        }
        // The range covers both lines. Readings of 120/80 and 130/85 give a minimum of 80 × 0.8 =
        // 64 and a maximum of 130 × 1.2 = 156. Both lists have the same size, so checking one of
        // them is enough.
        if (shrinkColorData.size() > 0) {
            axisLeft.setAxisMinimum((float) Collections.min(relaxationData) * 0.8f);
            axisLeft.setAxisMaximum((float) Collections.max(shrinkColorData) * 1.2f);
        } else {
            // With no readings the axis falls back to 30 to 300.
            axisLeft.setAxisMinimum((float) 30);
            axisLeft.setAxisMaximum(300f);
        }
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0) + " ";
            }
        });
        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.text_color_gray));
        if (yLineShow)
            axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        else
            axisLeft.setTextColor(0);

        // Dashed reference lines at 140 and 80, just outside the systolic color band of 81 to 139.
        LimitLine upper_limit = new LimitLine(140f, "");
        upper_limit.setLineWidth(0.5f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upper_limit.setTextSize(0f);
        upper_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        upper_limit.enableDashedLine(15f, 10f, 0f);
        LimitLine bottom_limit = new LimitLine(80f, "");
        bottom_limit.setLineWidth(0.5f);
        bottom_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        bottom_limit.setTextSize(0f);
        bottom_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.line_color));
        bottom_limit.enableDashedLine(15f, 10f, 0f);
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(upper_limit);
        axisLeft.addLimitLine(bottom_limit);
        axisLeft.setSpaceTop(20f);
        axisLeft.setDrawLimitLinesBehindData(true);

        // Repeats the legend and description settings already made by setLinePlugin.
        Legend legend = chart.getLegend();
        legend.setEnabled(false);                                //图例
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);

        chart.setScaleYEnabled(false);


        if (list.size() > 0) {
            BloodPressBean last = list.get(list.size() - 1);
            mTvShowDate.setText(last.getRecord_date() + "\t\t" + last.getRecord_datetime());
            // The header shows systolic and diastolic joined by a slash, for example 120/80, taken
            // from the last record.
            mTvShowValue.setText(last.getRecord_systolic() + "/" + last.getRecord_diastolic());
            mTvShowUnit.setText(last.getRecord_dose());
        }

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Only systolic copies can reach this listener, because the diastolic set cannot
                // be highlighted, so the date and dose fields here are filled.
                BloodPressBean tag = (BloodPressBean) e;
                if (tag == null) return;
                mTvShowDate.setText(tag.getRecord_date() + "\t\t" + tag.getRecord_datetime());
                mTvShowValue.setText(tag.getRecord_systolic() + "/" + tag.getRecord_diastolic());
                mTvShowUnit.setText(tag.getRecord_dose());
            }

            @Override
            public void onNothingSelected() {


            }
        });


        // These flags repeat setLinePlugin. setScroll afterwards still turns scale X off, so only
        // drag remains.
        chart.setDragEnabled(true);           // 允许拖拽
        chart.setScaleEnabled(false);          //缩放
        chart.setPinchZoom(false);            //当此值为true时，x轴和y轴可以同时缩放。否则只能有一个轴进行缩放。
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);


        chart.setData(data);

        setLineScrollStatus(list.size(), chart);
        setScroll(chart);
    }


    /**
     * Bar chart for type 4. VolumePostBean records are summed per day into BarCharBean buckets by
     * record name. Each day becomes one plain bar and one two-part stacked bar, drawn side by side
     * as a group, with the header showing the last day's totals. It uses only the bar views; the
     * line parameters are passed through.
     */
    private <T extends DailyTableView> void initVolumeChart(final List<T> dataModels, final TextView tableName, final LinearLayout detailContainer,
                                 final TextView mTvShowValue, final TextView mTvShowUnit, final TextView mTvShowDate,
                                 LineChart chart, final ImageView lineOpenCloseBtn, final View lineEmptyContainer,
                                 final TextView lineDoseView, final View lineContainer, final BarChartInViewPager mBarChart,
                                 final ImageView barOpenCloseBtn, final View barEmptyContainer, final TextView barDoseView, final View barContainer,
                                 final TextView mTvShowValueBar, final TextView mTvShowUnitBar, final TextView mTvShowDateBar) {

        // Clearing first drops the data left on a recycled chart, so the data-set reuse check
        // below finds no earlier data after this call.
        mBarChart.clear();

        // Emptiness is judged on the raw input. If every record is skipped for a missing
        // getAllTime, the overlay stays hidden over an empty chart.
        if (dataModels.size() <= 0) {
            barEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            barEmptyContainer.setVisibility(View.GONE);
        }

        List<BarCharBean> barCharList = new ArrayList<>();


        // A TreeMap keeps the day keys in ascending string order. For keys shaped yyyy-MM-dd that
        // is date order, which later becomes the X order of the bars.
        TreeMap<String, BarCharBean> barCharBeanTreeMap = new TreeMap<>();

        for (T a : dataModels) {
            VolumePostBean b = (VolumePostBean) a;
            // Records with no getAllTime have no day key and are skipped, so they never reach the
            // substring call below.
            if ((b == null || b.getAllTime() == null)) continue;
            // The first ten characters of getAllTime form the day key. A getAllTime shorter than
            // ten characters throws StringIndexOutOfBoundsException.
            String key = b.getAllTime() == null ? null : b.getAllTime().substring(0, 10);
            BarCharBean bc;
            // The first record of a day creates its bucket. A record whose name matches none of
            // the three constants still creates an empty bucket, which later shows as a
            // zero-height group.
            if (barCharBeanTreeMap.get(key) == null) {
                bc = new BarCharBean();
                bc.setRecordDate(b.getAllTime());
                // The three escaped constants select the target field: the first goes to allIn,
                // the second to nightOut, the third to allOut. Values are parsed as float and
                // truncated to int, so 250.7 counts as 250.
                if ("\u5165\u91cf".equals(b.getRecord_name()))
                    bc.setAllIn((int) Float.parseFloat(b.getRecord_value()));
                if ("\u591c\u5c3f\u91cf".equals(b.getRecord_name()))
                    bc.setNightOut((int) Float.parseFloat(b.getRecord_value()));
                if ("\u767d\u5929\u5c3f\u91cf".equals(b.getRecord_name()))
                    bc.setAllOut(bc.getAllOut() + (int) Float.parseFloat(b.getRecord_value()));
                barCharBeanTreeMap.put(key, bc);
            } else {
                // Later records of the same day add onto the existing sums. For example, two
                // matches of the first constant with 300 and 200 give allIn 500.
                bc = barCharBeanTreeMap.get(key);
                // The bucket's date is overwritten by each record, so it ends up with the
                // getAllTime of the last record seen for that day in input order.
                bc.setRecordDate(b.getAllTime());
                if ("\u5165\u91cf".equals(b.getRecord_name()))
                    bc.setAllIn(bc.getAllIn() + (int) Float.parseFloat(b.getRecord_value()));
                if ("\u591c\u5c3f\u91cf".equals(b.getRecord_name()))
                    bc.setNightOut(bc.getNightOut() + (int) Float.parseFloat(b.getRecord_value()));
                if ("\u767d\u5929\u5c3f\u91cf".equals(b.getRecord_name()))
                    bc.setAllOut(bc.getAllOut() + (int) Float.parseFloat(b.getRecord_value()));
                barCharBeanTreeMap.put(key, bc);
            }
        }

        // values() walks the TreeMap in key order, so barCharList index 0 is the earliest day key.
        for (BarCharBean b : barCharBeanTreeMap.values()) {
            barCharList.add(b);
        }


        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<BarEntry> stackedEntries = new ArrayList<>();
        // Each day i gets two entries at x = i, and both carry the BarCharBean as data so the tap
        // listener can read the totals.
        for (int i = 0; i < barCharList.size(); i++) {

            BarEntry d = new BarEntry(i, barCharList.get(i).getAllIn());
            d.setData(barCharList.get(i));
            barEntries.add(d);
            // The stacked entry holds nightOut as the lower segment and allOut as the upper one.
            // Its colors are applied in that order.
            BarEntry d2 = new BarEntry(i, new float[]{barCharList.get(i).getNightOut(), barCharList.get(i).getAllOut()});
            d2.setData(barCharList.get(i));
            stackedEntries.add(d2);


        }


        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        // The axis ends at the day count because each group is one unit wide starting at 0. Three
        // days give groups over 0–1, 1–2 and 2–3.
        xAxis.setAxisMaximum(barCharList.size());
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        // Centered labels put each day's text in the middle of its group instead of at the group's
        // left edge.
        xAxis.setCenterAxisLabels(true);
        // Labels use the same previous/current date pair passed to getLineDateStr1 as the line
        // charts, read from the bucket's recordDate. Indices at or past the day count get a blank
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int x = (int) value;
                if (x >= barCharList.size()) return " ";
                try {
                    String text = barCharList.get(x).getRecordDate();
                    String last = "";
                    if (--x >= 0)
                        last = barCharList.get(x).getRecordDate();
                    return DateUtil.getLineDateStr1(last, text);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        //关键    通过更改X轴Renderer  调整二行字体
        mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(),
                mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mBarChart.setExtraBottomOffset(24f);                                /* Y轴相关设置 */

        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(1f);
        // Bar heights start at zero, so the Y axis is pinned to 0 instead of being fitted to the
        // data.
        axisLeft.setAxisMinimum(0);


        axisLeft.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        axisLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.color_font_gray40));
        axisLeft.setTextSize(12f);
        // Ten percent headroom above the tallest bar leaves room for the value labels.
        axisLeft.setSpaceTop(10f);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0) + " ";
            }
        });


        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);                                //图例
        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);
        // Unlike the line charts, the bar chart keeps X pinch zoom enabled. No later call turns it
        // off, so users can widen or narrow the visible days.
        mBarChart.setDragEnabled(true);           // 允许拖拽
        mBarChart.setScaleEnabled(true);          //缩放
        mBarChart.setPinchZoom(true);            //当此值为true时，x轴和y轴可以同时缩放。否则只能有一个轴进行缩放。
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setHighlightPerTapEnabled(true);
        mBarChart.setDoubleTapToZoomEnabled(false);

        BarDataSet barDataSet;
        BarDataSet barDataSet2;
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            barDataSet = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            barDataSet2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
        } else {
            barDataSet = new BarDataSet(barEntries, "总入量");
            barDataSet.setColor(ContextCompat.getColor(getContext(), R.color.color1D6FF6));

            barDataSet2 = new BarDataSet(stackedEntries, "白天尿量/夜尿量");
            barDataSet2.setColors(new int[]{ContextCompat.getColor(getContext(), R.color.color03C2DB), ContextCompat.getColor(getContext(), R.color.colorF84D83)});
        }
        // A highlight color and alpha of 0 make a tapped bar show no visible highlight, while the
        // tap still reaches the selection listener.
        barDataSet.setHighLightColor(0);
        barDataSet.setHighLightAlpha(0);
        barDataSet2.setHighLightColor(0);
        barDataSet2.setHighLightAlpha(0);

        BarData data = new BarData(barDataSet, barDataSet2);
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        // Values are truncated to int, and zero becomes an empty label. A day with nightOut 0 and
        // allOut 900 shows only 900 on its stacked bar.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int val = (int) value;
                if (val == 0) return "";
                return val + "";
            }
        });

        // (barWidth + barSpace) * 2 + groupSpace = 1.00 per group
        float groupSpace = 0.3f;
        float barSpace = 0.05f;
        float barWidth = 0.30f;
        // With two sets, each group is (0.30 + 0.05) × 2 + 0.3 = 1.0 wide, which matches the X
        // granularity of 1. Changing any of the three widths without keeping that sum at 1 makes
        // groups drift away from their labels.
        data.setBarWidth(barWidth);

        // groupBars works on the chart's current data, so setData must come first.
        mBarChart.setData(data);


        // The axis minimum is set again right before grouping, because groupBars starts the first
        // group at x 0.
        mBarChart.getXAxis().setAxisMinimum(0);
        // Grouping shifts the two bars of day i to sit side by side inside the unit from i to i+1,
        // instead of overlapping at x = i.
        mBarChart.groupBars(0, groupSpace, barSpace);
        // At most five day groups are visible at a time; more days are reached by dragging.
        mBarChart.setVisibleXRangeMaximum(5);

        // Before any tap, the header shows the last day in key order: its date part, the unit ml,
        // and the first total over the sum of the two stacked parts.
        if (barCharList.size() > 0) {
            BarCharBean bean = barCharList.get(barCharList.size() - 1);
            if (bean != null) {
                mTvShowDateBar.setText(bean.getRecordDate().substring(0, 10));
                mTvShowUnitBar.setText("ml");
                // With allIn 1500, nightOut 300 and allOut 900 this shows 1500/1200.
                mTvShowValueBar.setText(String.format("%s/%s", bean.getAllIn(), bean.getNightOut() + bean.getAllOut()));
            }
        }


        //设置Value监听器
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Both the plain and the stacked entry carry the bucket as data, so tapping either
                // bar of a day shows the same totals.
                BarCharBean bean = (BarCharBean) e.getData();
                if (bean != null) {
                    mTvShowDateBar.setText(bean.getRecordDate().substring(0, 10));
                    mTvShowUnitBar.setText("ml");
                    mTvShowValueBar.setText(String.format("%s/%s", bean.getAllIn(), bean.getNightOut() + bean.getAllOut()));
                }


            }

            @Override
            public void onNothingSelected() {
            }
        });


        // Redraws after the data, grouping and visible range are set, before the viewport is
        // moved.
        mBarChart.invalidate();
        // With fewer than three days the view starts at x 0. Otherwise it asks for the left edge
        // at the last index, which the chart clamps. With eight days and five visible, the view
        // ends up showing 3 to 8.
        if (barEntries.size() < 3)
            mBarChart.moveViewToX(0);
        else
            mBarChart.moveViewToX(barEntries.size() - 1);
    }


    /**
     * Applies the initial viewport once per adapter, on the first line chart that has data, and
     * redraws on every call. datas is the number of points actually plotted.
     */
    private void setLineScrollStatus(int datas, LineChart chart) {
        //线条不可缩放
        chart.setDoubleTapToZoomEnabled(false);
        // Both the maximum and the minimum visible range are set to six X units, so the window is
        // fixed at six units wide. isFirst is then cleared, so rows bound later keep the chart's
        // own viewport state.
        if (isFirst && datas > 0) {
            chart.setVisibleXRangeMaximum(6);
            chart.setVisibleXRangeMinimum(6);
            // Asks for the left edge at x = point count, one past the last point at count - 1. The
            // chart clamps this, so the view settles at the right end and shows the newest points.
            // With ten points the last six units are visible.
            chart.moveViewToX(datas);
            isFirst = false;
        }
        // Redraw on every call, including rebinds that skip the viewport step, so the data just
        // set is shown.
        chart.invalidate();

    }

}
