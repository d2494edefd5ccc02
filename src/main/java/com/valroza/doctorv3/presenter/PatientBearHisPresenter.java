/*
 * Loads a patient's pregnancy history records into a RecyclerView list and lets the view save the
 * patient's health profile. initList must run before requestOperationData or editOperation,
 * because both use the adapter it creates. The adapter and the fetch share the single beans list,
 * which each successful fetch refills in place before refreshing the adapter. editOperation opens
 * the editing screen for a tapped row. saveHealthInfo posts the view's form values and, on
 * success, finishes and asks ActivityControl to close all activities.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.EditPatientBearActvity;
import com.valroza.doctorv3.adapter.PatientBearHistoryAdapter;
import com.valroza.doctorv3.bean.PregnancyBaseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientPregenacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientBearHisPresenter extends BasePresenter<PatientPregenacyView> {


    /**
     * Created in initList and null until then, so the request and edit methods depend on that call
     * order.
     */
    private PatientBearHistoryAdapter adapter;
    /**
     * Handed to the adapter in initList and refilled in place by requestOperationData rather than
     * reassigned.
     */
    private List<PregnancyBaseBean> beans = new ArrayList<>();

    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new PatientBearHistoryAdapter(beans);
        // The empty and footer views are inflated against the RecyclerView with attachToRoot
        // false, so they get its layout params without being added to it directly.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_empty_chart,
                recyclerView, false);
        adapter.setNullView(emptyView);
        adapter.setPresenter(this);
        View bottomView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom,
                recyclerView, false);
        adapter.addFoot(bottomView);

        recyclerView.setAdapter(adapter);
    }


    /**
     * Sends the patient id as both patient_id and ask_user_id. Only a "0" result replaces the
     * rows; any other result leaves the current list as it is.
     */
    public void requestOperationData(String patientId, boolean reqiestLoading) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientId);
        params.put("ask_user_id", patientId);
        HttpModel.requestDataNew("https://api.clinic.example/pregnancy/getPregnancyList", params, (jsonElement, msg) -> {
            if ("0".equals(msg)) {
                List<PregnancyBaseBean> list = GsonConvertUtil.getInstance().jsonConvertArray(PregnancyBaseBean.class, jsonElement);
                // Clearing before addAll keeps the same list instance, so repeated calls replace
                // the rows instead of appending to them.
                beans.clear();
                beans.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * With no stage chosen it only shows a hint and sends nothing. Otherwise it sends the patient
     * id, the stage and the disease, transplant, dialysis and register fields read from the view.
     */
    public void saveHealthInfo() {
        if (TextUtils.isEmpty(getView().getStageType())) {
            getView().showTextHint("请选择当前身份");
        } else {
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
            HttpModel.requestDataNew("https://api.clinic.example/user/editOther",
                    params, (jsonElement, msg) -> {
                        // Only a "0" result shows hint 3, finishes with a result and closes all
                        // activities; other results do nothing in this callback.
                        if ("0".equals(msg)) {
                            getView().showHintView(3);
                            getView().finishResult();
                            ActivityControl.getInstance().closeAll();
                        }
                    });
        }
    }


    /**
     * Returns the live list, not a copy, so changes made by callers affect what the adapter shows.
     */
    public List<PregnancyBaseBean> getBeans() {
        return beans;
    }

    /**
     * The row is looked up by position in the adapter's data, so position must be a valid index
     * there. The row's babies list goes as JSON under DATA, and the row itself goes under
     * INTENT_DATA.
     */
    public void editOperation(int position) {
        if (getView().isCanEdit()) {
            Intent intent = new Intent(getView().getContext(), EditPatientBearActvity.class);
            intent.putExtra("patient_id", getView().getPatientId());
            intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(adapter.getData().get(position).getBabysList()));
            intent.putExtra("INTENT_DATA", adapter.getData().get(position));
            getView().goNext(intent);
        } else {
            getView().showTextHint("请先点击编辑");
        }
    }
}
