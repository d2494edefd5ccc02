/*
 * Handles one patient's pregnancy record and related health information through a series of server
 * requests. Each callback acts only on response code "0" and then pushes results back through the
 * view. `requestOperationData` and `requestOperationDetail` fetch the record, `editPregnancy` adds
 * or updates it, `deletePregnancy` removes it and closes the current screen, and `saveHealthInfo`
 * submits the stage and dialysis fields read from the view.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.activity.EditSurgicalActivity;
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientPregenacyPresenter extends BasePresenter<PatientPregenacyView> {

    /**
     * 请求孕产史数据
     */
    public void requestOperationData(String patientId, boolean isSHowOtherInfo) {
        // The patient id fills both `patient_id` and `ask_user_id`; the parsed record reaches the
        // view only when `isSHowOtherInfo` is true.
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);
        HttpModel.requestDataNew("https://api.example/pregnancy/getPregnancy",
                params, (data, code) -> {
                    if ("0".equals(code)) {
                        PregnancyBaseBean pageBean = GsonConvertUtil.getInstance().jsonConvertObj(PregnancyBaseBean.class, data);
                        if (pageBean != null) {
                            List<BabysListDTO> items = pageBean.getBabysList();
                            if (isSHowOtherInfo) {
                                getView().showOtherInfo(pageBean);
                            }
                        }
                    }

                });
    }

    public void saveHealthInfo() {
        // A stage type is required: when it is empty the user gets a hint and no request is sent.
        if (TextUtils.isEmpty(getView().getStageType())) {
            getView().showTextHint("请选择当前身份");
            return;
        }
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());
        params.put("ask_user_id", getView().getPatientId());
        params.put("stage", getView().getStageType());
        params.put("stage_name", getView().getStageTypeName());
        params.put("primary_disease", getView().getDisable());
        params.put("primary_date", getView().getDisableDate());
        params.put("will_transplant", getView().getWilltransplant());
        params.put("dialysis_way", getView().getDialysisway());
        params.put("dialysis_date", getView().getDialysisDate());
        params.put("register_date", getView().getRegisterDate());
        // On success it shows hint 3, re-requests the record with display on, finishes with a
        // result, and then asks `ActivityControl` to close all of its activities, in that order.
        HttpModel.requestDataNew("https://api.example/user/editOther", params, (data, code) -> {
            if ("0".equals(code)) {
                getView().showHintView(3);
                requestOperationData(getView().getPatientId(), true);
                getView().finishResult();
                ActivityControl.getInstance().closeAll();
            }
        });
    }


    /**
     * Returns a new empty list on each call; nothing is stored in this presenter.
     */
    public List<BabysListDTO> getBeans() {
        return new ArrayList<>();
    }

    /**
     * 编辑某一项
     */
    public void editOperation(int position) {
        // Editing only goes ahead when the view reports edit mode; otherwise the user is told to
        // press edit first.
        if (getView().isCanEdit()) {
            Intent intent = new Intent(getView().getContext(), EditSurgicalActivity.class);
            intent.putExtra("patient_id", getView().getPatientId());
            intent.putExtra("OPREATION_ADD", GsonConvertUtil.getInstance().beanConvertJson(getBeans().get(position)));
            intent.putExtra("OPREATION_ALL", GsonConvertUtil.getInstance().beanConvertJson(getBeans()));
            getView().goNext(intent);
        } else {
            getView().showTextHint("请先点击编辑");
        }
    }

    /**
     * 添加或更新孕产史
     */
    public void editPregnancy(Map<String, Object> map) {
        // The caller's map is sent as is, without the base request params, so it must already hold
        // every field the server needs. Errors are swallowed by the empty `onError`, and the view
        // updates only when the parsed record is non-null.
        HttpModel.requestDataNew("https://api.example/pregnancy/editPregnancy",
                map, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement data, String code) {
                        if ("0".equals(code)) {
                            PregnancyBaseBean pageBean = GsonConvertUtil.getInstance().jsonConvertObj(PregnancyBaseBean.class, data);
                            if (pageBean != null) {
                                getView().showHintView(32);
                                getView().showOtherInfo(pageBean);
                                getView().showAddSuccessInfo();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 删除孕产史
     */
    public void deletePregnancy(String pregnancyId) {
        HashMap<String, Object> params = getRequestParams();
        params.put("id", pregnancyId);
        HttpModel.requestDataNew("https://api.example/pregnancy/delPregnancy",
                params, (data, code) -> {
                    if ("0".equals(code)) {
                        getView().showHintView(33);
                        // On a successful delete, closes whatever activity
                        // `BaseApplication.instance.getActivity()` returns, rather than going
                        // through the view.
                        BaseApplication.instance.getActivity().finish();
                    }
                });
    }

    /**
     * Sends the same request and does the same handling as `requestOperationData`.
     */
    public void requestOperationDetail(String patientId, boolean isSHowOtherInfo) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);
        HttpModel.requestDataNew("https://api.example/pregnancy/getPregnancy",
                params, (data, code) -> {
                    if ("0".equals(code)) {
                        PregnancyBaseBean pageBean = GsonConvertUtil.getInstance().jsonConvertObj(PregnancyBaseBean.class, data);
                        if (pageBean != null) {
                            List<BabysListDTO> items = pageBean.getBabysList();
                            if (isSHowOtherInfo) {
                                getView().showOtherInfo(pageBean);
                            }
                        }
                    }
                });
    }

}
