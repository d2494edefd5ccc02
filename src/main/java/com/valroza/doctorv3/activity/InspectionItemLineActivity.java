/*
 * Draws a patient's history for one inspection item as a line chart, with a summary of the latest
 * or tapped point and a table the presenter fills. initDataLocal reads the Intent extras, sets up
 * the toolbar and table, and draws an empty chart. initDataNet asks the presenter for data. The
 * presenter answers through showLineData, which rebuilds the whole chart from the new list. The
 * Y-label toggle (yLineShow) and the first-viewport flag (isFirst) are fields, so they keep their
 * values across those rebuilds.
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
 * Acts as the presenter's view: the presenter reads the date range and context from it and pushes
 * the result list back through showLineData.
 */
public class InspectionItemLineActivity extends BaseActivity implements InspectionItemLineView {


    private String patientId;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private LineChart chartView;
    private InspectionItemLinePresenter presenter;
    private String startDate;
    private String endDate;
    private ImageView openClosebtn;
    /**
     * Read by the toggle button, by changeYShow and by every chart rebuild, so the chosen label
     * visibility survives new data.
     */
    private boolean yLineShow = true;//默认显示
    private View emptyContainer;
    private TextView doseView;
    private TextView mTvShowValue;
    private TextView mTvShowDate;
    private TextView mTvShowDose;
    private String intentTitle;
    private String webTitle;
    private String intentDose;
    /**
     * Picks the toolbar mode: webTitle with the text menu when true, intentTitle with the image
     * menu otherwise.
     */
    private boolean isAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter gets its view before super.onCreate runs, because initDataLocal and
        // initDataNet both use it if they are called from there.
        presenter = new InspectionItemLinePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // getStringExtra returns null for a missing key, so patientId, the titles, the dose and
        // both dates may be null from here on.
        patientId = getIntent().getStringExtra("patient_id");
        intentTitle = getIntent().getStringExtra("INSPECTION_TITLE");
        webTitle = getIntent().getStringExtra("WEB_TITLE");
        intentDose = getIntent().getStringExtra("INSPECTION_DOSE");
        isAdd = getIntent().getBooleanExtra("OPREATION_ADD", false);
        startDate = getIntent().getStringExtra("START_DATE");
        endDate = getIntent().getStringExtra("END_DATA");

        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.inspection_item_data);
        chartView = (LineChart) findViewById(R.id.chart_view);
        // The last point sits on the right edge: room for its value and its date label.
        chartView.setExtraOffsets(0f, 0f, 48f, 0f);
        openClosebtn = findViewById(R.id.open_close_btn);
        emptyContainer = findViewById(R.id.empty_container);
        doseView = findViewById(R.id.dose_view);
        mTvShowValue = findViewById(R.id.pt_tv_show_value);
        mTvShowDate = findViewById(R.id.pt_tv_show_date);
        mTvShowDose = findViewById(R.id.pt_tv_show_dose);
        // The button's selected state mirrors yLineShow, and changeYShow keeps the two in step
        // after each click.
        openClosebtn.setSelected(yLineShow);
        openClosebtn.setOnClickListener(new ClickProxy(v -> {
            yLineShow = !yLineShow;
            changeYShow();
        }));
        doseView.setVisibility(View.GONE);

        // The text is set from the raw extra, so null is mapped to "" here, before the defaulting
        // below.
        doseView.setText(intentDose == null ? "" : intentDose);

        // The fallback is applied before the toolbar, the table setup, the data request and the 定性
        // checks read intentTitle, so none of them sees an empty title.
        if (TextUtils.isEmpty(intentTitle))
            intentTitle = "化验项";
        if (TextUtils.isEmpty(intentDose)) {
            intentDose = "";
        }

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // Opens a fixed explanatory web page, titled by the second extra.
                Intent intent = new Intent(InspectionItemLineActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/WEB/WJZSMHYJL.html");

                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }

            @Override
            public void onMenuTextClick() {
                // DEFAULT_POSITION 0 is passed so the record screen opens on its first position;
                // goNext is inherited from BaseActivity.
                Intent intent = new Intent(InspectionItemLineActivity.this, PatientRecordActivity.class);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("DEFAULT_POSITION", 0);
                goNext(intent);
            }
        });
        // Both menus are set in each branch, so exactly one of the image menu and the text menu is
        // visible.
        if (isAdd) {
            toolBarLayout.setTitleContent(webTitle);
            toolBarLayout.setMenuImgVisiable(View.GONE);
            toolBarLayout.setMenuVisiable(View.VISIBLE);
        } else {
            toolBarLayout.setTitleContent(intentTitle);
            toolBarLayout.setMenuImgVisiable(View.VISIBLE);
            toolBarLayout.setMenuVisiable(View.GONE);
        }
        presenter.initLineTable(recyclerView, intentTitle);

        // Draws the empty state until data arrives: the detail views are hidden, the empty
        // container is shown, the axis bounds and limit lines are left alone, and
        // setLineScrollStatus(0) leaves isFirst true.
        initInstectionLineChart(new ArrayList<>());
    }

    /**
     * Only the left-axis label colour changes, so the axis line, the limit lines and the space
     * kept for the labels stay put and the plot does not shift when toggled.
     */
    private void changeYShow() {
        openClosebtn.setSelected(yLineShow);
        YAxis yAxisLeft = chartView.getAxisLeft();
        if (yLineShow) {
            yAxisLeft.setTextColor(ContextCompat.getColor(InspectionItemLineActivity.this, R.color.text_color));
            doseView.setVisibility(View.GONE);
        } else {
            yAxisLeft.setTextColor(Color.TRANSPARENT);
            doseView.setVisibility(View.GONE);
        }
        chartView.invalidate();
    }


    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The data comes back later through showLineData; the presenter reads the date range
        // through startDate and endDate.
        presenter.requestLineData(intentTitle, patientId);
    }

    @Override
    protected int initView() {
        return R.layout.activity_inspection_item_line;
    }


    @Override
    public void showLineData(List<NetInspectionItemBean.InspectionItemsBean> data) {
        // Reverses the caller's list in place. The element that ends up last is drawn at the right
        // end, supplies the limit lines and fills the default summary.
        Collections.reverse(data);
        initInstectionLineChart(data);
    }

    @Override
    public String startDate() {
        // Passed through unchanged from the START_DATE extra, so it may be null.
        return startDate;
    }

    @Override
    public String endDate() {
        return endDate;
    }

    /**
     * 展示lineChart
     *
     * @param data
     */
    private void initInstectionLineChart(List<NetInspectionItemBean.InspectionItemsBean> data) {

        // This check uses the raw list; the empty container below uses only the numeric beans. A
        // list whose values all fail to parse therefore shows both the detail list and the empty
        // state.
        if (data == null || data.size() == 0) {    //数据为空时不显示数据列表
            findViewById(R.id.tv_detail_title).setVisibility(View.GONE);
            findViewById(R.id.rv_data_list_container).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_detail_title).setVisibility(View.VISIBLE);
            findViewById(R.id.rv_data_list_container).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        //测量值比较，增加值只读取测量值
        List<NetInspectionItemBean.InspectionItemsBean> pressBeans = new ArrayList<>();
        // The Y range spans every numeric value and both warning thresholds. A threshold of -1,
        // which marks a missing one, still takes part and can pull lowest down to -1.
        Float lowest = null, highest = null;
        for (NetInspectionItemBean.InspectionItemsBean bean : data) {
            // Any exception while parsing or comparing drops the bean silently, so pressBeans
            // holds only the beans that parsed.
            try {
                Float itemValue = Float.parseFloat(bean.getItem_value());
                Float maxWarnings = bean.getMaxWarnings();
                Float minWarnings = bean.getMinWarnings();
                // Example: value 5.2 with max 6.0 and min 3.5 gives localHighest 6.0 and
                // localLowest 3.5.
                Float localHighest = Math.max(Math.max(itemValue, maxWarnings), minWarnings);
                Float localLowest = Math.min(Math.min(itemValue, maxWarnings), minWarnings);
                if (highest == null) {
                    highest = localHighest;
                } else {
                    highest = Math.max(highest, localHighest);
                }
                if (lowest == null) {
                    lowest = localLowest;
                } else {
                    lowest = Math.min(lowest, localLowest);
                }
                pressBeans.add(bean);
            } catch (Exception e) {
            }
        }
        List<NetInspectionItemBean.InspectionItemsBean> valueBeans = new ArrayList<>();
        List<NetInspectionItemBean.InspectionItemsBean> maxBeans = new ArrayList<>();
        List<NetInspectionItemBean.InspectionItemsBean> minBeans = new ArrayList<>();
        for (NetInspectionItemBean.InspectionItemsBean bean : pressBeans) {
            NetInspectionItemBean.InspectionItemsBean valueBean = new NetInspectionItemBean.InspectionItemsBean();
            valueBean.setStandard_value(bean.getStandard_value());
            valueBean.setItem_value(bean.getItem_value());
            valueBean.setInspection_date(bean.getInspection_date());
            valueBean.setDose_name(bean.getDose_name());
            // x is the bean's position in pressBeans, not its date, so points are evenly spaced
            // whatever the gaps between inspections; the X formatter maps the index back to a
            // date.
            valueBean.setX(pressBeans.indexOf(bean));
            valueBean.setY(Float.parseFloat(bean.getItem_value()));
            valueBeans.add(valueBean);
            NetInspectionItemBean.InspectionItemsBean maxBean = new NetInspectionItemBean.InspectionItemsBean();
            maxBean.setItem_value(bean.getMaxWarnings() +"");
            maxBean.setX(pressBeans.indexOf(bean));
            maxBean.setY(bean.getMaxWarnings());
            maxBeans.add(maxBean);
            NetInspectionItemBean.InspectionItemsBean minBean = new NetInspectionItemBean.InspectionItemsBean();
            minBean.setItem_value(bean.getMinWarnings() +"");
            minBean.setX(pressBeans.indexOf(bean));
            minBean.setY(bean.getMinWarnings());
            minBeans.add(minBean);
        }


        // The choice uses pressBeans, so only beans with a numeric value count as data here.
        if (pressBeans.size() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
        chartView.setDrawBorders(false);

        List<Entry> valueEntries = new ArrayList<>();
        List<Entry> maxEntries = new ArrayList<>();
        List<Entry> minEntries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();

        // One circle colour per point, in the same index order as the entries. The warning flags
        // are read from the original beans, not from the copies.
        for (int i = 0; i < pressBeans.size(); i++) {
            valueEntries.add(valueBeans.get(i));
            maxEntries.add(maxBeans.get(i));
            minEntries.add(minBeans.get(i));
            if (pressBeans.get(i).isMaxWarnValue()) {
                colors.add(ContextCompat.getColor(this, R.color.color_unusual));
            } else if (pressBeans.get(i).isMinWarnValue()) {
                colors.add(ContextCompat.getColor(this, R.color.color_unusual));
            } else {
                colors.add(ContextCompat.getColor(this, R.color.theme_color));
            }
        }

        // Only this set goes into the LineData below, so it alone is drawn, highlighted and
        // labelled.
        LineDataSet set1 = new LineDataSet(valueEntries, "");
        set1.setColor(ContextCompat.getColor(this, R.color.theme_color));
        set1.setLineWidth(2.5f);
        set1.setDrawCircles(true);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setCircleColors(colors);
        set1.setCircleRadius(5f);
        set1.setCircleHoleColor(ContextCompat.getColor(this, R.color.theme_color));
        set1.setDrawCircleHole(false);
        set1.setDrawValues(true);
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighlightLineWidth(1f);

        LineDataSet set2 = new LineDataSet(maxEntries, "");
        set2.setColor(ContextCompat.getColor(this, R.color.transparent));
        set2.setLineWidth(0.5f);
        set2.setDrawCircles(false);
        set2.setMode(LineDataSet.Mode.LINEAR);
        set2.enableDashedLine(10f, 10f, 0f);
        set2.setHighlightEnabled(false);
        set2.setDrawValues(false);

        LineDataSet set3 = new LineDataSet(minEntries, "");
        set3.setColor(ContextCompat.getColor(this, R.color.transparent));
        set3.setLineWidth(0.5f);
        set3.setDrawCircles(false);
        set3.setDrawValues(false);
        set3.setMode(LineDataSet.Mode.LINEAR);
        set3.enableDashedLine(10f, 10f, 0f);
        set3.setHighlightEnabled(false);

        chartView.setNoDataText("暂无数据");

        LineData lineData = new LineData(set1);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        // Point values use the same formatter as the Y-axis labels, so both show the same
        // precision.
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value+"",3);
            }
        }) ;
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps X labels on whole indexes, which are the only values that map to
        // beans.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7,false);
        // Starting at -0.5 leaves half a step before index 0, so the first circle is not cut at
        // the left edge.
        xAxis.setAxisMinimum(-0.5f);

        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        xAxis.setLabelRotationAngle(0);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so 0.7 maps to 0. A value of -1 makes get throw,
                // and the catch returns a blank label. Indexes past the last bean return a blank
                // too.
                int i = ((int) value);
                if (i >= pressBeans.size()) {
                    return " ";
                }
                try {
                    String d1 = pressBeans.get(i).getInspection_date();
                    // Each label gets the previous point's date as context, with "" for the first.
                    // Example: at index 3 the call is getLineDateStr1(date[2], date[3]); at index
                    // 0 it is getLineDateStr1("", date[0]).
                    String d2 = (--i) < 0 ? "" : pressBeans.get(i).getInspection_date();
                    return DateUtil.getLineDateStr1(d2, d1);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(chartView.getViewPortHandler(),
                chartView.getXAxis(), chartView.getTransformer(YAxis.AxisDependency.LEFT));
        chartView.setXAxisRenderer(xAxisRenderer);
        // The extra bottom offset leaves room below the axis for labels drawn by the custom
        // renderer.
        chartView.setExtraBottomOffset(24f);
        YAxis yAxisLeft = chartView.getAxisLeft();
        yAxisLeft.setEnabled(true);
        chartView.getAxisRight().setEnabled(false);
        yAxisLeft.setDrawGridLines(false);//不显示网格线
        yAxisLeft.setDrawLimitLinesBehindData(true);

        // Leaves a 20% margin below the lowest value, for example 3.5 gives a minimum of 2.8. With
        // null (no numeric data) or -1 the minimum is left to the chart.
        if (lowest != null && -1f != lowest) {
            yAxisLeft.setAxisMinimum(lowest * 0.8f);
        }
        // Leaves a 20% margin on top, for example 6.0 gives 7.2. A highest of 0 is skipped, since
        // 0 times 1.2 is still 0.
        if (highest != null && -1f != highest && 0f != highest) {
            yAxisLeft.setAxisMaximum(highest * 1.2f);
        }
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return DateUtils.formatFloatStr(value+"",3);
            }
        });

        yAxisLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        // Reapplies the current toggle state, so a rebuild after the toggle keeps the labels
        // hidden or shown.
        if (yLineShow) {
            yAxisLeft.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        } else {
            yAxisLeft.setTextColor(Color.TRANSPARENT);
        }
        yAxisLeft.setSpaceTop(10f);

        if (data.size() > 0) {
            // Old lines are cleared first, so repeated rebuilds don't stack duplicate threshold
            // lines.
            yAxisLeft.removeAllLimitLines();

            // The thresholds come from the last element of the raw list, which may be a bean
            // dropped above for a non-numeric value. A value of -1 means there is no threshold and
            // no line is drawn.
            if (-1f != data.get(data.size() - 1).getMaxWarnings()) { //高出正常值--当前线条
                LimitLine maxLimit = new LimitLine(data.get(data.size() - 1).getMaxWarnings(), "");
                maxLimit.setLineWidth(0.5f);
                maxLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                maxLimit.setTextSize(0.0f);
                maxLimit.setTextSize(ContextCompat.getColor(this, R.color.line_color));
                maxLimit.setLineColor(ContextCompat.getColor(this, R.color.text_color));
                maxLimit.enableDashedLine(15f, 10f, 0f);
                yAxisLeft.addLimitLine(maxLimit);
            }
            if (-1f != data.get(data.size() - 1).getMinWarnings()) {
                LimitLine minLimit = new LimitLine(data.get(data.size() - 1).getMinWarnings(), "");
                minLimit.setLineWidth(0.5f);
                minLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                minLimit.setTextSize(0.0f);
                minLimit.setTextSize(ContextCompat.getColor(this, R.color.line_color));
                minLimit.setLineColor(ContextCompat.getColor(this, R.color.text_color));
                minLimit.enableDashedLine(15f, 10f, 0f);
                yAxisLeft.addLimitLine(minLimit);
            }

        }


        chartView.getLegend().setEnabled(false);


        Description description = new Description();
        description.setEnabled(false);
        chartView.setDescription(description);
        chartView.setDragEnabled(true);
        chartView.setScaleEnabled(false);
        chartView.setPinchZoom(false);
        chartView.setScaleXEnabled(false);
        chartView.setScaleYEnabled(false);
        // Dragging only scrolls; a point is selected by tapping, which fires the listener below.
        chartView.setHighlightPerDragEnabled(false);
        chartView.setHighlightPerTapEnabled(true);

        chartView.setData(lineData);

        // The summary starts on the right-most point. It is skipped when there are no numeric
        // beans, so the previous texts stay.
        if (valueBeans.size() > 0) {
            NetInspectionItemBean.InspectionItemsBean bean = valueBeans.get(valueBeans.size() - 1);
            mTvShowDate.setText(bean.getInspection_date());
            // On items whose title contains 定性, a value over the maximum gets a "+" suffix. The
            // listener below applies the same rule to tapped points.
            if (intentTitle.contains("定性") && bean.isMaxWarnValue()) {
                mTvShowValue.setText(bean.getItem_value() + "+");
            } else {
                mTvShowValue.setText(bean.getItem_value());
            }
            mTvShowDose.setText(bean.getDose());
        }

        //数据点监听
        chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast holds because the entries are the bean copies built above, and only
                // set1, the one set in the chart, allows highlighting.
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


        // This runs after setData, so its scaling settings override the setScaleXEnabled(false)
        // made earlier in this method.
        setLineScrollStatus(pressBeans.size());

    }


    /**
     * Stays true through the empty first draw and flips on the first call with data, so the
     * initial viewport is set only once.
     */
    private boolean isFirst = true;//是否需要初始化最大最小显示X轴数据

    private void setLineScrollStatus(int dataSize) {
        chartView.setDoubleTapToZoomEnabled(false);
        // On first data, sets a six-point window and scrolls to the newest point at the right end;
        // later rebuilds keep the user's scroll position.
        if (isFirst && dataSize > 0) {
            chartView.setVisibleXRangeMaximum(6);
            chartView.setVisibleXRangeMinimum(6);
            chartView.moveViewToX(dataSize);
            isFirst = false;
        }
        // A single point gets a window of width 2, so it isn't stretched across the whole chart,
        // and X scaling is disabled.
        if (dataSize == 1) {
            chartView.setVisibleXRangeMaximum(dataSize + 1);
            chartView.setVisibleXRangeMinimum(1);
            chartView.setScaleXEnabled(false);
        } else if (dataSize < 18) {
            // Example: 10 points give a window of 6 to 10 wide, so the user can zoom out to see
            // all of them. From 18 points on, the widest window is capped at 18.
            chartView.setVisibleXRangeMaximum(dataSize);
            chartView.setVisibleXRangeMinimum(6);
            chartView.setScaleXEnabled(true);
        } else {
            chartView.setVisibleXRangeMaximum(18);
            chartView.setVisibleXRangeMinimum(6);
            chartView.setScaleXEnabled(true);
        }
        chartView.invalidate();
    }

    @Override
    public Context getContext() {
        // The presenter gets the activity itself as its Context.
        return InspectionItemLineActivity.this;
    }
}
