/*
 * Shows the patients returned by statistics/getDetailByTime and opens a patient's detail screen
 * when a row is tapped. initList must run before requestPatientDetail, because the request
 * callback writes into the list and adapter that initList creates. The adapter is built over
 * patientBeans itself, so a response clears and refills that list in place, notifies the adapter
 * and reports the new size to the view. A loading dialog is shown when the request starts and
 * cancelled when it completes.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.DataPatientDetailAdapter;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DataPatientListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataPatientDetailPresenter extends BasePresenter<DataPatientListView> {
    private DataPatientDetailAdapter patientAdapter;
    /**
     * This is the adapter's backing list. It is only mutated in place, never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private List<DataPatientBean> patientBeans;

    public void initList(RecyclerView listPatient) {
        patientBeans = new ArrayList<>();
        listPatient.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        patientAdapter = new DataPatientDetailAdapter(patientBeans);
        listPatient.setAdapter(patientAdapter);
        patientAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                // The tapped row's bean supplies the id and name that the detail screen reads as
                // intent extras.
                DataPatientBean dataPatientBean = patientAdapter.getItem(position);
                intent.putExtra("patient_id", dataPatientBean.getPatientId());
                intent.putExtra("patient_name", dataPatientBean.getReal_name());
                getView().goNext(intent);
            }
        });
    }


    public void requestPatientDetail(String region_id) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The region argument is sent under the "name" key.
        requestParams.put("name", region_id);
        HttpModel.requestDataNew("statistics/getDetailByTime",requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // Only status "0" updates the rows and the count. Any other status leaves the
                // previous rows and the previous count shown.
                if ("0".equals(message)) {
                    List<DataPatientBean> dataPatientBeans = GsonConvertUtil.getInstance().jsonConvertArray(DataPatientBean.class, data);
                    patientBeans.clear();
                    // The list is refilled in place before notifyDataSetChanged, so the adapter
                    // redraws from the new contents, and the count passed to the view matches what
                    // is displayed.
                    patientBeans.addAll(dataPatientBeans);
                    patientAdapter.notifyDataSetChanged();
                    getView().showcCount(patientBeans.size());
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
