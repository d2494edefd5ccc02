/*
 * Shows one patient's daily records for a named item, as a grouped bar chart with three series per
 * group and a list below it. initDataLocal reads the item name and patient id from the intent,
 * binds the views and asks the presenter for data. The presenter answers through the UFVViewView
 * callbacks: showDailyItemSuccess builds the chart, showDailyRvSuccess fills the list in reversed
 * order, showDailyItemEmpty hides the chart and summary, and showDailyError shows a toast. Chart
 * building groups records by their time string, adds up values per density into three totals,
 * orders the groups by key and plots them by index. Tapping a bar, or the first render, writes
 * that group's date and totals into the summary text views.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.UFVDetailAdapter;
import com.valroza.doctorv3.bean.BarCharBean;
import com.valroza.doctorv3.bean.DaysisDetailBean;
import com.valroza.doctorv3.presenter.UFVDetailPresenter;
import com.valroza.doctorv3.view.UFVViewView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.SelectRulerDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class UFVDetailActivity extends BaseActivity implements UFVViewView, OnItemChildClickListener, OnItemClickListener{

    View sStatus;
    TextToolBarLayout toolbar;
    RecyclerView rvInspectionData;
    LinearLayout mViewEmpty;
    LinearLayout mViewData;
    TimePickerView mTimePickerView;
    TimePickerView mDatePickerView;
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Index of the row last long-pressed in the list; -1 until a long press happens.
     */
    private int mDeletePosition = -1;
    private SelectRulerDialog mWaterDialog;
    private SelectRulerDialog mDayDialog;
    private SelectRulerDialog mNightDialog;
    private String mNameStr;
    private String mWaterStr;
    private String mDayStr;
    private String mNightStr;

    private String mPatientId;
    private UFVDetailPresenter presenter;

    BarChart mBarChart;
    TextView mTvShowDate;
    TextView mTvShowValue;
    TextView mTvShowValue2;
    TextView mTvShowValue3;
    TextView mTvChartNoData;


    private UFVDetailAdapter mDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view first, because initDataLocal calls
        // presenter.requestDailyData.
        presenter = new UFVDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.pt_activity_ufv_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        mNameStr = getIntent().getStringExtra("itemName");
        mPatientId = getIntent().getStringExtra("patient_id");

        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);


        mBarChart = findViewById(R.id.pt_chart1);
        mViewEmpty = findViewById(R.id.pt_view_empty);
        mViewData = findViewById(R.id.pt_view_data);
        mTvChartNoData = findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = findViewById(R.id.pt_tv_show_value);
        mTvShowValue2 = findViewById(R.id.pt_tv_show_value2);
        mTvShowValue3 = findViewById(R.id.pt_tv_show_value3);
        mTvShowDate = findViewById(R.id.pt_tv_show_date);



        // This manager is replaced later by initDataRecycler once list data arrives.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvInspectionData.setLayoutManager(manager);
        rvInspectionData.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with its parent instead of on its own.
        rvInspectionData.setNestedScrollingEnabled(false);

        toolbar.setTitleContent(mNameStr);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // The result comes back through the show* callbacks below, not as a return value.
        presenter.requestDailyData(mNameStr,mPatientId);


    }

    /**
     * Each call swaps in a layout manager that refuses vertical scrolling and builds a new
     * adapter, so the list measures all its rows inside the enclosing layout.
     */
    public void initDataRecycler(List<DaysisDetailBean> dataList) {
        rvInspectionData.setLayoutManager(new LinearLayoutManager(rvInspectionData.getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDataAdapter = new UFVDetailAdapter(dataList);
        rvInspectionData.setAdapter(mDataAdapter);

        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long press records the row and shows the delete sheet only if one exists; returning
        // false reports the long press as not consumed.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            if (mDeleteSheetDialog != null) {
                mDeleteSheetDialog.show();
            }
            return false;
        });

    }


    /**
     * Collectors.groupingBy keys the records by getAllTime and returns an unordered map, which is
     * why initVolumeChart puts the groups into a TreeMap. Below API 24 the method returns null.
     */
    public Map<String, List<DaysisDetailBean>> groupList(List<DaysisDetailBean> cparamReturnsBeanList) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return cparamReturnsBeanList.stream().collect(Collectors.groupingBy(DaysisDetailBean::getAllTime));

        }
        return null;
    }



    @Override
    public void showDailyError(String errorMsg) {
        ToastUtils.showTextToast(this,errorMsg);

    }

    @Override
    public void showDailyItemSuccess(List<DaysisDetailBean> dataList) {
        mBarChart.setVisibility(View.VISIBLE);
        mViewData.setVisibility(View.VISIBLE);
        mTvChartNoData.setVisibility(View.GONE);
        initVolumeChart(dataList);


    }

    @Override
    public void showDailyRvSuccess(List<DaysisDetailBean> dataList) {
        // The records are copied before reversing, so the presenter's list keeps its order and
        // only the list shown here is reversed.
        List<DaysisDetailBean> dataList_temp = new ArrayList<>();
        dataList_temp.addAll(dataList);
        Collections.reverse(dataList_temp);
        initDataRecycler(dataList_temp);

    }

    @Override
    public void showDailyItemEmpty() {

        // Only the date and first value text are cleared; the second and third value texts keep
        // any earlier text.
        mViewData.setVisibility(View.GONE);
        mBarChart.setVisibility(View.GONE);


        mTvChartNoData.setVisibility(View.VISIBLE);
        mBarChart.setNoDataText("暂无数据");
        mTvShowDate.setText("");
        mTvShowValue.setText("");


    }

    /**
     * Appends ":00" to form "date HH:mm:00" and returns false after a toast when
     * DateUtil.compareTimeIsBig reports that moment larger than CalendarUtil.getTime(); otherwise
     * returns true.
     */
    private boolean showTimeErr(Context mContext, String mDate, String mTime){
        String timerStr = mDate+" "+mTime+":00";
        if(DateUtil.compareTimeIsBig(timerStr, CalendarUtil.getTime())){
            ToastUtils.showTextToast(mContext,"选择的时间不能大于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Formats with SimpleDateFormat in the default locale and time zone as yyyy-MM-dd; getTime
     * below does the same with HH:mm.
     */
    private String getDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    @Override
    public void showData(Map<String, Integer> data) {

    }



    /**
     * Builds the whole chart from scratch on each call: clear() drops the previous data before new
     * sets are added.
     */
    private void initVolumeChart(List<DaysisDetailBean> inspectionData) {
        mBarChart.clear();

        // The caller's list is reversed in place, so the list passed in also changes order.
        Collections.reverse(inspectionData);//数据排序

        List<BarCharBean> barCharBeans = new ArrayList<>();
        // The TreeMap orders groups by the string order of their keys, and that order fixes each
        // group's x index.
        Map<String, BarCharBean> countStat = new TreeMap<>();
        Map<String, List<DaysisDetailBean>> gropuMap = groupList(inspectionData);
        for (Map.Entry entry : gropuMap.entrySet()) {
            System.out.println("key = " + entry.getKey() + ", value = " + entry.getValue());
            BarCharBean bar_bean = new BarCharBean();
            // Values are read with Float.valueOf and cast to int after each addition, so fractions
            // are dropped step by step. For example, density "1.5" values "300" and "200.7" give
            // (int)300 = 300, then (int)500.7 = 500. A value that is not a number throws
            // NumberFormatException out of this method. Densities other than "1.5", "2.5" and
            // "4.25" are not counted.
            int ALLin_number =0,nightOut_number=0,ALLout_number=0;
            for (int i = 0; i < ((List<DaysisDetailBean>) entry.getValue()).size(); i++) {
                if (((List<DaysisDetailBean>) entry.getValue()).get(i).getDensity_value().equals("1.5")) {
                    float temp=Float.valueOf(((List<DaysisDetailBean>) entry.getValue()).get(i).getValue());
                    ALLin_number = (int)(ALLin_number+temp);
                }
                if (((List<DaysisDetailBean>) entry.getValue()).get(i).getDensity_value().equals("2.5")) {
                    float temp=Float.valueOf(((List<DaysisDetailBean>) entry.getValue()).get(i).getValue());
                    nightOut_number=(int)(nightOut_number+temp);
                }
                if (((List<DaysisDetailBean>) entry.getValue()).get(i).getDensity_value().equals("4.25")) {
                    float temp=Float.valueOf(((List<DaysisDetailBean>) entry.getValue()).get(i).getValue());
                    ALLout_number = (int)(ALLout_number+temp);
                }

            }
            bar_bean.setRecordDate((String) entry.getKey());
            bar_bean.setAllIn(ALLin_number);
            bar_bean.setNightOut(nightOut_number);
            bar_bean.setAllOut(ALLout_number);

            countStat.put((String) entry.getKey(), bar_bean);
        }
        for (BarCharBean bar_bean : countStat.values()) {
            barCharBeans.add(bar_bean);
        }

        ArrayList<BarEntry> values_ALL_in = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values_night_out = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values_all_out = new ArrayList<BarEntry>();


        // All three entries of one group share x = i. groupBars later shifts them side by side.
        // Each entry carries its BarCharBean so the selection listener can read the totals.
        for (int i = 0; i < barCharBeans.size(); i++)
        {
            float x = i;

            float val = barCharBeans.get(i).getAllIn();
            BarEntry entry = new BarEntry(x, val);
            entry.setData(barCharBeans.get(i));
            values_ALL_in.add(entry);

            float night_out_val = barCharBeans.get(i).getNightOut();
            BarEntry night_out_entry = new BarEntry(x, night_out_val);
            night_out_entry.setData(barCharBeans.get(i));
            values_night_out.add(night_out_entry);

            float all_out_val = barCharBeans.get(i).getAllOut();
            BarEntry all_out_entry = new BarEntry(x, all_out_val);
            all_out_entry.setData(barCharBeans.get(i));
            values_all_out.add(all_out_entry);
        }
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The maximum is the group count, so after grouping from 0 the last group still fits
        // inside the axis.
        xAxis.setAxisMaximum(barCharBeans.size());
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.colorGrey40));
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.colorGrey40));
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.colorGrey40));
        // Centered labels with granularity 1 put one date label under the middle of each group.
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularity(1f);

        // Casts the axis value to a group index; for example, 2.5 gives index 2 and previous index
        // 1. Indices past the end give an empty label. The first ten characters of this group's
        // and the previous group's date go to DateUtil.getLineDateStr1, with an empty previous
        // date for index 0. Any exception, such as a key shorter than ten characters, also gives
        // an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int newValue = (int) value;
                if (newValue >= barCharBeans.size())
                    return "";

                try {
                    String dateStr = barCharBeans.get(newValue).getRecordDate().substring(0,10);

                    newValue--;
                    String preDate = "";
                    if(newValue >= 0){
                        preDate = barCharBeans.get(newValue).getRecordDate().substring(0,10);
                    }
                    return DateUtil.getLineDateStr1(preDate,dateStr);
                } catch (Exception e) {
                }
                return "";
            }
        });
        mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(), mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mBarChart.setExtraBottomOffset(36);//底部日期向下平移
        //得到右边的轴
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        //得到左边的轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.resetAxisMinimum();
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.colorGrey40));
        leftAxis.setTextSize(12f);
        leftAxis.setSpaceTop(10f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(Color.GRAY);
        leftAxis.setZeroLineWidth(0.7f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(this,R.color.text_color_gray));
        // Truncates tick values to whole numbers and adds two trailing spaces to keep the labels
        // apart from the axis line.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int intValue = (int) value;

                return intValue + "  ";
            }
        });
        mBarChart.getLegend().setEnabled(false);
        BarDataSet set1 = new BarDataSet(values_ALL_in, "");
        set1.setColor(ContextCompat.getColor(this,R.color.color_1D6FF6));
        BarDataSet set2 = new BarDataSet(values_night_out, "");
        set2.setColor(ContextCompat.getColor(this,R.color.color_FC5F4A));
        BarDataSet set3 = new BarDataSet(values_all_out, "");
        set3.setColor(ContextCompat.getColor(this,R.color.color_1DC76D));

        // Color and alpha 0 let a tap select a bar, which fires the listener, without drawing a
        // highlight over it.
        set1.setHighLightColor(0);
        set1.setHighLightAlpha(0);

        set2.setHighLightColor(0);
        set2.setHighLightAlpha(0);

        set3.setHighLightColor(0);
        set3.setHighLightAlpha(0);

        BarData data = new BarData(set1, set2 , set3);
        data.setDrawValues(true);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        // Bar labels are truncated to whole numbers, and bars whose value truncates to 0 get no
        // label.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int newValue = (int) value;
                if (newValue == 0) {
                    return "";
                }

                return String.valueOf(newValue);
            }
        });
        // With barWidth 0.22, barSpace 0.05 and groupSpace 0.2, each group spans (0.22 + 0.05) × 3
        // + 0.2 = 1.01 x units in groupBars.
        float barWidth = 0.22f;
        data.setBarWidth(barWidth);
        Description description = new Description();
        description.setEnabled(false);//不显示描述标签
        mBarChart.setDescription(description);
        mBarChart.setData(data);
        mBarChart.setFitBars(true); // make the x-axis fit exactly all bars


        mBarChart.setNoDataText("暂无数据");

        mBarChart.setTouchEnabled(true);
        //是否可以拖拽
        mBarChart.setDragEnabled(true);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setScaleEnabled(true);
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        // MPAndroidChart applies the visible range to the data already set, so this follows
        // setData. Equal minimum and maximum fix the window at four x units, so the horizontal
        // scale cannot change and at most about four groups show at once.
        mBarChart.setVisibleXRangeMaximum(4);
        mBarChart.setVisibleXRangeMinimum(4);
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Reads the BarCharBean attached to the entry and writes each total with a slash
                // prefix; an allIn of 500 shows as "/500".
                BarCharBean barBean = (BarCharBean) e.getData();
                if (barBean != null) {
                    mTvShowDate.setText(barBean.getRecordDate().substring(0,10));
                    mTvShowValue.setText(String.format("/%s", barBean.getAllIn()));
                    mTvShowValue2.setText(String.format("/%s", barBean.getNightOut()));
                    mTvShowValue3.setText(String.format("/%s", barBean.getAllOut()));

                }

            }

            @Override
            public void onNothingSelected() {
            }
        });

        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        // Grouping must run after setData and the bar width are set, because it moves each entry's
        // x from its index to its place within the group.
        mBarChart.groupBars(0f, groupSpace, barSpace);
        mBarChart.invalidate();

        // With fewer than four groups the view starts at 0. Otherwise it scrolls toward the last
        // index so the latest groups are in view.
        if (values_ALL_in.size() < 4) {
            mBarChart.moveViewToX(0);
        } else {
            mBarChart.moveViewToX(values_ALL_in.size() - 1);
        }
        // The summary starts on the last group in key order, the same group the view is scrolled
        // to.
        BarCharBean barBean = barCharBeans.get(barCharBeans.size() - 1);
        if (barBean != null) {
            mTvShowDate.setText(barBean.getRecordDate().substring(0,10));
            mTvShowValue.setText(String.format("/%s", barBean.getAllIn()));
            mTvShowValue2.setText(String.format("/%s", barBean.getNightOut()));
            mTvShowValue3.setText(String.format("/%s", barBean.getAllOut()));

        }

    }
    @Override
    public void showInsertDailySuccess(boolean isSuccess, boolean isRepeat, String hint) {


    }


    /**
     * Hands the activity itself to the presenter wherever it needs a Context.
     */
    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }


}
