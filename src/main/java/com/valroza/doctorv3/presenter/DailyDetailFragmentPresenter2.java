/*
 * Loads and tabulates one kind of daily health record for a patient, keyed by an integer code from
 * 0 to 10. initTableData must run before any response arrives. It picks the column count and
 * keyIndex for the code, sets captions on the single header layout used for every code, and
 * creates the adapter over dailyDatas. requestDailyData maps the code to a record name and fetches
 * up to 100 records. On the success message, convertDailyData refills dailyDatas in response order
 * and chartData in reverse order, then redraws the table; no data is handed to the view itself.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DailyTableAdapter;
import com.valroza.doctorv3.bean.BloodPressBean;
import com.valroza.doctorv3.bean.BloodSugerBean;
import com.valroza.doctorv3.bean.DailyOtherBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.doctorv3.bean.TemptureBean;
import com.valroza.doctorv3.bean.VolumePostBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DailyDetailView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The lists are typed by T but filled from unparameterised lists of the bean class matching the
 * code, so the pairing of T and code is not checked at compile time.
 */
public class DailyDetailFragmentPresenter2<T extends DailyTableView> extends BasePresenter<DailyDetailView> {

    /**
     * Assigned only in initTableData; convertDailyData notifies it, so initTableData has to come
     * first.
     */
    private DailyTableAdapter tableAdapter;
    /**
     * Rows in server order. The list is cleared and refilled in place, keeping the same object the
     * adapter was given.
     */
    private List<T> dailyDatas = new ArrayList<>();
    /**
     * Holds the same records as dailyDatas in reverse order.
     */
    private List<T>chartData = new ArrayList();

    /**
     * Unlike the variant with value and status views, every code here inflates the same header
     * layout. Only the captions, spanCount and keyIndex change.
     */
    public void initTableData(RecyclerView dailyTable,int code){
        View header = null;
        int spanCount = 3;
        int keyIndex = 1;
        // record type codes, as mapped to record names in requestDailyData
        switch (code){
            // Codes 0, 1 and 3 use a value and status caption with three columns and key column 2.
            case 0:case 1:case 3:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.header_daily_detail,null);
                TextView value = header.findViewById(R.id.value_item);
                TextView status = header.findViewById(R.id.status_item);
                value.setText("检测值");
                status.setText("状态");
                spanCount=3;
                keyIndex = 2;
                break;
            // Same captions as the group above but four columns.
            case 2:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.header_daily_detail,null);
                TextView id = header.findViewById(R.id.value_item);
                TextView item = header.findViewById(R.id.status_item);
                id.setText("检测值");
                item.setText("状态");
                spanCount=4;
                keyIndex = 2;
                break;
            // The second caption differs from the status caption used by codes 0, 1 and 3.
            case 4:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.header_daily_detail,null);
                TextView value_1 = header.findViewById(R.id.value_item);
                TextView status_1 = header.findViewById(R.id.status_item);
                value_1.setText("检测值");
                status_1.setText("项目");
                spanCount=3;
                keyIndex = 2;
                break;
            // Only the value caption is set, with two columns and key column 1.
            case 5:case 6:case 8:case 10:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.header_daily_detail,null);
                TextView value_3 = header.findViewById(R.id.value_item);
                value_3.setText("检测值");
                spanCount=2;
                keyIndex = 1;
                break;
            // keyIndex keeps its initial value of 1 here, so the adapter gets spanCount 3 and
            // keyIndex 1.
            case 7:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.header_daily_detail,null);
                TextView value_4 = header.findViewById(R.id.value_item);
                TextView status_4 = header.findViewById(R.id.status_item);
                value_4.setText("检测值");
                status_4.setText("状态");
                spanCount=3;
                break;
            // Two columns like codes 5, 6, 8 and 10, with a different value caption.
            case 9:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.header_daily_detail,null);
                TextView value_6 = header.findViewById(R.id.value_item);
                value_6.setText("走路/慢跑（km）");
                spanCount=2;
                keyIndex = 1;
                break;
            // Codes outside 0 to 10, including 11 and 12, inflate no header, so addHead receives
            // null, with spanCount 3 and keyIndex 3.
            default:
                spanCount=3;
                keyIndex = 3;
                break;
        }

        // The code is passed on to the adapter along with the chosen layout numbers.
        tableAdapter = new DailyTableAdapter<T>(dailyDatas, spanCount,keyIndex,code);
        dailyTable.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        tableAdapter.addHead(header);
        dailyTable.setAdapter(tableAdapter);
    }

    /**
     * Starts an asynchronous fetch for one record type; the listener hands a successful result to
     * convertDailyData with the same code.
     */
    public void requestDailyData(int code, String patientId){
        HashMap<String,String> params = new HashMap<>();
        params.put("patient_id", patientId);
        // The date is taken from DateUtil.getNextDate() instead of a parameter.
        params.put("record_date", DateUtil.getNextDate());
        String type = "";
        // Only codes 0 to 10 are mapped; any other code leaves type at its initial value.
        switch (code){
            case 0:
                type = "temperature";
                break;
            case 1:
                type = "bloodpressure";
                break;
            case 2:
                type = "bloodsugar";
                break;
            case 3:
                type = "heartrate";
                break;
            case 4:
                type = "urinevolume";
                break;
            case 5:
                type = "json_other_height";
                break;
            case 6:
                type = "json_other_weight";
                break;
            case 7:
                type = "json_other_bmi";
                break;
            case 8:
                type = "json_other_sleep_time";
                break;
            case 9:
                type = "json_other_amount_exercise";
                break;
            case 10:
                type = "json_other_traffic";
                break;
        }
        params.put("record_name", type);
        // Limits the response to 100 records.
        params.put("num", "100");

        HttpModel.requestDataNew("https://health.example/dailyrecord/items", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Shows the loading dialog for the duration of the request; onComplete cancels it.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // Conversion runs only when the message equals "0"; otherwise the existing rows
                // stay on screen.
                switch (message){
                    case 0+"":
                        convertDailyData(data, code);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Replaces both lists with the records parsed for the code and redraws the table.
     */
    private void convertDailyData(JsonElement element, int code){
        // Clearing first means a null element, a null parse result or an unhandled code leaves the
        // table empty instead of showing stale rows.
        dailyDatas.clear();
        chartData.clear();
        if(element == null){
            tableAdapter.notifyDataSetChanged();
        }else{
            switch (code){
                case 0:
                    List temptureBeans = GsonConvertUtil.getInstance().jsonConvertArray(TemptureBean.class, element);
                    if(temptureBeans!=null){
                        dailyDatas.addAll(temptureBeans);

                        // Reversing after addAll keeps dailyDatas in server order. For example, a
                        // response [a, b, c] leaves rows [a, b, c] and chartData [c, b, a].
                        Collections.reverse(temptureBeans);
                        chartData.addAll(temptureBeans);

                    }
                    break;
                case 1:
                    List bloodPressBeans = GsonConvertUtil.getInstance().jsonConvertArray(BloodPressBean.class, element);
                    if(bloodPressBeans!=null){
                        dailyDatas.addAll(bloodPressBeans);

                        Collections.reverse(bloodPressBeans);
                        chartData.addAll(bloodPressBeans);

                    }
                    break;
                case 2:
                    List bloodSugerBeans = GsonConvertUtil.getInstance().jsonConvertArray(BloodSugerBean.class, element);
                    if(bloodSugerBeans!=null){
                        dailyDatas.addAll(bloodSugerBeans);

                        Collections.reverse(bloodSugerBeans);
                        chartData.addAll(bloodSugerBeans);

                    }
                    break;
                case 3:
                    List heartRateBeans = GsonConvertUtil.getInstance().jsonConvertArray(HeartRateBean.class, element);
                    if(heartRateBeans!=null){
                        dailyDatas.addAll(heartRateBeans);

                        Collections.reverse(heartRateBeans);
                        chartData.addAll(heartRateBeans);

                    }
                    break;
                case 4:
                    List volumePostBeans = GsonConvertUtil.getInstance().jsonConvertArray(VolumePostBean.class, element);
                    if(volumePostBeans!=null){
                        dailyDatas.addAll(volumePostBeans);

                        Collections.reverse(volumePostBeans);
                        chartData.addAll(volumePostBeans);

                    }
                    break;
                // All six codes parse into DailyOtherBean; they differ only in the record name
                // requested.
                case 5:case 6:case 7:case 8:case 9:case 10:
                    List otherBeans = GsonConvertUtil.getInstance().jsonConvertArray(DailyOtherBean.class, element);
                    if(otherBeans!=null){
                        dailyDatas.addAll(otherBeans);

                        Collections.reverse(otherBeans);
                        chartData.addAll(otherBeans);

                    }
                    break;
            }
            // One notification after the switch covers every branch, including codes with no case.
            tableAdapter.notifyDataSetChanged();
        }
    }
}
