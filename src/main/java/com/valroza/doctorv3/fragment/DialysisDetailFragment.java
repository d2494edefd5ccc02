/*
 * Shows one daily measurement series for a patient as a line chart, with a readout of the latest
 * or tapped value and a table block that is shown only when data exists. The host calls
 * setPageType, setPageName and setPatientId before the view is built. onCreateView inflates the
 * layout once and runs initData, which wires both chart includes, lets the presenter set up the
 * table, picks the unit label and requests data unless pageType is -1. The presenter answers
 * through refreshListData, which keeps the records with values and builds the chart with a Y range
 * chosen by pageType. One flag, yLineShow, drives a toggle shared by the line and bar includes
 * that hides or shows the Y labels and unit text on both.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.DaysisOtherBean;
import com.valroza.doctorv3.presenter.DialusisDetailFragmentPresenter;
import com.valroza.doctorv3.view.DailyDetailView;
import com.valroza.doctorv3.widget.line_chart.BarChartInViewPager;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseFragment;
import com.allaria.library.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 对应layout_daily_detail.xml
 */
public class DialysisDetailFragment extends BaseFragment implements DailyDetailView {

    /**
     * Created in onCreateView before initData runs, with this fragment as its view so it can call
     * refreshListData back.
     */
    private DialusisDetailFragmentPresenter presenter;
    /**
     * Cached so that when the view is created again the same tree is returned and initData, the
     * table setup and the data request are not repeated.
     */
    private View rootView;

    private BarChartInViewPager barChart;
    private ImageView barOpenCloseBtn;
    private View barEmptyContainer;
    private TextView barDoseView;
    private View barContainer;

    private TextView mTvShowValueBar;
    private TextView mTvShowUnitBar;
    private TextView mTvShowDateBar;
    private TextView lineDoseView;

    //页面类型
    private int pageType = -1;
    /**
     * Passed to the presenter both when the table is set up and on every data request.
     */
    private String pageName = "";
    private RecyclerView recyclerView;
    private TextView mTvShowValue;
    private TextView mTvShowUnit;
    private TextView mTvShowDate;
    private LineChart lineChartView;
    /**
     * Only used as an argument to requestDailyData; it must be set before the view is created for
     * the first request to carry it.
     */
    private String patientId;
    private ImageView lineOpenClosebtn;
    private View lineEmptyContainer;

    //是否显示Value
    private boolean yLineShow = true;
    //防暴点击
    private ClickProxy clickProxy = new ClickProxy(view -> {
        // Flips the shared state first and then applies it, so both open/close buttons and both
        // charts always agree.
        yLineShow = !yLineShow;
        changeYShow();
    });
    private View lineContainer;
    private LinearLayout tableContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call, since rootView survives later
        // onCreateView calls.
        if (rootView == null) {
            //初始化Presenter
            presenter = new DialusisDetailFragmentPresenter();
            presenter.setView(this);
            rootView = inflater.inflate(R.layout.layout_daily_detail, container, false);
            initData();
        }
        return rootView;
    }

    private void initData() {
        recyclerView = rootView.findViewById(R.id.table_list);
        tableContainer = rootView.findViewById(R.id.table_detail_container);
        //记录值
        mTvShowValue = rootView.findViewById(R.id.line_include).findViewById(R.id.tv_show_value);
        //记录单位
        mTvShowUnit = rootView.findViewById(R.id.line_include).findViewById(R.id.tv_show_unit);
        //记录日期
        mTvShowDate = rootView.findViewById(R.id.line_include).findViewById(R.id.tv_show_date);
        // The line and bar includes use the same child ids, so each lookup goes through its
        // include container first to reach the right copy.
        lineChartView = rootView.findViewById(R.id.line_include).findViewById(R.id.chart_view);
        lineOpenClosebtn = rootView.findViewById(R.id.line_include).findViewById(R.id.open_close_btn);
        lineEmptyContainer = rootView.findViewById(R.id.line_include).findViewById(R.id.empty_container);
        lineDoseView = rootView.findViewById(R.id.line_include).findViewById(R.id.dose_view);
        lineContainer = rootView.findViewById(R.id.line_include);
        barChart = rootView.findViewById(R.id.bar_include).findViewById(R.id.chart_view);
        barOpenCloseBtn = rootView.findViewById(R.id.bar_include).findViewById(R.id.open_close_btn);
        barEmptyContainer = rootView.findViewById(R.id.bar_include).findViewById(R.id.empty_container);
        barDoseView = rootView.findViewById(R.id.bar_include).findViewById(R.id.dose_view);
        barContainer = rootView.findViewById(R.id.bar_include);
        //记录值
        mTvShowValueBar = rootView.findViewById(R.id.bar_include).findViewById(R.id.tv_show_value);
        //记录单位
        mTvShowUnitBar = rootView.findViewById(R.id.bar_include).findViewById(R.id.tv_show_unit);
        //记录日期
        mTvShowDateBar = rootView.findViewById(R.id.bar_include).findViewById(R.id.tv_show_date);
        //设置点击
        lineOpenClosebtn.setOnClickListener(clickProxy);
        // Both buttons share one proxy, so a tap on either flips the one yLineShow flag.
        barOpenCloseBtn.setOnClickListener(clickProxy);
        //选中
        lineOpenClosebtn.setSelected(yLineShow);
        // The starting selected state and unit visibility mirror yLineShow, which is true by
        // default, so the first frame matches what changeYShow would set.
        barOpenCloseBtn.setSelected(yLineShow);
        //显示
        if (yLineShow) {
            lineDoseView.setVisibility(View.VISIBLE);
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            lineDoseView.setVisibility(View.INVISIBLE);
            barDoseView.setVisibility(View.INVISIBLE);
        }
        if(presenter==null){
            //初始化Presenter
            presenter = new DialusisDetailFragmentPresenter();
            presenter.setView(this);
        }
        // The table is set up before initTitle and the data request, so the presenter has its
        // views ready when results arrive.
        presenter.initTableData(recyclerView, pageName, lineContainer, barContainer);
        initTitle();
        initDateNet();
    }

    /**
     * 切换Y轴刻度及单位的显示
     */
    private void changeYShow() {
        // Y labels are hidden by painting them transparent rather than disabling the axis, so the
        // axis keeps its label space; the unit text goes INVISIBLE rather than GONE so the layout
        // does not shift either.
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);
        //折线
        YAxis leftAxis = lineChartView.getAxisLeft();
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        // Each chart is redrawn by hand because changing the axis text color does not trigger a
        // redraw.
        lineChartView.invalidate();
        //柱状图
        YAxis leftAxisBar = barChart.getAxisLeft();
        if (yLineShow) {
            leftAxisBar.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            leftAxisBar.setTextColor(Color.TRANSPARENT);
            barDoseView.setVisibility(View.INVISIBLE);
        }
        barChart.invalidate();

    }

    /**
     * 初始化报表抬头
     */
    private void initTitle() {
        // Maps pageType to the unit text on both includes; types with no case, such as -1, leave
        // the text the layout already holds.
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
            case 6:
                barDoseView.setText("Kg");
                lineDoseView.setText("Kg");
                break;
            case 8:
                //插管时长
                barDoseView.setText("小时");
                lineDoseView.setText("小时");
                break;
            case 5:
                barDoseView.setText("cm");
                lineDoseView.setText("cm");
                break;
            case 9:
                //行动距离
                barDoseView.setText("km");
                lineDoseView.setText("km");
                break;
            case 7:
                barDoseView.setText("Kg/㎡");
                lineDoseView.setText("Kg/㎡");
                break;
            case 10:
                barDoseView.setText("ml");
                lineDoseView.setText("ml");
                break;
        }
    }

    /**
     * 去网络请求初始化数据
     */
    private void initDateNet() {
        // -1 表示没有页面类型，不去请求网络
        if (-1 != pageType) {
            // With pageType still at -1 no request is made and refreshListData is never called, so
            // the chart stays empty.
            presenter.requestDailyData(pageName, patientId);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Public entry for the host to reload; it repeats the same -1 guard and uses the current
        // pageName and patientId.
        if (-1 != pageType) {
            presenter.requestDailyData(pageName, patientId);
        }
    }

    @Override
    public <T extends DailyTableView> void refreshListData(List<T> dataList) {
        // 刷新表格数据
        if (null != recyclerView) {
            // The table block is hidden for a null or empty list; the chart step that follows
            // iterates the list, so callers pass a non-null list.
            if (null == dataList || dataList.size() == 0) {
                tableContainer.setVisibility(View.GONE);
            } else {
                tableContainer.setVisibility(View.VISIBLE);
            }
        }


        //设置通用现象图属性
        setLinePlugin();
        //暂时没有柱状图区别
        initOtherLineChart(dataList);
    }

    @Override
    public Context getContext() {
        // Answers with the host activity, which the chart code below also uses to resolve colors.
        return getActivity();
    }

    /**
     * Sets only horizontal gestures: drag and X-zoom are on and Y-zoom is off because
     * initOtherLineChart fixes the Y range per pageType.
     */
    private void setLinePlugin() {
        lineChartView.setDrawBorders(false);
        lineChartView.getLegend().setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        lineChartView.setDescription(description);

        // enable touch gestures
        lineChartView.setDragEnabled(true);
        lineChartView.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChartView.setPinchZoom(false);
        lineChartView.setScaleXEnabled(true);
        lineChartView.setScaleYEnabled(false);
        lineChartView.setHighlightPerDragEnabled(false);
        // Taps highlight a point and so reach onValueSelected, which updates the readout; dragging
        // does not change the highlight.
        lineChartView.setHighlightPerTapEnabled(true);
    }

    /**
     * 初始化其他日期折线图
     *
     * @param dataList
     */
    private <T extends DailyTableView> void initOtherLineChart(List<T> dataList) {
        // Both title rows are hidden every time data arrives.
        rootView.findViewById(R.id.title_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.title_2).setVisibility(View.GONE);
        // 循环取出有值的数据
        final List<DaysisOtherBean> daysisPressureList = new ArrayList<>();
        // Records with an empty value are dropped, and each kept one must be a DaysisOtherBean,
        // which is itself a chart Entry; values "36.5", "", "37.1" leave two beans.
        for (T dailyTableView : dataList) {
            if (!TextUtils.isEmpty(dailyTableView.getValue())) {
                daysisPressureList.add((DaysisOtherBean) dailyTableView);
            }
        }

        // X is the position in the filtered list, so points are evenly spaced whatever their
        // times; the two beans above get x 0 and 1 with y 36.5 and 37.1, and a value that is not a
        // number makes parseFloat throw.
        for (DaysisOtherBean item : daysisPressureList) {
            item.setX(daysisPressureList.indexOf(item));
            item.setY(Float.parseFloat(item.getValue()));
        }
        // The empty overlay shows when no record had a value.
        if (daysisPressureList.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        LineDataSet oppentSet;
        lineChartView.setDrawBorders(false);
        //  ####################### 折线图 ##############################

        List<Entry> mEntryList = new ArrayList<>(); // y轴量化值链表

        List<Integer> mColorList = new ArrayList<>(); // 点的颜色设置

        // The beans are added as entries directly, which lets the selection listener cast a tapped
        // Entry back to DaysisOtherBean.
        for (int i = 0; i < daysisPressureList.size(); i++) {
            mEntryList.add(daysisPressureList.get(i));
            mColorList.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }

        oppentSet = new LineDataSet(mEntryList, "");

        oppentSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));//显示折线颜色

        oppentSet.setLineWidth(2.5f);

        oppentSet.setDrawCircles(true);

        oppentSet.setMode(LineDataSet.Mode.LINEAR);

        // One circle color per point, all set to the theme color.
        oppentSet.setCircleColors(mColorList);

        oppentSet.setCircleRadius(5);

        oppentSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));

        oppentSet.setDrawCircleHole(false);

        oppentSet.setDrawValues(true);

        oppentSet.setHighlightEnabled(true);

        oppentSet.setHighLightColor(Color.parseColor("#C9C9C9"));

        // Only the vertical highlight line is drawn at a tapped point, with no horizontal one.
        oppentSet.setDrawHorizontalHighlightIndicator(false);

        oppentSet.setHighlightLineWidth(1f);

        LineData oppentData = new LineData(oppentSet);

        lineChartView.setNoDataText("暂无数据");

        oppentData.setDrawValues(true);

        oppentData.setValueTextColor(Color.BLACK);

        oppentData.setValueTextSize(15f);

        oppentData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 1);
            }

        });

        //  ####################### X轴 ##############################

        XAxis mXAxisLeft = lineChartView.getXAxis();

        mXAxisLeft.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴位置在底部

        // A granularity of 1 keeps X labels on whole indexes, one per point, and the label count
        // of 7 is not forced.
        mXAxisLeft.setGranularity(1f); // 设置X轴间隔

        mXAxisLeft.setLabelCount(7, false);

        // Starting the axis at -0.5 leaves half a step of space before the first point at x 0.
        mXAxisLeft.setAxisMinimum(-0.5f);

        mXAxisLeft.setDrawGridLines(false); // 不画网格线

        mXAxisLeft.setTextSize(12f);

        mXAxisLeft.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));

        mXAxisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));

        mXAxisLeft.setLabelRotationAngle(0f);

        final List<String> dateList = new ArrayList<>();
        // Each label takes characters 5 to 9 and 11 to 15 of the time, so a "yyyy-MM-dd HH:mm"
        // layout gives "MM-dd", a line break and "HH:mm"; a time shorter than 16 characters makes
        // substring throw.
        for (int i = 0; i < daysisPressureList.size(); i++) {
            //格式：月日 换行 时分
            dateList.add(daysisPressureList.get(i).getTime().substring(5, 10) + "\n" +
                    daysisPressureList.get(i).getTime().substring(11, 16));
        }

        // The axis value is cut to an int index; with 5 dates an index of 7 gives a blank, and a
        // value below -1 gives a negative index whose exception is caught and also shown blank.
        mXAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // 超出日期列表范围时显示空白
                int index = (int) value;
                if (index >= dateList.size()) {
                    return " ";
                } else {
                    try {
                        return dateList.get(index);
                    } catch (Exception e) {
                        return " ";
                    }
                }
            }
        });

        //自定义设置XAxis的文字
        lineChartView.setXAxisRenderer(new CustomXAxisRenderer(lineChartView.getViewPortHandler(),
                lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT)));

        // Extra space is reserved below the axis for the two-line date labels.
        lineChartView.setExtraBottomOffset(24f);

        //  ####################### Y轴 ##############################

        YAxis mYAxisLeft = lineChartView.getAxisLeft(); // 获取左边Y轴刻度

        mYAxisLeft.setEnabled(true);

        // Only the left axis carries labels; the right one is turned off.
        lineChartView.getAxisRight().setEnabled(false);

        mYAxisLeft.setDrawGridLines(false); // 去除横线条

        mYAxisLeft.setGranularity(1f); // 设置Y轴的间隔为1

        float maxY;

        float minY;

        List<Float> otherList = new ArrayList<>();
        for (DaysisOtherBean bean : daysisPressureList) {
            otherList.add(Float.valueOf(bean.getValue()));
        }

        // Fixes the Y range per pageType: for 9 a max of 12.4 gives 0 to 15.4 and no data gives 0
        // to 30; for 5 the range is 50 to max+30 or 300; for 8 it is 0 to max+2 or 24; for 6 it is
        // 0 to max+30 or 250. Other types set no bounds here.
        switch (pageType) {
            case 9:
                //运动距离
                minY = 0;
                mYAxisLeft.setAxisMinimum(minY);
                if (otherList.size() > 0) {
                    maxY = Collections.max(otherList);
                    maxY = maxY + 3;
                    mYAxisLeft.setAxisMaximum(maxY);
                } else {
                    maxY = 30;
                    mYAxisLeft.setAxisMaximum(maxY);
                }
                break;
            case 5:
                minY = 50;
                mYAxisLeft.setAxisMinimum(minY);
                if (otherList.size() > 0) {
                    maxY = Collections.max(otherList);
                    maxY = maxY + 30;
                    mYAxisLeft.setAxisMaximum(maxY);
                } else {
                    maxY = 300;
                    mYAxisLeft.setAxisMaximum(maxY);
                }
                break;
            case 8:
                //插管时长  透析时长
                minY = 0;
                mYAxisLeft.setAxisMinimum(minY);
                if (otherList.size() > 0) {
                    maxY = Collections.max(otherList);
                    maxY = maxY + 2;
                    mYAxisLeft.setAxisMaximum(maxY);
                } else {
                    maxY = 24;
                    mYAxisLeft.setAxisMaximum(maxY);
                }
                break;
            case 6:
                //患者体重
                minY = 0;
                mYAxisLeft.setAxisMinimum(minY);
                if (otherList.size() > 0) {
                    maxY = Collections.max(otherList);
                    maxY = maxY + 30;
                    mYAxisLeft.setAxisMaximum(maxY);
                } else {
                    maxY = 250;
                    mYAxisLeft.setAxisMaximum(maxY);
                }
                break;
            // A positive min is scaled down and a negative one divided by 0.8 so it moves further
            // from zero: 50 gives 40 and -5 gives -6.25; a max of 100 gives 120, and no data gives
            // 0 to 10000.
            case 10:
                if (otherList.size() > 0) {
                    minY = Collections.min(otherList);
                    if (minY > 0) {
                        minY = minY * 0.8f;
                    } else {
                        minY = minY / 0.8f;
                    }
                    mYAxisLeft.setAxisMinimum(minY);
                    maxY = Collections.max(otherList);
                    maxY = maxY * 1.2f;
                    mYAxisLeft.setAxisMaximum(maxY);
                } else {
                    maxY = 10000;
                    mYAxisLeft.setAxisMaximum(maxY);
                    minY = 0;
                    mYAxisLeft.setAxisMinimum(minY);
                }
                break;
        }

        // The two trailing spaces keep the Y labels from touching the axis line.
        mYAxisLeft.setValueFormatter(
                new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return DateUtils.formatFloatStr(value + "", 1) + "  ";
                    }
                });

        mYAxisLeft.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        mYAxisLeft.setSpaceTop(20);
        //最后一个
        if (daysisPressureList.size() > 0) {
            // Before any tap the readout shows the last record with a value, taken as the latest.
            DaysisOtherBean otherBean = daysisPressureList.get(daysisPressureList.size() - 1);
            mTvShowDate.setText(otherBean.getDate());
            mTvShowValue.setText(otherBean.getValue());
            mTvShowUnit.setText(otherBean.getDose());
        }
        lineChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast holds because every entry in the data set is a bean added above.
                DaysisOtherBean otherBean = (DaysisOtherBean) e;
                if (otherBean != null) {
                    mTvShowDate.setText(otherBean.getDate());
                    mTvShowValue.setText(otherBean.getValue());
                    mTvShowUnit.setText(otherBean.getDose());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Data is set before setLineScrollStatus, since the visible range and the scroll target
        // work on the loaded data.
        lineChartView.setData(oppentData);
        setLineScrollStatus(daysisPressureList.size());


    }

    /**
     * Read by initData through initDateNet, so it must be set before the view is created;
     * refreshData uses whatever value is current.
     */
    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }


    /**
     * Chooses the unit text and the Y range and, while it is -1, stops all data requests.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Lets only the first non-empty load scroll to the newest point, so later refreshes keep the
     * user's scroll position.
     */
    private boolean isFirst=true;
    /**
     * Width of the visible window by point count: 1 point gives up to 2 with zoom off, 10 points
     * give 6 to 10, and 30 give 6 to 18; on the first load the view moves to x equal to the count,
     * that is to the right end.
     */
    private void setLineScrollStatus(int size) {

        lineChartView.setDoubleTapToZoomEnabled(false);
        if(isFirst && size>0) {
            lineChartView.setVisibleXRangeMaximum(6);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.moveViewToX(size);
            isFirst=false;
        }
        if (size == 1) {
            lineChartView.setVisibleXRangeMaximum(size+1);
            lineChartView.setVisibleXRangeMinimum(1);
            lineChartView.setScaleEnabled(false);
        }else if(size<18) {
            lineChartView.setVisibleXRangeMaximum(size);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.setScaleEnabled(true);
        }else{
            lineChartView.setVisibleXRangeMaximum(18);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.setScaleEnabled(true);
        }
        // Redraws so the new window and zoom settings take effect at once.
        lineChartView.invalidate();
    }

}
