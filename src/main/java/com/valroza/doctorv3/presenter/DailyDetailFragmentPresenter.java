/*
 * Drives the detail screen for one kind of daily health record, chosen by an integer code from 0
 * to 12. initTableData must run first. It builds the table header and column layout for the code
 * and creates the adapter over dailyDatas, which convertDailyData later notifies. requestDailyData
 * then maps the same code to a record name and fetches up to 100 records for a patient. On a
 * success message it hands the JSON to convertDailyData, which refills dailyDatas in response
 * order for the table and chartData in reverse order, and passes chartData to the view.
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
import com.valroza.doctorv3.bean.CovidBean;
import com.valroza.doctorv3.bean.DailyOtherBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.doctorv3.bean.SpoBean;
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
 * T only types the two lists. convertDailyData fills them from unparameterised lists of a concrete
 * bean class picked by the code, so nothing checks at compile time that the parsed beans match T.
 */
public class DailyDetailFragmentPresenter<T extends DailyTableView> extends BasePresenter<DailyDetailView> {

    /**
     * Set only in initTableData, which therefore has to run before any response reaches
     * convertDailyData.
     */
    private DailyTableAdapter tableAdapter;
    /**
     * Table rows in the order the server returned them. The list is cleared and refilled in place,
     * so the list object handed to the adapter in initTableData is never replaced.
     */
    private List<T> dailyDatas = new ArrayList<>();
    /**
     * The same records as dailyDatas but in reverse order; this is the list the view receives
     * through refreshListData.
     */
    private List<T>chartData = new ArrayList();

    /**
     * Chooses the header layout, its captions, the column count (spanCount) and keyIndex for the
     * record code. It shows valueView or statusView to match, then attaches a new adapter over
     * dailyDatas to the table.
     */
    public void initTableData(RecyclerView dailyTable,int code,View valueView,View statusView){
        // Both views start hidden, so at most one is left visible whatever branch runs; the
        // default branch leaves both hidden.
        valueView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        View header = null;
        // These initial values survive into any branch that does not overwrite them, as case 7
        // does with keyIndex.
        int spanCount = 3;
        int keyIndex = 1;
        // record type codes, as mapped to record names in requestDailyData
        switch (code){
            // Codes 0, 1, 3 and 11 share the three-column header with value and status captions
            // and key column 2.
            case 0:case 1:case 3:case 11:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.layout_daily_header_three,null);
                TextView value = header.findViewById(R.id.value_item);
                TextView status = header.findViewById(R.id.status_item);
                value.setText("检测值");
                status.setText("状态");
                valueView.setVisibility(View.VISIBLE);
                spanCount=3;
                keyIndex = 2;
                break;
            // Code 2 alone uses the four-column header and spanCount 4.
            case 2:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.layout_daily_header_four,null);
                TextView id = header.findViewById(R.id.value_item);
                TextView item = header.findViewById(R.id.status_item);
                id.setText("检测值");
                item.setText("状态");
                valueView.setVisibility(View.VISIBLE);
                spanCount=4;
                keyIndex = 2;
                break;
            // Code 4 differs from the three-column group in its second caption and in showing
            // statusView instead of valueView.
            case 4:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.layout_daily_header_three,null);
                TextView value_1 = header.findViewById(R.id.value_item);
                TextView status_1 = header.findViewById(R.id.status_item);
                value_1.setText("检测值");
                status_1.setText("项目");
                statusView.setVisibility(View.VISIBLE);
                spanCount=3;
                keyIndex = 2;
                break;
            // Two-column records with a single value caption and key column 1.
            case 5:case 6:case 8:case 10:case 12:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.layout_daily_header_two,null);
                TextView value_3 = header.findViewById(R.id.value_item);
                value_3.setText("检测值");
                valueView.setVisibility(View.VISIBLE);
                spanCount=2;
                keyIndex = 1;
                break;
            // keyIndex is not set here, so code 7 keeps the initial 1. The adapter is then built
            // with spanCount 3, keyIndex 1 and code 7.
            case 7:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.layout_daily_header_three,null);
                TextView value_4 = header.findViewById(R.id.value_item);
                TextView status_4 = header.findViewById(R.id.status_item);
                value_4.setText("检测值");
                status_4.setText("状态");
                valueView.setVisibility(View.VISIBLE);
                spanCount=3;
                break;
            // Same layout and numbers as the two-column group; only the caption text differs.
            case 9:
                header = LayoutInflater.from(dailyTable.getContext()).inflate(R.layout.layout_daily_header_two,null);
                TextView value_6 = header.findViewById(R.id.value_item);
                value_6.setText("走路/慢跑（km）");
                valueView.setVisibility(View.VISIBLE);
                spanCount=2;
                keyIndex = 1;
                break;
            // Any code outside 0 to 12 inflates no header, so addHead below receives null, with
            // spanCount 3 and keyIndex 3.
            default:
                spanCount=3;
                keyIndex = 3;
                break;
        }

        // The adapter receives the code itself as well as the layout numbers chosen above.
        tableAdapter = new DailyTableAdapter<T>(dailyDatas, spanCount,keyIndex,code);
        dailyTable.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        tableAdapter.addHead(header);
        dailyTable.setAdapter(tableAdapter);
    }

    /**
     * Builds the query for one record type and patient and starts the request. The result arrives
     * asynchronously through the listener below, which runs convertDailyData with the same code.
     */
    public void requestDailyData(int code, String patientId){
        HashMap<String,String> params = new HashMap<>();
        params.put("patient_id", patientId);
        // The record date comes from DateUtil.getNextDate() rather than from the caller.
        params.put("record_date", DateUtil.getNextDate());
        String type = "";
        // Uses the same code numbering as initTableData and convertDailyData. A code with no case
        // leaves type at its initial value.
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
            case 11:
                type = "spo";
                break;
            case 12:
                type = "covid";
                break;
        }
        params.put("record_name", type);
        // Caps the request at 100 records.
        params.put("num", "100");

        HttpModel.requestDataNew("https://health.example/dailyrecord/items", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Shows the loading dialog when the request starts; onComplete dismisses it.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // Only the message "0" leads to conversion. Any other message leaves the lists and
                // the table as they were.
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
     * Replaces the contents of both lists with the parsed records for the code, redraws the table
     * and pushes the chart data to the view.
     */
    private void convertDailyData(JsonElement element, int code){
        // Both lists are cleared before parsing. A null element, or a parse that yields null,
        // therefore leaves an empty table and chart rather than the records of the previous
        // request.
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

                        // The reversal happens after addAll has copied the elements into
                        // dailyDatas, so only chartData is reversed. For example, a response [a,
                        // b, c] gives rows [a, b, c] and chart [c, b, a].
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
                // Codes 5 to 10 all parse into DailyOtherBean; only the record name sent in the
                // request tells them apart.
                case 5:case 6:case 7:case 8:case 9:case 10:
                    List otherBeans = GsonConvertUtil.getInstance().jsonConvertArray(DailyOtherBean.class, element);
                    if(otherBeans!=null){
                        dailyDatas.addAll(otherBeans);

                        Collections.reverse(otherBeans);
                        chartData.addAll(otherBeans);

                    }
                    break;
                case 11:
                    List spoBeans = GsonConvertUtil.getInstance().jsonConvertArray(SpoBean.class, element);
                    if(spoBeans!=null){
                        dailyDatas.addAll(spoBeans);

                        Collections.reverse(spoBeans);
                        chartData.addAll(spoBeans);

                    }
                    break;
                case 12:
                    List covidBeans = GsonConvertUtil.getInstance().jsonConvertArray(CovidBean.class, element);
                    if(covidBeans!=null){
                        dailyDatas.addAll(covidBeans);

                        Collections.reverse(covidBeans);
                        chartData.addAll(covidBeans);

                    }
                    break;
            }
            // Notified once after the switch. This also covers codes with no case, which leave the
            // table empty.
            tableAdapter.notifyDataSetChanged();
        }
        // Runs on both the null and non-null paths, so the view receives chartData, possibly
        // empty, after every conversion.
        getView().refreshListData(this.chartData);
    }
}
