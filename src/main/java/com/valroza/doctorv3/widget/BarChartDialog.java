/*
 * Shows a grouped bar chart of counts fetched from the server, filtered by a day/month/year period
 * and a sex value chosen on two segment tabs. Each tab change stores its choice in the year or sex
 * field and calls getDDPatient, which sends both as request parameters. On a success code the
 * response becomes a LineBarBean, and initBarChart rebuilds the chart from it. The second tab's
 * position also picks the color array, three colors for position 0 and two for position 1, and
 * toggles which of two containers is visible. The first request is sent from initData using the
 * defaults.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.LineBarBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.PhoneBean;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.util.DateUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarChartDialog extends Dialog {

    protected Activity activity;
    private PhoneBean mPhoneBean;

    private BarChart barChart;
    private RoundLinearLayout manContainer, womenContainer;

    private SegmentTabLayout segmentTabLayout, segmentTabLayout1;
    /**
     * Display labels for the period tab; each index matches the request value at the same index in
     * mTitle.
     */
    private String[] mTitle1 = {
            "日", "月", "年"
    };
    /**
     * Values sent as the type parameter, chosen by the period tab position, so position 0 sends
     * day.
     */
    private String[] mTitle = {
            "day", "month", "year"
    };

    /**
     * Labels shown on the second tab; its positions map by index onto mTitle3, not onto these
     * strings.
     */
    private String[] mTitle2 = {
            "妊娠", "生育"
    };

    /**
     * Sex values sent in the request: position 0 of the second tab sends 女 and position 1 sends 男.
     */
    private String[] mTitle3 = {
            "女", "男"
    };

    //妊娠年龄颜色
    private int[] mColorWoman = {
            R.color.colorPrimary, R.color.color1FC5F4A, R.color.color11EC76D
    };

    //生育年龄的颜色
    private int[] mColorMan = {
            R.color.colorPrimary, R.color.color11EC76D
    };

    private TextView sureBtn;
    private TextView doctorView, dateView, hintView, tvphone, tv_top, tv_bottom;

    /**
     * Current period value; the default day equals mTitle[0], the tab that is selected before any
     * change.
     */
    private String year = "day";

    /**
     * Current sex value; the default 女 equals mTitle3[0] and goes with mColorWoman in the first
     * request.
     */
    private String sex = "女";




    public BarChartDialog(Activity activity) {
        // The activity is kept for the ContextCompat color lookups and the context needed in
        // initBarChart.
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
        this.mPhoneBean=mPhoneBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tl_3, tl_4, chart_view, view_man, view_woman and btn_close,
        // because initData looks them up by these ids and uses them without null checks.
        setContentView(R.layout.layout_chart_phone);
        initData();

    }



    protected void initData() {
        segmentTabLayout = findViewById(R.id.tl_3);
        segmentTabLayout1 = findViewById(R.id.tl_4);
        barChart = findViewById(R.id.chart_view);


        //男性
        manContainer = findViewById(R.id.view_man);
        //女性
        womenContainer = findViewById(R.id.view_woman);

        //日 月 年切换
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                year = mTitle[position];

                // The color array is read from the second tab's current position, the same
                // position that last set sex, so colors and sex stay paired.
                getDDPatient(year, sex, segmentTabLayout1.getCurrentTab() == 0 ? mColorWoman : mColorMan);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //男女切换
        segmentTabLayout1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                sex = mTitle3[position];

                // Position 0 (女) shows the woman container and hides the man one; any other
                // position does the reverse.
                if (position==0){
                    manContainer.setVisibility(View.GONE);
                    womenContainer.setVisibility(View.VISIBLE);

                }else {
                    manContainer.setVisibility(View.VISIBLE);
                    womenContainer.setVisibility(View.GONE);
                }

                getDDPatient(year, sex, segmentTabLayout1.getCurrentTab() == 0 ? mColorWoman : mColorMan);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Besides this button, only the back key closes the dialog, since touches outside are
        // turned off at the end of initData.
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置切换标签
        setHintData();

        //获取柱状图的数据
        getDDPatient(year, sex, mColorWoman);

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }


    private void setHintData() {



        // Tab labels are applied after the listeners are attached; the request values are kept
        // separately in mTitle and mTitle3.
        segmentTabLayout.setTabData(mTitle1);
        segmentTabLayout1.setTabData(mTitle2);

    }

    /**
     * Requests the counts for one period type and sex. Only when errCode is "0" does it convert
     * the JSON to a LineBarBean and pass it, with the given colors, to initBarChart. The colors
     * array needs at least as many entries as the response has value rows, because initBarChart
     * indexes it once per row.
     */
    public void getDDPatient(String year, String sex, int[] mColorWoman) {

        Map<String, String> map = new HashMap<>();
        map.put("type", year);//年月日
        map.put("sex", sex);//男 女

        String url = "https://server.example/pregnancy/countPregnancy";
        HttpModel.requestDataNew(url, map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {


            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {

                // Any other code, and any error, leaves the chart as it was, since initBarChart is
                // not called and onError is empty.
                if ("0".equals(errCode)) {
                    LineBarBean lineBarBean = GsonConvertUtil.getInstance().jsonConvertObj(LineBarBean.class, jsonElement);

                    initBarChart(lineBarBean, sex, mColorWoman);

                }

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * Rebuilds the whole chart from one response. Each inner list of getValues becomes one bar
     * series, and entry i of every series sits at x = i and carries date i as its data. Every
     * value string must parse as a float, and every series must be no longer than getDate;
     * otherwise parsing or the date lookup throws.
     */
    private <T extends DailyTableView> void initBarChart(LineBarBean lineBarBean, String sex, int[] mcolorwoman) {
        // Clearing first drops the data from any earlier period or sex, so switching tabs replaces
        // the bars instead of mixing them.
        barChart.clear();

        List<List<String>> value = lineBarBean.getValues();
        List<List<BarEntry>> bottomlist = new ArrayList<>();

        for (int n = 0; n < value.size(); n++) {
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < value.get(n).size(); i++) {
                //获取含有统计数据的对象
                BarEntry tDailyNoteTable = new BarEntry(i, Float.parseFloat(value.get(n).get(i)));
                tDailyNoteTable.setData(lineBarBean.getDate().get(i));
                entries.add(tDailyNoteTable);
            }
            bottomlist.add(entries);
        }

        //底部
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // At least a 0..5 window, widened to the number of dates; groupBars and
        // setVisibleXRangeMaximum below show five groups at a time and dragging reaches the rest.
        xAxis.setAxisMaximum(Math.max(5, lineBarBean.getDate().size()));
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(10f);
        xAxis.setAxisLineColor(ContextCompat.getColor(activity, R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(activity, R.color.color_font_gray40));
        // Centered labels place each date under the middle of its bar group, which spans one x
        // unit, instead of at the group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // The axis value is truncated to an index into the date list; any failed
                    // lookup or substring falls to the catch and shows a blank label.
                    int position = (int) value;
                    String date = lineBarBean.getDate().get(position);
                    // The format comes from the period tab's current position. Position 0 passes
                    // the previous and current dates to DateUtil.getLineDateStr1, 1 keeps the year
                    // and month parts, and 2 shows the date string unchanged.
                    switch (segmentTabLayout.getCurrentTab()) {
                        case 0:
                            String date1 = "";
                            //获取集合中的上一个位置的数据
                            int i = position - 1;
                            // The first position has no predecessor, so date1 stays empty there.
                            if (i >= 0) {
                                date1 = lineBarBean.getDate().get(i);
                            }
                            return DateUtil.getLineDateStr1(date1, date);
                        case 1:

                            // Characters 0–3 and 5–6 are joined with a dash, so a date laid out as
                            // year, separator, month prints as year-month; a string shorter than 7
                            // characters throws and shows a blank.
                            String format3 = String.format("%s-%s", date.substring(0, 4), date.substring(5, 7));

                            return format3;
                        case 2:
                            return date + "";
                    }
                    // Reached only for a tab position other than 0, 1 or 2.
                    return " ";
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        // X-axis labels are drawn by CustomXAxisRenderer, built from this chart's viewport
        // handler, its x-axis and the left-axis transformer.
        barChart.setXAxisRenderer(new CustomXAxisRenderer(
                barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT)));
        //修改x轴与图表底部间隙
        barChart.setExtraBottomOffset(24);


        //侧边
        YAxis right = barChart.getAxisRight();
        // Only the left axis is shown; its minimum is pinned to 0, so the scale always starts at
        // zero.
        right.setEnabled(false);

        YAxis left = barChart.getAxisLeft();
        left.setEnabled(true);
        left.setDrawGridLines(false);
        left.setGranularity(1f);
        left.setAxisMinimum(0f);
        left.setAxisLineColor(ContextCompat.getColor(activity, R.color.color_font_gray40));
        left.setTextColor(ContextCompat.getColor(activity, R.color.color_font_gray40));
        left.setTextSize(12f);
        left.setSpaceTop(10f);
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis labels come from DateUtils.formatFloatStr with 0 as its second argument,
                // with one trailing space appended.
                return DateUtils.formatFloatStr(value + "", 0) + " ";
            }
        });

        //顶部说明
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        //描述
        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);


        barChart.setDragEnabled(true);//是否可拖拽（移动）
        barChart.setScaleEnabled(true);//是否缩放
        barChart.setPinchZoom(true);//如果禁止，x轴和y轴可以分开独立缩放
        barChart.setScaleXEnabled(true);//X轴放大缩小
        // Only horizontal zoom is allowed, so pinching and dragging move through the dates while
        // the count scale stays fixed.
        barChart.setScaleYEnabled(false);//Y轴放大缩小
        barChart.setHighlightPerDragEnabled(false);

        barChart.setHighlightPerTapEnabled(true);

        //禁止双击缩放
        barChart.setDoubleTapToZoomEnabled(false);

        List<IBarDataSet> iBarDataSets = new ArrayList<>();

        //数据列表
        for (int i = 0; i < bottomlist.size(); i++) {
            BarDataSet graphinfo = new BarDataSet(bottomlist.get(i), "");
            graphinfo.setHighLightColor(Color.TRANSPARENT);
            // Series i takes color i, so a response with more rows than the array holds throws
            // ArrayIndexOutOfBoundsException; that limit is two rows with mColorMan and three with
            // mColorWoman.
            graphinfo.setColor(ContextCompat.getColor(activity, mcolorwoman[i]));
            graphinfo.setHighLightAlpha(i);
            graphinfo.setValues(bottomlist.get(i));
            iBarDataSets.add(graphinfo);
        }
        //底部数据详情
        BarData lineData = new BarData(iBarDataSets);
        lineData.setDrawValues(true);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(9);
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int integ = (int) value;
                // Counts are truncated to whole numbers and zero bars get no label, so 3.7 shows 3
                // and 0 shows nothing.
                return integ == 0 ? "" : String.valueOf(integ);
            }
        });
        float groupSpace = 0.31f;
        //数据之间间隙
        float barSpace = 0.03f;

        // Sized so that one group spans exactly one x unit: n times (width + barSpace), plus
        // groupSpace, equals 1. With three series the width is (1 - 0.31) / 3 - 0.03 = 0.2, and 3
        // × 0.23 + 0.31 = 1.0; with two series it is 0.315. With no series the division by zero
        // yields an infinite width.
        float barwidth1=(float)((1.0 - groupSpace) / bottomlist.size() - barSpace);

        lineData.setBarWidth(barwidth1);//设置柱子的宽

        // Data must be set before groupBars and setVisibleXRangeMaximum, because both work on the
        // chart's current data.
        barChart.setData(lineData);


        // Starting at x = 0, group k covers k to k + 1, which lines up with granularity 1 and the
        // centered date labels.
        barChart.groupBars(0, groupSpace, barSpace);
        // The minimum is pinned to 0 again after grouping, so the first group starts at the left
        // edge.
        xAxis.setAxisMinimum(0);
        int weekday = lineBarBean.getDate().size();

        barChart.setVisibleXRangeMaximum(5);

        // 刷新视图，强制重新绘制图标
        barChart.invalidate();


    }


}
