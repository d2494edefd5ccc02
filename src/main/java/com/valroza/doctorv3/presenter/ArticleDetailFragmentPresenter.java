/*
 * Builds a statistics table and supplies chart data for one measurement type. initTableData
 * chooses a header layout, a column count and a display mode from the numeric type, then attaches
 * an adapter over dailyDatas. requestDailyData fetches statistics for the view's type and date
 * range. convertDailyData refills dailyDatas and chartData with the same trend entries in opposite
 * orders, then passes the chart list and the pie list to the view.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DailyTableAdapter;
import com.valroza.doctorv3.bean.ArticleLineBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ArticleDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 文章详情fragment处理器
 */

public class ArticleDetailFragmentPresenter<T extends DailyTableView> extends BasePresenter<ArticleDetailView> {

    /**
     * Created in initTableData over dailyDatas, so it reads whatever convertDailyData later puts
     * into that list.
     */
    private DailyTableAdapter tableAdapter;

    /**
     * Holds trend entries in the order the server sends them. chartData holds the same entries
     * reversed.
     */
    private List<T> dailyDatas = new ArrayList<>();
    private List<T> chartData = new ArrayList<>();

    /**
     * Both title rows are hidden first, and at most one is shown again by the switch. Defaults are
     * 3 columns and showType 1. Types 5, 6, 8, 9 and 10 give a two-column header with a unit, and
     * types 0, 1 and 3 give a three-column header with a status column and showType 2. Type 7
     * keeps showType 1 with three columns.
     */
    public void initTableData(RecyclerView recyclerView, int type, View llHeaderTitle, View llChartItemTitle) {
        llHeaderTitle.setVisibility(View.GONE);
        llChartItemTitle.setVisibility(View.GONE);
        int columnCount = 3;
        int showType = 1;
        View headView = null;
        switch (type) {
            case 5:
                // Inflating with a null parent means any layout_ attributes on the header's root
                // view are not applied.
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_two, null);
                ((TextView) headView.findViewById(R.id.value_item)).setText("检测值(cm)");
                llHeaderTitle.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 6:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_two, null);
                ((TextView) headView.findViewById(R.id.value_item)).setText("检测值(Kg)");
                llHeaderTitle.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 7:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_three, null);
                TextView bodyWeight = headView.findViewById(R.id.value_item);
                TextView bodyWeightStatus = headView.findViewById(R.id.status_item);
                bodyWeight.setText("检测值(Kg/㎡)");
                bodyWeightStatus.setText("状态");
                llHeaderTitle.setVisibility(View.VISIBLE);
                break;
            case 8:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_two, null);
                ((TextView) headView.findViewById(R.id.value_item)).setText("检测值(小时)");
                llHeaderTitle.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 9:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_two, null);
                ((TextView) headView.findViewById(R.id.value_item)).setText("检测值(km)");
                llHeaderTitle.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            case 10:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_two, null);
                ((TextView) headView.findViewById(R.id.value_item)).setText("检测值(ml)");
                llHeaderTitle.setVisibility(View.VISIBLE);
                columnCount = 2;
                break;
            // Type 4 labels its second column as an item rather than a status, and shows the chart
            // item title instead of the header title.
            case 4:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_three, null);
                TextView drinkText = headView.findViewById(R.id.value_item);
                TextView drinkType = headView.findViewById(R.id.status_item);
                drinkText.setText("检测值(ml)");
                drinkType.setText("项目");
                llChartItemTitle.setVisibility(View.VISIBLE);
                showType = 2;
                break;
            // Type 2 is the only one with four columns, and its value column shows only the mmol/L
            // unit.
            case 2:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_four, null);
                columnCount = 4;
                TextView bloodSugarText = headView.findViewById(R.id.value_item);
                TextView bloodSugarStatus = headView.findViewById(R.id.status_item);
                bloodSugarText.setText("mmol/L");
                bloodSugarStatus.setText("状态");
                llHeaderTitle.setVisibility(View.VISIBLE);
                showType = 2;
                break;
            case 0:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_three, null);
                TextView bodyTemperature = headView.findViewById(R.id.value_item);
                TextView bodyTemperatureStatus = headView.findViewById(R.id.status_item);
                bodyTemperature.setText("检测值(℃)");
                bodyTemperatureStatus.setText("状态");
                llHeaderTitle.setVisibility(View.VISIBLE);
                showType = 2;
                break;
            case 1:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_three, null);
                TextView bloodPressure = headView.findViewById(R.id.value_item);
                TextView bloodPressureStatus = headView.findViewById(R.id.status_item);
                bloodPressure.setText("检测值(mmHg)");
                bloodPressureStatus.setText("状态");
                llHeaderTitle.setVisibility(View.VISIBLE);
                showType = 2;
                break;
            case 3:
                headView = LayoutInflater.from(recyclerView.getContext()).
                        inflate(R.layout.layout_daily_header_three, null);
                TextView heartRate = headView.findViewById(R.id.value_item);
                TextView heartRateStatus = headView.findViewById(R.id.status_item);
                heartRate.setText("检测值(次/分钟)");
                heartRateStatus.setText("状态");
                llHeaderTitle.setVisibility(View.VISIBLE);
                showType = 2;
                break;
            // Any other type keeps 3 columns, shows no title row and leaves headView null, and it
            // uses showType 3.
            default:
                showType = 3;
                break;
        }
        tableAdapter = new DailyTableAdapter(dailyDatas, columnCount, showType, type);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // In the default case, headView is still null at this point.
        tableAdapter.addHead(headView);
        recyclerView.setAdapter(tableAdapter);
    }

    public void requestDailyData() {
        // Starts from an empty map. The user id comes from the stored login, and the type and date
        // range come from the view.
        HashMap<String, Object> map = new HashMap<>();
        map.put("myId", DBManager.getInstance().getUserInfo().getUserId());
        map.put("type", getView().getType());
        map.put("startDate", getView().getStartDate());
        map.put("endDate", getView().getEndDate());
        HttpModel.requestDataNew("https://api.example/newPatient/articleStatistics", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Only "0" converts the data. Other codes leave both lists and the view as they
                // were.
                switch (code) {
                    case "0":
                        convertDailyData(data);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    private void convertDailyData(JsonElement data) {
        // Both lists are cleared before the null check, so a null payload leaves them empty and
        // the view is not refreshed.
        dailyDatas.clear();
        chartData.clear();
        if (data == null || data.getAsJsonObject() == null) {
            return;
        }
        List<ArticleLineBean> array = GsonConvertUtil.getInstance().jsonConvertArray(ArticleLineBean.class, data.getAsJsonObject().get("trendList"));
        if (array != null) {
            // The trend list is copied into dailyDatas before the in-place reverse, so only
            // chartData gets the reversed order. For example, a trend list a,b,c gives dailyDatas
            // a,b,c and chartData c,b,a. Reversing first would make both lists reversed.
            dailyDatas.addAll((Collection<? extends T>) array);
            Collections.reverse(array);
            chartData.addAll((Collection<? extends T>) array);
        }
        // Called even when trendList could not be parsed, in which case the view receives an empty
        // list.
        getView().refreshListData(chartData);
        // sourceList is parsed separately and passed to the pie chart as is, with no null check.
        List<ArticleLineBean> pie = GsonConvertUtil.getInstance().jsonConvertArray(ArticleLineBean.class, data.getAsJsonObject().get("sourceList"));
        getView().refreshPieData(pie);
    }
}
