/*
 * Runs a health-history screen: it fills a timeline list and two single-select filter tab lists
 * (time period and record type), turns the selected tabs into a date range and type flags, posts
 * them to the server and flattens the reply into HealthBean rows. healthBeans is the list the
 * timeline adapter shows, and changeNetData refills it in place. allResult keeps the last
 * successful reply so getIntentEventData can read it again later. initHealthList and initTabList
 * must run before changeTabStatus, requestHealthData or any reply arrives, because those use the
 * adapters they create. Row clicks are sent by row type to the matching view method.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.HealthAdapter;
import com.valroza.doctorv3.adapter.HealthTabAdapter;
import com.valroza.doctorv3.bean.EventBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.bean.HealthBean;
import com.valroza.doctorv3.bean.HealthNetBean;
import com.valroza.doctorv3.bean.HealthNetMapBean;
import com.valroza.doctorv3.bean.HealthTabBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.HealthHistoryView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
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
import java.util.TreeMap;

public class HealthHistoryPresenter extends BasePresenter<HealthHistoryView> {

    /**
     * Backing list shared with HealthAdapter; it is cleared and refilled rather than replaced, so
     * the adapter keeps the same reference. After a load its first element is the birthday row
     * (type 0).
     */
    List<HealthBean> healthBeans = new ArrayList<>();
    private HealthAdapter healthAdapter;
    private HealthTabAdapter timeAdapter, typeAdapter;
    /**
     * Raw JSON of the last reply that had code "0"; it stays null until the first such reply.
     */
    private JsonElement allResult;

    /**
     * Seeds one empty HealthBean so the adapter has a row before any data arrives, and passes the
     * presenter in so the adapter can call back into it.
     */
    public void initHealthList(RecyclerView rvHealth) {
        healthBeans.add(new HealthBean());
        healthAdapter = new HealthAdapter(healthBeans);
        healthAdapter.setPresenter(this);
        rvHealth.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        // The view is inflated with a null parent, so its root layout size from XML is not kept;
        // the explicit RecyclerView.LayoutParams on the next lines set the width and height.
        View headView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        // The header is 15dp high and the footer 64dp.
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(15)));
        healthAdapter.addHead(headView);
        View footView = LayoutInflater.from(getView().getContext()).inflate(R.layout.health_list_bg, null);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(64)));
        healthAdapter.addFoot(footView);
        rvHealth.setAdapter(healthAdapter);
    }

    /**
     * In both lists only the first tab starts selected, so a load before any tap covers every date
     * and every record type.
     */
    public void initTabList(RecyclerView rvTimePeriod, RecyclerView rvType) {
        rvTimePeriod.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        rvType.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));

        List<HealthTabBean> timeDatas = new ArrayList<>();
        timeDatas.add(new HealthTabBean("全部", true));
        timeDatas.add(new HealthTabBean("一周", false));
        timeDatas.add(new HealthTabBean("两周", false));
        timeDatas.add(new HealthTabBean("一月", false));
        timeDatas.add(new HealthTabBean("三月", false));
        timeDatas.add(new HealthTabBean("半年", false));
        timeDatas.add(new HealthTabBean("自定义", false));
        timeAdapter = new HealthTabAdapter(timeDatas);
        timeAdapter.setPresenter(this);
        rvTimePeriod.setAdapter(timeAdapter);

        List<HealthTabBean> typeDatas = new ArrayList<>();
        typeDatas.add(new HealthTabBean("全部", true));
        typeDatas.add(new HealthTabBean("手术信息", false));
        typeDatas.add(new HealthTabBean("诊断信息", false));
        typeDatas.add(new HealthTabBean("我的事件", false));
        typeAdapter = new HealthTabAdapter(typeDatas);
        typeAdapter.setPresenter(this);
        rvType.setAdapter(typeAdapter);
    }

    /**
     * Keeps the selection single: only the tapped position ends up selected. The adapter argument
     * is compared with the stored adapters to tell which list was tapped. The time list uses title
     * slot 0 and the type list slot 1; for example, tapping the fourth time tab gives the title
     * "按时间查询(一月)".
     */
    public void changeTabStatus(HealthTabAdapter adapter, List<HealthTabBean> listDatas, int position) {
        for (int i = 0; i < listDatas.size(); i++) {
            if (position == i) listDatas.get(i).setTabSelect(true);
            else listDatas.get(i).setTabSelect(false);
        }
        // The flags are set before the reload because requestHealthData reads them to build the
        // query.
        adapter.notifyDataSetChanged();
        if (adapter.equals(timeAdapter)) {
            // The custom tab opens the date dialog and does not reload here; the dates come from
            // the view's getBeginDate and getEndDate when requestHealthData runs.
            if ("自定义".equals(listDatas.get(position).getTabName())) {
                getView().showSelectTimeDialog();
            } else {
                getView().changeTabStatus(0);
                requestHealthData();
                getView().showTabTitle(0, "按时间查询(" + listDatas.get(position).getTabName() + ")");
            }
        } else if (adapter.equals(typeAdapter)) {
            getView().changeTabStatus(0);
            requestHealthData();
            if ("手术信息".equals(listDatas.get(position).getTabName())) {
                getView().showTabTitle(1, "按类型查询(手术)");
            } else if ("诊断信息".equals(listDatas.get(position).getTabName())) {
                getView().showTabTitle(1, "按类型查询(诊断)");
            } else if ("我的事件".equals(listDatas.get(position).getTabName())) {
                getView().showTabTitle(1, "按类型查询(事件)");
            } else {
                // The first type tab has no short label, so it falls through to this branch and
                // shows its own name, giving "按类型查询(全部)".
                getView().showTabTitle(1, "按类型查询(" + listDatas.get(position).getTabName() + ")");
            }
        }
    }

    /**
     * 调用事件详情接口取到详情
     *
     * @param healthBean
     */
    public void getEventDetail(HealthBean healthBean) {
        // otherInfo of an event row holds the JSON written by changeNetData, so this turns it back
        // into an EventBean to get event_id; it only fits rows of type 3.
        EventBean eventBean = GsonConvertUtil.getInstance().strConvertObj(EventBean.class, healthBean.getOtherInfo());
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        map.put("event_id", eventBean.getEvent_id());
        HttpModel.requestDataNew("https://health-api.example/event/getones", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable mDisposable) {
                // The loading dialog opened here is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement s, String code) {
                // Only code "0" is handled. Any exception while parsing or opening the detail is
                // caught and dropped, so the user stays on the list.
                if ("0".equals(code)) {
                    try {
                        EventListNewBean eventListNewBean = GsonConvertUtil.getInstance().jsonConvertObj(EventListNewBean.class, s);
                        getView().toEventdetail(eventListNewBean);
                    } catch (Exception e) {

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
     * 获取健康历程数据
     */
    public void requestHealthData() {
        // Both dates stay empty strings if no time tab is selected.
        String endDate = "", beginDate = "";
        for (HealthTabBean bean : timeAdapter.getData()) {
            if (bean.isTabSelect()) {
                switch (bean.getTabName()) {
                    case "全部":
                        // The end date is today, joined from CalendarUtil's year, month and day
                        // with hyphens; the preset ranges all end today.
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = "1900-01-01";
                        break;
                    case "一周":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        // The start date is now minus the range in milliseconds. The long literal
                        // 24L keeps the product in long: 180 days is 24*60*60*180*1000 =
                        // 15,552,000,000, above the int limit of 2,147,483,647. A month counts as
                        // 30 days, three months as 90 and half a year as 180.
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 24L * 60 * 60 * 7 * 1000);
                        break;
                    case "两周":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" +
                                CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 24L * 60 * 60 * 14 * 1000);
                        break;
                    case "一月":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 24L * 60 * 60 * 30 * 1000);
                        break;
                    case "三月":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 24L * 60 * 60 * 90 * 1000);
                        break;
                    case "半年":
                        endDate = CalendarUtil.getYears() + "-" + CalendarUtil.getMonths() + "-" + CalendarUtil.getDays();
                        beginDate = DateUtil.paseTimeStampToYear_Month_Day(System.currentTimeMillis() - 24L * 60 * 60 * 180 * 1000);
                        break;
                    case "自定义":
                        beginDate = getView().getBeginDate();
                        endDate = getView().getEndDate();
                        break;
                }

                // The breaks inside the switch leave only the switch; this one leaves the loop
                // once the selected time tab is handled.
                break;
            }
        }
        // All three flags start true, so if no type tab is selected, or the selected name matches
        // no case, all record types are requested.
        boolean isOperation = true, isDiagnose = true, isEvent = true;
        for (HealthTabBean bean : typeAdapter.getData()) {
            if (bean.isTabSelect()) {
                switch (bean.getTabName()) {
                    case "全部":
                        isOperation = true;
                        isDiagnose = true;
                        isEvent = true;
                        break;
                    case "手术信息":
                        isOperation = true;
                        isDiagnose = false;
                        isEvent = false;
                        break;
                    case "诊断信息":
                        isOperation = false;
                        isDiagnose = true;
                        isEvent = false;
                        break;
                    case "我的事件":
                        isOperation = false;
                        isDiagnose = false;
                        isEvent = true;
                        break;
                }
            }
        }
        getHealthData(beginDate, endDate, isOperation, isDiagnose, isEvent);
    }

    /**
     * 获取健康历程数据
     *
     * @param beginDate   开始时间
     * @param endDate     结束时间
     * @param isOperation 是否有手术信息
     * @param isDiagnose  是否有诊断信息
     * @param isEvent     是否持有事件
     */
    public void getHealthData(String beginDate, String endDate, Boolean isOperation, Boolean isDiagnose, Boolean isEvent) {
        // The Boolean parameters are unboxed for the 1/0 values below, so callers must not pass
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id", getView().getPatientId());
        map.put("begin_date", beginDate);
        map.put("end_date", endDate);
        // Types go as a nested object of 1/0 flags; for example, the diagnosis tab sends diagnose
        // 1, event 0, operation 0.
        Map<String, Object> typeMap = new HashMap<>();
        typeMap.put("diagnose", isDiagnose ? 1 : 0);
        typeMap.put("event", isEvent ? 1 : 0);
        typeMap.put("operation", isOperation ? 1 : 0);
        map.put("types", typeMap);
        HttpModel.requestDataNew("https://health-api.example/dailyrecord/healthHistoryAndroid", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable mDisposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement s, String code) {
                // Only code "0" reaches changeNetData; with any other code the list keeps its old
                // rows.
                switch (code) {
                    case "0":
                        changeNetData(s);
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
     * Rebuilds the rows from a reply. The birthday row goes first; then the items are walked in
     * the TreeMap's key order. Within each key the rows are added as diagnoses, operations,
     * events, health info and dialysis. Null entries, empty keys and null values are skipped. If
     * items is null, only the birthday row is shown.
     */
    private void changeNetData(JsonElement allResult) {
        this.allResult = allResult;
        healthBeans.clear();
        HealthNetBean healthNetBean = GsonConvertUtil.getInstance().jsonConvertObj(HealthNetBean.class, allResult);
        // Type 0 is the birthday row; clickItem has no case for it, so tapping it does nothing.
        healthBeans.add(new HealthBean(healthNetBean.getBirthday(), 0));
        TreeMap<String, HealthNetMapBean> allDataMap = healthNetBean.getItems();
        if (allDataMap == null) {
            healthAdapter.notifyDataSetChanged();
            return;
        }
        for (Map.Entry<String, HealthNetMapBean> item : allDataMap.entrySet()) {
            if (item == null) continue;
            String key = item.getKey();
            if (TextUtils.isEmpty(key)) continue;
            HealthNetMapBean value = item.getValue();
            if (value == null) continue;
            List<HealthNetMapBean.DiagnoseBean> diagnoseList = value.getDiagnose();
            List<EventBean> eventList = value.getEvent();
            List<HealthNetMapBean.OperationBean> operationList = value.getOperation();
            List<HealthNetMapBean.HealthHistoryBean> healthInfoList = value.getHealthInfo();
            List<HealthNetMapBean.HealthHistoryBean> dialysisList = value.getDialysis();
            if (diagnoseList != null) {
                for (HealthNetMapBean.DiagnoseBean bean : diagnoseList) {
                    if (bean == null) continue;
                    // Diagnosis rows take the map key as their date, while the other kinds use a
                    // date field from their own bean.
                    HealthBean healthBean = new HealthBean(key, 2);
                    healthBean.setDoctorName(bean.getDoctor_name());
                    healthBean.setInspectionDate(bean.getInspection_date());
                    healthBean.setHospitalName(bean.getHospital_name());
                    if ("2".equals(bean.getStatus()) || "0".equals(bean.getStatus())) {
                        healthBean.setTitle("" + bean.getContent());
                    } else {
                        healthBean.setTitle("" + bean.getContent());
                    }
                    healthBeans.add(healthBean);
                }
            }
            if (operationList != null) {
                for (HealthNetMapBean.OperationBean bean : operationList) {
                    if (bean == null) continue;
                    HealthBean healthBean = new HealthBean(bean.getOperation_date(), 1);
                    healthBean.setTitle(bean.getTransplant_type());
                    healthBean.setDoctorName(bean.getOperation_doctor());
                    healthBean.setHospitalName(bean.getHospital());
                    // The source bean is kept as JSON in otherInfo so detail screens can rebuild
                    // it. For events, getIntentEventData and getEventDetail depend on this exact
                    // string.
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }
            if (eventList != null) {
                if (eventList == null) continue;
                for (EventBean bean : eventList) {
                    HealthBean healthBean = new HealthBean(bean.getEvent_date(), 3);
                    // An event with an empty title shows getEventShowTitle instead.
                    if (TextUtils.isEmpty(bean.getTitle())) {
                        healthBean.setTitle(bean.getEventShowTitle());
                    } else {
                        healthBean.setTitle(bean.getTitle());
                    }
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }
            if (healthInfoList != null) {
                for (HealthNetMapBean.HealthHistoryBean bean : healthInfoList) {
                    if (bean == null) continue;
                    HealthBean healthBean = new HealthBean(bean.getDate(), 4);
                    healthBean.setTitle(bean.getContent());
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }
            if (dialysisList != null) {
                for (HealthNetMapBean.HealthHistoryBean bean : dialysisList) {
                    if (bean == null) continue;
                    HealthBean healthBean = new HealthBean(bean.getDate(), 5);
                    healthBean.setTitle(bean.getContent());
                    healthBean.setDoctorName(bean.getOther());
                    healthBean.setOtherInfo(GsonConvertUtil.getInstance().beanConvertJson(bean));
                    healthBeans.add(healthBean);
                }
            }
        }
        healthAdapter.notifyDataSetChanged();
    }


    /**
     * Types 4 and 5 both open healthDetail. Any type without a case, including the birthday row's
     * 0, does nothing.
     */
    public void clickItem(HealthBean healthBean, int position) {
        // 类型: 1 手术, 2 诊断, 3 事件, 4 健康信息, 5 透析
        switch (healthBean.getType()) {
            case 4:
                getView().healthDetail(healthBean);
                break;
            case 2:
                getView().diagnoseDetail(healthBean);
                break;
            case 1:
                getView().operationDetail(healthBean);
                break;
            case 3:
                getView().eventDetail(healthBean);
                break;
            case 5:
                getView().healthDetail(healthBean);
                break;
        }
    }

    /**
     * 返回所有事件的数据和点击item的position
     *
     * @param healthBean
     */
    public HashMap<String, Object> getIntentEventData(HealthBean healthBean) {
        // Parses allResult again, so this needs a completed load. For each date key, if any event
        // in its list has an event date equal to the clicked row's date, the whole list for that
        // key is added to allEventList.
        HashMap<String, Object> hashMap = new HashMap<>();

        List<EventBean> allEventList = new ArrayList<>();
        HealthNetBean healthNetBean = GsonConvertUtil.getInstance().jsonConvertObj(HealthNetBean.class, allResult);
        TreeMap<String, HealthNetMapBean> allDataMap = healthNetBean.getItems();
        if (allDataMap != null) {
            for (Map.Entry<String, HealthNetMapBean> item : allDataMap.entrySet()) {
                if (item == null) continue;
                String key = item.getKey();
                if (TextUtils.isEmpty(key)) continue;
                HealthNetMapBean value = item.getValue();
                if (value == null) continue;
                List<EventBean> eventList = value.getEvent();
                if (eventList != null) {
                    for (EventBean eventBean : eventList) {
                        if (eventBean == null) continue;
                        if (eventBean.getEvent_date().equals(healthBean.getDate())) {
                            if (eventList != null) {
                                allEventList.addAll(eventList);
                                // Stops the scan once this key's list has been added, so one key
                                // adds its list only once.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Stays -1 if no event's JSON matches the clicked row.
        int selectPosition = -1;
        for (EventBean eventBean : allEventList) {
            // Matching relies on beanConvertJson giving the same string it gave in changeNetData
            // for a bean parsed from the same allResult. The index comes from indexOf on
            // allEventList.
            String beanString = GsonConvertUtil.getInstance().beanConvertJson(eventBean);
            if (beanString.equals(healthBean.getOtherInfo())) {
                selectPosition = allEventList.indexOf(eventBean);
                break;
            }
        }

        // Keys: allEventData holds the event list and selectPosition holds the index of the
        // clicked event within it.
        hashMap.put("allEventData", allEventList);
        hashMap.put("selectPosition", selectPosition);
        return hashMap;
    }

}
