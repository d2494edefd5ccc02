/*
 * Shows a patient's surgery list, newest first, and saves the patient's other health details.
 * initList binds an adapter with a footer to the beans list. requestOperationData replaces beans
 * with the operations from the health info and sorts them; when asked, it also passes the other
 * section to the view. saveHealthInfo collects the form fields from the view and posts them. On
 * success it reloads the data, finishes with a result and closes activities through
 * ActivityControl. editOperation opens EditSurgicalActivity for a row only while the view allows
 * editing.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.EditSurgicalActivity;
import com.valroza.doctorv3.adapter.PatientOperationListAdapter;
import com.valroza.doctorv3.bean.PatientHealthInfo;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientOperationView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PatientOperationPresenter extends BasePresenter<PatientOperationView> {

    /**
     * The list is created once and handed to the adapter in initList, and it is only cleared and
     * refilled in place, never reassigned, so the adapter keeps seeing the current rows.
     */
    private List<PatientOperationBean> beans = new ArrayList<>();
    private PatientOperationListAdapter adapter;

    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new PatientOperationListAdapter(beans);
        adapter.setPresenter(this);

        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View view2 = inflater.inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(view2);

        recyclerView.setAdapter(adapter);

    }

    public void requestOperationData(String patientId, boolean isfo) {
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", patientId);
        map.put("ask_user_id", patientId);
        HttpModel.requestDataNew("https://api.clinic.example/patient/getHealths", map, (jsonElement, code) -> {
            switch (code) {
                case "0":
                    // A null parse result skips the whole update, so the list and the other-info
                    // section stay as they were.
                    PatientHealthInfo info = GsonConvertUtil.getInstance().jsonConvertObj(PatientHealthInfo.class, jsonElement);
                    if (info != null) {
                        List<PatientOperationBean> list = info.getOperation();
                        beans.clear();
                        beans.addAll(list);
                        // Later dates sort first. If t1 parses to 2000 ms and t2 to 1000 ms, time1
                        // > time2 returns -1 and t1 goes before t2. Equal dates return 0 and,
                        // since Collections.sort is stable, keep their received order.
                        Collections.sort(beans, (t1, t2) -> {
                            //按照 date 排序 降序
                            long time1 = DateUtil.getDateMillis(t1.getOperation_date(), "yyyy-MM-dd");
                            long time2 = DateUtil.getDateMillis(t2.getOperation_date(), "yyyy-MM-dd");
                            if (time1 > time2) {
                                return -1;
                            } else if (time1 < time2) {
                                return 1;
                            } else {
                                return 0;
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // isfo decides whether the other-info section is also pushed to the view;
                        // the reload started after a successful save passes true.
                        if (isfo) {
                            getView().showOtherInfo(info.getOther());
                        }
                    }
                    break;
            }

        });
    }

    public void saveHealthInfo(){
        // A stage type is required: when it is empty, only a text hint is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(getView().getStageType())) {
            getView().showTextHint("请选择当前身份");
            return;
        }
        HashMap<String, Object> map = getRequestParams();
        map.put("patient_id", getView().getPatientId());
        map.put("ask_user_id", getView().getPatientId());
        map.put("stage", getView().getStageType());
        map.put("stage_name", getView().getStageTypeName());
        map.put("translpant", getView().getBloodType());
        map.put("primary_disease", getView().getDisable());
        map.put("primary_date", getView().getDisableDate());
        map.put("will_transplant", getView().getWilltransplant());
        map.put("dialysis_way", getView().getDialysisway());
        map.put("dialysis_date", getView().getDialysisDate());
        map.put("register_date", getView().getRegisterDate());
        map.put("transfusion_history", getView().getTransfusionHistory());
        map.put("hepatitis", getView().getHepatitis());
        map.put("liaison", getView().getLiaison());
        map.put("contact", getView().getContact());
        map.put("current_address", getView().getCurrentAddress());
        HttpModel.requestDataNew("https://api.clinic.example/user/editOther", map, (jsonElement, code) -> {
            switch (code) {
                case "0":

                    getView().showHintView(3);
                    requestOperationData(getView().getPatientId(), true);
                    getView().finishResult();
                    ActivityControl.getInstance().closeAll();
                    break;
            }
        });
    }

    /**
     * This returns the live list rather than a copy, so callers see later refreshes, and any
     * change they make shows up in the adapter.
     */
    public List<PatientOperationBean> getBeans(){
        return beans;
    }

    public void editOperation(int position){
        // Editing needs the view's edit mode; outside it, only a text hint is shown and no screen
        // opens.
        if (getView().isCanEdit()) {
            Intent intent = new Intent(getView().getContext(), EditSurgicalActivity.class);
            intent.putExtra("patient_id", getView().getPatientId());
            // The tapped row and the whole list are each sent as JSON, with the row's patient_type
            // as a separate extra, so position must be a valid index into beans.
            intent.putExtra("OPREATION_ADD", GsonConvertUtil.getInstance().beanConvertJson(getBeans().get(position)));
            intent.putExtra("OPREATION_ALL", GsonConvertUtil.getInstance().beanConvertJson(getBeans()));
            intent.putExtra("patient_type", getBeans().get(position).getPatient_type());
            getView().goNext(intent);
        } else {
            getView().showTextHint("请先点击编辑");
        }
    }

}
