/*
 * Saves a donor's organ assignments and a patient's operation choices. saveData builds user_info
 * with the donor id, plus dd_info with the current doctor's id from DBManager, the organ list,
 * status 1 and an organs_sign flag. It posts them with edit_type "2". saveOperation wraps one
 * operation in a list and goes through saveOperationInfo, which posts it under the patient id.
 * Both requests show a loading dialog from start to completion.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.OrganTempBean;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EditDonorAssignView;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditDonorAssignPresenter extends BasePresenter<EditDonorAssignView> {

    public void saveData(String dd_id, List<OrganTempBean> data) {
        HashMap<String, Object> ddInfo = new HashMap<>();
        // The doctor id is read from DBManager's stored user info on each save.
        String my_id = DBManager.getInstance().getUserInfo().getUserId();
        ddInfo.put("doctor_id", my_id);
        ddInfo.put("organs", data);
        ddInfo.put("status", 1);
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("id", dd_id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_info", userInfo);
        // organs_sign is 1 only when every organ has a receptor id or a receptor name; one organ
        // missing both makes it 0. Example: organs with receptor id "7", with only name "A", and
        // with neither give 0; without the third it is 1. An empty list also gives 1.
        boolean unassignStatus = false;
        for (OrganTempBean bean : data) {
            if (TextUtils.isEmpty(bean.getReceptor_id()) && TextUtils.isEmpty(bean.getReceptor_name())) {
                unassignStatus = true;
                break;
            }
        }
        ddInfo.put("organs_sign", unassignStatus ? 0 : 1);
        ddInfo.put("dd_id", dd_id);
        params.put("dd_info", ddInfo);
        // Sent to the same postdd endpoint as DonorInfoPresenter's update, but with "2" instead of
        // "1".
        params.put("edit_type", "2");
        HttpModel.requestData("https://api.example:8800/user/dd-info/postdd", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    getView().showHintView(32);
                    getView().saveSuccess();

                }

            }

            @Override
            public void onComplete() {
                // Closes the dialog opened in onStart once the request finishes.
                LoadingManager.calcelLoading();

            }
        });
    }


    /**
     * Convenience for a single operation; the patient id is taken from the bean itself.
     */
    public void saveOperation(PatientOperationBean bean) {
        List<PatientOperationBean> stringList = new ArrayList<>();
        stringList.add(bean);
        saveOperationInfo(bean.getPatient_id(), stringList);
    }

    /**
     * The whole list is sent as patient_operation_info under the given patient id.
     */
    public void saveOperationInfo(String pid, List<PatientOperationBean> data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", pid);
        //手术选择内容
        params.put("patient_operation_info", data);
        HttpModel.requestData("https://api.example/user/upDoctorInfo", params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement body, String code) {
                        if ("0".equals(code)) {

                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog shown in onStart is closed here.
                        LoadingManager.calcelLoading();
                    }
                });
    }
}
