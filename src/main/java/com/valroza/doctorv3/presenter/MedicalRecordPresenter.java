/*
 * Drives a medical-record screen: a single-choice list of date-range filters and a list of records
 * fetched for the view's patient within the chosen range. initSearchList and initRecordList must
 * run before createRequestDataParams or requestData, since those read searchBeans and fill
 * recordBeans. A tap on a filter updates the selection flags in place and hands the label to the
 * view. createRequestDataParams turns the selected entry into begin and end dates and calls
 * requestData, which replaces the contents of recordBeans with the server list.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MedicalRecordAdapter;
import com.valroza.doctorv3.adapter.RecordSearchAdapter;
import com.valroza.doctorv3.bean.MedicalRecordBean;
import com.valroza.doctorv3.bean.RecordSearchBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MedicalRecordView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedicalRecordPresenter extends BasePresenter<MedicalRecordView> {

    /**
     * Seven filter entries in display order; the first starts selected, and the click handler
     * leaves one selected.
     */
    private List<RecordSearchBean> searchBeans;
    /**
     * requestData changes this list in place, then notifies recordAdapter, instead of giving the
     * adapter a new list.
     */
    private List<MedicalRecordBean> recordBeans;
    private RecordSearchAdapter searchAdapter;
    private MedicalRecordAdapter recordAdapter;

    public void initSearchList(RecyclerView recyclerView) {
        searchBeans = new ArrayList<>();
        searchBeans.add(new RecordSearchBean("全部", true));
        searchBeans.add(new RecordSearchBean("一周", false));
        searchBeans.add(new RecordSearchBean("两周", false));
        searchBeans.add(new RecordSearchBean("一月", false));
        searchBeans.add(new RecordSearchBean("三月", false));
        searchBeans.add(new RecordSearchBean("半年", false));
        searchBeans.add(new RecordSearchBean("自定义", false));

        searchAdapter = new RecordSearchAdapter(searchBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(searchAdapter);
        // A tap marks the tapped entry selected, clears every other flag, redraws the whole list
        // and passes the label to the view; no request is sent here.
        searchAdapter.setClickListener(bean -> {

            for (RecordSearchBean recordSearchBean : searchBeans) {
                if (recordSearchBean.equals(bean)) {
                    recordSearchBean.setSelect(true);
                } else {
                    recordSearchBean.setSelect(false);
                }
            }
            searchAdapter.notifyDataSetChanged();
            getView().changeSearchData(bean.getContent());
        });

    }

    public void initRecordList(RecyclerView recyclerView) {
        recordBeans = new ArrayList<>();
        recordAdapter = new MedicalRecordAdapter(recordBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(recordAdapter);
        // Inflated against the RecyclerView but not attached, so the footer gets layout params
        // that fit the list.
        View bottom = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        recordAdapter.addFoot(bottom);
        recordAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_medical_record_empty);

        // Tapping a record passes its bean to the view's editRecord.
        recordAdapter.setListener(bean -> {
            getView().editRecord(bean);

        });

    }


    /**
     * Turns the first selected filter into two dates. Each preset ends today and starts a fixed
     * number of days back, the first entry starts at 1900-01-01, and the custom entry reads both
     * dates from the view. If no entry is selected, or its label matches no case, both dates stay
     * empty strings.
     */
    public void createRequestDataParams() {
        String beginDate = "";
        String endDate = "";
        for (RecordSearchBean bean : searchBeans) {
            if (!bean.isSelect()) {
                continue;
            }
            switch (bean.getContent()) {
                case "全部":
                    // The end date is today's year, month and day from CalendarUtil, joined with
                    // hyphens, and is the same in every preset.
                    endDate = CalendarUtil.getYears() + "-" +
                            CalendarUtil.getMonths() + "-" +
                            CalendarUtil.getDays();
                    beginDate = "1900-01-01";
                    break;
                case "一周":
                    endDate = CalendarUtil.getYears() + "-" +
                            CalendarUtil.getMonths() + "-" +
                            CalendarUtil.getDays();
                    // The start is exactly 7 × 24 hours before now, formatted by DateUtil; the
                    // later presets differ only in the day count: 14, 30, 90 and 180.
                    beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 1000L * 3600 * 24 * 7);
                    break;
                case "两周":
                    endDate = CalendarUtil.getYears() + "-" +
                            CalendarUtil.getMonths() + "-" +
                            CalendarUtil.getDays();
                    beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 1000L * 3600 * 24 * 14);
                    break;
                case "一月":
                    endDate = CalendarUtil.getYears() + "-" +
                            CalendarUtil.getMonths() + "-" +
                            CalendarUtil.getDays();
                    // Thirty days is 2,592,000,000 ms, already past int's 2,147,483,647, so the
                    // 1000L factor keeps every product in long arithmetic.
                    beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 1000L * 3600 * 24 * 30);
                    break;
                case "三月":
                    endDate = CalendarUtil.getYears() + "-" +
                            CalendarUtil.getMonths() + "-" +
                            CalendarUtil.getDays();
                    beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 1000L * 3600 * 24 * 90);
                    break;
                case "半年":
                    endDate = CalendarUtil.getYears() + "-" +
                            CalendarUtil.getMonths() + "-" +
                            CalendarUtil.getDays();
                    beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 1000L * 3600 * 24 * 180);
                    break;
                case "自定义":
                    // Both dates are taken from the view as they are.
                    beginDate = getView().getBeginDate();
                    endDate = getView().getEndDate();
                    break;
            }
            // only the first selected entry is used
            break;
        }


        // Called even when both dates are empty.
        requestData(beginDate, endDate);
    }

    /**
     * Posts the user, patient and date range; on code "0" the whole record list is replaced, so an
     * empty server list clears the screen.
     */
    public void requestData(String beginData, String endDate) {

        // Requires a stored user, because getUserId is called on the result straight away.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userInfo.getUserId());
        map.put("user_type", "1");
        map.put("patient_id", getView().getPatientId());
        map.put("begin_date", beginData);
        map.put("end_date", endDate);
        HttpModel.requestDataNew("https://api.medclinic.example/patient/getMedicals", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog opens on start and is cancelled in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    List<MedicalRecordBean> medicalRecordBeans = GsonConvertUtil.getInstance().jsonConvertArray(MedicalRecordBean.class, data);
                    recordBeans.clear();
                    recordBeans.addAll(medicalRecordBeans);
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            // Nothing happens on error, so the previous records stay on screen.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
