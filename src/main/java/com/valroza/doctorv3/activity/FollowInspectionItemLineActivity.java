/*
 * Displays the history of one lab test as a line chart, with a detail header for the selected
 * point, for the patient and test named in the launch intent. initDataLocal binds the views, reads
 * the intent, sets up the toolbar and the presenter's table, and draws an empty chart. initDataNet
 * asks the presenter for data by title and patient id. The presenter answers through showLineData,
 * which reverses the list and rebuilds the whole chart in initInspectionLineChart.
 * setLineScrollStatus then fixes the visible x window, and it jumps to the newest point only on
 * the first non-empty load.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.NetInspectionItemBean;
import com.valroza.doctorv3.presenter.InspectionItemLinePresenter;
import com.valroza.doctorv3.view.InspectionItemLineView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 随访化验项趋势图
 */
public class FollowInspectionItemLineActivity extends BaseActivity implements InspectionItemLineView {

    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private InspectionItemLinePresenter presenter;
    private LineChart chartView;
    private ImageView openClosebtn;
    /**
     * Whether the left axis labels are drawn; starts true and is flipped by the open/close button.
     */
    private boolean yLineShow = true;
    private TextView doseView;
    /**
     * Test title and dose text taken from the launch intent; the title also picks the chart data
     * and turns on the "+" display for "定性" items.
     */
    private String intentTitle;
    private String intentDose;

    /**
     * Header views that show the date, value and dose of the newest point, or of the point the
     * user taps.
     */
    private TextView mTvShowValue;
    private TextView mTvShowDate;
    private TextView mTvShowDose;
    private String patientId;
    private TextView mTvDose;
    /**
     * Shown only when no item has a numeric value; it is separate from all_empty_container, which
     * depends only on whether the list is empty.
     */
    private View emptyContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, so it exists by the time
        // initDataLocal and initDataNet use it.
        presenter = new InspectionItemLinePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int initView() {
        return R.layout.activity_inspection_item_line;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.inspection_item_data);
        chartView = findViewById(R.id.chart_view);
        openClosebtn = findViewById(R.id.open_close_btn);
        emptyContainer = findViewById(R.id.empty_container);
        doseView = findViewById(R.id.dose_view);

        mTvShowValue = findViewById(R.id.pt_tv_show_value);
        mTvShowDate = findViewById(R.id.pt_tv_show_date);
        mTvShowDose = findViewById(R.id.pt_tv_show_dose);
        mTvDose = findViewById(R.id.tv_dose);

        // The button's selected state mirrors yLineShow, and each tap flips the flag and reapplies
        // the axis styling through changeYShow.
        openClosebtn.setSelected(yLineShow);
        openClosebtn.setOnClickListener(new ClickProxy(v -> {
            yLineShow = !yLineShow;
            changeYShow();
        }));

        // The test title falls back to "化验项" and the dose to an empty string when missing, so the
        // toolbar and doseView never get null.
        patientId = getIntent().getStringExtra("patient_id");
        intentTitle = getIntent().getStringExtra("INSPECTION_TITLE");
        intentDose = getIntent().getStringExtra("INSPECTION_DOSE");
        if (TextUtils.isEmpty(intentTitle)){
            intentTitle = "化验项";
        }
        if (TextUtils.isEmpty(intentDose)) {
            intentDose = "";
        }
        doseView.setText(intentDose != null ? intentDose : "");

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                FollowInspectionItemLineActivity.this.onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The menu icon opens WebActivity on a fixed explanation page titled "危急值说明".
                Intent intent = new Intent(FollowInspectionItemLineActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJZSMHYJL.html");
                intent.putExtra("WEB_TITLE","危急值说明");
                FollowInspectionItemLineActivity.this.startActivity(intent);
            }
        });
        toolBarLayout.setTitleContent(intentTitle);
        // The table and the chart both key on intentTitle, so it has to be resolved and defaulted
        // before these calls.
        presenter.initLineTable(recyclerView, intentTitle);
        // Draws an empty chart first so the empty-state views and axis settings are in place
        // before the network reply arrives; changeYShow then applies the current label colour.
        initInspectionLineChart(new ArrayList<>());
        changeYShow();
    }

    /**
     * Hides the left axis labels by making them transparent rather than disabling the axis, so the
     * axis line and layout stay where they are; doseView is hidden in both states.
     */
    private void changeYShow() {
        openClosebtn.setSelected(yLineShow);
        YAxis axisLeft = chartView.getAxisLeft();
        if (yLineShow) {
            axisLeft.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            doseView.setVisibility(View.GONE);
        } else {
            axisLeft.setTextColor(Color.TRANSPARENT);
            doseView.setVisibility(View.GONE);
        }
        chartView.invalidate();
    }


    @Override
    protected void initDataNet() {
        super.initDataNet();
        // Loads the data for this test title and patient; the reply comes back through
        // showLineData.
        presenter.requestFollowLineData(intentTitle, patientId);
    }


    @Override
    public Context getContext() {
        return this;
    }


    /**
     * No date range is given from this screen; startDate and endDate both return null.
     */
    @Override
    public String startDate() {
        return null;
    }

    @Override
    public String endDate() {
        return null;
    }

    @Override
    public void showLineData(List<NetInspectionItemBean.InspectionItemsBean> items) {
        // Reverses the caller's list in place, so x index 0 is the last item the presenter
        // delivered, and the limit lines below take the warning bounds from the item it delivered
        // first.
        Collections.reverse(items);
        initInspectionLineChart(items);
    }

    /**
     * Rebuilds the chart from items: it keeps the items with numeric values, finds the y range,
     * makes one Entry bean per kept item with x equal to its index, then sets up the axes, limit
     * lines, header text and selection handling.
     */
    private void initInspectionLineChart(List<NetInspectionItemBean.InspectionItemsBean> items) {
        // The detail title, the all-empty placeholder and the table depend only on whether the raw
        // list is empty, not on whether its values parse.
        if (items == null || items.size() == 0) {
            findViewById(R.id.tv_detail_title).setVisibility(View.GONE);
            findViewById(R.id.all_empty_container).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_detail_title).setVisibility(View.VISIBLE);
            findViewById(R.id.all_empty_container).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Holds only the items whose value parses as a float; every later index, the x labels and
        // the scroll range use this list, not items.
        List<NetInspectionItemBean.InspectionItemsBean> pressBeans = new ArrayList<>();
        /// 纵坐标的最小值
        Float min = null;
        // 纵坐标的最大值
        Float max = null;
        for (NetInspectionItemBean.InspectionItemsBean itemBean : items) {
            try {
                // If the value doesn't parse or a warning bound can't be unboxed, the exception
                // skips the item, so it affects neither the range nor the chart. Example: value
                // 5.2, max warning 6, min warning 3.9 give temMin 3.9 and temMax 6.
                Float itemValue = Float.parseFloat(itemBean.getItem_value());
                Float maxWarnings = itemBean.getMaxWarnings();
                Float minWarnings = itemBean.getMinWarnings();
                // 当前数据、最高值、最低值中的最小值
                Float temMin = Math.min(Math.min(itemValue, maxWarnings), minWarnings);
                // 当前数据、最高值、最低值中的最大值
                Float temMax = Math.max(Math.max(itemValue, maxWarnings), minWarnings);
                // The first usable item seeds max and min, and later items only widen them. A -1
                // warning bound counts as a number here, so it can pull min down to -1, and that
                // value then stops the axis minimum from being set.
                if (null == max) {
                    max = temMax;
                } else {
                    max = Math.max(max, temMax);
                }
                if (null == min) {
                    min = temMin;
                } else {
                    min = Math.min(min, temMin);
                }
                pressBeans.add(itemBean);
            } catch (Exception ignored) {
            }
        }

        // Builds fresh beans rather than reusing the input ones: the value series gets date, dose
        // name, standard value and value, with x equal to the index in pressBeans and y equal to
        // the parsed value.
        List<NetInspectionItemBean.InspectionItemsBean> posbeans = new ArrayList<>();
        List<NetInspectionItemBean.InspectionItemsBean> maxbeans = new ArrayList<>();
        List<NetInspectionItemBean.InspectionItemsBean> minbeans = new ArrayList<>();
        for (NetInspectionItemBean.InspectionItemsBean itemsBean : pressBeans) {
            NetInspectionItemBean.InspectionItemsBean posBean = new NetInspectionItemBean.InspectionItemsBean();
            posBean.setStandard_value(itemsBean.getStandard_value());
            posBean.setItem_value(itemsBean.getItem_value());
            posBean.setInspection_date(itemsBean.getInspection_date());
            posBean.setDose_name(itemsBean.getDose_name());
            posBean.setX(pressBeans.indexOf(itemsBean));
            posBean.setY(Float.parseFloat(itemsBean.getItem_value()));
            posbeans.add(posBean);

            NetInspectionItemBean.InspectionItemsBean maxBean = new NetInspectionItemBean.InspectionItemsBean();
            maxBean.setItem_value(itemsBean.getMaxWarnings() + "");
            maxBean.setX(pressBeans.indexOf(itemsBean));
            maxBean.setY(itemsBean.getMaxWarnings());
            maxbeans.add(maxBean);

            NetInspectionItemBean.InspectionItemsBean minBean = new NetInspectionItemBean.InspectionItemsBean();
            minBean.setItem_value(itemsBean.getMinWarnings() + "");
            minBean.setX(pressBeans.indexOf(itemsBean));
            minBean.setY(itemsBean.getMinWarnings());
            minbeans.add(minBean);
        }
        // Shows the no-data container when the list had items but none had a numeric value.
        if (pressBeans.size() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }

        chartView.setDrawBorders(false);
        List<Entry> entries = new ArrayList<>();
        List<Entry> maxentries = new ArrayList<>();
        List<Entry> minentries = new ArrayList<>();
        List<Integer> circlecolor = new ArrayList<>();
        // Circle colours run parallel to the entries, so point i gets the alert colour when its
        // item is flagged above or below the warning bounds, and the theme colour otherwise.
        for (int i = 0; i < pressBeans.size(); i++) {
            entries.add(posbeans.get(i));
            maxentries.add(maxbeans.get(i));
            minentries.add(minbeans.get(i));

            if (pressBeans.get(i).isMaxWarnValue()) {
                circlecolor.add(ContextCompat.getColor(this, R.color.color_unusual));
            } else if (pressBeans.get(i).isMinWarnValue()) {
                circlecolor.add(ContextCompat.getColor(this, R.color.color_unusual));
            } else {
                circlecolor.add(ContextCompat.getColor(this, R.color.theme_color));
            }
        }
        // The measured series is a solid line with per-point coloured circles and value labels,
        // and a vertical grey highlight line on tap.
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(ContextCompat.getColor(this, R.color.theme_color)); //线条颜色
        dataSet.setLineWidth(2.5f);
        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);//折线风格

        dataSet.setCircleColors(circlecolor);//折点圈颜色
        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(this, R.color.theme_color));
        dataSet.setDrawCircleHole(false);

        dataSet.setDrawValues(true);
        dataSet.setHighlightEnabled(true); // 打开定位线
        dataSet.setDrawHorizontalHighlightIndicator(false); // 关闭水平方向
        dataSet.setHighlightLineWidth(1.0f);
        dataSet.setHighLightColor(Color.parseColor("#C9C9C9"));//定位线颜色

        LineDataSet maxDataSet = new LineDataSet(maxentries, "");
        maxDataSet.setColor(ContextCompat.getColor(this, R.color.transparent)); //线条颜色
        maxDataSet.setLineWidth(0.5f);
        maxDataSet.setDrawCircles(false);
        maxDataSet.setMode(LineDataSet.Mode.LINEAR);//折线风格
        maxDataSet.enableDashedLine(10f, 10f, 0f);//分多少,隔多少,偏移量
        maxDataSet.setHighlightEnabled(false);
        maxDataSet.setDrawValues(false);

        LineDataSet minDataSet = new LineDataSet(minentries, "");
        minDataSet.setColor(ContextCompat.getColor(this, R.color.transparent)); //线条颜色
        minDataSet.setLineWidth(0.5f);
        minDataSet.setDrawCircles(false);
        minDataSet.setMode(LineDataSet.Mode.LINEAR);//折线风格
        minDataSet.enableDashedLine(10f, 10f, 0f);
        minDataSet.setHighlightEnabled(false);
        minDataSet.setDrawValues(false);

        chartView.setNoDataText("暂无数据");

        // Only the measured series goes into the chart data, so every Entry the selection listener
        // receives is one of the posbeans.
        LineData lineData = new LineData(dataSet);
        //chart数字的显示颜色
        lineData.setValueTextColor(Color.BLACK);
        //显示的值字数大小
        lineData.setValueTextSize(15f);

        //折点数值处理规则
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Point labels and y-axis labels both pass the value through
                // DateUtils.formatFloatStr with 3 as the second argument.
                return DateUtils.formatFloatStr(value + "", 3);
            }
        }); //折点显示数字


        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴坐标显示位置
        xAxis.setGranularity(1f); // 创建间隔，最小强制间隔
        xAxis.setLabelCount(7, false);
        // Starting the x axis at -0.5 leaves half a step before the first point at x=0, so its
        // circle and label aren't clipped.
        xAxis.setAxisMinimum(-0.5f); //x轴开始做标与竖坐标原点的偏移量，值不为0时曲线左侧请空一段
        xAxis.setDrawGridLines(false); //x轴竖向虚线
        xAxis.setTextSize(12f);//x轴坐标值
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_color));//字体色
        xAxis.setLabelRotationAngle(0f);//每个点坐标旋转角度
        // Turns an x value into the date label of that point. It passes the previous point's date
        // (empty for the first point) together with the current one to DateUtil.getLineDateStr1,
        // so a label can depend on its neighbour. Positions past the end, and any failure, give a
        // blank label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                if (position >= pressBeans.size()) {
                    return " ";
                }
                try {
                    String curDate = pressBeans.get(position).getInspection_date();
                    String preDate;
                    // Example: value 2.0 gives position 2, and the previous date is read from
                    // index 1. For value 0 the previous date is "".
                    position--;
                    if (position >= 0) {
                        preDate = pressBeans.get(position).getInspection_date();
                    } else {
                        preDate = "";
                    }

                    return DateUtil.getLineDateStr1(preDate, curDate);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        // The custom renderer draws the x labels, and the extra bottom offset leaves space under
        // the axis for them.
        chartView.setXAxisRenderer(new CustomXAxisRenderer(
                chartView.getViewPortHandler(), chartView.getXAxis(), chartView.getTransformer(YAxis.AxisDependency.LEFT)));
        //设置图表底部的额外偏移
        chartView.setExtraBottomOffset(24f);


        YAxis yAxisLeft = chartView.getAxisLeft();
        yAxisLeft.setEnabled(true);
        chartView.getAxisRight().setEnabled(false);
        yAxisLeft.setDrawGridLines(false);      // 不显示网格线
        // 纵坐标最小值，曲线最下面留空一段
        if (null != min && -1.0f != min) {
            // Pads the y range. Example: min 3.9 gives an axis minimum of 3.12, and max 6 gives
            // 7.2. Both steps are skipped when the bound is -1, and the maximum also when it is 0,
            // so the chart then falls back to its own scaling.
            yAxisLeft.setAxisMinimum(min * 0.8f);
        }
        // 纵坐标最大值,值不为0时曲线最上面请空一段
        if (null != max && -1.0f != max && 0f != max) {
            yAxisLeft.setAxisMaximum(max * 1.2f);
        }
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 3);
            }
        }); //纵坐标显示数字
        yAxisLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        // Repeats the label colour choice from changeYShow, because each rebuild reconfigures the
        // axis.
        if (yLineShow) {
            yAxisLeft.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        } else {
            yAxisLeft.setTextColor(Color.TRANSPARENT);
        }
        yAxisLeft.setDrawLimitLinesBehindData(true);
        yAxisLeft.setSpaceTop(20f);

        // Dashed upper and lower reference lines come from the warning bounds of the last item in
        // the (reversed) list. A bound of -1 means that line is not drawn.
        if (items.size() > 0) {
            // Clears the old limit lines first, so repeated loads don't stack duplicate lines.
            yAxisLeft.removeAllLimitLines();
            if (-1.0f != items.get(items.size() - 1).getMaxWarnings()) {
                LimitLine upper_limit = new LimitLine(items.get(items.size() - 1).getMaxWarnings(), "");
                upper_limit.setLineWidth(0.5f);
                upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                upper_limit.setTextSize(0f);
                upper_limit.setTextSize(ContextCompat.getColor(this, R.color.line_color));
                upper_limit.setLineColor(ContextCompat.getColor(this, R.color.text_color)); //线条颜色
                upper_limit.enableDashedLine(15f, 10f, 0f);//分段虚线15，间隔10，偏移0
                yAxisLeft.addLimitLine(upper_limit);
            }
            if (-1.0f != items.get(items.size() - 1).getMinWarnings()) {
                LimitLine upper_limit = new LimitLine(items.get(items.size() - 1).getMinWarnings(), "");
                upper_limit.setLineWidth(0.5f);
                upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                upper_limit.setTextSize(0f);
                upper_limit.setTextSize(ContextCompat.getColor(this, R.color.line_color));
                upper_limit.setLineColor(ContextCompat.getColor(this, R.color.text_color)); //线条颜色
                upper_limit.enableDashedLine(15f, 10f, 0f);//分段虚线15，间隔10，偏移0
                yAxisLeft.addLimitLine(upper_limit);
            }
        }

        //显示底部的描述文字
        Legend legend = chartView.getLegend();
        legend.setEnabled(false);  //启用图表说明: 底部的文字是否启用

        Description description = new Description();
        description.setEnabled(false);
        chartView.setDescription(description);

        // Only horizontal drag and horizontal zoom are allowed, so the y range set above stays
        // fixed while browsing.
        chartView.setDragEnabled(true);//是否可以拖动
        chartView.setScaleEnabled(true);//是否可以缩放  x和y轴,同时缩放
        chartView.setPinchZoom(false);//设置x轴和y轴能否同时缩放。默认是否
        chartView.setScaleXEnabled(true);//是否可以缩放x轴
        chartView.setScaleYEnabled(false);//是否可以缩放y轴

        // The highlight moves only on tap, which is also when the listener below updates the
        // header.
        chartView.setHighlightPerDragEnabled(false);//能否拖拽高亮线(数据点与坐标的提示线),默认是true
        chartView.setHighlightPerTapEnabled(true);  //设置指示线（高亮）是否是点击屏幕更新而不是拖动后更新
        // Setting the data after all axis configuration means one invalidate in
        // setLineScrollStatus draws the finished chart.
        chartView.setData(lineData);

        // The header starts on the last point, the one the chart scrolls to on first load.
        if (posbeans.size() > 0) {
            NetInspectionItemBean.InspectionItemsBean bean = posbeans.get(posbeans.size() - 1);
            mTvShowDate.setText(bean.getInspection_date());
            // For titles containing "定性", a value flagged above the warning bound is shown with a
            // trailing "+".
            if (intentTitle.contains("定性") && bean.isMaxWarnValue()) {
                mTvShowValue.setText(bean.getItem_value() + "+");
            } else {
                mTvShowValue.setText(bean.getItem_value());
            }
            mTvShowDose.setText(bean.getDose());
            mTvDose.setText("检测值");
        }

        chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast holds because every entry in the only data set is one of the posbeans.
                NetInspectionItemBean.InspectionItemsBean itemsBean = (NetInspectionItemBean.InspectionItemsBean) e;
                if (itemsBean != null) {
                    mTvShowDate.setText(itemsBean.getInspection_date());
                    mTvShowDose.setText(itemsBean.getDose());
                    if (intentTitle.contains("定性") && itemsBean.isMaxWarnValue()) {
                        mTvShowValue.setText(itemsBean.getItem_value() + "+");
                    } else {
                        mTvShowValue.setText(itemsBean.getItem_value());
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Uses the count of numeric items, not the raw list size, so the visible window matches
        // the points actually plotted.
        setLineScrollStatus(pressBeans.size());
    }


    /**
     * True until the first non-empty load has positioned the view at the newest point; later
     * reloads keep the user's scroll position.
     */
    private boolean isFirst = true;

    /**
     * Limits how many x steps are visible based on the number of points and turns off double-tap
     * zoom; it positions the view only once, on the first non-empty call.
     */
    private void setLineScrollStatus(int size) {
        chartView.setDoubleTapToZoomEnabled(false);
        // 设置进入的时候坐标尾部完全显示
        if (isFirst && size > 0) {
            // On first entry it pins a 6-step window and moves its left edge to x=size, which the
            // chart clamps so the last points are fully in view.
            chartView.setVisibleXRangeMaximum(6f); //x轴可显示的坐标范围
            chartView.setVisibleXRangeMinimum(6f); //最小的显示范围
            chartView.moveViewToX(size);
            isFirst = false;
        }
        // A single point gets a window of 2 with x zoom turned off, which together with the -0.5
        // start keeps it away from the edges.
        if (size == 1) {
            chartView.setVisibleXRangeMaximum(size + 1); //x轴可显示的坐标范围
            chartView.setVisibleXRangeMinimum(1f); //最小的显示范围
            chartView.setScaleXEnabled(false);
        } else if (size < 18) {
            // Example: 10 points allow a window of up to 10 steps and at least 6. From 18 points
            // on, the window is capped at 18 steps, so zooming out never crowds more than that.
            chartView.setVisibleXRangeMaximum(size); //x轴可显示的坐标范围
            chartView.setVisibleXRangeMinimum(6f); //最小的显示范围
            chartView.setScaleXEnabled(true);
        } else {
            chartView.setVisibleXRangeMaximum(18f); //x轴可显示的坐标范围
            chartView.setVisibleXRangeMinimum(6f); //最小的显示范围
            chartView.setScaleXEnabled(true);
        }
        chartView.invalidate();
    }
}
