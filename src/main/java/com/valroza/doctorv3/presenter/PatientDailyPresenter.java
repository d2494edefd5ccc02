/*
 * Drives a patient's daily-record screen with one RecyclerView that swaps between two adapters:
 * one headed by a grid of vital-sign rows, the other by a month calendar. initAdapter must run
 * first, because it inflates both headers, wires the row clicks and the calendar listener, and
 * stores the views that every later method reads. getDailyRecords fetches a day's record (or the
 * previous or next one) together with inspection info. convertDailyData turns the record into
 * per-vital bean lists held in fields, and refreshDailyItemData writes them into the header rows.
 * Tapping a calendar day reloads that day and returns to the data list, while paging the calendar
 * requests that month's marks through requestDailyCalendar.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DailyLineActivity;
import com.valroza.doctorv3.adapter.DailyItemAdapter;
import com.valroza.doctorv3.adapter.PatientRecordCalendarAdapter;
import com.valroza.doctorv3.bean.BloodPressBean;
import com.valroza.doctorv3.bean.BloodSugerBean;
import com.valroza.doctorv3.bean.CovidBean;
import com.valroza.doctorv3.bean.DailyCalendarBean;
import com.valroza.doctorv3.bean.DailyNetBean;
import com.valroza.doctorv3.bean.DailyOtherNetBean;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.bean.SpoBean;
import com.valroza.doctorv3.bean.TemptureBean;
import com.valroza.doctorv3.bean.VolumePostBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientDailyView;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientDailyPresenter extends BasePresenter<PatientDailyView> {

    /**
     * Stored so setListStatus can swap adapters later; it stays null until initAdapter runs, and
     * setListStatus returns early while it is null.
     */
    private RecyclerView recyclerView;
    /**
     * Adapter whose header is topView, the grid of value rows filled by refreshDailyItemData and
     * cleared by clearDailyData.
     */
    private DailyItemAdapter dataAdapter;
    private PatientRecordCalendarAdapter calendarAdapter;
    private View topView;
    /**
     * Record from the last successful daily load, or null when the server returned no data;
     * convertDailyData replaces it on every load.
     */
    private DailyNetBean currentNetBean;
    /**
     * Only ever assigned null here, when a load returns no record.
     */
    private DailyOtherNetBean otherBean;
    private List<VolumePostBean> volumeBeans;
    private View calendarTopView;
    /**
     * Taken from calendarTopView in initCalendarHeader; setListStatus and convertDailyCalendarData
     * use it, so both depend on initAdapter having run.
     */
    private WidgetCalendarView calendarView;

    /**
     * Sets up both adapters and their headers for the given list. It must be called before any
     * other method, because topView, calendarTopView and calendarView are created here and later
     * dereferenced without null checks in most places.
     */
    public void initAdapter(RecyclerView eList) {
        recyclerView = eList;
        eList.setLayoutManager(new CrashLinearLayoutManager(eList.getContext()));
        // A single placeholder object gives each adapter one body item beneath its header; the
        // same list instance is handed to both adapters.
        List<Object> list = new ArrayList<>();
        list.add(new Object());
        dataAdapter = new DailyItemAdapter(list);
        // Passing the list as parent with attachToRoot false lets the inflater apply the
        // RecyclerView's layout params without adding the view to it.
        topView = LayoutInflater.from(eList.getContext()).inflate(R.layout.item_daily_top, eList, false);
        dataAdapter.addHead(topView);
        // Header rows are labelled and wired before any data arrives, so the grid shows names and
        // units with empty values until a record loads.
        initDataHeaderData();
        calendarAdapter = new PatientRecordCalendarAdapter(list);
        calendarTopView = LayoutInflater.from(eList.getContext()).inflate(R.layout.item_daily_calendar_top, eList, false);
        calendarAdapter.addHead(calendarTopView);
        initCalendarHeader();
    }

    /**
     * true shows the calendar adapter and scrolls the calendar to the view's current date; false
     * shows the daily data adapter. Swapping adapters leaves both adapters' header views in place,
     * so each switch shows what was last loaded.
     */
    public void setListStatus(boolean isDataStatus) {
        if (recyclerView == null) {
            return;
        }
        if (isDataStatus) {
            //每日数据被隐藏
            recyclerView.setAdapter(calendarAdapter);
            // Relies on calendarView having been set by initCalendarHeader, which initAdapter
            // calls.
            calendarView.setScroll(getView().getCurrentDate());
        } else {
            recyclerView.setAdapter(dataAdapter);
        }
    }

    /**
     * Each row in topView reuses the same child ids (item_name, item_value, item_dose), so every
     * lookup first finds the row container and then the child inside it.
     */
    private void initDataHeaderData() {
        TextView tpName = topView.findViewById(R.id.item_tp).findViewById(R.id.item_name);
        TextView tpValue = topView.findViewById(R.id.item_tp).findViewById(R.id.item_value);
        TextView tpDose = topView.findViewById(R.id.item_tp).findViewById(R.id.item_dose);
        TextView bpName = topView.findViewById(R.id.item_bp).findViewById(R.id.item_name);
        TextView bpValue = topView.findViewById(R.id.item_bp).findViewById(R.id.item_value);
        TextView bpDose = topView.findViewById(R.id.item_bp).findViewById(R.id.item_dose);
        TextView bhName = topView.findViewById(R.id.item_bh).findViewById(R.id.item_name);
        TextView bhValue = topView.findViewById(R.id.item_bh).findViewById(R.id.item_value);
        TextView bhDose = topView.findViewById(R.id.item_bh).findViewById(R.id.item_dose);
        TextView bsName = topView.findViewById(R.id.item_bs).findViewById(R.id.item_name);
        TextView bsValue = topView.findViewById(R.id.item_bs).findViewById(R.id.item_value);
        TextView bsDose = topView.findViewById(R.id.item_bs).findViewById(R.id.item_dose);

        TextView allInName = topView.findViewById(R.id.item_all_in).findViewById(R.id.item_name);
        TextView allInValue = topView.findViewById(R.id.item_all_in).findViewById(R.id.item_value);
        TextView allInDose = topView.findViewById(R.id.item_all_in).findViewById(R.id.item_dose);
        TextView todayOutName = topView.findViewById(R.id.item_today_out).findViewById(R.id.item_name);
        TextView todayOutValue = topView.findViewById(R.id.item_today_out).findViewById(R.id.item_value);
        TextView todayOutDose = topView.findViewById(R.id.item_today_out).findViewById(R.id.item_dose);
        TextView nightOutName = topView.findViewById(R.id.item_night_out).findViewById(R.id.item_name);
        TextView nightOutValue = topView.findViewById(R.id.item_night_out).findViewById(R.id.item_value);
        TextView nightOutDose = topView.findViewById(R.id.item_night_out).findViewById(R.id.item_dose);

        TextView spoName = topView.findViewById(R.id.item_spo).findViewById(R.id.item_name);
        TextView spoValue = topView.findViewById(R.id.item_spo).findViewById(R.id.item_value);
        TextView spoDose = topView.findViewById(R.id.item_spo).findViewById(R.id.item_dose);
        TextView covidName = topView.findViewById(R.id.item_covid).findViewById(R.id.item_name);
        TextView covidValue = topView.findViewById(R.id.item_covid).findViewById(R.id.item_value);
        TextView covidDose = topView.findViewById(R.id.item_covid).findViewById(R.id.item_dose);

        TextView heightName = topView.findViewById(R.id.item_height).findViewById(R.id.item_name);
        TextView heightValue = topView.findViewById(R.id.item_height).findViewById(R.id.item_value);
        TextView heightDose = topView.findViewById(R.id.item_height).findViewById(R.id.item_dose);
        TextView weightName = topView.findViewById(R.id.item_weight).findViewById(R.id.item_name);
        TextView weightValue = topView.findViewById(R.id.item_weight).findViewById(R.id.item_value);
        TextView weightDose = topView.findViewById(R.id.item_weight).findViewById(R.id.item_dose);
        TextView bmiName = topView.findViewById(R.id.item_bmi).findViewById(R.id.item_name);
        TextView bmiValue = topView.findViewById(R.id.item_bmi).findViewById(R.id.item_value);
        TextView bmiDose = topView.findViewById(R.id.item_bmi).findViewById(R.id.item_dose);

        TextView sleepName = topView.findViewById(R.id.item_sleep).findViewById(R.id.item_name);
        TextView sleepValue = topView.findViewById(R.id.item_sleep).findViewById(R.id.item_value);
        TextView sleepDose = topView.findViewById(R.id.item_sleep).findViewById(R.id.item_dose);
        TextView sportName = topView.findViewById(R.id.item_sport).findViewById(R.id.item_name);
        TextView sportValue = topView.findViewById(R.id.item_sport).findViewById(R.id.item_value);
        TextView sportDose = topView.findViewById(R.id.item_sport).findViewById(R.id.item_dose);
        // out_value is a direct child of topView rather than a row; it gets no label or unit here
        // and is filled only from the record in refreshDailyItemData.
        TextView outValue = topView.findViewById(R.id.out_value);
        tpName.setText("体    温");
        bpName.setText("血    压");
        bhName.setText("心    率");
        bsName.setText("血    糖");
        allInName.setText("饮水量/尿量");
        todayOutName.setText("白天尿量");
        nightOutName.setText("夜尿量");
        spoName.setText("血氧饱和度");
        covidName.setText("新冠病毒检测");

        heightName.setText("身    高");
        weightName.setText("体    重");
        bmiName.setText("BMI");
        sleepName.setText("睡眠时间");
        sportName.setText("运动量");

        tpDose.setText("℃");
        bpDose.setText("mmHg");
        bhDose.setText("次/分钟");
        bsDose.setText("mmol/L");
        allInDose.setText("ml");
        todayOutDose.setText("ml");
        nightOutDose.setText("ml");
        spoDose.setText("%");
        // The covid row is left without a unit, unlike the other rows.
        covidDose.setText("");

        heightDose.setText("cm");
        weightDose.setText("Kg");
        bmiDose.setText("Kg/㎡");
        sleepDose.setText("小时");
        sportDose.setText("km");

        // Each row opens the chart screen with its own item name; the three volume rows (all in,
        // day out, night out) all pass the same name, so they open the same chart.
        topView.findViewById(R.id.item_tp).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("体温")));
        topView.findViewById(R.id.item_bp).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("血压")));
        topView.findViewById(R.id.item_bh).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("心率")));
        topView.findViewById(R.id.item_bs).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("血糖")));
        topView.findViewById(R.id.item_all_in).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("出入量")));
        topView.findViewById(R.id.item_today_out).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("出入量")));
        topView.findViewById(R.id.item_night_out).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("出入量")));
        topView.findViewById(R.id.item_spo).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("血氧饱和度")));
        topView.findViewById(R.id.item_covid).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("新冠病毒检测")));
        topView.findViewById(R.id.item_height).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("身高")));
        topView.findViewById(R.id.item_weight).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("体重")));
        topView.findViewById(R.id.item_bmi).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("BMI")));
        topView.findViewById(R.id.item_sleep).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("睡眠时间")));
        topView.findViewById(R.id.item_sport).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("运动量")));

        // item_volume gets a click handler but no label, unit or value in this class.
        topView.findViewById(R.id.item_volume).setOnClickListener(new ClickProxy(view -> goDailyLineActivity("引流量")));
    }

    /**
     * The patient id comes from the view, and the item name selects which series the chart screen
     * shows; the view's goNext is responsible for starting the intent.
     */
    private void goDailyLineActivity(String name) {
        Intent intent = new Intent(getView().getContext(), DailyLineActivity.class);
        intent.putExtra("patient_id", getView().getPatientId());
        intent.putExtra("itemName", name);
        getView().goNext(intent);
    }

    /**
     * The listener's last argument tells a day tap (true) from a calendar page change (false).
     */
    private void initCalendarHeader() {
        calendarView = calendarTopView.findViewById(R.id.calendar_view);
        calendarView.setChangeListener((year, month, day, week, type) -> {
            if (type) {
                // Loads the tapped day's own record (type 1), then stores that date as current
                // without the flag set, leaves the calendar list for the data list and tells the
                // parent to update its calendar state.
                getDailyRecords(1, year + "-" + month + "-" + day);
                getView().setCurrentDate(year + "-" + month + "-" + day, false);
                setListStatus(false);
                getView().changeParentCalendarStatus(false);
                // Re-scrolls to the tapped day after the list has switched.
                calendarView.setScroll(year + "-" + month + "-" + day);
            } else {
                // The third argument is the week value from the listener; requestDailyCalendar
                // only checks it for emptiness and builds its request from year and month alone.
                requestDailyCalendar(year, month, week);
            }
        });
    }

    /**
     * type picks the endpoint: 1 loads the record on the given date, 2 the one before it, 3 the
     * one after it. Any other value leaves url empty and still sends the request. Two requests go
     * out at once, the daily record and the inspection info for the same date, and each one shows
     * and cancels its own loading dialog.
     */
    public void getDailyRecords(int type, String date) {
        Map<String, String> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        if (TextUtils.isEmpty(date)) {
            // An empty or null date falls back to CalendarUtil's current date.
            date = CalendarUtil.getDate();
        }
        // Only the first ten characters are sent, e.g. a value in the form yyyy-MM-dd followed by
        // a time becomes just the date part. A date shorter than ten characters throws
        // StringIndexOutOfBoundsException here.
        map.put("record_date", date.substring(0, 10));
        map.put("need_items", "json_temperature, json_bloodpressure,json_temperature,json_heartrate,json_bloodsugar,json_urinevolume,json_other");
        // 1: record of the given day, 2: previous record, 3: next record
        String url = "";
        switch (type) {
            case 1:
                url = "https://api.example/dailyrecord/getPatientRecord";
                break;
            case 2:
                url = "https://api.example/dailyrecord/getPatientPreRecord";
                break;
            case 3:
                url = "https://api.example/dailyrecord/getPatientNextRecord";
                break;
        }
        HttpModel.requestDataNew(url, map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Code "0" is success. The other two codes handled here are the server's own
                // signals that no earlier or later record exists; any other code is silently
                // ignored.
                switch (code) {
                    case "0":
                        // A JSON null arrives either as a Java null or as an element whose text
                        // starts with "null". For previous/next loads this only shows a hint and
                        // keeps the current record on screen. For a type 1 load it falls through
                        // to convertDailyData, which clears the grid for that day.
                        if (data == null || data.toString().startsWith("null")) {
                            if (type == 2) {
                                getView().showTextHint("没有上一次了");
                            } else if (type == 3) {
                                getView().showTextHint("没有下一次了");
                            } else {
                                convertDailyData(data, type);
                            }
                        } else {
                            convertDailyData(data, type);
                        }

                        break;
                    case "1005001":
                        getView().showTextHint("没有上一次了");
                        break;
                    case "1005002":
                        getView().showTextHint("没有下一次了");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

        // The inspection request sends the full date string, not the ten-character prefix used
        // above.
        Map<String, String> ins = new HashMap<>();
        ins.put("inspection_date", date);
        ins.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/inspection/getInfo", ins, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // On success any non-empty daily_critical text is shown as a warning; an empty
                // result or a failed parse shows nothing.
                if ("0".equals(code)) {
                    PatientDetailBean bean = GsonConvertUtil.getInstance().jsonConvertObj(PatientDetailBean.class, data);
                    if (bean != null && !TextUtils.isEmpty(bean.getDaily_critical())) {
                        getView().showWarning(bean.getDaily_critical());
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * Per-vital lists rebuilt by convertDailyData on every load. Each holds zero or one bean taken
     * from currentNetBean, and refreshDailyItemData reads element 0 of each.
     */
    private List<HeartRateBean> heartRateBeans;
    private List<BloodSugerBean> bloodSugerBeans;
    private List<BloodPressBean> bloodPressBeans;
    private List<TemptureBean> temptureBeans;
    private List<SpoBean> spoBeans;
    private List<CovidBean> covidBeans;

    /**
     * Converts one daily response into the bean lists and then refreshes the grid. Every list is
     * replaced with a new empty list before filling, so values from the previous record never
     * carry over.
     */
    private void convertDailyData(JsonElement data, int type) {
        if (data == null || data.toString().startsWith("null")) {
            currentNetBean = null;
        } else {
            currentNetBean = GsonConvertUtil.getInstance().jsonConvertObj(DailyNetBean.class, data);
            // The second argument is true for previous/next loads (types 2 and 3) and false for a
            // direct date load, telling the view whether the date came from stepping through
            // records.
            getView().setCurrentDate(currentNetBean.getRecord_date(), type != 1);
        }
        temptureBeans = new ArrayList<>();
        spoBeans = new ArrayList<>();
        covidBeans = new ArrayList<>();
        bloodPressBeans = new ArrayList<>();
        bloodSugerBeans = new ArrayList<>();
        heartRateBeans = new ArrayList<>();
        volumeBeans = new ArrayList<>();
        if (currentNetBean != null) {
            if (currentNetBean.getTemperature() != null) {
                TemptureBean bean = new TemptureBean();
                bean.setRecord_value(currentNetBean.getTemperature());
                temptureBeans.add(bean);
            }
            // A blood pressure bean is made when either half is present, but refreshDailyItemData
            // only shows it when both halves are non-empty.
            if (currentNetBean.getSystolic() != null
                    || currentNetBean.getDiastolic() != null
            ) {
                BloodPressBean bloodPressBean = new BloodPressBean();
                bloodPressBean.setRecord_diastolic(currentNetBean.getDiastolic());
                bloodPressBean.setRecord_systolic(currentNetBean.getSystolic());
                bloodPressBeans.add(bloodPressBean);
            }
            if (currentNetBean.getBloodsugar() != null) {
                BloodSugerBean bean = new BloodSugerBean();
                bean.setRecord_value(currentNetBean.getBloodsugar());
                bloodSugerBeans.add(bean);
            }
            if (currentNetBean.getHeartrate() != null) {
                HeartRateBean bean = new HeartRateBean();
                bean.setRecord_value(currentNetBean.getHeartrate());
                heartRateBeans.add(bean);
            }
            // Any of the three volume fields creates a volume bean, but only the input value is
            // copied into it; refreshDailyItemData reads all three volumes straight from
            // currentNetBean instead of from this list.
            if (currentNetBean.getInput() != null || currentNetBean.getOutput() != null || currentNetBean.getNightput() != null) {
                VolumePostBean postBean = new VolumePostBean();
                postBean.setRecord_value(currentNetBean.getInput());
                volumeBeans.add(postBean);
            }
            if (currentNetBean.getSpo() != null) {
                SpoBean bean = new SpoBean();
                bean.setRecord_value(currentNetBean.getSpo().getRecord_value());
                spoBeans.add(bean);
            }
            if (currentNetBean.getCovid() != null) {
                CovidBean bean = new CovidBean();
                bean.setRecord_value(currentNetBean.getCovid().getRecord_value());
                covidBeans.add(bean);
            }
        } else {
            // With no record the grid is blanked here, because refreshDailyItemData returns
            // immediately on null.
            clearDailyData();
            otherBean = null;
        }
        refreshDailyItemData(currentNetBean);
    }

    /**
     * Writes each vital from element 0 of its bean list into the matching row, taking the text
     * colour from the bean's getStatusColor. An empty list sets empty text and leaves the colour
     * as it was.
     */
    private void refreshDailyItemData(DailyNetBean currentNetBean) {
        if (currentNetBean == null) {
            return;
        }
        TextView tpValue = topView.findViewById(R.id.item_tp).findViewById(R.id.item_value);
        TextView bpValue = topView.findViewById(R.id.item_bp).findViewById(R.id.item_value);
        TextView bhValue = topView.findViewById(R.id.item_bh).findViewById(R.id.item_value);
        TextView bsValue = topView.findViewById(R.id.item_bs).findViewById(R.id.item_value);
        TextView allInValue = topView.findViewById(R.id.item_all_in).findViewById(R.id.item_value);
        TextView todayOutValue = topView.findViewById(R.id.item_today_out).findViewById(R.id.item_value);
        TextView nightOutValue = topView.findViewById(R.id.item_night_out).findViewById(R.id.item_value);
        TextView spoValue = topView.findViewById(R.id.item_spo).findViewById(R.id.item_value);
        TextView covidValue = topView.findViewById(R.id.item_covid).findViewById(R.id.item_value);
        TextView heightValue = topView.findViewById(R.id.item_height).findViewById(R.id.item_value);
        TextView weightValue = topView.findViewById(R.id.item_weight).findViewById(R.id.item_value);
        TextView bmiValue = topView.findViewById(R.id.item_bmi).findViewById(R.id.item_value);
        TextView sleepValue = topView.findViewById(R.id.item_sleep).findViewById(R.id.item_value);
        TextView sportValue = topView.findViewById(R.id.item_sport).findViewById(R.id.item_value);
        TextView outValue = topView.findViewById(R.id.out_value);
        if (temptureBeans == null || temptureBeans.size() < 1) {
            tpValue.setText("");
        } else {
            TemptureBean tpBean = temptureBeans.get(0);
            tpValue.setText(tpBean.getRecord_value());
            tpValue.setTextColor(tpBean.getStatusColor());
        }
        if (spoBeans == null || spoBeans.size() < 1) {
            spoValue.setText("");
        } else {
            SpoBean spoBean = spoBeans.get(0);
            spoValue.setText(spoBean.getRecord_value());
            spoValue.setTextColor(spoBean.getStatusColor());
        }
        if (covidBeans == null || covidBeans.size() < 1) {
            covidValue.setText("");
        } else {
            CovidBean bean = covidBeans.get(0);
            covidValue.setText(bean.getValue());
            covidValue.setTextColor(bean.getStatusColor());
        }
        if (bloodPressBeans == null || bloodPressBeans.size() < 1) {
            bpValue.setText("");
        } else {
            // Both halves must be non-empty to show a value, e.g. systolic "120" and diastolic
            // "80" give "120/80"; if either is missing the row is blank.
            if (TextUtils.isEmpty(bloodPressBeans.get(0).getRecord_systolic())
                    || TextUtils.isEmpty(bloodPressBeans.get(0).getRecord_diastolic())
            ) {
                bpValue.setText("");
            } else {
                BloodPressBean bpBean = bloodPressBeans.get(0);
                bpValue.setText(bpBean.getRecord_systolic() + "/" + bpBean.getRecord_diastolic());
                bpValue.setTextColor(bpBean.getStatusColor());
            }

        }
        if (bloodSugerBeans == null || bloodSugerBeans.size() < 1) {
            bsValue.setText("");
        } else {
            BloodSugerBean bsBean = bloodSugerBeans.get(0);
            bsValue.setText(bsBean.getRecord_value());
            bsValue.setTextColor(bsBean.getStatusColor());
        }
        if (heartRateBeans == null || heartRateBeans.size() < 1) {
            bhValue.setText("");
        } else {
            HeartRateBean hBean = heartRateBeans.get(0);
            bhValue.setText(hBean.getRecord_value());
            bhValue.setTextColor(hBean.getStatusColor());
        }
        // Volumes are summed as ints. Compound += with a float narrows the result, so "1500.7"
        // becomes 1500.
        int input = 0, daily = 0, night = 0;
        if (currentNetBean != null) {

            // values parsed before a failing one are kept, the rest stay 0
            try {
                if (currentNetBean.getInput() != null) input += Float.parseFloat(currentNetBean.getInput());
                // Parse order is input, night, then day. A bad night value therefore also leaves
                // the day value at 0, while a bad input leaves all three at 0.
                if (currentNetBean.getNightput() != null) night += Float.parseFloat(currentNetBean.getNightput());
                if (currentNetBean.getOutput() != null) daily += Float.parseFloat(currentNetBean.getOutput());
            } catch (Exception e) {
                e.getMessage();
            }
        }
        // Worked example: input "1500", night "300", output "800" give input 1500, night 300,
        // daily 800, allout 1100, so the all-in row shows "1500/1100", the day row "800" and the
        // night row "300".
        int allout = daily + night;
        // Zero is treated as no data, so a real value of 0, or a value under 1 that truncates to
        // 0, shows as blank.
        if (input == 0 && daily == 0 && night == 0) {
            allInValue.setText("");
        } else {
            allInValue.setText(String.format("%s/%s", input, allout));
        }
        if (daily == 0) {
            todayOutValue.setText("");
        } else {
            todayOutValue.setText(String.valueOf(daily));
        }
        if (night == 0) {
            nightOutValue.setText("");
        } else {
            nightOutValue.setText(String.valueOf(night));
        }

        // These fields are shown as raw strings, with null becoming empty text; no status colour
        // is applied except for BMI below.
        heightValue.setText(currentNetBean.getJson_other_height() != null ? currentNetBean.getJson_other_height() : "");
        weightValue.setText(currentNetBean.getJson_other_weight() != null ? currentNetBean.getJson_other_weight() : "");
        bmiValue.setText(currentNetBean.getJson_other_bmi() != null ? currentNetBean.getJson_other_bmi() : "");
        sleepValue.setText(currentNetBean.getJson_other_sleep_time() != null ? currentNetBean.getJson_other_sleep_time() : "");
        sportValue.setText(currentNetBean.getJson_other_amount_exercise() != null ? currentNetBean.getJson_other_amount_exercise() : "");
        outValue.setText(currentNetBean.getJson_other_traffic() != null ? currentNetBean.getJson_other_traffic() : "");
        // The BMI text must parse as a float, or Float.parseFloat throws NumberFormatException.
        // Values above 23.9 or below 18.5 get color_unusual, e.g. 25.0 or 17.0, while 20.0 gets
        // title_text_color. An empty BMI leaves the colour unchanged.
        if (!TextUtils.isEmpty(bmiValue.getText())) {
            float bmi = Float.parseFloat(bmiValue.getText().toString());
            if (bmi > 23.9F) {//超重
                bmiValue.setTextColor(ContextCompat.getColor(getView().getContext(), R.color.color_unusual));
            } else if (bmi < 18.5F) {//体重过轻
                bmiValue.setTextColor(ContextCompat.getColor(getView().getContext(), R.color.color_unusual));
            } else {//正常
                bmiValue.setTextColor(ContextCompat.getColor(getView().getContext(), R.color.title_text_color));
            }
        }
    }

    /**
     * Blanks every value row and out_value but does not reset text colours; it is called when a
     * load returns no record.
     */
    private void clearDailyData() {
        TextView tpValue = topView.findViewById(R.id.item_tp).findViewById(R.id.item_value);
        TextView bpValue = topView.findViewById(R.id.item_bp).findViewById(R.id.item_value);
        TextView bhValue = topView.findViewById(R.id.item_bh).findViewById(R.id.item_value);
        TextView bsValue = topView.findViewById(R.id.item_bs).findViewById(R.id.item_value);
        TextView allInValue = topView.findViewById(R.id.item_all_in).findViewById(R.id.item_value);
        TextView todayOutValue = topView.findViewById(R.id.item_today_out).findViewById(R.id.item_value);
        TextView nightOutValue = topView.findViewById(R.id.item_night_out).findViewById(R.id.item_value);
        TextView heightValue = topView.findViewById(R.id.item_height).findViewById(R.id.item_value);
        TextView weightValue = topView.findViewById(R.id.item_weight).findViewById(R.id.item_value);
        TextView bmiValue = topView.findViewById(R.id.item_bmi).findViewById(R.id.item_value);
        TextView sleepValue = topView.findViewById(R.id.item_sleep).findViewById(R.id.item_value);
        TextView sportValue = topView.findViewById(R.id.item_sport).findViewById(R.id.item_value);
        TextView outValue = topView.findViewById(R.id.out_value);
        TextView spoValue = topView.findViewById(R.id.item_spo).findViewById(R.id.item_value);
        TextView covidValue = topView.findViewById(R.id.item_covid).findViewById(R.id.item_value);
        spoValue.setText("");
        covidValue.setText("");
        tpValue.setText("");
        bpValue.setText("");
        bhValue.setText("");
        bsValue.setText("");
        allInValue.setText("");
        todayOutValue.setText("");
        nightOutValue.setText("");
        heightValue.setText("");
        weightValue.setText("");
        bmiValue.setText("");
        bmiValue.setText("");
        sleepValue.setText("");
        sportValue.setText("");
        outValue.setText("");
    }

    /**
     * All three arguments must be non-empty or nothing is sent, yet only y and m go into the
     * request as "y-m", so d acts only as a presence check. No loading dialog is shown, and
     * non-zero codes are ignored.
     */
    public void requestDailyCalendar(String y, String m, String d) {
        if (TextUtils.isEmpty(y) || TextUtils.isEmpty(m) || TextUtils.isEmpty(d)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        map.put("date", y + "-" + m);
        map.put("type", "warn_sign");
        HttpModel.requestDataNew("https://api.example/dailyrecord/signs", map, (data, code) -> {
            switch (code) {
                case "0":
                    convertDailyCalendarData(data);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * A null parse result becomes an empty list, so a month with no marks clears the calendar
     * instead of keeping the previous month's data. The calendarView check skips the update if
     * initAdapter has not run.
     */
    private void convertDailyCalendarData(JsonElement data) {
        List<DailyCalendarBean> calendarList = GsonConvertUtil.getInstance().jsonConvertArray(DailyCalendarBean.class, data);
        if (calendarList == null) {
            calendarList = new ArrayList<>();
        }
        if (calendarView != null) {
            calendarView.setCalendarData(calendarList);
        }
    }
}
