package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.OperatingListAdapter;
import com.valroza.doctorv3.bean.OperatingBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.OperatingView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperatingPresenter extends BasePresenter<OperatingView> {
    private OperatingListAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled in place and
     * never reassigned. A new list would leave the adapter showing stale data.
     */
    private List<OperatingBean> beans = new ArrayList<>();
    public void initList(RecyclerView mList){
        adapter = new OperatingListAdapter(beans);
        mList.setLayoutManager(new CrashLinearLayoutManager(mList.getContext()));
        mList.setAdapter(adapter);
        View foot = LayoutInflater.from(mList.getContext()).inflate(R.layout.item_bottom,mList,false);
        adapter.addFoot(foot);
        // The patient name is read from the view once, when the list is set up. A later change in
        // the view is not passed on.
        adapter.setPatientName(getView().getPatientName());
        View nullView = LayoutInflater.from(mList.getContext()).inflate(R.layout.layout_operating_empty,mList,false);
        adapter.setNullView(nullView);
        // Tapping a row hands that row's bean to the view for editing.
        adapter.setItemListener(bean -> getView().editItemData(bean));
    }

    public void requestData(String patientID){
        // A null or empty id skips the request, so the list keeps its current contents.
        if(TextUtils.isEmpty(patientID)){
            return;
        }
        HashMap<String, Object> requestParams = getRequestParams();
        requestParams.put("patientId", patientID);
        // The range runs from a fixed early start date to getDate(), so every record up to that
        // date is requested.
        requestParams.put("begin_date","1900-01-01");
        requestParams.put("end_date",getDate());
        HttpModel.requestDataNew("https://api.clinic.example/newPatient/intraOperativeList", requestParams, (jsonElement, s) -> {
            if("0".equals(s)){
                List<OperatingBean> operatingBeans = GsonConvertUtil.getInstance().jsonConvertArray(OperatingBean.class, jsonElement);
                // The list is replaced wholesale rather than merged, so records missing from the
                // new response disappear from the list.
                beans.clear();
                beans.addAll(operatingBeans);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
