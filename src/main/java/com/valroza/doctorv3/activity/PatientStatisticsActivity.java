/*
 * Draws two charts of patient statistics: a pie chart of male against female counts and a bar
 * chart of counts per age key. initDataLocal binds the views and asks the presenter for data. The
 * presenter then calls back showPatientData, which builds the pie entries, data set, description
 * and legend, and passes the age map to initChart for the bar chart. Pie labels show percentages
 * with two decimals. Bar labels show whole values without a decimal point and other values with
 * one to three decimals. The two showPatient overloads required by the view interface do nothing
 * here.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.PatientStatisticsBean;
import com.valroza.doctorv3.presenter.PatientStatisticsPresenter;
import com.valroza.doctorv3.view.PatientStatisticsView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.DiaBean;
import com.valroza.utils.view.OnClickToolbarListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PatientStatisticsActivity extends BaseActivity implements PatientStatisticsView {
    private PatientStatisticsPresenter presenter;
    private PieChart pieChart;
    private BarChart mBarChart;
    private BarData mBarData;
    private TextToolBarLayout toolBarLayout;
    private ClickProxy onClick = new ClickProxy(v -> v.getId());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new PatientStatisticsPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_patient_statistics;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        pieChart = findViewById(R.id.chart1);
        mBarChart = findViewById(R.id.chart2);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        presenter.requestPatientData();
    }

    @Override
    public void showPatient(DateBean dateBean) {

    }

    @Override
    public void showPatient(List<DiaBean> diaBean) {

    }

    @Override
    public void showPatientData(PatientStatisticsBean patientStatisticsBean) {
        // The pie uses only the sex counts, and the bar chart below uses only the age map.
        List<PieEntry> pieEntries = setPieEntry(patientStatisticsBean.sex);
        PieData pieData = setPieData(pieEntries);
        setDescription();
        setLegend();

        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        // With percent values on, the library passes each slice's percentage to the value
        // formatter set in setPieData, not its raw count.
        pieChart.setUsePercentValues(true);
        pieChart.setDrawEntryLabels(true);
        //避免饼图显示不完整，增大边距
        pieChart.setExtraOffsets(5, 10, 5, 10);
        pieChart.setData(pieData);
        //马上更新图表效果数据
        pieChart.invalidate();

        initChart(patientStatisticsBean.age, mBarChart);
    }

    /**
     * 创建扇形图中的数据对象
     */
    private List<PieEntry> setPieEntry(PatientStatisticsBean.Sex ageCount) {
        //y轴数据集（保存扇形图中每个扇形的数据）
        PieEntry pieEntry2 = new PieEntry(ageCount.man, "男");
        // Entry order fixes the colours: the male entry takes the first colour set in setPieData,
        // and the female entry the second.
        PieEntry pieEntry3 = new PieEntry(ageCount.woman, "女");


        //构建集合（一个数据一个PieEntry）
        List<PieEntry> pieEntries = new ArrayList<>();
        pieEntries.add(pieEntry2);
        pieEntries.add(pieEntry3);
        return pieEntries;

    }

    /**
     * 创建自定义扇形图对象 PieData
     */
    private PieData setPieData(List<PieEntry> pieEntries) {
        //图例标签集合（y轴数据集中pieEntries的集合）
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#5B8FF9"));
        colors.add(Color.parseColor("#5AD8A6"));
        pieDataSet.setColors(colors);
        //调试每个单元之间的距离
        pieDataSet.setSliceSpace(3f);
        float total = 0;
        for (int i = 0; i < pieEntries.size(); i++) {
            total += pieEntries.get(i).getY();
        }
        pieDataSet.setValueTextSize(12);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            // value表示的是每个切片所占的百分比
            public String getFormattedValue(float value) {
                // Always prints two decimals. With 3 men and 1 woman the slices read "75.00%" and
                // "25.00%".
                DecimalFormat mFormat = new DecimalFormat("######0.00");
                return mFormat.format(value) + "%";
            }

        });
        return new PieData(pieDataSet);

    }

    private void setDescription() {
        // 去除描述
        pieChart.getDescription().setEnabled(false);
    }

    private void setLegend() {
        //图例标签（类似上面集合里的数据）
        Legend legend = pieChart.getLegend();
        // The legend is stacked vertically in the top-right corner, with circles as markers and
        // text and markers at 15.
        legend.setVerticalAlignment((Legend.LegendVerticalAlignment.TOP));
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setTextSize(15f);
        legend.setFormSize(15f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        //设置显示在图表内
        legend.setDrawInside(true);
    }

    /**
     * Map iteration order sets the bar order, with no sorting. Each entry becomes a bar at x = its
     * position (0, 1, 2, ...), and its key becomes the label at the same index, so
     * IndexAxisValueFormatter maps each x value back to its key.
     */
    private void initChart(Map<String, Integer> data, BarChart mBarChart) {
        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setDrawGridLines(false);

        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        axisLeft.setAxisMinimum(0f);
        List<IBarDataSet> barDataSets = new ArrayList<>();
        XAxis xAxis = mBarChart.getXAxis();
        int i = 0;
        List<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> xAxisValue = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : data.entrySet()) {

            i++;
            // i is incremented first, so the x index i - 1 starts at 0. The map entry itself is
            // attached to the bar as its data.
            BarEntry barEntry = new BarEntry(i - 1, Float.valueOf(entry.getValue()));
            barEntry.setData(entry);
            barEntries.add(barEntry);
            // A new data set is created for every map entry over the entries gathered so far, so
            // barDataSets ends with one set per key. Its size drives the axis range and the bar
            // width below.
            BarDataSet barDataSet = createSet1(barEntries, i);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barDataSets.add(barDataSet);
            xAxisValue.add(entry.getKey());
        }
        //如果图表已有数据，需先清除，否则会出现两个数据图表
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            mBarChart.getData().removeDataSet(0);
        }
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(12f);
        // The half-unit margin keeps the first bar off the axis edge. With three keys the bars sit
        // at 0, 1 and 2, and this line and setAxisMaximum give a range of -0.5 to 3.5.
        xAxis.setAxisMinimum(-0.5F);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x values, so each label lines up with one bar index.
        xAxis.setGranularity(1);
        xAxis.setAxisMaximum(barDataSets.size() + 0.5f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        Transformer trans = mBarChart.getTransformer(YAxis.AxisDependency.LEFT);
        mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), trans));
        Legend legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setExtraBottomOffset(10f);// 设置X轴文字向下的偏移
        mBarChart.getXAxis().setSpaceMax(0.5f);
        float max = xAxisValue.size() - 0.5f;
        // Written straight into the axis field after setAxisMaximum. With three keys it is 2.5,
        // half a unit past the last bar.
        mBarChart.getXAxis().mAxisMaximum = max;
        mBarChart.setDragEnabled(true);// 是否可以拖动
        mBarChart.setScaleEnabled(true);// 是否可以缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setHighlightPerDragEnabled(false);
        mBarChart.setHighlightPerTapEnabled(true);
        BarData barData = new BarData(barDataSets);

        //设置柱形图宽度
        if (barDataSets.size() == 1) {
            barData.setBarWidth(0.15f);
        } else if (barDataSets.size() < 8) {
            barData.setBarWidth(0.5f);
        }
        mBarChart.setData(barData);
        mBarChart.animateX(1000);

        // Scrolls the view so the bar at the last index, size - 1, is in view.
        mBarChart.moveViewToX(xAxisValue.size() - 1);

    }

    /**
     * Builds a blue bar data set over the given entries, with 15-size value text and a formatter
     * that picks the number of decimals from the value itself.
     */
    public BarDataSet createSet1(List<BarEntry> configs, int i) {
        BarDataSet barDataSet = new BarDataSet(configs, "");
        barDataSet.setDrawIcons(true);
        barDataSet.setValueTextSize(15f);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setColor(Color.parseColor("#5B8FF9"));
        //格式化删除全部数字后的点
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Whole values print without a point, so 4.0 prints "4". Otherwise the digits
                // after the point in String.valueOf choose the pattern: 2.5 prints "2.5", 1.25
                // prints "1.25", and longer fractions are rounded to three places.
                if (((int) value) == value) {
                    return new DecimalFormat("##0").format(value);
                } else {
                    String current = String.valueOf(value);
                    int finalSpaceIndex = current.split("\\.")[1].length();

                    DecimalFormat mFormat;
                    if (finalSpaceIndex == 1)
                        mFormat = new DecimalFormat("##0.0");
                    else if (finalSpaceIndex == 2)
                        mFormat = new DecimalFormat("##0.00");
                    else
                        mFormat = new DecimalFormat("##0.000");
                    return mFormat.format(value);
                }
            }
        });
        // Bars picked by a tap turn light grey, since per-tap highlighting is enabled in
        // initChart.
        barDataSet.setHighLightColor(Color.parseColor("#C9C9C9"));
        return barDataSet;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
