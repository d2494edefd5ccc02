/*
 * Shows one dialysis test item for a patient as a three-column, non-scrolling table, and hands the
 * same entries in reverse order to the view for a chart. initTableData must run first, because it
 * sets up the header and the adapter over dailyDatas. requestDailyData then fetches the item, and
 * on status "0" convertDailyData refills both lists and calls refreshListData on the view.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DiaysisTableAdapter;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.DaysisOtherBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DailyDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DialusisDetailFragmentPresenter<T extends DailyTableView> extends BasePresenter<DailyDetailView> {

    /**
     * These are the table rows. The adapter created in initTableData reads this list, and it is
     * refilled in place on each load.
     */
    private List<T> dailyDatas = new ArrayList<>();
    private DiaysisTableAdapter tableAdapter;
    /**
     * Holds the same entries as dailyDatas in reverse order and is passed to the view after every
     * conversion.
     */
    private List<T> chartData = new ArrayList<>();


    public void initTableData(RecyclerView dailyList,String item_name, View dailyContainer,View DataThreeView){

        // Both views are hidden first, and only dailyContainer is made visible again below, so
        // DataThreeView stays gone.
        dailyContainer.setVisibility(View.GONE);
        DataThreeView.setVisibility(View.GONE);
        View headView = LayoutInflater.from(dailyList.getContext()).inflate(R.layout.layout_daily_header_three, null);
        TextView tvValueItem = headView.findViewById(R.id.value_item);
        TextView tvStatusItem = headView.findViewById(R.id.status_item);
        // The header columns are relabelled as test value and unit.
        tvValueItem.setText("检测值");
        tvStatusItem.setText("单位");
        dailyContainer.setVisibility(View.VISIBLE);
        tableAdapter = new DiaysisTableAdapter(dailyDatas,3,2);
        // canScrollVertically returns false, so the list itself never scrolls vertically.
        dailyList.setLayoutManager(new CrashLinearLayoutManager(dailyList.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tableAdapter.addHead(headView);
        dailyList.setAdapter(tableAdapter);
    }

    public void requestDailyData(String item, String patient_id) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("patient_id", patient_id);
        requestParams.put("item", item);
        HttpModel.requestDataNew("https://api.backend.example/dialysis/getItems", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // Only status "0" triggers a conversion. Other statuses leave the previous table
                // and chart untouched.
                switch (message) {
                    case "0":
                        convertDailyData(data,item);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    private void convertDailyData(JsonElement data,String name) {
        dailyDatas.clear();
        chartData.clear();
        // A null payload leaves both lists empty, so the table is cleared and the view receives an
        // empty chart list.
        if (data == null){
            tableAdapter.notifyDataSetChanged();
        } else {
            // The response is parsed as DaysisOtherBean and cast unchecked to List<T>.
            List<T> temp = (List<T>) GsonConvertUtil.getInstance().jsonConvertArray(DaysisOtherBean.class, data);
            if (temp != null) {
                // dailyDatas takes the elements before temp is reversed, so the table keeps the
                // response order. For example, A,B,C shows as A,B,C in the table and C,B,A in the
                // chart.
                dailyDatas.addAll(temp);
                // chart shows the entries in reverse order of the table
                Collections.reverse(temp);
                chartData.addAll(temp);
            }
            tableAdapter.notifyDataSetChanged();
        }
        getView().refreshListData(chartData);
    }
}
