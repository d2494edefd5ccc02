/*
 * Sends a follow-up reminder for a patient, and fetches a user's profile for the view.
 * sendReviewHint nests the reminder fields under a "datas" key, with the doctor id read from the
 * stored logged-in user. getDoctorDetail posts the user id being asked for, with type "2", and
 * passes the parsed UserInfo to the view. In both methods only code "0" reaches the view, and
 * neither listener overrides onError.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AddReviewHintView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.ReviewDBBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class AddReviewHintPresenter extends BasePresenter<AddReviewHintView> {

    /**
     * patient_id is sent twice: at the top level and inside the nested datas map. checkList goes
     * in as the list object itself, and type is sent as remind_cycle.
     */
    public void sendReviewHint(String date, String content, List<ReviewDBBean> checkList, String patientId, String type) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", patientId);
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("patient_id", patientId);
        // The doctor id is read from the stored user info each time a reminder is sent.
        datas.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        datas.put("remind_date", date);
        datas.put("remind_content", content);
        datas.put("check_list", checkList);
        datas.put("remind_cycle", type);
        map.put("datas", datas);
        HttpModel.requestDataNew("https://api.example/patient/postRemind", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    getView().addReviewSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * No loading dialog is shown for this lookup, because onStart is left empty.
     */
    public void getDoctorDetail(String userId) {
        HashMap<String, Object> map = getRequestParams();
        map.put("ask_user", userId);
        map.put("ask_user_type", "2");
        HttpModel.requestDataNew("https://api.example/user/user", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Logs the raw response before the code check, so failed responses are logged too.
                LogUtil.e("JsonElement", "getDoctorDetail-----" + data.toString());
                if ("0".equals(code)) {
                    UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, data);
                    getView().refreshDoctorData(userInfo);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
