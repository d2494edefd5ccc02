/*
 * Loads, saves and exports follow-up records through FollowUpView2, using the same endpoints and
 * response-code handling as FollowUpPresenter. It extends BasePresenter and has no file upload.
 * The record lookup and the save both also send the view's hospital value, and the save sends a
 * different field set. The record, save and export requests show a loading dialog in onStart and
 * cancel it in onComplete. The calendar request shows none.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowBaseBean;
import com.valroza.doctorv3.bean.FollowCalendarBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.FollowUpView2;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 随访
 */
public class FollowUpPresenter2 extends BasePresenter<FollowUpView2> {

    /**
     * The hospital is part of the lookup. Type maps 1→1, 2→0, 3→2, and any other value omits
     * "type".
     */
    public void getFollowRecord(int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("hospital", getView().getHospitalStr());
        hashMap.put("record_date", getView().getDateStr());
        hashMap.put("patient_id", getView().getPatientId());
        switch (type) {
            case 1:
                hashMap.put("type", 1);
                break;
            case 2:
                hashMap.put("type", 0);
                break;
            case 3:
                hashMap.put("type", 2);
                break;
            default:
                break;
        }
        HttpModel.requestDataNew("https://server.example/follow/getRecord", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // "0" parses and shows the record. Codes 1005001 and 1005002 each show their own
                // hint, and other codes are ignored.
                switch (code) {
                    case "0":
                        FollowBaseBean bean = GsonConvertUtil.getInstance().jsonConvertObj(FollowBaseBean.class, jsonElement);
                        getView().showFollowData(bean);
                        break;
                    case "1005001":
                        getView().showTextHint("没有上一次了");
                        break;
                    case "1005002":
                        getView().showTextHint("没有下一次了");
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
     * The date range comes from the string resource filled with startTime and endTime. The user id
     * comes from DBManager's stored user info.
     */
    public void requestCalendarMedicines(String startTime, String endTime, String month) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", getView().getPatientId());
        hashMap.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        hashMap.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new, startTime, endTime));

        HttpModel.requestDataNew("https://server.example/follow/signs", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String status) {
                // The view is updated only for status "0" with a non-null parsed list.
                if (status.equals("0")) {
                    List<FollowCalendarBean> templates = GsonConvertUtil.getInstance().jsonConvertArray(FollowCalendarBean.class, jsonElement);
                    if (templates != null) {
                        getView().showCalendarData(templates);
                    }
                }
            }

            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void mineDoctors(boolean isLoadMore) {
        getRequestParams();
    }

    /**
     * Sends "id" only for a loaded record with a non-empty id. The rest of the map is filled from
     * FollowUpView2 getters, and the values are sent as returned.
     */
    public void saveFollowData(List<String> signs) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (null != getView().getFollowBaseBean() && !TextUtils.isEmpty(getView().getFollowBaseBean().getId())) {
            hashMap.put("id", getView().getFollowBaseBean().getId());
        }
        hashMap.put("hospital", getView().getHospitalStr());
        hashMap.put("record_date", getView().getDateStr());
        hashMap.put("patient_id", getView().getPatientId());
        hashMap.put("real_name", getView().getRealNameStr());
        hashMap.put("dfDialyses", getView().getDfDialysesData());
        hashMap.put("physicalExamin", getView().getPhysicalExaminData());
        hashMap.put("dfInspes", getView().getDfInspesData());
        hashMap.put("auxiliaryExamin", getView().getAuxiliaryExaminData());
        hashMap.put("dfPrecs", getView().getDfPrecsData());
        // The treatment plan goes under "xjTxfa" as a bean. The other plan fields go as strings
        // from their getters.
        hashMap.put("xjTxfa", getView().getTxfaBean());
        hashMap.put("txbfz", getView().getTxbfzStr());
        hashMap.put("czwt", getView().getCzwnStr());
        hashMap.put("jjfa", getView().getJjfaStr());
        hashMap.put("jg", getView().getJgStr());

        HttpModel.requestDataNew("https://server.example/follow/saveRecord", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only "0" reaches the view as a submit success.
                switch (code) {
                    case "0":
                        getView().showSubmitSuccess(code);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void getFollowFile() {
        // Needs a loaded record, because its id identifies the file to export.
        if (null == getView().getFollowBaseBean()) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getView().getFollowBaseBean().getId());
        params.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://server.example/follow/download", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // On "0", the body is read as a string and passed to the view. Code 1005013 shows
                // a hint, and other codes only close the dialog.
                if ("0".equals(code)) {
                    getView().showFileSuccess(jsonElement.getAsString());
                } else if ("1005013".equals(code)) {
                    getView().showTextHint("下载失败，未找到文件！");
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
