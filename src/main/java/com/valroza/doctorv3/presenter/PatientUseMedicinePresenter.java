/*
 * Drives a patient's medication screen, which swaps one RecyclerView between a daily list of doses
 * and a month calendar. initAdapter must run first: it builds both adapters, inflates the calendar
 * header and wires the header's change listener. setListStatus then chooses which adapter the list
 * shows. Tapping a day in the calendar loads that day's doses and switches back to the list, while
 * other calendar changes fetch the markers for the month's range. Both requests show a loading
 * dialog on start and cancel it on completion, and the day list lives in todayBeans, which the
 * list adapter holds by reference.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PatientRecordCalendarAdapter;
import com.valroza.doctorv3.adapter.UseRecordItemAdapter;
import com.valroza.doctorv3.bean.MedicineTodayBean;
import com.valroza.doctorv3.bean.TodatMedicineCalendarBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientUseMedicineView;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientUseMedicinePresenter extends BasePresenter<PatientUseMedicineView> {

    /**
     * Found inside calendarTopView by initCalendarHeader; it stays null until initAdapter runs.
     */
    private WidgetCalendarView calendarView;
    private RecyclerView recyclerView;

    private UseRecordItemAdapter dataAdapter;
    private PatientRecordCalendarAdapter calendarAdapter;
    /**
     * Backing list handed to dataAdapter; requestDayMedicine clears and refills it in place so the
     * adapter keeps seeing the same list.
     */
    private List<MedicineTodayBean> todayBeans = new ArrayList<>();

    private View calendarTopView;

    public PatientUseMedicinePresenter() {

    }

    /**
     * Must be called before setListStatus or either request, since those read calendarView,
     * dataAdapter and recyclerView.
     */
    public void initAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));

        dataAdapter = new UseRecordItemAdapter(todayBeans, false);
        // Layout the adapter shows while todayBeans holds no doses.
        dataAdapter.setNullView(BaseApplication.instance.getApplicationContext(), R.layout.layout_today_medicine_empty);

        // The calendar adapter gets a single placeholder item, so it has one row besides the
        // header that carries the calendar itself.
        List<Object> data = new ArrayList<>();
        data.add(new Object());
        calendarAdapter = new PatientRecordCalendarAdapter(data);

        // Inflated with attachToRoot false because the adapter adds it as a header rather than the
        // RecyclerView holding it directly.
        calendarTopView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_daily_calendar_top, recyclerView, false);
        calendarAdapter.addHead(calendarTopView);

        // Runs after inflation because it looks up the calendar view inside calendarTopView.
        initCalendarHeader();

    }

    /**
     * 切换 list方式、日历方式
     */
    public void setListStatus(boolean isCalendar) {
        // Returns silently when initAdapter has not been called yet.
        if(recyclerView == null) {
            return;
        }
        if(isCalendar) {
            recyclerView.setAdapter(calendarAdapter);
            // Scrolls the calendar to the date the view currently holds, so switching modes keeps
            // the same day in sight.
            calendarView.setScroll(getView().getCurrentDate());
        } else {
            recyclerView.setAdapter(dataAdapter);
        }
    }

    private void initCalendarHeader() {
        calendarView = calendarTopView.findViewById(R.id.calendar_view);
        // The listener receives year, month, day and the month's last day as strings;
        // isSelectedDay separates a tap on a day from other changes such as paging months.
        calendarView.setChangeListener((year, month, day, endDay, isSelectedDay) -> {
            if(isSelectedDay) {
                //当前天选中，则切换为每日用药状态
                requestDayMedicine(year + "-" + month + "-" + day);
                getView().setCurrentDate(year + "-" + month + "-" + day, false);
                setListStatus(false);
                // Tells the parent screen to leave calendar mode too, keeping its toggle in step
                // with the setListStatus(false) call above.
                getView().changeParentCalendarStatus(false);
                calendarView.setScroll(year + "-" + month + "-" + day);
            } else {
                // Reloads the markers for the range running from the month's start to endDay.
                requestCalendarMedicines(year, month, endDay);
            }
        });
        // Tag labels the calendar uses for marked days; they affect display only.
        calendarView.setTagName("未");
        calendarView.setTagStr("有未服药");
    }

    /**
     * Fetches the doses for one date for the view's patient and refills the day list.
     */
    public void requestDayMedicine(String date) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("prescription_date", date);
        params.put("patient_id", getView().getPatientId());

        HttpModel.requestDataNew("https://api.clinic.example/prescription/getdose", params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        // Cleared before the code is checked, so a non-"0" response leaves the
                        // list empty and the empty layout shows.
                        todayBeans.clear();
                        if(code.equals("0")) {
                            if(data != null){
                                // A null conversion result leaves the list empty instead of
                                // failing.
                                List<MedicineTodayBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(MedicineTodayBean.class, data);
                                if(beans != null) {
                                    todayBeans.addAll(beans);
                                }
                            }

                        }
                        // Notifies in every case, so rows from a previously loaded date never
                        // remain on screen.
                        dataAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }


    /**
     * The start of the range comes from year and month through date_calendar1, the end from year,
     * month and endDay through date_calendar.
     */
    public void requestCalendarMedicines(String year, String month, String endDay){
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar1, year, month));
        params.put("end_date", BaseApplication.instance.getResources().getString(R.string.date_calendar, year, month, endDay));
        params.put("patient_id", getView().getPatientId());

        HttpModel.requestDataNew("https://api.clinic.example/prescription/getcalendar", params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        // Only a "0" code updates the calendar; otherwise the previous markers
                        // stay, unlike the day list, which is cleared on any response.
                        if(code.equals("0")) {
                            List<TodatMedicineCalendarBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(TodatMedicineCalendarBean.class, data);
                            if(beans != null) {
                                calendarView.setCalendarData(beans);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

}
