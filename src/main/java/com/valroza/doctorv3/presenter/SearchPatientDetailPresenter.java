/*
 * Lists patients for a statistics detail screen and opens a patient's detail page on tap. initList
 * creates the list and its adapter. requestPatientDetail depends on that call, because its success
 * callback clears and refills that same list. A tap builds an Intent carrying the tapped item's
 * patient id and real name and hands it to the view's goNext, so the view owns the navigation.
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
import java.util.Map;

public class SearchPatientDetailPresenter extends BasePresenter<DataPatientListView> {
    private List<DataPatientBean> patientBeans;
    private DataPatientDetailAdapter patientAdapter;

    /**
     * 加载数据
     */
    public void initList(RecyclerView recyclerView) {
        // The list is created here and not in a constructor, so requestPatientDetail must not run
        // before initList; a second initList call replaces both the list and the adapter.
        patientBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        patientAdapter = new DataPatientDetailAdapter(patientBeans);
        recyclerView.setAdapter(patientAdapter);
        patientAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
                // getItem reads the adapter's current data, so the extras match the row as it is
                // shown at the time of the tap.
                intent.putExtra("patient_id", patientAdapter.getItem(position).getPatient_id());
                intent.putExtra("patient_name", patientAdapter.getItem(position).getReal_name());
                getView().goNext(intent);
            }
        });
    }
    /**
     * 获取患者详情列表
     */
    public void requestPatientDetail(String date,String name) {
       Map<String,String> params = new HashMap<>();
       params.put("name",date);
       params.put("str",name);
        HttpModel.requestDataNew("statistics/getDetailByTime", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog opens when the request starts and is closed in onComplete.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                // Only errCode "0" replaces the list; other codes leave the earlier results on
                // screen.
                if ("0".equals(errCode)){
                    List<DataPatientBean> data = GsonConvertUtil.getInstance().jsonConvertArray(DataPatientBean.class, jsonElement);
                    patientBeans.clear();
                    // The list is cleared and refilled in place so the adapter, which holds this
                    // same list, sees the new rows after notifyDataSetChanged.
                    patientBeans.addAll(data);
                    patientAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }
}
