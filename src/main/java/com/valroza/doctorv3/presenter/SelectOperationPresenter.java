/*
 * Shows a patient's operations as a single-choice list and reports which one is chosen. initList
 * must run first, because it creates the list and adapter that the click handler, getSelectData
 * and requestOperationData all share. requestOperationData fetches and filters the operations,
 * then refills that same list in place. A click marks only the clicked item as selected.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.adapter.SelectOperationAdapter;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SelectOperationView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectOperationPresenter extends BasePresenter<SelectOperationView> {

    /**
     * Owned here and passed by reference to the adapter, so it is cleared and refilled rather than
     * replaced; a new list object would not reach the adapter.
     */
    private List<PatientOperationBean> operationBeans;

    private SelectOperationAdapter adapter;

    public void initList(RecyclerView rcv) {
        operationBeans = new ArrayList<>();
        adapter = new SelectOperationAdapter(operationBeans);
        RecyclerView.LayoutManager mLayoutManager = new CrashLinearLayoutManager(rcv.getContext());
        rcv.setLayoutManager(mLayoutManager);
        rcv.setAdapter(adapter);


        // Single choice: every item is deselected except the one equal to the clicked object, then
        // the whole list is redrawn.
        adapter.setItemClickListener((o, integer, bundle) -> {
            for (PatientOperationBean server : operationBeans) {
                if (server.equals(o)) {
                    server.setSelected(true);
                } else {
                    server.setSelected(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Returns the first selected item, or null when nothing is selected or the list is empty.
     */
    public PatientOperationBean getSelectData() {
        for (PatientOperationBean server : operationBeans) {
            if (server.isSelected()) {
                return server;
            }
        }
        return null;
    }

    public void requestOperationData(String patientId) {
        Map<String,Object> params = getRequestParams();
        params.put("patient_id",patientId);
        HttpModel.requestData("https://api.example/patient/getOperations", params, (model, message) -> {
            // Only the message "0" counts as success; any other message leaves the current list as
            // it is.
            if ("0".equals(message)) {
                JsonObject object = model.getAsJsonObject();
                JsonElement element = object.get("all_operation");
                // A missing field, JSON null, or a value whose text starts with "null" all count
                // as no operations and empty the list.
                if (element == null || element instanceof JsonNull || element.toString().startsWith("null")) {
                    operationBeans.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    List<PatientOperationBean> tempData = GsonConvertUtil.getInstance().jsonConvertArray(PatientOperationBean.class, element);
                    List<PatientOperationBean> mTemp = new ArrayList<>();
                    for (PatientOperationBean temp : tempData) {
                        // Items with a non-empty kinship id are skipped. Of the rest, only those
                        // with a doctor name, hospital name and operation date all filled in are
                        // kept. For example, from three items where one has a kinship id and one
                        // lacks a date, only one remains.
                        if (!TextUtils.isEmpty(temp.getKinship_id())) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(temp.getOperation_doctor_name()) && !TextUtils.isEmpty(temp.getHospital_name()) && !TextUtils.isEmpty(temp.getOperation_date())) {
                            mTemp.add(temp);
                        }
                    }
                    operationBeans.clear();
                    operationBeans.addAll(mTemp);

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
