/*
 * Fragment showing article statistics as a line chart over a chosen date range, with a pie chart
 * filled through a separate callback. onCreateView inflates the layout once and caches it;
 * initData then binds views, wires the click handlers, fills default dates and sends the first
 * request through the presenter. The start date, end date and type the request needs are exposed
 * through getStartDate, getEndDate and getType. refreshListData and refreshPieData receive the
 * results. Picking a type from the menu or changing either date sends a new request. The
 * open/close button flips yLineShow, which shows or hides the y-axis labels and unit text on both
 * charts.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ArticleLineBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.presenter.ArticleDetailFragmentPresenter;
import com.valroza.doctorv3.view.ArticleDetailView;
import com.valroza.doctorv3.widget.ArticleMenuDialog;
import com.valroza.doctorv3.widget.PieChartManagger;
import com.valroza.doctorv3.widget.line_chart.BarChartInViewPager;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DateSelectDialog;
import com.allaria.library.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文章详情
 */
public class ArticleDetailFragment extends BaseFragment implements ArticleDetailView {
    //饼图
    private PieChart mPieChart;
    private TextView tableName;
    private View rootView;
    private LinearLayout tableContainer;
    private LineChart lineChartView;
    private ImageView lineOpenClosebtn;
    private TextView tv_result;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView lineDoseView;
    private BarChartInViewPager barChart;
    private ImageView barOpenCloseBtn;
    private View barEmptyContainer;
    private TextView barDoseView;
    private View lineContainer;
    private View barContainer;

    /**
     * Created on first use and reused afterwards, so each dialog keeps one instance for the
     * fragment's lifetime.
     */
    private DateSelectDialog startDialog;
    private DateSelectDialog endDialog;
    private String patientId;
    /**
     * Must be set through setPageType before the view is created; only 0 sets the title and unit
     * text.
     */
    private int pageType = -1;

    /**
     * Shared by initData, changeYShow and initTempLineChart, so a chart refresh keeps the current
     * shown or hidden state of the y labels.
     */
    private boolean yLineShow = true;
    private ArticleDetailFragmentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Because the view is cached, a second onCreateView returns the same view without binding
        // views or requesting data again.
        if (rootView == null) {
            presenter = new ArticleDetailFragmentPresenter<>();
            presenter.setView(this);
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            rootView = inflater.inflate(R.layout.activity_article_line, container, false);
            initData();
        }
        return rootView;
    }

    private void initData() {
        tableName = rootView.findViewById(R.id.table_name);
        tableContainer = rootView.findViewById(R.id.table_detail_container);
        // The line and bar includes reuse the child ids chart_view, open_close_btn and dose_view.
        // Each lookup therefore goes through its include first, since a direct rootView lookup
        // would find only the first match.
        lineChartView = rootView.findViewById(R.id.line_include).findViewById(R.id.chart_view);
        lineOpenClosebtn = rootView.findViewById(R.id.line_include).findViewById(R.id.open_close_btn);
        lineDoseView = rootView.findViewById(R.id.line_include).findViewById(R.id.dose_view);
        lineContainer = rootView.findViewById(R.id.line_include);
        tv_result = rootView.findViewById(R.id.btn_read);
        tvStartDate = rootView.findViewById(R.id.btn_startdate);
        tvEndDate = rootView.findViewById(R.id.btn_startend);
        barChart = rootView.findViewById(R.id.bar_include).findViewById(R.id.chart_view);
        barOpenCloseBtn = rootView.findViewById(R.id.bar_include).findViewById(R.id.open_close_btn);
        barEmptyContainer = rootView.findViewById(R.id.bar_include).findViewById(R.id.empty_container);
        barDoseView = rootView.findViewById(R.id.bar_include).findViewById(R.id.dose_view);
        barContainer = rootView.findViewById(R.id.bar_include);
        mPieChart = (PieChart) rootView.findViewById(R.id.pie_chart);

        lineOpenClosebtn.setSelected(yLineShow);
        lineOpenClosebtn.setOnClickListener(clickProxy);
        // The chosen type is stored only as the label text: menu positions 0, 1 and 2 set "阅读",
        // "分享" or "收藏", and getType maps that text back to "1", "2" or "3". Any other position
        // just closes the dialog without a new request.
        tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleMenuDialog dialog=new ArticleMenuDialog(getActivity());
                dialog.show();
                dialog.setClickListener(position -> {
                    dialog.cancel();
                    if (position==0) {
                        tv_result.setText("阅读");
                        initDateNet();
                    }else if (position==1){
                        tv_result.setText("分享");
                        initDateNet();
                    }else if (position==2){
                        tv_result.setText("收藏");
                        initDateNet();
                    }
                });
            }
        });
        tvStartDate.setOnClickListener(clickProxy);
        tvEndDate.setOnClickListener(clickProxy);
        // Both include buttons have the id open_close_btn, so one clickProxy branch toggles the y
        // labels whichever button is pressed.
        barOpenCloseBtn.setOnClickListener(clickProxy);
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);
        // INVISIBLE rather than GONE keeps the unit text's layout space, so the chart does not
        // shift when it is toggled.
        if (yLineShow) {
            lineDoseView.setVisibility(View.VISIBLE);
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            lineDoseView.setVisibility(View.INVISIBLE);
            barDoseView.setVisibility(View.INVISIBLE);
        }
        // onCreateView has already created the presenter before calling initData; this only covers
        // a call without it.
        if (presenter == null) {
            presenter = new ArticleDetailFragmentPresenter<>();
            presenter.setView(this);
        }
        initTitle();

        // The date dialogs later slice this text at positions 0-4, 5-7 and 8-10. The text
        // therefore needs a four-digit year and a two-digit month and day, each part followed by
        // one separator character.
        tvStartDate.setText(DateUtils.getAfterMonth());
        tvEndDate.setText(DateUtils.getCurrentDate());
        initDateNet();
    }

    /**
     * Each bean's value is parsed as a float for the slice size and its key becomes the slice
     * label; a non-numeric value throws NumberFormatException.
     */
    private void showRingPieChart(List<ArticleLineBean> datalist) {
        //设置数据
        List<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < datalist.size(); i++) {
            entries.add(new PieEntry(Float.parseFloat(datalist.get(i).getValue()), datalist.get(i).getKey()));
        }

        //设置比例图的颜色集合
        List<Integer> colorItems = new ArrayList<>();
        colorItems.add(Color.parseColor("#6785f2"));
        colorItems.add(Color.parseColor("#675cf2"));
        colorItems.add(Color.parseColor("#496cef"));

        colorItems.add(Color.parseColor("#aa63fa"));
        colorItems.add(Color.parseColor("#f5a658"));
        //构造出饼图
        new PieChartManagger(mPieChart).showSolidPieChart(entries, colorItems);

    }

    /**
     * The dialog is shown before the title and default date are set; the default comes from the
     * current start text. A pick writes the new text, re-requests the data and closes the dialog.
     * The listener is replaced on every show, and the start date is not checked against the end
     * date here.
     */
    private void showDateSelectDialog() {
        if (startDialog == null) startDialog = new DateSelectDialog(getActivity());
        startDialog.show();
        startDialog.setDialogTitle("开始时间");
        String time = tvStartDate.getText().toString();
        if (!TextUtils.isEmpty(time)) {
            startDialog.setDefaultDate(time.substring(0, 4), time.substring(5, 7), time.substring(8, 10));
        }
        startDialog.setClickListener((first, second, thrid, date) -> {
            tvStartDate.setText(date);
            initDateNet();
            startDialog.cancel();
        });
    }

    /**
     * Mirror of showDateSelectDialog for the end date, with its own lazily created dialog.
     */
    private void showEndDateSelectDialog() {
        if (endDialog == null) endDialog = new DateSelectDialog(getActivity());
        endDialog.show();
        endDialog.setDialogTitle("结束时间");
        String time = tvEndDate.getText().toString();
        if (!TextUtils.isEmpty(time)) {
            endDialog.setDefaultDate(time.substring(0, 4), time.substring(5, 7), time.substring(8, 10));
        }
        endDialog.setClickListener((first, second, thrid, date) -> {
            tvEndDate.setText(date);
            initDateNet();
            endDialog.cancel();
        });
    }

    /**
     * Both buttons are synced to the flag. Hiding turns the left-axis labels transparent instead
     * of disabling the axis, so the chart layout does not change. Each chart needs invalidate
     * because axis changes are drawn only on the next draw.
     */
    private void changeYShow() {
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);
        YAxis yAxisLeft = lineChartView.getAxisLeft();

        if (yLineShow) {
            yAxisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            yAxisLeft.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        lineChartView.invalidate();
        yAxisLeft = barChart.getAxisLeft();
        if (yLineShow) {
            yAxisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            yAxisLeft.setTextColor(Color.TRANSPARENT);
            barDoseView.setVisibility(View.INVISIBLE);
        }
        barChart.invalidate();

    }

    /**
     * Any pageType other than 0 leaves the units untouched and the header reads only "详细".
     */
    private void initTitle() {
        String title = "";
        if (pageType == 0) {
            barDoseView.setText("人");
            lineDoseView.setText("人");
            title = "文章统计";
        }
        tableName.setText("详细" + title);
    }

    /**
     * Every trigger (first load, menu choice and either date) goes through this one request. The
     * parameters come from the current widget text.
     */
    private void initDateNet() {
        presenter.requestDailyData();
    }

    /**
     * setLinePlugin re-applies the interaction settings on every refresh. The list is reversed in
     * place, so the caller's list is changed and the chart shows the data in the reverse of the
     * order received.
     */
    @Override
    public <T extends DailyTableView> void refreshListData(List<T> list) {
        setLinePlugin();
        Collections.reverse(list);
        initTempLineChart(list);
    }

    @Override
    public <T extends DailyTableView> void refreshPieData(List<ArticleLineBean> list) {
        showRingPieChart(list);
    }

    public void refreshData() {
    }

    @Override
    public String getStartDate() {
        return tvStartDate.getText().toString();
    }

    @Override
    public String getEndDate() {
        return tvEndDate.getText().toString();
    }

    /**
     * Any label text outside the three menu entries falls back to "1".
     */
    @Override
    public String getType() {
        if (tv_result.getText().toString().equals("阅读")) {
            return "1";
        } else if (tv_result.getText().toString().equals("分享")) {
            return "2";
        } else if (tv_result.getText().toString().equals("收藏")) {
            return "3";
        }
        return "1";
    }

    /**
     * Returns the hosting activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Scaling is switched off here, but setLineScrollStatus runs after the data is set and turns
     * it back on for more than one point.
     */
    private void setLinePlugin() {
        lineChartView.setDrawBorders(false); //不显示边界
        lineChartView.getLegend().setEnabled(false); //不显示图例
        Description description = new Description();
        description.setEnabled(false);
        lineChartView.setDescription(description);
        lineChartView.setDragEnabled(true);
        lineChartView.setScaleEnabled(false);
        lineChartView.setPinchZoom(false);
        lineChartView.setScaleXEnabled(false); //X轴禁止缩放
        lineChartView.setScaleYEnabled(false); //Y轴禁止缩放
        lineChartView.setHighlightPerDragEnabled(false); // 禁止拖拽时 显示y轴标线
        lineChartView.setHighlightPerTapEnabled(true); // 点击节点 显示y轴标线
    }

    /**
     * 数据插件
     */
    private <T extends DailyTableView> void initTempLineChart(List<T> list) {
        // Each item is cast to ArticleLineBean, so any other DailyTableView type throws
        // ClassCastException.
        List<ArticleLineBean> hrBeans = new ArrayList<>();
        for (T item : list) {
            hrBeans.add((ArticleLineBean) item);
        }
        for (ArticleLineBean item : hrBeans) {
            // indexOf returns the first equal element, so x matches the loop position only while
            // no earlier bean equals this one.
            int index = hrBeans.indexOf(item);
            item.setX(index);
            item.setY(Float.parseFloat(item.getValue()));
        }
        lineChartView.setDrawBorders(false); //不显示边界
        List<Entry> valueList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // Entry x is the list index i and the bean rides along as data; the value is parsed again
        // here, separately from the y set above.
        for (int i = 0; i < hrBeans.size(); i++) {
            //此处传递实体类，后续好处理图表上点击item会出现的浮窗，此处hrbean是自定义的模型，于实体图表无关
            Entry entry = new Entry(i, Float.parseFloat(hrBeans.get(i).getValue()));
            entry.setData(hrBeans.get(i));
            valueList.add(entry);
            // One theme colour per point, because setCircleColors takes a list that parallels the
            // entries.
            colorList.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }

        LineDataSet lineDataSet = new LineDataSet(valueList, "");
        // 设置绘制折线
        lineDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color)); //折线颜色
        lineDataSet.setLineWidth(2.5f); //折线宽度
        lineDataSet.setDrawCircles(true); //是否绘制数据点
        lineDataSet.setMode(LineDataSet.Mode.LINEAR); //线条展示：直线
        lineDataSet.setCircleColors(colorList);
        lineDataSet.setValueTextSize(12);//数据点字体大小
        lineDataSet.setValueTextColor(0xFFA6A6A6);//数据点颜色
        lineDataSet.setCircleRadius(5f);//数据点大小
        lineDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));//数据点空心颜色
        lineDataSet.setDrawCircleHole(false); //设置数据点是否为空心圆点
        lineDataSet.setDrawValues(true);  //设置是否在折点上显示数值
        lineDataSet.setHighlightEnabled(true);    //设置点击交点后显示交高亮线
        lineDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));    //点击交点后高亮线颜色
        lineDataSet.setDrawHorizontalHighlightIndicator(false); //是否禁用点击图表高亮线的水平线
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(value + "", 0);
            }
        });

        LineData lineData = new LineData(lineDataSet);
        lineChartView.setNoDataText("暂无数据");

        // ChartData setters apply to every dataset, so black text at size 15 replaces the
        // dataset's grey text at size 12 set above.
        lineData.setDrawValues(true);//设置显示数值
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15);
        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置X轴的位置(default top)
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);  //设置X轴坐标等数量显示
        // -0.5 leaves half a slot before the first point at x=0.
        xAxis.setAxisMinimum(-0.5f);
        // With 7 or more points the axis ends exactly at the last index (size - 1); shorter lists
        // keep the chart's computed maximum.
        if (list.size() >= 7) {
            xAxis.setAxisMaximum(lineDataSet.getXMax());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to a list index; a key such as "yyyy-MM-dd" becomes
                // "MM-dd". An index past the end, a negative index or a key shorter than 10
                // characters gives a blank label.
                int index = (int) value;
                if (index >= hrBeans.size()) {
                    return " ";
                }
                try {
                    return hrBeans.get(index).getKey().substring(5, 10);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        lineChartView.setXAxisRenderer(new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChartView.setExtraBottomOffset(24);
        YAxis yAxisLeft = lineChartView.getAxisLeft();
        yAxisLeft.setEnabled(true); //设置左轴显示
        YAxis yAxisRight = lineChartView.getAxisRight();
        yAxisRight.setEnabled(false); //设置右轴不显示
        yAxisLeft.setDrawGridLines(false); //不绘制网格线
        yAxisLeft.setGranularity(1f); //粒度
        yAxisLeft.setLabelCount(6, false); //显示数据个数
        // The y range runs from 0 to the largest value plus 5. For values 12 and 40 the top is 45;
        // an empty list falls back to 200.
        yAxisLeft.setAxisMinimum(0f);
        List<Float> listData = new ArrayList<>();
        for (ArticleLineBean bean : hrBeans) {
            listData.add(Float.valueOf(bean.getValue()));
        }
        if (listData.size() > 0) {
            Float maxResult = (float) Collections.max(listData) + 5f;
            yAxisLeft.setAxisMaximum(maxResult);
        } else {
            yAxisLeft.setAxisMaximum(200f);
        }
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round(float) returns an int and the division is integer division, so labels
                // become whole numbers: 37.6 → 376 → 37, then padded with two spaces.
                return Math.round(value * 10) / 10 + "  ";
            }
        });

        yAxisLeft.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        // Re-applies the toggle state because this method rebuilds the axis styling on every
        // refresh.
        if (yLineShow) {
            yAxisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            yAxisLeft.setTextColor(Color.TRANSPARENT);
        }
        yAxisLeft.setSpaceTop(20); //上方空白区域

        // The data must be set before setLineScrollStatus, because the visible range settings act
        // on the loaded data.
        lineChartView.setData(lineData);
        setLineScrollStatus(hrBeans.size());
    }


    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * initTitle reads this value only while the view is being built, so a later call does not
     * change the title.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Handlers are chosen by view id, so the shared open_close_btn id covers both the line and bar
     * toggle buttons.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.btn_startdate) {
            showDateSelectDialog();
        } else if (id == R.id.btn_startend) {
            showEndDateSelectDialog();
        } else if (id == R.id.open_close_btn) {
            yLineShow = !yLineShow;
            changeYShow();
        }
    });


    //用来控制lineChart的显示范围的
    private boolean isFirst = true;

    /**
     * Worked cases: 1 point gives a visible range of 1 to 2 with scaling off; 10 points give at
     * most 10 and at least 6; 30 points cap the window at 18, and the rest is reached by dragging.
     */
    private void setLineScrollStatus(int size) {
        lineChartView.setDoubleTapToZoomEnabled(false);//禁用双击缩放
        if (isFirst && size > 0) {
            lineChartView.setVisibleXRangeMaximum(6);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.moveViewToX(0);
            isFirst = false;
        }
        if (size == 1) {
            lineChartView.setVisibleXRangeMaximum(size + 1);
            lineChartView.setVisibleXRangeMinimum(1);
            lineChartView.setScaleEnabled(false);
        } else if (size < 18) {
            lineChartView.setVisibleXRangeMaximum(size);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.setScaleEnabled(true);
        } else {
            lineChartView.setVisibleXRangeMaximum(18f);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.setScaleEnabled(true);
        }
        lineChartView.invalidate();
    }

}
