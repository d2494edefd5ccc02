/*
 * Shows a patient's lab-value trend as a multi-line chart plus a per-date table. The patient id
 * from the intent is passed to the presenter's loadCreData, and the result comes back through
 * loadCreSuccess. That callback fills the three column headers, the optional scale text and the
 * title. It adds one legend row per name, builds the chart in initChart, and fills the table
 * adapter. Items are matched to colours, point icons and legend icons by list position. The shared
 * index field picks the icon for each new legend row.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.CreListAdapter;
import com.valroza.doctorv3.adapter.LineChartOfCreUseAdapter;
import com.valroza.doctorv3.bean.CreTableBean;
import com.valroza.doctorv3.bean.LineBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.bean.LineChartPatientBean;
import com.valroza.doctorv3.presenter.LineChartOfDrugPresent;
import com.valroza.doctorv3.view.LineChartOfDrugView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.line_chart.CreLineMarker;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.doctorv3.widget.line_chart.LineChartInViewPager;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Acts as the presenter's view: getContext hands the presenter this activity, and the load
 * callbacks receive the parsed data.
 */
public class CreatinineStatisticsActivity extends BaseActivity implements LineChartOfDrugView {


    /**
     * List adapter for the "recycler" view; in the code here it only gets an empty view and a
     * click listener that does nothing.
     */
    private LineChartOfCreUseAdapter mAdapter;

    private LineChartOfDrugPresent mLineChartOfDrugPresent;

    private LineChartInViewPager mLineChart;
    private TextToolBarLayout toolBarLayout;
    /**
     * Read from the "patient_id" intent extra (null when the extra is absent) and used only as the
     * argument to loadCreData.
     */
    private String mPatientId;
    /**
     * Receives the per-date rows built at the end of loadCreSuccess.
     */
    private CreListAdapter mContentAdapter;
    private RecyclerView rvContent;
    /**
     * Column headers, filled from the first three entries of the table names.
     */
    private TextView tv1, tv2, tv3;

    @Override
    protected int initView() {
        return R.layout.activity_line_chart_cre;
    }

    @Override
    protected void initDataLocal() {
        mPatientId = getIntent().getStringExtra("patient_id");
        tvdose1 = findViewById(R.id.tv_one_dose);
        mLineChart = findViewById(R.id.chart);
        rvContent = findViewById(R.id.rv_content);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        mLineChartOfDrugPresent = new LineChartOfDrugPresent();
        mLineChartOfDrugPresent.setView(this);
        findViewById(R.id.back_img).setOnClickListener(c -> onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recycler);

        mAdapter = new LineChartOfCreUseAdapter();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(this));
        // The empty view shows a no-data icon above the text; its bounds must be set by hand
        // because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a
        // drawable without bounds.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty, recyclerView, false);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_no_data);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setCompoundDrawables(null, drawable, null, null);
        tvEmpty.setText("暂无记录数据");
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        toolBarLayout = findViewById(R.id.toolbar);//获取toolbar
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
            }
        });


        mContentAdapter = new CreListAdapter();
        rvContent.setAdapter(mContentAdapter);

    }

    @Override
    protected void initDataNet() {
        // Starts the network load; the answer arrives through loadCreSuccess.
        mLineChartOfDrugPresent.loadCreData(mPatientId);
    }


    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Position into poinitResource for the next legend row; it grows by one for every label added.
     */
    int index = 0;
    ArrayList<String> names = new ArrayList<>();
    /**
     * Scale text, hidden (GONE) whenever the entity's scale is empty.
     */
    private TextView tvdose1;


    /**
     * Line colours by item position: createSet2 uses colors.get(index), so the item at position k
     * gets entry k.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>() {

        {
            add(Color.parseColor("#FF282D"));
            add(Color.parseColor("#3E71FF"));
            add(Color.parseColor("#10C221"));

            add(Color.parseColor("#FF282D"));
            add(Color.parseColor("#3E71FF"));
            add(Color.parseColor("#10C221"));
            add(Color.parseColor("#3B00FB"));
            add(Color.parseColor("#FF00D2"));
            add(Color.parseColor("#516989"));
            add(Color.parseColor("#282828"));
        }
    };
    /**
     * Point icons by item position, in the same order as colors, so each line's points carry the
     * icon of its item.
     */
    ArrayList<Drawable> poinitDrawables = new ArrayList<Drawable>() {

        {
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.hs));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lxx));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lys));

            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.hs));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lxx));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.lys));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.wjx_lv));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.xx_z));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.yun_hs));
            add(BaseApplication.instance.getResources().getDrawable(R.mipmap.sy_tl));
        }
    };


    /**
     * Resource ids in the same order as poinitDrawables, so legend row k shows the same icon as
     * line k.
     */
    ArrayList<Integer> poinitResource = new ArrayList<Integer>() {

        {
            add(R.mipmap.hs);
            add(R.mipmap.lxx);
            add(R.mipmap.lys);
            add(R.mipmap.hs);
            add(R.mipmap.lxx);
            add(R.mipmap.lys);
            add(R.mipmap.wjx_lv);
            add(R.mipmap.xx_z);
            add(R.mipmap.yun_hs);
            add(R.mipmap.sy_tl);
        }
    };

    /**
     * Builds one legend row: the given text with a 10 dp icon on its left, taken from
     * poinitResource at the given position, so the position must be below the list size.
     */
    public TextView getTextLabelView(String value, int index) {

        // 获取图标
        Drawable drawable = getContext().getResources().getDrawable(poinitResource.get(index));
        // 设置图标的位置和大小
        drawable.setBounds(0, 0, DpOrPxUtils.dip2px(getContext(), 10), DpOrPxUtils.dip2px(getContext(), 10));

        TextView textView = (TextView) View.inflate(getContext(), R.layout.activity_line_chart_text, null);
        // 设置文本和图标
        textView.setText(value);
        // setCompoundDrawables keeps the 10 dp bounds set above instead of the drawable's own
        // size.
        textView.setCompoundDrawables(drawable, null, null, null);
        return textView;
    }

    @Override
    public void loadSuccess(List<LineChartOfDrugUseBean.DatasBean> beans) {
    }

    @Override
    public void loadCreSuccess(LineBean entity) {

        // Copy taken before initChart rewrites the entity's date list in place into display
        // labels; the table below must match on the raw date strings.
        List<String> spDates = new ArrayList<>();
        spDates.addAll(entity.getDates());//x轴数据（日期）
        // Needs at least three table names, or get throws IndexOutOfBoundsException.
        tv1.setText(entity.getTable_name().get(0));
        tv2.setText(entity.getTable_name().get(1));
        tv3.setText(entity.getTable_name().get(2));
        if (TextUtils.isEmpty(entity.getScale())) {
            tvdose1.setText("");
            tvdose1.setVisibility(View.GONE);
        } else {
            tvdose1.setText(entity.getScale());
            tvdose1.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        for (int i = 0; i < entity.getItem_names().size(); i++) {
            String itemName = entity.getItem_names().get(i);
        }

        tvTitle.setText(entity.getTitle());

        LinearLayout lableContainer = findViewById(R.id.lable_container);
        // names is cleared and refilled, but label views are only added, so each success call adds
        // more rows to lable_container.
        names.clear();
        names.addAll(entity.getNameStr());
        // Each name becomes a full-width row with an 8 dp top and 15 dp left margin, and index
        // then moves on to the next icon.
        names.forEach(v -> {
            TextView labelView = getTextLabelView(v, index);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DimenUtil.dip2px(8);
            layoutParams.leftMargin = DimenUtil.dip2px(15);
            lableContainer.addView(labelView, layoutParams);
            index = index + 1;
        });

        initChart(entity);

        List<CreTableBean> tables = new ArrayList<>();
        // One table row per raw date, with one column for each of the first three items; a date
        // with no reading for an item leaves that cell as an empty string.
        for (int i = 0; i < spDates.size(); i++) {
            String value1 = "";
            String value2 = "";
            String value3 = "";

            // Requires at least three items; items.get(0..2) throws otherwise.
            LineBean.ItemsDTO.DatasDTO itemPrescriptionValue = getItemPrescriptionValue(spDates.get(i), entity.getItems().get(0).getDatas());
            if (itemPrescriptionValue != null) {
                value1 = itemPrescriptionValue.getValue();
            }
            LineBean.ItemsDTO.DatasDTO itemPrescriptionValue2 = getItemPrescriptionValue(spDates.get(i), entity.getItems().get(1).getDatas());
            if (itemPrescriptionValue2 != null) {
                value2 = itemPrescriptionValue2.getValue();
            }
            LineBean.ItemsDTO.DatasDTO itemPrescriptionValue3 = getItemPrescriptionValue(spDates.get(i), entity.getItems().get(2).getDatas());
            if (itemPrescriptionValue3 != null) {
                // The third column prefers item_value and falls back to value when item_value is
                // empty.
                value3 = TextUtils.isEmpty(itemPrescriptionValue3.getItem_value()) ? itemPrescriptionValue3.getValue() : itemPrescriptionValue3.getItem_value();
            }
            CreTableBean bean = new CreTableBean();
            bean.setDate(spDates.get(i));
            bean.setValue1(value1);
            bean.setValue2(value2);
            bean.setValue3(value3);
            tables.add(bean);
        }
        // Reversed so the row for the last date in the list is shown first.
        Collections.reverse(tables);
        mContentAdapter.setList(tables);
    }


    @Override
    public void loadPaitentInfoSuccess(LineChartPatientBean beans) {

    }

    /**
     * Returns the first data point whose date string equals the given one, or null when none
     * match; with duplicate dates only the earliest in list order is used.
     */
    private LineBean.ItemsDTO.DatasDTO getItemPrescriptionValue(String data, List<LineBean.ItemsDTO.DatasDTO> items) {
        Optional<LineBean.ItemsDTO.DatasDTO> first = items.stream().filter(i -> i.getDate().equals(data)).findFirst();
        if (first.isPresent()) {
            return first.get();
        } else {
            return null;
        }
    }

    /**
     * Configures the chart from the entity: a left Y axis only, a marker, one line per item, date
     * labels on X and a window of about six to twelve points. It must run while entity.getDates()
     * still holds raw yyyy-MM-dd strings. Those strings are rewritten here, and spDates keeps the
     * raw copy for matching points to x positions.
     */
    private void initChart(LineBean entity) {
        List<String> dates = entity.getDates();
        List<LineBean.ItemsDTO> items = entity.getItems();
        List<String> spDates = new ArrayList<>();
        spDates.addAll(entity.getDates());//x轴数据（日期）
        List<String> mnames = entity.getMnames();
        // The right axis is switched on and then off again below, so in the end only the left axis
        // is drawn.
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(true);

        // 设置不绘制右侧Y轴的网格线
        rightAxis.setDrawGridLines(false);
        // 隐藏右侧Y轴
        rightAxis.setEnabled(false);
        YAxis yAxis = mLineChart.getAxisLeft();
        //绘制数据的Y轴
        yAxis.setEnabled(true);
        // 设置不绘制Y轴的网格线
        yAxis.setDrawGridLines(false);
        // The marker gets the entity converted to JSON and back, made before the date labels below
        // are rewritten.
        CreLineMarker creLineMarker = new CreLineMarker(this);
        creLineMarker.setAllLineBeans(GsonConvertUtil.getInstance().strConvertObj(LineBean.class, GsonConvertUtil.getInstance().beanConvertJson(entity)));
        mLineChart.setMarker(creLineMarker);

        // Collects every value of every item; Float.valueOf throws NumberFormatException on a
        // non-numeric string.
        List<Float> yVal = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < items.get(i).getDatas().size(); j++) {
                yVal.add(Float.valueOf(items.get(i).getDatas().get(j).getValue()));
            }
        }


        // Both extremes start at zero, so minMax ends at the largest value only when that value is
        // positive.
        float minMin = 0.0f;
        float minMax = 0.0f;
        for (int i = 0; i < yVal.size(); i++) {
            if (minMin > yVal.get(i)) {
                minMin = yVal.get(i);
            }
            if (minMax < yVal.get(i)) {
                minMax = yVal.get(i);
            }
        }

        if (minMin > 0f) {
            yAxis.setAxisMinimum(minMin * 0.8f);
        }

        // Leaves 20% headroom above the highest point, e.g. a largest value of 150 gives an axis
        // maximum of 180.
        if (minMax > 0f) {
            yAxis.setAxisMaximum(minMax * 1.2f);
        }


        List<ILineDataSet> datasetList = new ArrayList();
//设置x轴数据
        XAxis xAxis = mLineChart.getXAxis();

        // 年份只在第一个日期和跨年处显示
        String lastyears = "";
        // The first date always shows its year: yyyy-MM-dd becomes MM-dd on one line and yyyy on a
        // second line, and that year is remembered.
        if (!dates.isEmpty() && !TextUtils.isEmpty(dates.get(0))) {
            String[] split = dates.get(0).split("-");
            lastyears = split[0];
            dates.set(0, split[1] + "-" + split[2] + "\n" + split[0]);
        }
        // Later dates show only MM-dd while the year is unchanged, and add the new year on a
        // second line where it changes. The already rewritten first label splits into two parts,
        // so the length check leaves it alone.
        for (int i = 0; i < dates.size(); i++) {
            String[] split = dates.get(i).split("-");
            if (split.length == 3) {
                if (split[0].equals(lastyears)) {
                    dates.set(i, split[1] + "-" + split[2]);
                } else {
                    lastyears = split[0];
                    dates.set(i, split[1] + "-" + split[2] + "\n" + split[0]);
                }
            }
        }

// 每个项目绘制一条折线
        for (LineBean.ItemsDTO item : items) {
            List<LineBean.ItemsDTO.DatasDTO> datas = item.getDatas();
            List<Entry> drugValues = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                // Icon chosen by the item's position in items.
                Drawable icon = poinitDrawables.get(items.indexOf(item));
                // X is the position of the point's raw date in the date list, so points share x
                // values across lines; a date not in the list gives -1.
                int xIndex = spDates.indexOf(datas.get(i).getDate());
                Entry entry = new Entry(xIndex, Float.parseFloat(datas.get(i).getValue()), icon);
                // The data object is attached to the entry so the marker can read the whole record
                // for a highlighted point.
                entry.setData(datas.get(i));
                drugValues.add(entry);
            }
            // Line style and colour also come from the item's position.
            LineDataSet drugSet = createSet2(drugValues, items.indexOf(item));
            drugSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            datasetList.add(drugSet);
        }

        // Drops the first data set of any earlier chart data before the new LineData is set below.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }

        //设置X轴文字颜色
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        //设置字体大小
        xAxis.setTextSize(12f);
        // Half a unit of margin before the first point, matching the half unit after the last set
        // at the end of this method.
        xAxis.setAxisMinimum(-0.5f);
        //是否绘制轴线
        xAxis.setDrawAxisLine(true);
        //绘制网格线
        xAxis.setDrawGridLines(false);

        //绘制标签  指x轴上的对应数值
        xAxis.setDrawLabels(true);
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴最小间隔为1
        xAxis.setGranularity(1);
        //设置x轴坐标值最大值
        xAxis.setAxisMaximum(datasetList.size());

        //设置X轴自定义值
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dates));

// 自定义X轴渲染器
        Transformer transformer = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        // Replaces the default X renderer, which draws each label as a single line, with the
        // custom one for the two-line date labels.
        mLineChart.setXAxisRenderer(
                new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), transformer));

        //图例设置
        Legend legend = mLineChart.getLegend();

        // 隐藏绘制的图例形状
        legend.setForm(Legend.LegendForm.NONE);
        // 设置图例颜色
        legend.setTextColor(Color.WHITE);

        //表格描述信息
        Description description = new Description();
        // Hides the library's default description text in the chart corner.
        description.setEnabled(false);
        mLineChart.setDescription(description);
        //设置没有数据的提示文字
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(Color.BLACK);

        //设置底部额外偏移量
        mLineChart.setExtraBottomOffset(10.f);


        mLineChart.getXAxis().setSpaceMax(0.5f);
        float xAxisMax = dates.size() - 0.5f;
        // Sets the final X maximum by writing the field directly, replacing the value from
        // setAxisMaximum above; e.g. 8 dates give 7.5, half a unit past the last point at x = 7.
        mLineChart.getXAxis().mAxisMaximum = xAxisMax;

        // 设置图表上下左右平移可以
        mLineChart.setDragEnabled(true);
        // 设置图表可以缩放
        mLineChart.setScaleEnabled(true);
        //设置图表双指缩放，如果为false，代表x,y轴单指均可缩放,true 代表双指缩放，X、Y轴单指不能缩放
        mLineChart.setPinchZoom(false);
        //设置x轴能否放大
        mLineChart.setScaleXEnabled(false);
        //设置y轴能否放大
        mLineChart.setScaleYEnabled(false);
        // 允许高亮选择
        mLineChart.setHighlightPerDragEnabled(true);
        // Tapping or dragging highlights the nearest point, which opens the marker.
        mLineChart.setHighlightPerTapEnabled(true);

        // With no items, no data is set, so the chart shows the "暂无数据" text in black.
        if (!datasetList.isEmpty()) {
            //使用LineData封装LineDataSet的集合
            LineData data = new LineData(datasetList);
            //设置为LineChart设置此数据
            mLineChart.setData(data);
        }

        // 数值文字绘制在点的上方
        LineChartRenderer lineChartRenderer = new LineChartRenderer(mLineChart, mLineChart.getAnimator(), mLineChart.getViewPortHandler()) {
            // Draws value text 15 px above the point rather than at the library's default offset;
            // it matters only for sets with values turned on.
            @Override
            public void drawValue(Canvas c, String valueText, float x, float y, int color) {
                mValuePaint.setColor(color);
                c.drawText(valueText, x, y - 15, mValuePaint);
            }
        };

        mLineChart.setRenderer(lineChartRenderer);
        // Animates the lines in from left to right over 1000 ms.
        mLineChart.animateX(1000);
        // 滑动至最后一个点
        mLineChart.moveViewToX(dates.size() - 1);
        // Applies the visible window and scrolls to the end, so the newest dates are in view.
        setLineScrollStatus(mLineChart, dates.size());
    }


    /**
     * Limits how many x units are visible at once, based on the point count. Every case disables X
     * scaling, so the user pans instead of zooming. The later setVisibleXRange calls replace the
     * earlier ones.
     */
    private void setLineScrollStatus(LineChart lineChart, int xSum) {
        //是否支持双击展示最大级别，默认true
        lineChart.setDoubleTapToZoomEnabled(false);
        if (xSum > 0) {
            // A window of exactly 6 units is set first, and the view moves to the last x.
            int MIN_NUMBER = 6;
            //设置x轴默认显示6条数据
            lineChart.setVisibleXRangeMaximum(MIN_NUMBER);
            lineChart.setVisibleXRangeMinimum(MIN_NUMBER);
            //移动视图的位置.
            lineChart.moveViewToX(xSum);
        }
        // A single point shows at most 2 units; a minimum of 6 would show one point among five
        // empty slots.
        if (xSum == 1) { //当只有一条数据时
            lineChart.setVisibleXRangeMaximum(xSum + 1);    //最多显示两个单位
            lineChart.setVisibleXRangeMinimum(1);//当需要在只展示一条数据时如果这里写6的话只会展示一条数据和5条空的数据
            lineChart.setScaleXEnabled(false);   //设置x轴能否放大
        } else if (xSum < 18) { //当数据条数过少时
            // Under 18 points the window spans 6 to xSum units, e.g. 10 points let between 6 and
            // 10 units show; xSum = 0 also falls into this branch.
            lineChart.setVisibleXRangeMaximum(xSum);//最多显示xSum条数据
            lineChart.setVisibleXRangeMinimum(6);
            lineChart.setScaleXEnabled(false);   //设置x轴能否放大
        } else {              //数据较多时最多显示12条，拖动查看其余数据
            // From 18 points on, at most 12 units show and the rest is reached by dragging.
            lineChart.setVisibleXRangeMaximum(12);
            lineChart.setVisibleXRangeMinimum(6);
            lineChart.setScaleXEnabled(false);   //设置x轴能否放大
        }
        // Redraws so the new window and scroll position take effect.
        lineChart.invalidate();
    }


    /**
     * Builds a styled line for the item at the given position, using its colour from colors; the
     * position must be below the list size. Points show only the entry icons, with no circles.
     */
    public LineDataSet createSet2(List<Entry> yValue2, int index) {
        //设置不同线的样式，及数据显示
        LineDataSet set = new LineDataSet(yValue2, "");
        //设置数据点显示图标
        set.setDrawIcons(true);
        //是否绘制折线小圆点
        set.setDrawCircles(false);

        set.setValueTextSize(15f);
        set.setValueTextColor(colors.get(index));
        // Value labels are off, so the size, colour and formatter set here apply only if values
        // are switched on again.
        set.setDrawValues(false);

        //折线本身的颜色
        set.setColor(colors.get(index));
        //圆球颜色
        set.setCircleColor(colors.get(index));
        //设置图例线宽
        set.setFormLineWidth(1f);
        //设置图例大小
        set.setFormSize(15.f);
        //绘制折线原点为实线
        set.setDrawCircleHole(false);
        //设置折线宽度
        set.setLineWidth(2f);

        // Shows whole numbers without a decimal point and other values with as many decimals as
        // their float text has, capped at three.
        set.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                String valueTemp;
                // For example 3.0 gives "3".
                if ((int) value == value) {//是整数
                    DecimalFormat format = new DecimalFormat("##0");
                    valueTemp = format.format(value);
                    return valueTemp;
                }
                // For example 2.5 gives "2.5", 1.25 gives "1.25" and 0.1234 gives "0.123".
                String[] valueString = String.valueOf(value).split("\\.");
                int digits = valueString[1].length();
                DecimalFormat format;
                if (digits == 1) {
                    format = new DecimalFormat("##0.0");
                } else if (digits == 2) {
                    format = new DecimalFormat("##0.00");
                } else {
                    format = new DecimalFormat("##0.000");
                }
                valueTemp = format.format(value);
                return valueTemp;
            }
        });
        // Highlight is a vertical line only, 1 dp wide and in the theme colour.
        set.setHighLightColor(ContextCompat.getColor(this, R.color.theme_color));
        set.setHighlightLineWidth(DimenUtil.dp2px(1));
        //高亮线不显示横线
        set.setDrawHorizontalHighlightIndicator(false);
        return set;
    }

}
