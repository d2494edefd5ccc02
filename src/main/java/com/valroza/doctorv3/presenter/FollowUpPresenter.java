/*
 * Loads, saves and exports follow-up records for one patient. It also fetches calendar data and
 * uploads files. Each method reads the form values and the patient id from FollowUpView, puts them
 * in a HashMap, and sends it through HttpModel.requestDataNew. The record, save and export
 * requests show a loading dialog in onStart and cancel it in onComplete; the calendar request
 * shows none. Response codes are strings: "0" takes the data path, a few listed codes show hints,
 * and any other code is ignored.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FollowBaseBean;
import com.valroza.doctorv3.bean.FollowCalendarBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.FollowUpView;
import com.valroza.utils.GsonConvertUtil;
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
public class FollowUpPresenter extends BaseUploadFilePresenter<FollowUpView> {

    /**
     * Maps the caller's type to the request's type value: 1→1, 2→0, 3→2. Any other value sends no
     * "type" key, so the request has only the date and the patient.
     */
    public void getFollowRecord(int type) {
        HashMap<String, Object> hashMap = new HashMap<>();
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
                // "0" parses the body into a FollowBaseBean for display. Codes 1005001 and 1005002
                // each show their own hint, and other codes leave the view unchanged.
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
     * Passes the whole uploaded list to the view unchanged. No list is kept here, unlike
     * FeedbackPresenter.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
            LoadingManager.calcelLoading();
            getView().showSelectFile(list);
        }
    };


    /**
     * Results arrive in newLoadListener, which opens the loading dialog at start and closes it on
     * finish.
     */
    public void uploadFiles(List<BaseFileUploadBean> list) {
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(list, newLoadListener);
    }

    /**
     * The "date" value is built from a string resource filled with startTime and endTime. The user
     * id is read from the stored user info in DBManager, which must already be loaded or
     * getUserId() is called on nothing.
     */
    public void requestCalendarMedicines(String startTime, String endTime, String month) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("patient_id", getView().getPatientId());
        hashMap.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        hashMap.put("date", BaseApplication.instance.getResources().getString(R.string.date_calendar_new, startTime, endTime));

        HttpModel.requestDataNew("https://server.example/follow/signs", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String status) {
                // Only status "0" with a parsed, non-null list reaches the view. Other statuses
                // and parse results of null are ignored without a hint.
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
     * "id" is sent only when the loaded record has a non-empty id. Without it, the request carries
     * no id.
     */
    public void saveFollowData(List<String> signs) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (null != getView().getFollowBaseBean() && !TextUtils.isEmpty(getView().getFollowBaseBean().getId())) {
            hashMap.put("id", getView().getFollowBaseBean().getId());
        }
        hashMap.put("record_date", getView().getDateStr());
        hashMap.put("patient_id", getView().getPatientId());
        hashMap.put("real_name", getView().getRealNameStr());
        hashMap.put("num", getView().getNumberStr());
        // Each remaining field is taken as-is from the view's getters, so the view decides the
        // shape of every section.
        hashMap.put("dfDialyses", getView().getListData());

        hashMap.put("physicalExamin", getView().getPhysicalExaminData());

        hashMap.put("txbfz", getView().getTxbfzStr());
        hashMap.put("czwt", getView().getCzqtwt());

        hashMap.put("dfInspes", getView().getInspData());

        hashMap.put("auxiliaryExamin", getView().getFzjcData());
        hashMap.put("txfa", getView().getTxfaData());


        hashMap.put("dfPrecs", getView().getPrecData());
        hashMap.put("dfDiet", getView().getFollowFoodBean());
        hashMap.put("qtfa", getView().getQtfa());

        HttpModel.requestDataNew("https://server.example/follow/saveRecord", hashMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only "0" is passed to the view. Other codes just close the dialog.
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

    /**
     * Does nothing until a record has been loaded into the view, because the export needs that
     * record's id.
     */
    public void getFollowFile() {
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
                if ("0".equals(code)) {
                    // On "0", the response body is read as a plain string and passed to the view.
                    // Code 1005013 shows a hint, and other codes do nothing.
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
