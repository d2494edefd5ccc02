/*
 * Backs the dialysis screens by loading and saving a patient's dialysis record, plan and balance
 * data, loading the month calendar, and supplying fixed option labels for pickers. Each request
 * reads the patient id from the view, plus the record date or item id where needed, and posts to
 * one endpoint. On code "0" it parses the JSON into a bean and hands it back to the view. The
 * record, plan and balance calls show an auto-dismiss loading dialog in onStart and close it in
 * onComplete. The calendar request uses a plain callback with no dialog, and saving a plan reloads
 * the plan afterwards.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BanlanceBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.bean.HemodialysisBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.HemodialysisView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HemodialysisPresenter extends BasePresenter<HemodialysisView> {

    /**
     * 请求血液透析记录
     * */
    public void requestLastVersionApk(){
        // Builds a fresh map rather than the base parameters, so only the patient id and the
        // record date are sent.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("patient_id", getView().getPatientId());
        requestParams.put("record_date", getView().getDateStr());

        HttpModel.requestDataNew("https://api.health-app.example/dialysis/getBlood",
                requestParams, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement object, String code) {
                        // Only code "0" with a non-null parsed bean reaches the view; any other
                        // response just closes the dialog.
                        if ("0".equals(code)) {
                            HemodialysisBean bean = GsonConvertUtil.getInstance().jsonConvertObj(HemodialysisBean.class,object);
                            if (bean != null) {
                                getView().showSuccessData(bean);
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
     * 请求血液净化计划
     * */
    public void requestPlan(){
        // Only the patient id is sent; the plan request carries no date.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("patient_id", getView().getPatientId());


        HttpModel.requestDataNew("https://api.health-app.example/dialysis/getBloodPlan",
                requestParams, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement object, String code) {
                        if ("0".equals(code)) {
                            // The plan response is parsed as the same HemodialysisBean as the
                            // record, but shown through a separate view callback.
                            HemodialysisBean bean = GsonConvertUtil.getInstance().jsonConvertObj(HemodialysisBean.class,object);
                            if (bean != null) {
                                getView().showSuccessPlanData(bean);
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
     * 保存事件数据
     * */
    public void saveData(HemodialysisBean  bean) {
        // Starts from the base presenter's shared parameters, unlike the read requests.
        Map<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id", getView().getPatientId());
        requestParams.put("record_date", getView().getDateStr());
        String beanJson = GsonConvertUtil.getInstance().beanConvertJson(bean);
        // The bean is turned into JSON and flattened into the map after the patient id and date. A
        // bean field with either of those key names therefore replaces the value taken from the
        // view.
        requestParams.putAll(GsonConvertUtil.getInstance().toMap(beanJson));

        HttpModel.requestDataNew("https://api.health-app.example/dialysis/saveBlood",
                requestParams, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement object, String code) {
                        if ("0".equals(code)) {
                            // On success the view is only told to show hint 32; the response body
                            // is not read.
                            getView().showHintView(32);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * 请求水出入平衡，透析机
     * */
    public void requestBalance(){
        Map<String, Object> requestParams = new HashMap<>();
        // The id is sent only when the view has one; without it, the request carries the patient
        // id alone.
        if (!TextUtils.isEmpty(getView().getItemId())){
            requestParams.put("id", getView().getItemId());
        }
        requestParams.put("patient_id", getView().getPatientId());


        HttpModel.requestDataNew("https://api.health-app.example/dialysis/getOne",
                requestParams, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement object, String code) {
                        if ("0".equals(code)) {
                            BanlanceBean bean = GsonConvertUtil.getInstance().jsonConvertObj(BanlanceBean.class,object);
                            if (bean != null) {
                                getView().showSuccessBanlanceData(bean);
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
     * 保存透析计划
     * */
    public void saveDataPlan(String id,String num,String hdf,String hp) {
        // Validation runs before any request. The first empty value among num, hdf and hp shows
        // its own hint and returns, so nothing is sent.
        Map<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id", getView().getPatientId());
        if(TextUtils.isEmpty(num)){
            getView().showTextHint("请选择透析计划");
            return;
        }
        if(TextUtils.isEmpty(hdf)){
            getView().showTextHint("请选择HDF血滤");
            return;
        }
        if(TextUtils.isEmpty(hp)){
            getView().showTextHint("请选择HP灌流");
            return;
        }
        requestParams.put("week_num", num);
        requestParams.put("hdf", hdf);
        requestParams.put("hp", hp);
        // The id is added as given, even when it is empty or null.
        requestParams.put("id", id);

        HttpModel.requestDataNew("https://api.health-app.example/dialysis/saveBloodPlan",
                requestParams, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement object, String code) {
                        if ("0".equals(code)) {
                            getView().showHintView(32);
                            // Reloads the plan so the view shows what the server stored.
                            requestPlan();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }


    /**
     * 保存透析机信息
     * */
    public void saveDataBalance(Map<String, Object> requestParams) {
        Map<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());
        if (!TextUtils.isEmpty(getView().getItemId())){
            params.put("id", getView().getItemId());
        }
        // The caller's entries are added last, so they override patient_id and id whenever they
        // use those keys.
        params.putAll(requestParams);

        HttpModel.requestDataNew("https://api.health-app.example/dialysis/saveBalance",
                params, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement object, String code) {
                        if ("0".equals(code)) {
                            getView().showHintView(32);
                            // The save response is parsed as a BanlanceBean and shown, so the view
                            // updates without a separate requestBalance call.
                            BanlanceBean bean = GsonConvertUtil.getInstance().jsonConvertObj(BanlanceBean.class,object);
                            if (bean != null) {
                                getView().showSuccessBanlanceData(bean);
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
     * 请求透析日历
     * */
    public void requestCalendarMedicines(String month,String year,String tag){
        Map<String, Object> requestParams = getRequestParams();
        // The date parameter is the date_calendar_new string resource, formatted with month first
        // and then year.
        requestParams.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new,month,year));
        requestParams.put("patient_id", getView().getPatientId());

        HttpModel.requestDataNew("https://api.health-app.example/dialysis/getBloodCalendar",
                requestParams, (jsonElement, code) -> {
                    if ("0".equals(code)) {
                        List<FMTXCalendarBean> bean = GsonConvertUtil.getInstance().jsonConvertArray(FMTXCalendarBean.class, jsonElement);
                        if (bean != null){
                            getView().showCalendarData(bean);
                        }
                    }
                });
    }

    /**
     * 抗凝剂
     * */
    public List<String> get_knj(){
        // Each option getter builds a new list on every call, in a fixed order, so callers may
        // change the list they receive.
        List<String> strings = new ArrayList<>();
        strings.add("无");
        strings.add("低分子肝素钠");
        strings.add("肝素钠");
        return strings;
    }

    /**
     * 血管通路
     * */
    public List<String> get_xgtl(){
        List<String> strings = new ArrayList<>();
        strings.add("自体血管内瘘");
        strings.add("带隧道带涤纶套导管");
        strings.add("无隧道无涤纶套导管");
        return strings;
    }

    /**
     * 透析计划
     * */
    public List<String> get_txjh(){
        List<String> strings = new ArrayList<>();
        strings.add("每天一次");
        strings.add("每周一次");
        strings.add("每周两次");
        strings.add("每周三次");
        return strings;
    }

    /**
     * HP灌流
     * */
    public List<String> get_HP(){
        List<String> strings = new ArrayList<>();
        strings.add("无");
        strings.add("每周一次");
        strings.add("每周两次");
        strings.add("每月一次");
        strings.add("每两月一次");
        strings.add("每三个月一次");
        strings.add("自定义");
        return strings;
    }
}
