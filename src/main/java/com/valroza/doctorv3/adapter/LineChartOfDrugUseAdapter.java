/*
 * Binds each drug-use record to a list row that shows a title, dose texts, a row of colored legend
 * labels and a line chart. convert fills in the texts and rebuilds the shared names list. It then
 * builds one label per name and rebuilds names again before calling initChart, which turns test
 * items, prescriptions and special tests into chart points placed by the record's dates. A name's
 * position in names picks the color and point icon of its series, so names, colors and both icon
 * lists must stay aligned by index. Each series is drawn as a chain of small data sets, and
 * setLineScrollStatus limits how many dates are visible at once.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.widget.ItemContainer;
import com.valroza.doctorv3.widget.line_chart.CustomXAxisRenderer;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;
import com.valroza.utils.DimenUtil;
import com.allaria.library.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

public class LineChartOfDrugUseAdapter extends BaseQuickAdapter<LineChartOfDrugUseBean.DatasBean, BaseViewHolder> {

    public LineChartOfDrugUseAdapter() {
        super(R.layout.activity_line_chat_item);
    }
    /**
     * Running label position for the name loop in convert. It is a field because the anonymous
     * Consumer there cannot assign a captured local variable.
     */
    int index = 0;
    /**
     * Point icons loaded once, when the adapter is built, from the application's resources.
     * Entries with the same series index share the same Drawable object. The order must match
     * poinitResource and colors.
     */
    ArrayList<Drawable> poinitDrawables = new ArrayList<Drawable>() {{
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_one));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_tow));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_three));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_four));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_five));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_six));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_seven));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_eight));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_nine));
        add(BaseApplication.instance.getResources().getDrawable(R.mipmap.point_ten));
    }};
    /**
     * Shared between convert and initChart. After convert it holds the record's mnames, then its
     * item name, then its special item name, and each series takes its color and icon from the
     * position of its name here.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * Ten series colors, read by index in the createSet methods. Any index taken from names must
     * stay below ten.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>() {{
        add(Color.parseColor("#4c7ffc"));
        add(Color.parseColor("#ff2f3d"));
        add(Color.parseColor("#23c733"));
        add(Color.parseColor("#ae27f0"));
        add(Color.parseColor("#fd8924"));
        add(Color.parseColor("#22c2fc"));
        add(Color.parseColor("#4521f7"));
        add(Color.parseColor("#fd22d6"));
        add(Color.parseColor("#5d7493"));
        add(Color.parseColor("#221816"));
    }};
    /**
     * Resource ids in the same order as poinitDrawables. getTextLabelView loads a fresh drawable
     * from these ids for each label.
     */
    ArrayList<Integer> poinitResource = new ArrayList<Integer>() {{
        add(R.mipmap.point_one);
        add(R.mipmap.point_tow);
        add(R.mipmap.point_three);
        add(R.mipmap.point_four);
        add(R.mipmap.point_five);
        add(R.mipmap.point_six);
        add(R.mipmap.point_seven);
        add(R.mipmap.point_eight);
        add(R.mipmap.point_nine);
        add(R.mipmap.point_ten);
    }};

    /**
     * Fills one row: title and dose texts first, then one legend label per name, then the chart.
     * names must be rebuilt before initChart runs, because every series index is looked up in it.
     */
    @Override
    protected void convert(BaseViewHolder helper, LineChartOfDrugUseBean.DatasBean item) {
        // The special item name, with its separator, joins the title only when it is non-empty.
        // Otherwise the title names just the drug and the item.
        helper.setText(R.id.tv_title, item.getMname() + "与" + item.getItem_name() + (TextUtils.isEmpty(item.getSpecial_item_name())?"":"、"+item.getSpecial_item_name()) + "关系统计图");
        helper.setText(R.id.tv_one_dose, item.getM_dose());
        // The second dose line shows the item dose and, when present, the special item dose,
        // separated by a space.
        if (!TextUtils.isEmpty(item.getSpecial_item_dose())) {
            helper.setText(R.id.tv_two_dose, item.getItem_dose() + " " + item.getSpecial_item_dose());
        } else {
            helper.setText(R.id.tv_two_dose, item.getItem_dose());
        }
        ItemContainer labelContainer = helper.getView(R.id.lable_container);
        // Rows are recycled, so labels from the previously bound record are removed before new
        // ones are added.
        labelContainer.removeAllViews();
        // Restarts label numbering so the first label gets the first icon, matching color index 0.
        index = 0;
        names.clear();
        names.addAll(item.getMnames());
        names.add(item.getItem_name());
        // An empty special name gets no label here. This keeps the label count equal to the number
        // of series that can appear.
        if (!TextUtils.isEmpty(item.getSpecial_item_name())) {
            names.add(item.getSpecial_item_name());
        }

        names.forEach(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // index gives both the label's icon and its position. With two mnames, an item
                // name and a special name, the labels use icons 0 to 3.
                TextView textLabelView = getTextLabelView(s, index);
                //设置子View的大小margins属性
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                //设置距离左边控件15dp
                params.leftMargin = DimenUtil.dip2px(15);
                labelContainer.addView(textLabelView, params);
                index++;

            }
        });
        // Unlike the label pass, the special item name is appended even when empty. The special
        // series therefore always finds its index at the end of the list, just after the item
        // name.
        names.clear();
        names.addAll(item.getMnames());
        names.add(item.getItem_name());
        names.add(item.getSpecial_item_name());
        LineChart chart = helper.getView(R.id.chart);
        // Must run after names is rebuilt, since initChart resolves every color and icon index
        // through names.indexOf.
        initChart(item, chart);
    }

    /**
     * Builds one legend label: the name as text, with the icon at the given index drawn to its
     * left.
     */
    public TextView getTextLabelView(String name, int index) {
        // A fresh drawable is loaded from the resource id here, rather than taking the shared one
        // from poinitDrawables.
        Drawable drawable = getContext().getResources().getDrawable(poinitResource.get(index));
        //这种方式也可以通过代码修改图片的大小
        drawable.setBounds(0, 0, DpOrPxUtils.dip2px(getContext(), 10), DpOrPxUtils.dip2px(getContext(), 10));
        //给控件包的设置左侧图标
        TextView textView = (TextView) View.inflate(getContext(), R.layout.activity_line_chart_text, null);
        textView.setText(name);
        // setCompoundDrawables uses the drawable's current bounds, so the 10dp square set above is
        // what gives the icon its size. The caller adds the returned view with its own margin
        // params, because it was inflated without a parent.
        textView.setCompoundDrawables(drawable, null, null, null);
        return textView;
    }

    /**
     * Builds all data sets for one record. Test items and special tests use the right axis and
     * prescriptions use the left axis. The x position of a point is the index of its date in
     * item.getDates().
     */
    private void initChart(LineChartOfDrugUseBean.DatasBean item, LineChart chart) {

        // datas is a copy because it is rewritten into axis labels below. The original date list
        // is still needed for matching records by date.
        List<String> datas = new ArrayList<>();
        datas.addAll(item.getDates());
        List<LineChartOfDrugUseBean.DatasBean.ItemsBean> datas2 = item.getItems();
        List<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> datas3 = item.getPrescription();
        List<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> S_datas = item.getSpecial_items();
        item.getMnames();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(false);
        // Clears reference lines left from an earlier bind of this chart. The limit-line block
        // below only adds lines while the right axis has none.
        rightAxis.removeAllLimitLines();
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);

        List<ILineDataSet> ILineDataSets = new ArrayList<>();
        //x 轴数据源
        XAxis xAxis = chart.getXAxis();
        //y 轴数据源
        List<Entry> entries = new ArrayList<>();
        String aft_date = "";
        // Dates are expected as year-month-day joined by '-'. The first label becomes month-day, a
        // line break, then the year, and that year is kept as the last one shown.
        if (!datas.isEmpty() && !TextUtils.isEmpty(datas.get(0))) {
            String[] split = datas.get(0).split("-");
            aft_date = split[0];
            datas.set(0, split[1] + "-" + split[2] + "\n" + split[0]);
        }

        // The item series color and icon come from the position of the item name in names.
        int item_index = names.indexOf(item.getItem_name());
        Drawable item_draw = poinitDrawables.get(item_index);
        for (int k = 0; k < datas.size(); k++) {
            // Matching uses the original date string, because datas.get(k) may already have been
            // turned into a label.
            String date = item.getDates().get(k);
            ArrayList<LineChartOfDrugUseBean.DatasBean.ItemsBean> itemys = getItemXValue(date, datas2);
            if (!itemys.isEmpty()) {
                int finalK = k;
                for (LineChartOfDrugUseBean.DatasBean.ItemsBean bean : itemys) {
                    // The bean is stored on the entry, and its value string is parsed as a float
                    // for the y position. Several beans with the same date give several points at
                    // the same x.
                    Entry entry = new Entry(finalK, Float.valueOf(bean.getValue()), item_draw);
                    entry.setData(bean);
                    entries.add(entry);
                    // A data set is made for each new point from the list as it stands. The first
                    // set holds one point; after that, the list is cut back to the newest point
                    // whenever it reaches two. Points p0, p1 and p2 therefore give sets [p0],
                    // [p0,p1] and [p1,p2], one per segment.
                    LineDataSet lineDataSet = createSet1(entries, item_index);
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    ILineDataSets.add(lineDataSet);
                    //仅仅让相邻的两个数据存在
                    if (entries.size() == 2) {
                        entries = new ArrayList<>();
                        entries.add(entry);
                    }
                    //根据标准值范围添加上下限参考线
                    if (chart.getAxisRight().getLimitLines().isEmpty() && !TextUtils.isEmpty(bean.getStandard_value())) {
                        // Only the first bean with a non-empty standard value adds reference
                        // lines. A value such as "3.5-5.5" gives lines at 3.5 and 5.5, each
                        // labeled with its own bound.
                        String[] split = bean.getStandard_value().split("-");
                        String l = split[0];
                        String h = split[1];
                        LimitLine l1 = new LimitLine(Float.valueOf(l), "");
                        LimitLine h2 = new LimitLine(Float.valueOf(h), "");
                        h2.setLabel(h);
                        l1.setLabel(l);
                        l1.setTextColor(Color.parseColor("#D8D8D8"));
                        h2.setTextColor(Color.parseColor("#D8D8D8"));
                        l1.setLineWidth(1F);
                        h2.setLineWidth(1F);
                        l1.setEnabled(true);
                        h2.setEnabled(true);
                        l1.setLineColor(Color.parseColor("#D8D8D8"));
                        h2.setLineColor(Color.parseColor("#D8D8D8"));
                        // The dash length equals the number of dates, with a gap of 10 and no
                        // phase.
                        l1.enableDashedLine(datas.size(), 10f, 0f);
                        h2.enableDashedLine(datas.size(), 10f, 0f);
                        l1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                        h2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
                        l1.setTextSize(10f);
                        h2.setTextSize(10f);
                        chart.getAxisRight().addLimitLine(l1);
                        chart.getAxisRight().addLimitLine(h2);
                    }
                }
            }
            // Labels that still have all three parts are shortened to month-day. The year appears
            // on a second line only when it differs from the last year shown. The first label was
            // already rewritten and now splits into two parts, so it is skipped. For dates in
            // years A, A and B, only the first and third labels carry a year.
            String[] split = datas.get(k).split("-");
            if (split.length==3){
                //只有前后两次日期不相同的时候才会出现第二行展示信息
                if (split[0].equals(aft_date)) {
                    datas.set(k, split[1] + "-" + split[2]);
                } else {
                    datas.set(k, split[1] + "-" + split[2] + "\n" + split[0]);
                    aft_date = split[0];
                }
            }
        }

        // Drops the first data set of data still on a recycled chart. The full data is replaced
        // later by setData or clear.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            chart.getData().removeDataSet(0);
        }
        List<Entry> entries_one = new ArrayList<>();
        //绘制处方与用量曲线
        for (int j = 0; j < item.getDates().size(); j++) {
            // Only the first prescription on a given date is used, and dates without one leave a
            // gap in that series.
            LineChartOfDrugUseBean.DatasBean.PrescriptionBean sss = getItemPrescriptionValue(item.getDates().get(j), datas3);
            if (sss != null) {
                // The color and icon index comes from the prescription's own drug name.
                // Prescriptions for different drugs in one record therefore draw in different
                // colors.
                int m_index = names.indexOf(sss.getMname());
                Drawable mDrawable = poinitDrawables.get(m_index);
                Entry entry = new Entry(j, Float.valueOf(sss.getValue()), mDrawable);
                entry.setData(sss);
                entries_one.add(entry);
                // Same chaining of one- and two-point sets as the item series, but drawn stepped
                // and tied to the left axis.
                LineDataSet lineDataSet = createSet2(entries_one, m_index);
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                ILineDataSets.add(lineDataSet);
                if (entries_one.size() == 2) {
                    entries_one = new ArrayList<>();
                    entries_one.add(entry);
                }
            }
        }

      // Because convert always appends the special name last, this finds that final position even
      // when the name is empty.
      int  s_index = names.indexOf(item.getSpecial_item_name());
        Drawable mDrawable = null;
        List<Entry> entries_three = new ArrayList<>();
        //绘制特殊检验曲线
        if (S_datas != null) {
            // Only the first special-test record per date is plotted, at the index of that date.
            for (int m = 0; m < item.getDates().size(); m++) {
                LineChartOfDrugUseBean.DatasBean.SpecialItemsBean sss = getItemSValue(item.getDates().get(m), S_datas);
                if (sss != null) {
                    mDrawable = poinitDrawables.get(s_index);
                    Entry entry = new Entry(m, Float.valueOf(sss.getValue()), mDrawable);
                    entry.setData(sss);
                    entries_three.add(entry);
                    LineDataSet lineDataSet = createSet3(entries_three, s_index);
                    lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    ILineDataSets.add(lineDataSet);
                    if (entries_three.size() == 2) {
                        entries_three = new ArrayList<>();
                        entries_three.add(entry);
                    }
                }
            }
        }

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            chart.getData().removeDataSet(0);
        }


        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(12);
        // With granularity 1 and a formatter over datas, each whole x index shows the label of its
        // date.
        xAxis.setAxisMinimum(0);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // This maximum, taken from the number of data sets, is replaced below by a value based on
        // the date count.
        xAxis.setAxisMaximum(ILineDataSets.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(datas));
        Transformer transformer = chart.getTransformer(YAxis.AxisDependency.LEFT);
        chart.setXAxisRenderer(new CustomXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), transformer));
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);//设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.BLACK);
        chart.setExtraBottomOffset(10f);
        chart.getXAxis().setSpaceMax(0.5f);
        // Half a unit past the last date index leaves room after the last point. With 5 dates the
        // axis ends at 4.5, since the last point sits at x = 4.
        float f = (float) (datas.size() - 0.5);
        chart.getXAxis().mAxisMaximum = f;
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {


            }

            @Override
            public void onNothingSelected() {


            }
        });

        // enable touch gestures
        chart.setDragEnabled(true);
        // Dragging and horizontal scaling are allowed, while vertical scaling is turned off below,
        // so zooming only stretches the date axis.
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        //启用或禁用在坐标轴上进行缩放.
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);


        // When no record matched any date, clear() empties the chart so the no-data text is shown
        // instead of the previous row's lines.
        if (!ILineDataSets.isEmpty()) {
            LineData data = new LineData(ILineDataSets);
            chart.setData(data);
        } else {
            chart.clear();
        }
        // This renderer changes only the value drawing: each value label is drawn in its data
        // set's color, 15 pixels above the point.
        LineChartRenderer renderer=new LineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()) {
            @Override
            public void drawValue(Canvas canvas, String valueText, float x, float y, int color) {
                mValuePaint.setColor(color);
                canvas.drawText(valueText, x, y - 15, mValuePaint);
            }
        };
        chart.setRenderer(renderer);
        // After a one-second x animation the view moves toward the latest date.
        // setLineScrollStatus then sets the visible range and moves again.
        chart.animateX(1000);
        chart.moveViewToX(datas.size()-1);
        setLineScrollStatus(chart, datas.size());
        Log.e("dsadsadasdasdas",renderer.getClass().getSimpleName()+"");
    }

    /**
     * 设置折线图的展示状态
     */
    private void setLineScrollStatus(LineChart mLineChart, int datas) {
        // Chooses how many date units fit on screen from the number of dates.
        mLineChart.setDoubleTapToZoomEnabled(false);
        /*
        设置一页最大显示个数为6，超出部分就滑动
         */
        if (datas > 0) {
            // For any non-empty chart these first settings fix the window at 6 units and scroll to
            // the end. The branches below then replace the range limits.
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.moveViewToX(datas);//使视图转至x并开始显示最后的数据
        }
        // One date: the window allows 1 to 2 units and horizontal scaling is switched off, so the
        // single point is not stretched.
        if (datas == 1) {
            //如果只有一条数据，需要另行处理
            float maxEntryRange = datas + 1;
            mLineChart.setVisibleXRangeMaximum(maxEntryRange);
            mLineChart.setVisibleXRangeMinimum(1f);
            mLineChart.setScaleXEnabled(false);
        } else if (datas < 18) {
            // Fewer than 18 dates: the window can show at most all the dates, for example up to 10
            // units for 10 dates.
            mLineChart.setVisibleXRangeMaximum(datas);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
        } else {
            // 18 or more dates: at most 12 units show at once, so with 30 dates the user scrolls
            // to reach earlier points.
            mLineChart.setVisibleXRangeMaximum(12);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
        }

        mLineChart.invalidate();
    }


    /**
     * 获取对应时间的数据
     *
     * @param date
     * @param items
     * @return
     */
    private ArrayList<LineChartOfDrugUseBean.DatasBean.ItemsBean> getItemXValue(String date, List<LineChartOfDrugUseBean.DatasBean.ItemsBean> items) {
        // Gathers every item whose date equals the given string, in list order. An empty result
        // means that date has no item point.
        ArrayList<LineChartOfDrugUseBean.DatasBean.ItemsBean> arrayList = new ArrayList<>();
        items.forEach(new Consumer<LineChartOfDrugUseBean.DatasBean.ItemsBean>() {
            @Override
            public void accept(LineChartOfDrugUseBean.DatasBean.ItemsBean itemsBean) {
                if (itemsBean.getDate().equals(date)) {
                    arrayList.add(itemsBean);
                }
            }
        });
        return arrayList;
    }

    /**
     * 获取对应时间的数据
     *
     * @param date
     * @param items
     * @return
     */
    private LineChartOfDrugUseBean.DatasBean.SpecialItemsBean getItemSValue(String date, List<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> items) {
        // Returns the first special-test record on the date, or null when there is none. Any later
        // records on the same date are ignored.
        Optional<LineChartOfDrugUseBean.DatasBean.SpecialItemsBean> first = items.stream().filter(itemsBean -> itemsBean.getDate().equals(date)).findFirst();
        if (first.isPresent()) {
            return first.get();
        } else {
            return null;
        }
    }

    /**
     * 根据时间获取 用药处方的对应数值
     *
     * @param date
     * @param items
     * @return
     */
    private LineChartOfDrugUseBean.DatasBean.PrescriptionBean getItemPrescriptionValue(String date, List<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> items) {
        // Returns the first prescription on the date, or null. The caller plots nothing for that
        // date when null comes back.
        Optional<LineChartOfDrugUseBean.DatasBean.PrescriptionBean> first = items.stream().filter(itemsBean -> itemsBean.getDate().equals(date)).findFirst();
        if (first.isPresent()) {
            return first.get();
        } else {
            return null;
        }
    }


    //检验项目数据集合
    public LineDataSet createSet1(List<Entry> values, int index) {
        // Styles one test-item segment. Points show the icon stored on each entry instead of
        // circles, and the line and value text take the color at index.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawIcons(true);
        set1.setDrawCircles(false);
        set1.setValueTextSize(15f);
        set1.setDrawCircles(false);
        set1.setValueTextColor(colors.get(index));
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setColor(colors.get(index));
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Whole values print without decimals, so 7.0 shows as 7.
                if ((int) value == value) {
                    //这里将应该带小数的部分进行清除
                    DecimalFormat mFormat = new DecimalFormat("##0");
                    return mFormat.format(value);
                } else {
                    // The decimal count is read from the float's string form and capped at three.
                    // For example, 5.25 gives two places, and 0.1234 gives "##0.000", which shows
                    // 0.123.
                    String substring = String.valueOf(value);
                    int length = substring.split("\\.")[1].length();
                    DecimalFormat mFormat = length == 1 ? new DecimalFormat("##0.0") : length == 2 ? new DecimalFormat("##0.00") : new DecimalFormat("##0.000");
                    return mFormat.format(value);
                }
            }
        });
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1);
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }

    /**
     * 处方数据集合
     *
     * @param values
     * @return
     */
    public LineDataSet createSet2(List<Entry> values, int index) {
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawIcons(true);
        // Prescription segments are drawn stepped, so a dose holds level until the next dated
        // point.
        set1.setMode(LineDataSet.Mode.STEPPED);
        set1.setDrawCircles(false);
        set1.setDrawCircles(false);
        set1.setValueTextSize(15f);
        // When names has entries the color comes from index; otherwise a fixed blue is used for
        // line, circles and values.
        if (!Objects.isNull(names) && !names.isEmpty()) {
            set1.setValueTextColor(colors.get(index));
            int color = colors.get(index);
            set1.setColor(color);
            set1.setCircleColor(color);
        } else {
            set1.setValueTextColor(Color.parseColor("#3E71FF"));
            set1.setColor(Color.parseColor("#3E71FF"));
            set1.setCircleColor(Color.parseColor("#3E71FF"));
        }
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((int) value == value) {
                    //这里将应该带小数的部分进行清除
                    DecimalFormat mFormat = new DecimalFormat("##0");
                    return mFormat.format(value);
                } else {
                    String substring = String.valueOf(value);
                    int length = substring.split("\\.")[1].length();
                    DecimalFormat mFormat = length == 1 ? new DecimalFormat("##0.0") : length == 2 ? new DecimalFormat("##0.00") : new DecimalFormat("##0.000");
                    return mFormat.format(value);
                }
            }
        });
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1);
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }

    /**
     * 特殊检验
     *
     * @param values
     * @return
     */
    public LineDataSet createSet3(List<Entry> values, int index) {
        // Styles one special-test segment the same way as test items, with color and icon picked
        // by the special name's index.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawIcons(true);
        set1.setDrawCircles(false);
        set1.setValueTextSize(15f);
        set1.setDrawCircles(false);
        set1.setValueTextColor(colors.get(index));
        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setColor(colors.get(index));
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Same formatting rule as the other sets: whole numbers lose the decimal point,
                // and other values keep one to three places.
                if ((int) value == value) {
                    //这里将应该带小数的部分进行清除
                    DecimalFormat mFormat = new DecimalFormat("##0");
                    return mFormat.format(value);
                } else {
                    String substring = String.valueOf(value);
                    int length = substring.split("\\.")[1].length();
                    DecimalFormat mFormat = length == 1 ? new DecimalFormat("##0.0") : length == 2 ? new DecimalFormat("##0.00") : new DecimalFormat("##0.000");
                    return mFormat.format(value);
                }
            }
        });

        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1);
        set1.setDrawHorizontalHighlightIndicator(false);
        return set1;
    }


}
