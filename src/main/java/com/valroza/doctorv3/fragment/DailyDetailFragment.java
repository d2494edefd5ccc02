/*
 * Shows one kind of daily health record for a patient as a table plus a chart: a line chart for
 * most record types, and a grouped bar chart for intake volume. A header above each chart shows
 * the newest point, or the point the user tapped. The host calls setPageType and setPatientId
 * first; onCreateView then inflates the layout once, wires the views, gives the table and chart
 * containers to DailyDetailFragmentPresenter and asks it for the records. refreshListData takes
 * the record list, shows or hides the table, and dispatches on pageType to one init method that
 * turns beans into entries, sizes the axes, adds reference lines and installs a tap listener. The
 * shared flag yLineShow, flipped by either chart's open/close button, hides or shows the left-axis
 * labels and unit captions on both charts.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.valroza.doctorv3.bean.CovidBean;
import com.valroza.doctorv3.bean.DailyOtherBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.doctorv3.bean.SpoBean;
import com.valroza.doctorv3.bean.TemptureBean;
import com.valroza.doctorv3.bean.VolumePostBean;
import com.valroza.doctorv3.presenter.DailyDetailFragmentPresenter;
import com.valroza.doctorv3.view.DailyDetailView;
import com.valroza.doctorv3.widget.line_chart.BarChartInViewPager;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseFragment;
import com.allaria.library.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Serves as the presenter's view: setView hands this fragment to the presenter, and the fragment
 * answers through refreshListData and getContext.
 */
public class DailyDetailFragment extends BaseFragment implements DailyDetailView {
    /**
     * Record type of this page, 0 to 12. It picks the unit caption in initTitle and the chart
     * method in refreshListData, and it is sent with every request. The default -1 means unset, so
     * no data is requested and no chart is drawn. It must be set before onCreateView, because
     * initData reads it only once.
     */
    private int pageType = -1;
    private LinearLayout tableContainer;
    private RecyclerView recyclerView;
    private DailyDetailFragmentPresenter presenter;
    private View rootView;
    /**
     * Header text views: the first three belong to the line chart and the Bar ones to the bar
     * chart. Each chart method fills them with the newest record, and its tap listener replaces
     * them with the selected point.
     */
    private TextView mTvShowValue, mTvShowUnit, mTvShowDate, mTvShowValueBar, mTvShowUnitBar, mTvShowDateBar;
    private BarChartInViewPager barChart;
    private LineChart lineChartView;
    private String patientId;
    private View lineContainer, barContainer;
    /**
     * Unit captions next to each chart's left axis. Their text comes from initTitle and their
     * visibility follows yLineShow.
     */
    private TextView barDoseView, lineDoseView;

    /**
     * The open/close buttons of the two charts. Both share clickProxy, and their selected state
     * mirrors yLineShow.
     */
    private ImageView barOpenCloseBtn, lineOpenClosebtn;
    /**
     * Placeholders shown in place of a chart when the record list has nothing to plot.
     */
    private View lineEmptyContainer, barEmptyContainer;
    /**
     * Whether left-axis labels and unit captions are shown. One flag serves both charts, so either
     * button changes both. Every chart method reads it again when it rebuilds an axis, so a data
     * refresh keeps the user's choice.
     */
    private boolean yLineShow = true;

    /**
     * True until the line chart is first drawn with at least one point. setLineScrollStatus then
     * fixes the visible window and scrolls to the newest point once. Later refreshes keep whatever
     * scroll position the user has.
     */
    private boolean isFirst = true;

    /**
     * Click handler shared by both open/close buttons: it flips the flag and applies the new state
     * to both charts at once.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        yLineShow = !yLineShow;
        changeYShow();
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept after the first call, so inflation, presenter setup and initData run
        // only once. Later calls return the same view with its charts, listeners and the isFirst
        // state intact.
        if (null == rootView) {
            // The presenter must exist before initData, because initData ends by handing views to
            // it and sending the first request.
            presenter = new DailyDetailFragmentPresenter();
            presenter.setView(this);
            rootView = inflater.inflate(R.layout.layout_daily_detail, container, false);
            initData();
        }
        return rootView;
    }

    private void initData() {
        recyclerView = rootView.findViewById(R.id.table_list);
        tableContainer = rootView.findViewById(R.id.table_detail_container);
        // line_include and bar_include reuse one layout, so both hold views with the same ids
        // (tv_show_value, chart_view, open_close_btn and so on). Looking up the include first
        // selects the copy that belongs to the right chart.
        mTvShowValue = rootView.findViewById(R.id.line_include).findViewById(R.id.tv_show_value);
        mTvShowUnit = rootView.findViewById(R.id.line_include).findViewById(R.id.tv_show_unit);
        mTvShowDate = rootView.findViewById(R.id.line_include).findViewById(R.id.tv_show_date);
        lineChartView = rootView.findViewById(R.id.line_include).findViewById(R.id.chart_view);
        // The last point sits on the right edge: room for its value and its two-line date label.
        lineChartView.setExtraOffsets(0f, 0f, 56f, 0f);
        lineOpenClosebtn = rootView.findViewById(R.id.line_include).findViewById(R.id.open_close_btn);
        lineEmptyContainer = rootView.findViewById(R.id.line_include).findViewById(R.id.empty_container);
        lineDoseView = rootView.findViewById(R.id.line_include).findViewById(R.id.dose_view);
        lineContainer = rootView.findViewById(R.id.line_include);

        // In the bar include the same chart_view id resolves to a BarChartInViewPager, while in
        // the line include it is a LineChart.
        barChart = rootView.findViewById(R.id.bar_include).findViewById(R.id.chart_view);
        barOpenCloseBtn = rootView.findViewById(R.id.bar_include).findViewById(R.id.open_close_btn);
        barEmptyContainer = rootView.findViewById(R.id.bar_include).findViewById(R.id.empty_container);
        barDoseView = rootView.findViewById(R.id.bar_include).findViewById(R.id.dose_view);
        barContainer = rootView.findViewById(R.id.bar_include);
        mTvShowValueBar = rootView.findViewById(R.id.bar_include).findViewById(R.id.tv_show_value);
        mTvShowUnitBar = rootView.findViewById(R.id.bar_include).findViewById(R.id.tv_show_unit);
        mTvShowDateBar = rootView.findViewById(R.id.bar_include).findViewById(R.id.tv_show_date);

        // The buttons and unit captions are synced with the starting yLineShow before any data
        // arrives. The axis label color is applied later, by each chart method.
        lineOpenClosebtn.setOnClickListener(clickProxy);
        barOpenCloseBtn.setOnClickListener(clickProxy);
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);

        if (yLineShow) {
            lineDoseView.setVisibility(View.VISIBLE);
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            lineDoseView.setVisibility(View.INVISIBLE);
            barDoseView.setVisibility(View.INVISIBLE);
        }

        // Creates the presenter here if it is missing, so the calls below always have one.
        if (presenter == null) {
            presenter = new DailyDetailFragmentPresenter();
            presenter.setView(this);
        }
        // The presenter receives the table list and both chart containers. initTitle needs
        // pageType to be set already, and initDateNet runs last so the data request starts only
        // after every view is found.
        presenter.initTableData(recyclerView, pageType, lineContainer, barContainer);
        initTitle();
        initDateNet();
    }

    /**
     * Applies yLineShow to both charts without reloading data. Axis labels get the normal text
     * color or become transparent, and the unit captions switch between VISIBLE and INVISIBLE.
     * INVISIBLE keeps the caption's space, and a transparent label leaves the axis enabled, so the
     * layout does not jump. invalidate() redraws each chart with the new colors.
     */
    private void changeYShow() {
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);

        YAxis lineYAxis = lineChartView.getAxisLeft();
        if (yLineShow) {
            lineYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            lineYAxis.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        lineChartView.invalidate();

        YAxis barYAxis = barChart.getAxisLeft();
        if (yLineShow) {
            barYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            barYAxis.setTextColor(Color.TRANSPARENT);
            barDoseView.setVisibility(View.INVISIBLE);
        }
        barChart.invalidate();
    }

    /**
     * Writes the same unit caption on both charts for the current pageType. Pages 4 and 10 both
     * use ml, and page 12 gets an empty caption. Any other value, including the unset -1, leaves
     * the captions as inflated.
     */
    private void initTitle() {
        switch (pageType) {
            case 0:
                barDoseView.setText("℃");
                lineDoseView.setText("℃");
                break;
            case 1:
                barDoseView.setText("mmHg");
                lineDoseView.setText("mmHg");
                break;
            case 2:
                barDoseView.setText("mmol/L");
                lineDoseView.setText("mmol/L");
                break;
            case 3:
                barDoseView.setText("次/分钟");
                lineDoseView.setText("次/分钟");
                break;
            case 4:
                barDoseView.setText("ml");
                lineDoseView.setText("ml");
                break;
            case 5:
                barDoseView.setText("cm");
                lineDoseView.setText("cm");
                break;
            case 6:
                barDoseView.setText("Kg");
                lineDoseView.setText("Kg");
                break;
            case 7:
                barDoseView.setText("Kg/㎡");
                lineDoseView.setText("Kg/㎡");
                break;
            case 8:
                barDoseView.setText("小时");
                lineDoseView.setText("小时");
                break;
            case 9:
                barDoseView.setText("km");
                lineDoseView.setText("km");
                break;
            case 10:
                barDoseView.setText("ml");
                lineDoseView.setText("ml");
                break;
            case 11:
                barDoseView.setText("%");
                lineDoseView.setText("%");
                break;
            case 12:
                barDoseView.setText("");
                lineDoseView.setText("");
                break;
        }
    }

    //请求数据
    private void initDateNet() {
        // Sends a request only when a page type has been set; with -1 the page stays empty.
        if (-1 != pageType) {
            presenter.requestDailyData(pageType, patientId);
        }
    }

    /**
     * Lets the host reload the same page type and patient. It uses presenter, so it may be called
     * only after onCreateView has created the presenter.
     */
    public void refreshData() {
        if (-1 != pageType) {
            presenter.requestDailyData(pageType, patientId);
        }
    }


    @Override
    public <T extends DailyTableView> void refreshListData(List<T> dataList) {
        // The table container is hidden for a null or empty list and shown otherwise. The check is
        // gated on recyclerView, which initData looks up.
        if (recyclerView != null) {
            if (dataList == null || dataList.size() == 0) {
                tableContainer.setVisibility(View.GONE);
            } else {
                tableContainer.setVisibility(View.VISIBLE);
            }
        }

        // The shared line chart settings are applied before every branch, including page 4, which
        // draws the bar chart instead.
        setLinePlugin();

        // Each page type maps to one chart method. Pages 5, 6, 8 and 10 share initOtherLineChart
        // and differ only in their empty-data axis range. Values outside 0 to 12 draw nothing.
        // Each method casts every item to its own bean type without checking, so the list must
        // hold only that type.
        switch (pageType) {
            case 0:
                initTempLineChart(dataList);
                break;
            case 1:
                initBPLineChart(dataList);
                break;
            case 2:
                initBsLineChart(dataList);
                break;
            case 3:
                initHbLineChart(dataList);
                break;
            case 4:
                //入量
                initVolumeChart(dataList);
                break;
            case 5:
                //身高
            case 6:
                //体重
            case 8:
                //睡眠时长
            case 10:
                initOtherLineChart(dataList);
                break;
            case 7:
                //BMI
                initBMILineChart(dataList);
                break;
            case 9:
                //步行距离
                initOtherSportLineChart(dataList);
                break;
            case 11:
                //SPO2
                initSpoLineChart(dataList);
                break;
            case 12:
                //新冠筛查
                initCovidLineChart(dataList);
                break;
        }
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * 设置插件
     */
    private void setLinePlugin() {
        // Baseline settings shared by every line page: no border, legend or description, dragging
        // on, Y scaling off, and highlight on tap only. setScroll, which runs at the end of each
        // line method, turns X scaling off again, so the final state is drag without zoom.
        lineChartView.setDrawBorders(false);
        lineChartView.getLegend().setEnabled(false);//去掉图例
        //Description
        Description description = new Description();
        description.setEnabled(false);
        lineChartView.setDescription(description);
        lineChartView.setDragEnabled(true);
        lineChartView.setScaleEnabled(false);
        lineChartView.setPinchZoom(false);
        lineChartView.setScaleXEnabled(true);
        lineChartView.setScaleYEnabled(false);
        lineChartView.setHighlightPerDragEnabled(false);
        lineChartView.setHighlightPerTapEnabled(true);
    }

    // 体温
    private <T extends DailyTableView> void initTempLineChart(List<T> dataList) {
        // Every item is cast to TemptureBean; a list holding any other type makes the cast throw.
        List<TemptureBean> temptureBeans = new ArrayList<>();
        for (T tableView : dataList) {
            temptureBeans.add(((TemptureBean) tableView));
        }
        // The beans are themselves chart entries. x is the bean's position in the list and y is
        // its parsed record value, so points sit one unit apart in list order. getRecord_value
        // must parse as a float, or parseFloat throws.
        for (TemptureBean bean : temptureBeans) {
            bean.setX(temptureBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        // The placeholder covers the chart only when there are no beans. The chart still receives
        // an empty data set further down.
        if (temptureBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        List<Entry> temptureEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        // Builds one circle color per point, in entry order, so index i of circleColor colors
        // entry i. Points where isWarning() is true get the unusual color, the rest get the theme
        // color.
        for (int i = 0; i < temptureBeans.size(); i++) {
            temptureEntries.add(temptureBeans.get(i));
            if (temptureBeans.get(i).isWarning()) {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        // Line style: theme-colored straight segments, solid circles without holes, values drawn
        // at the points, and on tap a thin gray vertical highlight with the horizontal indicator
        // turned off.
        LineDataSet mLineDataSet = new LineDataSet(temptureEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        mLineDataSet.setHighlightEnabled(true);
        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        // Point values go through formatFloatStr with 1. A formatter set on LineData applies to
        // every data set it holds.
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        // Labels sit below the chart at whole-number steps only, so there is one label per record
        // and at most 7 on screen.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        // Starting the axis at -0.5 leaves half a step of margin before the first point at x 0.
        // With 7 or more points the maximum is pinned to the last index, so 10 points end the axis
        // at 9. Room for the last label comes from the extra right offset set in initData.
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to a list index: (int) rounds toward zero, so -0.5
                // gives 0 and 3.0 gives 3. An index past the end gets a blank label. The label is
                // characters 5 to 9 of the record date, a newline, then the whole record_datetime.
                // A null or too-short date throws inside the try and also ends up as a blank
                // label.
                int chartTextNum = (int) value;
                if (chartTextNum >= temptureBeans.size()) {
                    return " ";
                } else {
                    try {
                        return temptureBeans.get(chartTextNum).getRecord_date().substring(5, 10) + "\n" + temptureBeans.get(chartTextNum).getRecord_datetime();
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        // The custom renderer draws these x labels. The extra bottom offset of 24 leaves room
        // under the axis for the second label line.
        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        // Only the left y axis is used. The right one is disabled so it takes no space.
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawLimitLinesBehindData(true);
        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        for (TemptureBean bloodSugerBean : temptureBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }
        // The range runs from 0.8 times the lowest reading to 1.2 times the highest. Readings 36.5
        // and 38.0 give 29.2 to 45.6. With no readings the range falls back to 0 to 43.
        if (allViewsfloat.size() > 0) {
            leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
            leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
        } else {
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum(43f);
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });

        // The label color follows yLineShow here too, so a data refresh keeps the labels hidden if
        // the user hid them.
        int tv_color = ContextCompat.getColor(getActivity(), R.color.text_color_gray);
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        // Two dashed reference lines, at 37.3 and 35.7, dashes 15 long with 10 gaps. Their labels
        // are empty with size 0, so only the dashes show, and they are drawn behind the data.
        LimitLine ll1 = new LimitLine(37.3f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0f);
        ll1.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.enableDashedLine(15f, 10f, 0f);
        LimitLine ll2 = new LimitLine(35.7f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0f);
        ll2.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.enableDashedLine(15f, 10f, 0f);

        // One left-axis object serves every refresh and every page type, so the old limit lines
        // are removed first. Without this step the lines would pile up on each refresh.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(ll1);
        leftYAxis.addLimitLine(ll2);
        leftYAxis.setSpaceTop(20f);

        // The header starts on the newest record, the last in the list. It shows date and time
        // joined by two tabs, the raw value string, and the dose field as the unit.
        if (temptureBeans.size() > 0) {
            TemptureBean temptureBean = temptureBeans.get(temptureBeans.size() - 1);
            mTvShowDate.setText(temptureBean.getRecord_date() + "\t\t" + temptureBean.getRecord_datetime());
            mTvShowValue.setText(temptureBean.getRecord_value());
            mTvShowUnit.setText(temptureBean.getRecord_dose());
        }

        // A tap swaps the header to the tapped point. The cast works because every entry in the
        // data set is the TemptureBean itself.
        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                TemptureBean temptureBean = (TemptureBean) e;
                if (temptureBean != null) {
                    mTvShowDate.setText(temptureBean.getRecord_date() + "\t\t" + temptureBean.getRecord_datetime());
                    mTvShowValue.setText(temptureBean.getRecord_value());
                    mTvShowUnit.setText(temptureBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Data is set only after the axes and formatters are configured. setLineScrollStatus must
        // follow setData, because its visible-range limits apply to the data just loaded.
        lineChartView.setData(mLineData);

        setLineScrollStatus(temptureBeans.size());
        setScroll();
    }

    // 血氧
    private <T extends DailyTableView> void initSpoLineChart(List<T> dataList) {
        // Follows the temperature chart except for the point format, the time part of the labels,
        // the header date and a y maximum capped at 100.
        List<SpoBean> bloodSugerBeans = new ArrayList<>();
        for (T tableView : dataList) {
            bloodSugerBeans.add(((SpoBean) tableView));
        }
        for (SpoBean bean : bloodSugerBeans) {
            bean.setX(bloodSugerBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        if (bloodSugerBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        List<Entry> bloodSugerEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < bloodSugerBeans.size(); i++) {
            bloodSugerEntries.add(bloodSugerBeans.get(i));
            if (bloodSugerBeans.get(i).isWarning()) {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet mLineDataSet = new LineDataSet(bloodSugerEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        mLineDataSet.setHighlightEnabled(true);
        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        //去掉小数点
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        // On this page point values go through formatFloatStr with 0 instead of 1.
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // The second label line is characters 11 to 15 of record_datetime rather than the
                // whole string. A null or too-short field falls into the catch and gives a blank
                // label.
                int chartTextNum = (int) value;
                if (chartTextNum >= bloodSugerBeans.size()) {
                    return " ";
                } else {
                    try {
                        return bloodSugerBeans.get(chartTextNum).getRecord_date().substring(5, 10) + "\n" + bloodSugerBeans.get(chartTextNum).getRecord_datetime().substring(11, 16);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });
        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setDrawLimitLinesBehindData(true);
        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        for (SpoBean bloodSugerBean : bloodSugerBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }
        // The maximum is 1.2 times the highest reading, but never above 100. Readings 95 and 98
        // give 117.6, so the maximum becomes 100 and the minimum is 95 × 0.8 = 76. With no data
        // the range is 80 to 100.
        if (allViewsfloat.size() > 0) {
            if (Collections.max(allViewsfloat) * 1.2f > 100.0f) {
                leftYAxis.setAxisMaximum(100.0f);
            } else {
                leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
            }
            leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
        } else {
            leftYAxis.setAxisMinimum(80f);
            leftYAxis.setAxisMaximum(100f);
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });
        int tv_color = ContextCompat.getColor(getActivity(), R.color.text_color_gray);
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        // This page adds no reference lines, but lines left on the shared axis by another page
        // type are still cleared.
        leftYAxis.removeAllLimitLines();
        leftYAxis.setSpaceTop(20f);

        if (bloodSugerBeans.size() > 0) {
            SpoBean spoBean = bloodSugerBeans.get(bloodSugerBeans.size() - 1);
            // The header date is the first 16 characters of record_datetime. This code sits
            // outside any try, so a shorter string throws StringIndexOutOfBoundsException.
            mTvShowDate.setText(spoBean.getRecord_datetime().substring(0, 16));
            mTvShowValue.setText(spoBean.getRecord_value());
            mTvShowUnit.setText(spoBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                SpoBean bloodSugerBean = (SpoBean) e;
                if (bloodSugerBean != null) {
                    mTvShowDate.setText(bloodSugerBean.getRecord_datetime().substring(0, 16));
                    mTvShowValue.setText(bloodSugerBean.getRecord_value());
                    mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setData(mLineData);

        setLineScrollStatus(bloodSugerBeans.size());
        setScroll();
    }

    // 新冠筛查
    private <T extends DailyTableView> void initCovidLineChart(List<T> dataList) {
        // Follows the other line pages, but each point's value is shown as a result word instead
        // of a number, and the y range is fixed.
        List<CovidBean> covidBeans = new ArrayList<>();
        for (T tableView : dataList) {
            covidBeans.add(((CovidBean) tableView));
        }
        for (CovidBean bean : covidBeans) {
            bean.setX(covidBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        if (covidBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        List<Entry> covidBeanEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < covidBeans.size(); i++) {
            covidBeanEntries.add(covidBeans.get(i));
            if (covidBeans.get(i).isWarning()) {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet mLineDataSet = new LineDataSet(covidBeanEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        mLineDataSet.setHighlightEnabled(true);
        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        //去掉小数点
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        // A value whose formatted text is exactly "0" is labeled 阴性; every other value is labeled
        // 阳性.
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 0);
                if ("0".equals(pValue)) {
                    pValue = "阴性";
                } else {
                    pValue = "阳性";
                }
                return pValue;
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int chartTextNum = (int) value;
                if (chartTextNum >= covidBeans.size()) {
                    return " ";
                } else {
                    try {
                        return covidBeans.get(chartTextNum).getRecord_date().substring(5, 10) + "\n" + covidBeans.get(chartTextNum).getRecord_datetime().substring(11, 16);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });
        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        // The fixed range -1 to 2, with granularity 0.5 and 7 labels, gives ticks at -1, -0.5, 0,
        // 0.5, 1, 1.5 and 2. Values of 0 and 1 therefore sit well inside the plot with room for
        // their word labels.
        leftYAxis.setGranularity(0.5f);
        leftYAxis.setLabelCount(7, false);
        leftYAxis.setDrawLimitLinesBehindData(true);
        List<Float> allViewsfloat = new ArrayList<>();
        for (CovidBean bloodSugerBean : covidBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }
        leftYAxis.setAxisMinimum(-1f);
        leftYAxis.setAxisMaximum(2f);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });
        int tv_color = ContextCompat.getColor(getActivity(), R.color.text_color_gray);
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        leftYAxis.removeAllLimitLines();
        leftYAxis.setSpaceTop(20f);

        // The header value comes from getValue() rather than the record value used by the numeric
        // pages.
        if (covidBeans.size() > 0) {
            CovidBean covidBean = covidBeans.get(covidBeans.size() - 1);
            mTvShowDate.setText(covidBean.getRecord_datetime().substring(0, 16));
            mTvShowValue.setText(covidBean.getValue());
            mTvShowUnit.setText(covidBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                CovidBean covidBean = (CovidBean) e;
                if (covidBean != null) {
                    mTvShowDate.setText(covidBean.getRecord_datetime().substring(0, 16));
                    mTvShowValue.setText(covidBean.getValue());
                    mTvShowUnit.setText("");
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setData(mLineData);
        setLineScrollStatus(covidBeans.size());
        setScroll();
    }

    /**
     * Final touch setup for every line page. Dragging stays on for horizontal scrolling, while
     * pinch, double-tap and scaling on both axes are off. This overrides the X scaling that
     * setLinePlugin turned on.
     */
    private void setScroll() {
        lineChartView.setTouchEnabled(true);
        lineChartView.setDragEnabled(true);
        lineChartView.setPinchZoom(false);
        lineChartView.setDoubleTapToZoomEnabled(false);
        lineChartView.setScaleEnabled(false);
        lineChartView.setScaleXEnabled(false);
        lineChartView.setScaleYEnabled(false);
    }

    //血糖
    private <T extends DailyTableView> void initBsLineChart(List<T> dataList) {
        // Follows the temperature chart; only the reference lines, the empty-data range and the
        // axis line color differ.
        List<BloodSugerBean> bloodSugerBeans = new ArrayList<>();
        for (T tableView : dataList) {
            bloodSugerBeans.add(((BloodSugerBean) tableView));
        }
        for (BloodSugerBean bean : bloodSugerBeans) {
            bean.setX(bloodSugerBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        if (bloodSugerBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        List<Entry> bloodSugerEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < bloodSugerBeans.size(); i++) {
            bloodSugerEntries.add(bloodSugerBeans.get(i));
            if (bloodSugerBeans.get(i).isWarning()) {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet mLineDataSet = new LineDataSet(bloodSugerEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int chartTextNum = (int) value;
                if (chartTextNum >= bloodSugerBeans.size()) {
                    return " ";
                } else {
                    try {
                        // Same label rule as the temperature page: characters 5 to 9 of the date,
                        // a newline, then the full record_datetime. A blank label is returned past
                        // the end or on any exception.
                        return bloodSugerBeans.get(chartTextNum).getRecord_date().substring(5, 10) + "\n" + bloodSugerBeans.get(chartTextNum).getRecord_datetime();
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);

        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        for (BloodSugerBean bloodSugerBean : bloodSugerBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }
        // Readings 4.5 and 9.0 give a range of 3.6 to 10.8. With no readings the range falls back
        // to 0 to 43.
        if (allViewsfloat.size() > 0) {
            leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
            leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
        } else {
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum(43f);
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }
        // Dashed reference lines at 7.7 and 3.9. Both fall inside the example range above, and
        // both are drawn behind the data after the old lines are removed.
        LimitLine ll1 = new LimitLine(7.7f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0f);
        ll1.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.enableDashedLine(15f, 10f, 0f);
        LimitLine ll2 = new LimitLine(3.9f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0f);
        ll2.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.enableDashedLine(15f, 10f, 0f);

        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(ll1);
        leftYAxis.addLimitLine(ll2);
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setSpaceTop(20f);

        if (bloodSugerBeans.size() > 0) {
            BloodSugerBean bloodSugerBean = bloodSugerBeans.get(bloodSugerBeans.size() - 1);
            mTvShowDate.setText(bloodSugerBean.getRecord_date() + "\t\t" + bloodSugerBean.getRecord_datetime());
            mTvShowValue.setText(bloodSugerBean.getRecord_value());
            mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BloodSugerBean bloodSugerBean = (BloodSugerBean) e;
                if (bloodSugerBean != null) {
                    mTvShowDate.setText(bloodSugerBean.getRecord_date() + "\t\t" + bloodSugerBean.getRecord_datetime());
                    mTvShowValue.setText(bloodSugerBean.getRecord_value());
                    mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setData(mLineData);

        setLineScrollStatus(bloodSugerBeans.size());
        setScroll();
    }

    // 心率
    private <T extends DailyTableView> void initHbLineChart(List<T> dataList) {
        // Follows the temperature chart, with whole-number formatting, a 0 to 200 fallback range
        // and reference lines at 100 and 50.
        List<HeartRateBean> hrBeans = new ArrayList<>();
        for (T tableView : dataList) {
            hrBeans.add(((HeartRateBean) tableView));
        }
        for (HeartRateBean bean : hrBeans) {
            bean.setX(hrBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        if (hrBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        lineChartView.setDrawBorders(false);
        List<Entry> temptureEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < hrBeans.size(); i++) {
            temptureEntries.add(hrBeans.get(i));
            if (hrBeans.get(i).isWarning()) {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }
        LineDataSet mLineDataSet = new LineDataSet(temptureEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        //去掉小数点
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        // Point values and y labels on this page both go through formatFloatStr with 0.
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                int chartTextNum = (int) value;
                if (chartTextNum >= hrBeans.size()) {
                    return " ";
                } else {
                    try {
                        return hrBeans.get(chartTextNum).getRecord_date().substring(5, 10) + "\n" + hrBeans.get(chartTextNum).getRecord_datetime();
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        for (HeartRateBean bloodSugerBean : hrBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }
        // Readings 60 and 110 give a range of 48 to 132. With no readings it falls back to 0 to
        // 200.
        if (allViewsfloat.size() > 0) {
            leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
            leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
        } else {
            leftYAxis.setAxisMaximum(200f);
            leftYAxis.setAxisMinimum(0f);
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 0);
                return pValue + " ";
            }
        });
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        LimitLine ll1 = new LimitLine(100.0f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0f);
        ll1.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.enableDashedLine(15f, 10f, 0f);
        LimitLine ll2 = new LimitLine(50.0f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0f);
        ll2.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.enableDashedLine(15f, 10f, 0f);

        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(ll1);
        leftYAxis.addLimitLine(ll2);
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setSpaceTop(20f);

        if (hrBeans.size() > 0) {
            HeartRateBean heartRateBean = hrBeans.get(hrBeans.size() - 1);
            mTvShowDate.setText(heartRateBean.getRecord_date() + "\t\t" + heartRateBean.getRecord_datetime());
            mTvShowValue.setText(heartRateBean.getRecord_value());
            mTvShowUnit.setText(heartRateBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                HeartRateBean heartRateBean = (HeartRateBean) e;
                if (heartRateBean != null) {
                    mTvShowDate.setText(heartRateBean.getRecord_date() + "\t\t" + heartRateBean.getRecord_datetime());
                    mTvShowValue.setText(heartRateBean.getRecord_value());
                    mTvShowUnit.setText(heartRateBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setScaleYEnabled(false);
        lineChartView.setData(mLineData);
        setLineScrollStatus(hrBeans.size());
        setScroll();
    }

    // 身高 体重
    private <T extends DailyTableView> void initOtherLineChart(List<T> dataList) {
        // These pages hide both title views. The blood pressure page shows title_2, so each page
        // sets both titles itself.
        rootView.findViewById(R.id.title_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.title_2).setVisibility(View.GONE);
        List<DailyOtherBean> bloodPressBeans = new ArrayList<>();
        // Rows whose getValue() is null or empty are skipped. The kept rows are cast to
        // DailyOtherBean and numbered 0, 1, 2 and so on with no gaps, so a skipped row leaves no
        // empty x slot.
        for (T tableView : dataList) {
            if (!TextUtils.isEmpty(tableView.getValue()))
                bloodPressBeans.add(((DailyOtherBean) tableView));
        }
        for (DailyOtherBean bean : bloodPressBeans) {
            bean.setX(bloodPressBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        if (bloodPressBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }
        lineChartView.setDrawBorders(false);
        List<Entry> temptureEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        // Every point gets the theme color; these pages do not color warnings.
        for (int i = 0; i < bloodPressBeans.size(); i++) {
            temptureEntries.add(bloodPressBeans.get(i));
            circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }

        LineDataSet mLineDataSet = new LineDataSet(temptureEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // DateUtil.getLineDateStr1 receives the previous kept row's record date, or an
                // empty string for the first row, together with this row's date. currentTime is
                // read before the pre-decrement, so index 3 passes the dates of rows 2 and 3.
                int chartTextNum = (int) value;
                if (chartTextNum >= bloodPressBeans.size()) {
                    return " ";
                } else {
                    try {
                        String currentTime = bloodPressBeans.get(chartTextNum).getRecord_date();
                        return DateUtil.getLineDateStr1(--chartTextNum >= 0 ? bloodPressBeans.get(chartTextNum).getRecord_date() : "", currentTime);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        for (DailyOtherBean bloodSugerBean : bloodPressBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }

        // With readings the range is always 0.8 × min to 1.2 × max, so 60 and 75 give 48 to 90.
        // Only the fallback for an empty list depends on the page: 50 to 300 for 5, 0 to 250 for
        // 6, 0 to 24 for 8 and 0 to 10000 for 10.
        switch (pageType) {
            case 5:
                //身高
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(50f);
                    leftYAxis.setAxisMaximum(300f);
                }
                break;
            case 6:
                //体重
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(250f);
                }
                break;
            case 8:
                //睡眠时长
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(24f);
                }
                break;
            case 9:
                //步行距离
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(30f);
                }
                break;
            case 10:
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(10000f);
                }
                break;

        }

        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        leftYAxis.setSpaceTop(20f);

        if (bloodPressBeans.size() > 0) {
            DailyOtherBean bloodSugerBean = bloodPressBeans.get(bloodPressBeans.size() - 1);
            // On these pages the header date is the bare record date, with no time part.
            mTvShowDate.setText(bloodSugerBean.getRecord_date());
            mTvShowValue.setText(bloodSugerBean.getRecord_value());
            mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyOtherBean bloodSugerBean = (DailyOtherBean) e;
                if (bloodSugerBean != null) {
                    mTvShowDate.setText(bloodSugerBean.getRecord_date());
                    mTvShowValue.setText(bloodSugerBean.getRecord_value());
                    mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setData(mLineData);
        setLineScrollStatus(bloodPressBeans.size());
        setScroll();
    }

    // 步行
    private <T extends DailyTableView> void initOtherSportLineChart(List<T> dataList) {
        // Follows initOtherLineChart, except that each point plots the record value plus the jog
        // value, while its label shows the two separately.
        rootView.findViewById(R.id.title_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.title_2).setVisibility(View.GONE);
        List<DailyOtherBean> bloodPressBeans = new ArrayList<>();
        for (T tableView : dataList) {
            if (!TextUtils.isEmpty(tableView.getValue()))
                bloodPressBeans.add(((DailyOtherBean) tableView));
        }
        for (DailyOtherBean bean : bloodPressBeans) {
            bean.setX(bloodPressBeans.indexOf(bean));
            // y is the sum of two parsed strings, so both must parse as floats. A record value of
            // 2.5 with a jog of 1.2 puts the point at 3.7.
            bean.setY(Float.parseFloat(bean.getRecord_value()) + Float.parseFloat((bean.getJog())));
        }
        if (bloodPressBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }
        lineChartView.setDrawBorders(false);
        List<Entry> temptureEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < bloodPressBeans.size(); i++) {
            temptureEntries.add(bloodPressBeans.get(i));
            circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }

        LineDataSet mLineDataSet = new LineDataSet(temptureEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);

        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }

            // getPointLabel sets the text drawn at each point. Instead of the summed y it joins
            // the record value and the jog with "/", each passed through formatFloatStr with 1.
            @Override
            public String getPointLabel(Entry entry) {
                DailyOtherBean otherHrBean = (DailyOtherBean) entry;
                return DateUtils.formatFloatStr(otherHrBean.getRecord_value() + "", 1) + "/" + DateUtils.formatFloatStr(otherHrBean.getJog(), 1);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int chartTextNum = (int) value;
                if (chartTextNum >= bloodPressBeans.size()) {
                    return " ";
                } else {
                    try {
                        String currentTime = bloodPressBeans.get(chartTextNum).getRecord_date();
                        return DateUtil.getLineDateStr1(--chartTextNum >= 0 ? bloodPressBeans.get(chartTextNum).getRecord_date() : "", currentTime);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        // The range uses the same sums as the points, so a single sum of 3.7 gives a range of 2.96
        // to 4.44.
        for (DailyOtherBean bloodSugerBean : bloodPressBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()) + Float.valueOf((bloodSugerBean.getJog())));
        }

        // Only the empty-data fallback depends on pageType. refreshListData sends page 9 here,
        // whose fallback is 0 to 30.
        switch (pageType) {
            case 5:
                //身高
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(50f);
                    leftYAxis.setAxisMaximum(300f);
                }
                break;
            case 6:
                //体重
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(250f);
                }
                break;
            case 8:
                //睡眠时长
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(24f);
                }
                break;
            case 9:
                //步行距离
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(30f);
                }
                break;
            case 10:
                if (allViewsfloat.size() > 0) {
                    leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
                    leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
                } else {
                    leftYAxis.setAxisMinimum(0f);
                    leftYAxis.setAxisMaximum(10000f);
                }
                break;

        }

        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        leftYAxis.setSpaceTop(20f);

        if (bloodPressBeans.size() > 0) {
            DailyOtherBean bloodSugerBean = bloodPressBeans.get(bloodPressBeans.size() - 1);
            mTvShowDate.setText(bloodSugerBean.getRecord_date());
            // The header value is the formatted sum, matching the plotted height rather than the
            // split label at the point.
            mTvShowValue.setText(DateUtils.formatFloatStr((Float.parseFloat(bloodSugerBean.getRecord_value()) + Float.parseFloat((bloodSugerBean.getJog())) + ""), 1));
            mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyOtherBean otherBean = (DailyOtherBean) e;
                if (otherBean != null) {
                    mTvShowDate.setText(otherBean.getRecord_date());
                    mTvShowValue.setText(DateUtils.formatFloatStr(Float.parseFloat(otherBean.getRecord_value()) + Float.parseFloat((otherBean.getJog())) + "", 1));
                    mTvShowUnit.setText(otherBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setData(mLineData);
        setLineScrollStatus(bloodPressBeans.size());
        setScroll();
    }

    /**
     * Uses the same row filtering as initOtherLineChart. Unlike those pages, points keep their
     * warning colors, dashed reference lines are drawn, and y labels step by at least one unit.
     */
    private <T extends DailyTableView> void initBMILineChart(List<T> dataList) {
        List<DailyOtherBean> bloodPressBeans = new ArrayList<>();
        for (T tableView : dataList) {
            if (!TextUtils.isEmpty(tableView.getValue()))
                bloodPressBeans.add(((DailyOtherBean) tableView));
        }
        for (DailyOtherBean bean : bloodPressBeans) {
            bean.setX(bloodPressBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }
        if (bloodPressBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        lineChartView.setDrawBorders(false);
        List<Entry> temptureEntries = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        for (int i = 0; i < bloodPressBeans.size(); i++) {
            temptureEntries.add(bloodPressBeans.get(i));
            if (bloodPressBeans.get(i).isWarning()) {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet mLineDataSet = new LineDataSet(temptureEntries, "");
        mLineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));// 设置该折线的颜色
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setDrawCircles(true);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setCircleColors(circleColor);// 折线拐点的颜色
        mLineDataSet.setCircleRadius(5f);// 半径
        mLineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //值的大小颜色等属性
        mLineDataSet.setValueTextSize(15f);
        mLineDataSet.setValueTextColor(Color.BLACK);
        mLineDataSet.setDrawCircleHole(false);

        mLineDataSet.setDrawValues(true);
        mLineDataSet.setHighlightEnabled(true);
        //线终点十字高亮/著
        mLineDataSet.setDrawHorizontalHighlightIndicator(false);
        mLineDataSet.setHighlightLineWidth(1f);
        mLineDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        LineData mLineData = new LineData(mLineDataSet);

        lineChartView.setNoDataText("暂无数据");
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });
        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int chartTextNum = (int) value;
                if (chartTextNum >= bloodPressBeans.size()) {
                    return " ";
                } else {
                    try {
                        String currentTime = bloodPressBeans.get(chartTextNum).getRecord_date();

                        return DateUtil.getLineDateStr1(--chartTextNum >= 0 ? bloodPressBeans.get(chartTextNum).getRecord_date() : "", currentTime);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setGranularity(1f);
        //设置左侧的轴线最大值与最小值
        List<Float> allViewsfloat = new ArrayList<>();
        for (DailyOtherBean bloodSugerBean : bloodPressBeans) {
            allViewsfloat.add(Float.valueOf(bloodSugerBean.getRecord_value()));
        }
        // Readings 20 and 26 give a range of 16 to 31.2. With no readings it falls back to 0 to
        // 30.
        if (allViewsfloat.size() > 0) {
            leftYAxis.setAxisMinimum(Collections.min(allViewsfloat) * 0.8f);
            leftYAxis.setAxisMaximum(Collections.max(allViewsfloat) * 1.2f);
        } else {
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setAxisMaximum(30f);
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 1);
                return pValue + " ";
            }
        });
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));

        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        // Reference lines at 23.9 and 18.5. Both fall inside the 0 to 30 fallback range, so they
        // show even before any data arrives.
        LimitLine ll1 = new LimitLine(23.9f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0f);
        ll1.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.enableDashedLine(15f, 10f, 0f);
        LimitLine ll2 = new LimitLine(18.5f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0f);
        ll2.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.enableDashedLine(15f, 10f, 0f);

        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(ll1);
        leftYAxis.addLimitLine(ll2);
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setSpaceTop(20f);

        if (bloodPressBeans.size() > 0) {
            DailyOtherBean bloodSugerBean = bloodPressBeans.get(bloodPressBeans.size() - 1);
            mTvShowDate.setText(bloodSugerBean.getRecord_date());
            mTvShowValue.setText(bloodSugerBean.getRecord_value());
            mTvShowUnit.setText(bloodSugerBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyOtherBean otherBean = (DailyOtherBean) e;
                if (otherBean != null) {
                    mTvShowDate.setText(otherBean.getRecord_date());
                    mTvShowValue.setText(otherBean.getRecord_value());
                    mTvShowUnit.setText(otherBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChartView.setData(mLineData);
        setLineScrollStatus(bloodPressBeans.size());
        setScroll();
    }

    //血压
    private <T extends DailyTableView> void initBPLineChart(List<T> dataList) {
        // Hides title_1 and shows title_2; the other pages hide both.
        rootView.findViewById(R.id.title_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.title_2).setVisibility(View.VISIBLE);
        List<BloodPressBean> bloodPressBeans = new ArrayList<>();
        for (T tableView : dataList) {
            bloodPressBeans.add(((BloodPressBean) tableView));
        }
        List<BloodPressBean> systolicBeans = new ArrayList<>();
        List<BloodPressBean> diastolicBeans = new ArrayList<>();
        // Builds two parallel lists of new beans with the same x for each source row. The systolic
        // copies carry date, time, dose and both readings for the header; the diastolic copies
        // carry only x and y. Separate objects are needed because one Entry holds a single y and
        // cannot plot at two heights.
        for (BloodPressBean bean : bloodPressBeans) {
            BloodPressBean sBean = new BloodPressBean();
            sBean.setRecord_diastolic(bean.getRecord_diastolic());
            sBean.setRecord_systolic(bean.getRecord_systolic());
            sBean.setRecord_datetime(bean.getRecord_datetime());
            sBean.setX(bloodPressBeans.indexOf(bean));
            sBean.setRecord_date(bean.getRecord_date());
            sBean.setRecord_datetime(bean.getRecord_datetime());
            sBean.setRecord_dose(bean.getRecord_dose());
            sBean.setY(Float.parseFloat(bean.getRecord_systolic()));
            systolicBeans.add(sBean);

            BloodPressBean dBean = new BloodPressBean();
            dBean.setX(bloodPressBeans.indexOf(bean));
            dBean.setY(Float.parseFloat(bean.getRecord_diastolic()));
            diastolicBeans.add(dBean);
        }
        if (bloodPressBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        lineChartView.setDrawBorders(false);
        List<Entry> systolicEntries = new ArrayList<>();
        List<Entry> diastolicEntries = new ArrayList<>();
        List<Integer> systolicCircleColor = new ArrayList<>();
        List<Integer> diastolicCircleColor = new ArrayList<>();
        // Each point is colored by range, both bounds inclusive. Systolic 81 to 139 and diastolic
        // 41 to 89 use the line's own color; anything else uses the unusual color. For 140/90 both
        // points are unusual, and for 139/89 both are normal.
        for (int i = 0; i < bloodPressBeans.size(); i++) {
            systolicEntries.add(systolicBeans.get(i));
            diastolicEntries.add(diastolicBeans.get(i));
            //收缩压
            float systolic = Float.parseFloat(bloodPressBeans.get(i).getRecord_systolic());
            if (systolic >= 81 && systolic <= 139) {
                //正常
                systolicCircleColor.add(Color.parseColor("#1EBCD3"));
            } else {
                systolicCircleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            }
            //舒张压
            float diastolic = Float.parseFloat(bloodPressBeans.get(i).getRecord_diastolic());
            if (diastolic >= 41 && diastolic <= 89) {
                //正常
                diastolicCircleColor.add(Color.parseColor("#1D6FF6"));
            } else {
                diastolicCircleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            }

        }

        LineDataSet mSystolicDataSet = new LineDataSet(systolicEntries, "");
        mSystolicDataSet.setColor(Color.parseColor("#1EBCD3"));// 设置该折线的颜色
        mSystolicDataSet.setLineWidth(2.5f);
        mSystolicDataSet.setDrawCircles(true);
        mSystolicDataSet.setMode(LineDataSet.Mode.LINEAR);
        mSystolicDataSet.setCircleColors(systolicCircleColor);// 折线拐点的颜色
        mSystolicDataSet.setCircleRadius(5f);// 半径
        mSystolicDataSet.setCircleHoleColor(Color.parseColor("#1EBCD3"));
        mSystolicDataSet.setDrawCircleHole(false);

        mSystolicDataSet.setDrawValues(true);
        mSystolicDataSet.setHighlightEnabled(true);

        //线终点十字高亮/著
        mSystolicDataSet.setDrawHorizontalHighlightIndicator(false);
        mSystolicDataSet.setHighlightLineWidth(1f);
        mSystolicDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        lineChartView.setNoDataText("暂无数据");

        // Highlighting is off on the diastolic set, so a tap can select only systolic points. That
        // is why the listener below can cast the selected entry and read both readings, the dates
        // and the dose from it.
        LineDataSet mDiastolicDataSet = new LineDataSet(diastolicEntries, "");
        mDiastolicDataSet.setColor(Color.parseColor("#1D6FF6"));// 设置该折线的颜色
        mDiastolicDataSet.setLineWidth(2.5f);
        mDiastolicDataSet.setDrawCircles(true);
        mDiastolicDataSet.setMode(LineDataSet.Mode.LINEAR);
        mDiastolicDataSet.setCircleColors(diastolicCircleColor);// 折线拐点的颜色
        mDiastolicDataSet.setCircleRadius(5f);// 半径
        mDiastolicDataSet.setCircleHoleColor(Color.parseColor("#1D6FF6"));
        mDiastolicDataSet.setDrawCircleHole(false);

        mDiastolicDataSet.setDrawValues(true);
        mDiastolicDataSet.setHighlightEnabled(false);

        //线终点十字高亮/著
        mDiastolicDataSet.setDrawHorizontalHighlightIndicator(false);
        mDiastolicDataSet.setHighlightLineWidth(1f);

        mSystolicDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));
        // Systolic is data set 0 and diastolic is data set 1. Both use the formatter below, which
        // passes formatFloatStr the argument 0.
        LineData mLineData = new LineData(mSystolicDataSet, mDiastolicDataSet);
        mLineData.setDrawValues(true);
        mLineData.setValueTextColor(Color.BLACK);
        mLineData.setValueTextSize(15f);
        mLineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });

        //获取x轴线
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // only intervals of 1 day

        xAxis.setLabelCount(7, false);//需要显示的个数,是否均分屏宽
        xAxis.setAxisMinimum(-0.5f);
        // The systolic set's last x serves for both lines, since both lists use the same x values.
        if (dataList.size() >= 7) {
            xAxis.setAxisMaximum(mSystolicDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int chartTextNum = (int) value;
                if (chartTextNum >= bloodPressBeans.size()) {
                    return " ";
                } else {
                    try {

                        return bloodPressBeans.get(chartTextNum).getRecord_date().substring(5, 10) + "\n" + bloodPressBeans.get(chartTextNum).getRecord_datetime();
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);
        lineChartView.setExtraBottomOffset(24f);

        //终于开始画Y轴了，哈哈
        YAxis leftYAxis = lineChartView.getAxisLeft();
        leftYAxis.setEnabled(true);
        lineChartView.getAxisRight().setEnabled(false);
        // 不画Y轴上的格子线
        leftYAxis.setDrawGridLines(false);
        //设置左侧的轴线最大值与最小值
        List<Float> systolicTempFloats = new ArrayList<>();
        List<Float> diastolicTempFloats = new ArrayList<>();
        for (BloodPressBean temptureBean : bloodPressBeans) {
            systolicTempFloats.add(Float.valueOf(temptureBean.getRecord_systolic()));
            diastolicTempFloats.add(Float.valueOf(temptureBean.getRecord_diastolic()));
        }
        // One range covers both lines: 0.8 × the lowest diastolic to 1.2 × the highest systolic.
        // Readings of 120/70 and 135/85 give 56 to 162. With no data the range is 30 to 300.
        if (systolicTempFloats.size() > 0) {
            leftYAxis.setAxisMinimum(Collections.min(diastolicTempFloats) * 0.8f);
            leftYAxis.setAxisMaximum(Collections.max(systolicTempFloats) * 1.2f);
        } else {
            leftYAxis.setAxisMinimum(30f);
            leftYAxis.setAxisMaximum(300f);
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 0);
                return pValue + " ";
            }
        });
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        if (yLineShow) {
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }

        // Reference lines at 140 and 80, dashed and without labels like those on the other pages.
        LimitLine ll1 = new LimitLine(140f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0f);
        ll1.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll1.enableDashedLine(15f, 10f, 0f);
        LimitLine ll2 = new LimitLine(80f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0f);
        ll2.setTextColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(getActivity(), R.color.line_color));
        ll2.enableDashedLine(15f, 10f, 0f);
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(ll1);
        leftYAxis.addLimitLine(ll2);
        leftYAxis.setSpaceTop(20f);
        leftYAxis.setDrawLimitLinesBehindData(true);

        Legend legend = lineChartView.getLegend();
        legend.setEnabled(false);

        final Description desc = new Description();
        desc.setEnabled(false);
        lineChartView.setDescription(desc);
        lineChartView.setScaleYEnabled(false);

        if (bloodPressBeans.size() > 0) {
            BloodPressBean bloodPressBean = bloodPressBeans.get(bloodPressBeans.size() - 1);
            mTvShowDate.setText(bloodPressBean.getRecord_date() + "\t\t" + bloodPressBean.getRecord_datetime());
            // The header joins the stored systolic and diastolic strings with "/", so readings 120
            // and 70 show as 120/70.
            mTvShowValue.setText(bloodPressBean.getRecord_systolic() + "/" + bloodPressBean.getRecord_diastolic());
            mTvShowUnit.setText(bloodPressBean.getRecord_dose());
        }

        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BloodPressBean bloodPressBean = (BloodPressBean) e;
                if (bloodPressBean != null) {
                    mTvShowDate.setText(bloodPressBean.getRecord_date() + "\t\t" + bloodPressBean.getRecord_datetime());
                    mTvShowValue.setText(bloodPressBean.getRecord_systolic() + "/" + bloodPressBean.getRecord_diastolic());
                    mTvShowUnit.setText(bloodPressBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Repeats the interaction setup from setLinePlugin. setScroll, which runs afterwards,
        // still turns X scaling off.
        lineChartView.setDragEnabled(true);
        lineChartView.setScaleEnabled(false);
        lineChartView.setPinchZoom(false);
        lineChartView.setScaleXEnabled(true);
        lineChartView.setScaleYEnabled(false);
        lineChartView.setHighlightPerDragEnabled(false);
        lineChartView.setHighlightPerTapEnabled(true);
        lineChartView.setData(mLineData);

        setLineScrollStatus(bloodPressBeans.size());
        setScroll();
    }

    //入量
    private <T extends DailyTableView> void initVolumeChart(List<T> dataList) {
        // Clears the bar chart so the previous data is dropped before the new list is built.
        barChart.clear();
        if (dataList.size() <= 0) {
            barEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            barEmptyContainer.setVisibility(View.GONE);
        }

        // Records are merged into one BarCharBean per day, keyed by the first 10 characters of
        // getAllTime(). TreeMap keeps keys in ascending string order, so the bars come out ordered
        // by that key whatever order the records arrive in.
        List<BarCharBean> barCharBeans = new ArrayList<>();
        TreeMap<String, BarCharBean> chartBeanTreeMap = new TreeMap<>();
        for (T tableView : dataList) {
            VolumePostBean volumePostBean = (VolumePostBean) tableView;
            // Records with no time cannot be keyed and are skipped. Every other time string must
            // have at least 10 characters for substring.
            if (volumePostBean == null || volumePostBean.getAllTime() == null) {
                continue;
            }
            String currentDate = null;
            if (volumePostBean.getAllTime() != null) {
                currentDate = volumePostBean.getAllTime().substring(0, 10);
            }

            // The first record of a day creates its bean, and later records add to it. Only the
            // names 入量, 夜尿量 and 白天尿量 count, each toward its own total; other names leave the
            // totals as they are. Values are parsed as floats and then truncated by the int cast,
            // so 12.9 adds 12.
            if (chartBeanTreeMap.get(currentDate) == null) {
                BarCharBean barCharBean = new BarCharBean();
                barCharBean.setRecordDate(volumePostBean.getAllTime());
                //当日所有摄入量
                if ("入量".equals(volumePostBean.getRecord_name())) {
                    barCharBean.setAllIn((int) Float.parseFloat(volumePostBean.getRecord_value()));
                }
                //当日晚尿量
                if ("夜尿量".equals(volumePostBean.getRecord_name())) {
                    barCharBean.setNightOut((int) Float.parseFloat(volumePostBean.getRecord_value()));
                }
                //当日白天排出
                if ("白天尿量".equals(volumePostBean.getRecord_name())) {
                    barCharBean.setAllOut(barCharBean.getAllOut() + (int) Float.parseFloat(volumePostBean.getRecord_value()));
                }
                chartBeanTreeMap.put(currentDate, barCharBean);
            } else {
                BarCharBean barCharBean = chartBeanTreeMap.get(currentDate);
                // The record date is overwritten by each merged record, so it ends as the time of
                // the last record of that day. Only its first 10 characters are shown in the
                // header.
                barCharBean.setRecordDate(volumePostBean.getAllTime());
                //当日所有摄入量
                if ("入量".equals(volumePostBean.getRecord_name())) {
                    barCharBean.setAllIn(barCharBean.getAllIn() + (int) Float.parseFloat(volumePostBean.getRecord_value()));
                }
                //当日晚尿量
                if ("夜尿量".equals(volumePostBean.getRecord_name())) {
                    barCharBean.setNightOut(barCharBean.getNightOut() + (int) Float.parseFloat(volumePostBean.getRecord_value()));
                }
                //当日白天排出
                if ("白天尿量".equals(volumePostBean.getRecord_name())) {
                    barCharBean.setAllOut(barCharBean.getAllOut() + (int) Float.parseFloat(volumePostBean.getRecord_value()));
                }
                chartBeanTreeMap.put(currentDate, barCharBean);
            }

        }
        // values() iterates in key order, so list index i is the i-th day by key.
        for (BarCharBean barCharBean : chartBeanTreeMap.values()) {
            barCharBeans.add(barCharBean);
        }
        ArrayList<BarEntry> allInEntries = new ArrayList<>();
        ArrayList<BarEntry> allOutEntries = new ArrayList<>();

        // Each day i gets two bars at x = i: an intake bar, and a stacked output bar with night
        // volume below day volume. Both entries carry the day's BarCharBean as data, so the tap
        // listener can read that day's totals.
        for (int i = 0; i < barCharBeans.size(); i++) {
            BarEntry colorEntry = new BarEntry(i, barCharBeans.get(i).getAllIn());
            colorEntry.setData(barCharBeans.get(i));
            allInEntries.add(colorEntry);
            BarEntry colorOutEntry = new BarEntry(i, new float[]{barCharBeans.get(i).getNightOut(), barCharBeans.get(i).getAllOut()});
            colorOutEntry.setData(barCharBeans.get(i));
            allOutEntries.add(colorOutEntry);
        }

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // The axis runs from 0 to the number of days, because groupBars below makes each day's
        // group exactly one unit wide. Centered labels fall at i + 0.5, and the (int) cast in the
        // formatter turns that back into i.
        xAxis.setAxisMaximum(barCharBeans.size());
        xAxis.setAxisMinimum(0f);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        //横坐标值居中，因为设置了从间隔分组需要出现中间的坐标
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Uses the same previous/current date pairing as the line pages. Day 2 passes the
                // dates of days 1 and 2, and day 0 passes an empty previous value.
                int chartTextNum = (int) value;
                if (chartTextNum >= barCharBeans.size()) {
                    return " ";
                } else {
                    try {
                        String currentTime = barCharBeans.get(chartTextNum).getRecordDate();
                        return DateUtil.getLineDateStr1(--chartTextNum >= 0 ? barCharBeans.get(chartTextNum).getRecordDate() : "", currentTime);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(barChart.getViewPortHandler(),
                barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT));
        barChart.setXAxisRenderer(xAxisRenderer);
        barChart.setExtraBottomOffset(24f);

        //右侧Y轴
        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(false);

        //左侧Y轴
        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setEnabled(true);
        leftYAxis.setDrawGridLines(false);
        // The y axis starts at 0 with whole-unit label steps. Ten percent of extra space above the
        // tallest bar keeps its value label inside the chart.
        leftYAxis.setGranularity(1f);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        leftYAxis.setTextSize(12f);
        leftYAxis.setSpaceTop(10f);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String pValue = DateUtils.formatFloatStr(value + "", 0);
                return pValue + " ";
            }
        });
        //Legend
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        //Description
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        // Unlike the line pages, the bar chart allows horizontal pinch zoom. Vertical scaling and
        // double-tap zoom stay off.
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setPinchZoom(true);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.setHighlightPerTapEnabled(true);
        barChart.setDoubleTapToZoomEnabled(false);

        BarDataSet allInDataSet, allOutDataSet;

        // Data set 0 is the intake bars and data set 1 the stacked output, matching the order
        // BarData receives them in below. A new output set takes two stack colors: the first for
        // night volume and the second for day volume.
        if (barChart.getData() != null && (barChart.getData().getDataSetCount() > 0)) {
            allInDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            allOutDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(1);
        } else {
            allInDataSet = new BarDataSet(allInEntries, "总入量");
            //1D6FF6
            allInDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.color1D6FF6));

            allOutDataSet = new BarDataSet(allOutEntries, "白天尿量/夜尿量");
            allOutDataSet.setColors(new int[]{ContextCompat.getColor(getActivity(), R.color.color03C2DB), ContextCompat.getColor(getActivity(), R.color.colorF84D83)});
        }

        // A transparent highlight with alpha 0 lets a tap select a bar and update the header
        // without drawing anything over it.
        allInDataSet.setHighLightColor(Color.TRANSPARENT);
        allInDataSet.setHighLightAlpha(0);

        allOutDataSet.setHighLightColor(Color.TRANSPARENT);
        allOutDataSet.setHighLightAlpha(0);

        BarData barData = new BarData(allInDataSet, allOutDataSet);
        barData.setDrawValues(true);
        barData.setValueTextColor(Color.BLACK);
        barData.setValueTextSize(9f);
        // Value labels show whole numbers and show nothing for 0, so an empty stack segment or a
        // day with no intake carries no label.
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int valueInt = (int) value;
                if (valueInt == 0) {
                    return "";
                }
                return String.valueOf(valueInt);
            }
        });
        barData.setBarWidth(0.3f);
        barChart.setData(barData);

        barChart.getXAxis().setAxisMinimum(0);
        // Group width is 2 × (bar width 0.3 + bar space 0.05) + group space 0.3 = 1.0, so
        // groupBars(0, …) places day i's group from i to i + 1, matching the axis range set above.
        // groupBars works on the chart's current data, so setData must come first.
        float groupSpace = 0.3f;
        float barSpace = 0.05f;
        barChart.groupBars(0, groupSpace, barSpace);
        //一页最大展示5组数据，超过可滚动
        barChart.setVisibleXRangeMaximum(5);

        // The header starts on the latest day and shows intake over total output, where output is
        // night plus day volume. With 1500 intake, 300 at night and 900 by day it shows 1500/1200
        // ml.
        if (barCharBeans.size() > 0) {
            BarCharBean barCharBean = barCharBeans.get(barCharBeans.size() - 1);
            if (barCharBean != null) {
                mTvShowDateBar.setText(barCharBean.getRecordDate().substring(0, 10));
                mTvShowUnitBar.setText("ml");
                mTvShowValueBar.setText(String.format("%s/%s", barCharBean.getAllIn(), barCharBean.getNightOut() + barCharBean.getAllOut()));
            }
        }

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Both bars of a day carry the same bean, so tapping either one shows the same
                // header.
                BarCharBean barCharBean = (BarCharBean) e.getData();
                if (barCharBean != null) {
                    mTvShowDateBar.setText(barCharBean.getRecordDate().substring(0, 10));
                    mTvShowUnitBar.setText("ml");
                    mTvShowValueBar.setText(String.format("%s/%s", barCharBean.getAllIn(), barCharBean.getNightOut() + barCharBean.getAllOut()));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        barChart.invalidate();
        // The chart is redrawn first, then scrolled. With 8 days the view moves to x 7 so the
        // latest groups are in view; with 2 days it stays at 0.
        if (allInEntries.size() < 3) {
            //数据小于3的时候，不需要滚到之后一页
            barChart.moveViewToX(0);
        } else {
            //让柱状图滚到指定位置 避免右边留有空间展示不完全的问题
            barChart.moveViewToX(allInEntries.size() - 1);
        }
    }

    /**
     * Must be set before onCreateView or refreshData, since each request reads it at that moment.
     * Later changes take effect only with the next request.
     */
    public void setPatientId(String id) {
        this.patientId = id;
    }

    /**
     * Must be set before the view is created: initData reads it once to write the unit captions
     * and to send the first request.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Every line page calls this after setData, passing its point count. Only on the first draw
     * that has points is the window fixed to exactly 6 x units and moved toward x = num, one past
     * the last index, so the view scrolls to its right end. isFirst then stays false, and later
     * refreshes leave the range and scroll position alone. Double-tap zoom is switched off and the
     * chart is redrawn on every call.
     */
    private void setLineScrollStatus(int num) {
        lineChartView.setDoubleTapToZoomEnabled(false);
        if (isFirst && num > 0) {
            lineChartView.setVisibleXRangeMaximum(6);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.moveViewToX(num);
            isFirst = false;
        }
        lineChartView.invalidate();
    }

}
