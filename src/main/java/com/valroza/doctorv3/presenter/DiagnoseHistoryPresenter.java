/*
 * Lists a patient's diagnosis records and opens a record screen for a chosen entry. initList wires
 * an adapter over beanList with an empty-state view, one header and one footer (both inflated from
 * item_bottom). It also gives the adapter a reference to this presenter so its rows can call
 * goInspectionDetail. requestDiagnoseHistory replaces beanList in place on status "0", with a
 * loading dialog shown for the duration of the request.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.adapter.DiagnoseRecordNewAdapter;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DiagnoseHistoryView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.table.DiagnoseRecordBean;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiagnoseHistoryPresenter extends BasePresenter<DiagnoseHistoryView> {


    /**
     * This list is created at construction and shared with the adapter, so it is only cleared and
     * refilled, never reassigned.
     */
    private List<DiagnoseRecordBean> beanList = new ArrayList<>();
    private DiagnoseRecordNewAdapter adapter;

    public void initList(RecyclerView recyclerView) {
        adapter = new DiagnoseRecordNewAdapter(beanList);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The view is inflated with the RecyclerView as parent but with attachToRoot false, so its
        // XML layout params are kept while the adapter decides where to place it.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_diagnose_record_empty, recyclerView, false);
        adapter.setNullView(emptyView);
        View item_bottom = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addFoot(item_bottom);
        View item_head_bottom = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        adapter.addHead(item_head_bottom);
        adapter.setPresenter(this);
    }


    public void requestDiagnoseHistory(String patient_id) {

        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("patient_id", patient_id);
        HttpModel.requestDataNew("https://api.backend.example/inspection/diagnosehistory", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // Only status "0" refreshes the list; otherwise the previously loaded records
                // stay.
                if ("0".equals(message)) {
                    List<DiagnoseRecordBean> diagnoseRecordBeans = GsonConvertUtil.getInstance().jsonConvertArray(DiagnoseRecordBean.class, data);
                    beanList.clear();
                    beanList.addAll(diagnoseRecordBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The patient id comes from the view rather than from the record, so the view must know which
     * patient it is showing. The record contributes only its inspection date.
     */
    public void goInspectionDetail(DiagnoseRecordBean diagnoseRecordBean) {
        Intent intent = new Intent(getView().getContext(), PatientRecordActivity.class);
        intent.putExtra("INSPECTION_DATE", diagnoseRecordBean.getInspection_date());
        intent.putExtra("patient_id", getView().getPatientId());
        getView().goNext(intent);
    }
}
