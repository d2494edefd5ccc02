/*
 * Runs a patient search whose results appear in a RecyclerView that stays invisible until a
 * non-empty query arrives. initList stores the RecyclerView, creates the list and the adapter with
 * an empty-state layout, and must run before requestPatientData. requestPatientData clears the old
 * rows, shows the list and refetches. Each successful response is filtered, grouped by address
 * behind summary beans and sorted by region id in place.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.DataPatientAdapter;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DataPatientSearchView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search presenter: results come from statistics/regional keyed by "str_search" and are filtered and
 * grouped the same way as in DataPatientListPresenter.
 */
public class DataPatientSearchPresenter extends BasePresenter<DataPatientSearchView> {

    private DataPatientAdapter patientAdapter;
    private List<DataPatientBean> patientBeans;
    /**
     * The RecyclerView is kept so that requestPatientData can switch its visibility between empty
     * and non-empty queries.
     */
    private RecyclerView recyclerView;

    public void initList(RecyclerView listPatient) {
        this.recyclerView = listPatient;
        patientBeans = new ArrayList<>();
        listPatient.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        patientAdapter = new DataPatientAdapter(patientBeans);
        listPatient.setAdapter(patientAdapter);
        // This view is inflated without a parent, so the root layout params from its XML are not
        // applied before it is handed to the adapter as the null view.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_patient_empty, null);
        patientAdapter.setNullView(emptyView);
        patientAdapter.setClickListener((data, itemTag, itemList) -> {
            Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
            DataPatientBean dataPatientBean = (DataPatientBean) data;
            intent.putExtra("patient_id", dataPatientBean.getPatient_id());
            intent.putExtra("patient_name", dataPatientBean.getPatient_name());
            getView().goNext(intent);
        });
        // The list starts hidden, so neither rows nor the empty view show before the first query.
        listPatient.setVisibility(View.INVISIBLE);
    }

    /**
     * The index steps back after each removal, so the element that slid into slot i is checked
     * too. For example, with flagged beans at indices 0 and 1, both are removed.
     */
    public void filterData(List<DataPatientBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            DataPatientBean patientBean = beans.get(i);
            if (patientBean.isErrData()) {
                beans.remove(i);
                i--;
            }
        }
    }

    // Groups patients by address, puts a summary bean before each group and orders by region id
    public void sortData(List<DataPatientBean> dataPatientBeans) {
        // Null-address beans never enter the map, so clearing the list below drops them from the
        // search results.
        Map<String, List<DataPatientBean>> patientMap = new HashMap<>();
        for (DataPatientBean patientBean : dataPatientBeans) {
            if (patientBean.getAddress() == null)
                continue;
            if (patientMap.get(patientBean.getAddress()) == null) {
                List<DataPatientBean> beanList = new ArrayList<>();
                beanList.add(patientBean);
                patientMap.put(patientBean.getAddress(), beanList);
            } else {
                List<DataPatientBean> beanList = patientMap.get(patientBean.getAddress());
                beanList.add(patientBean);
                patientMap.put(patientBean.getAddress(), beanList);
            }

        }
        // The list is rebuilt in HashMap iteration order, and that order is then replaced by the
        // region-id sort below.
        dataPatientBeans.clear();
        for (Map.Entry<String, List<DataPatientBean>> map : patientMap.entrySet()) {
            List<DataPatientBean> list = map.getValue();
            // Every map entry has at least one bean, so reading list.get(0) for the summary's
            // fields cannot fail.
            DataPatientBean bean = new DataPatientBean();
            bean.setCount(list.size());
            bean.setAddress(list.get(0).getAddress());
            bean.setProvince_name(list.get(0).getProvince_name());
            bean.setCity_name(list.get(0).getCity_name());
            bean.setRegion_name(list.get(0).getRegion_name());
            bean.setRegion_id(list.get(0).getRegion_id());
            dataPatientBeans.add(bean);
            dataPatientBeans.addAll(list);
        }

        // The sort is stable, so equal region ids keep their order. For example, summary A(5),
        // a1(5), summary B(3), b1(3) becomes B, b1, A, a1.
        Collections.sort(dataPatientBeans, new Comparator<DataPatientBean>() {
            @Override
            public int compare(DataPatientBean leaderItemBean, DataPatientBean leaderItemBean1) {
                if (leaderItemBean.getRegion_id() > leaderItemBean1.getRegion_id())
                    return 1;
                else if (leaderItemBean.getRegion_id() == leaderItemBean1.getRegion_id())
                    return 0;
                else if (leaderItemBean.getRegion_id() < leaderItemBean1.getRegion_id())
                    return -1;
                return 0;
            }
        });
    }

    public void requestPatientData(String search_key) {
        // A null or empty query hides the list and sends no request. The previous rows stay in
        // patientBeans but are not visible.
        if (TextUtils.isEmpty(search_key)) {
            recyclerView.setVisibility(View.INVISIBLE);
            return;
        }
        // Old results are cleared and the adapter is notified before the request starts, so rows
        // from an earlier query are not shown while the new one loads.
        patientBeans.clear();
        patientAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        HashMap<String, Object> requestParams = new HashMap<>();
        // The search text goes under "str_search", as the other callers of this endpoint send it.
        requestParams.put("str_search", search_key);
        requestParams.put("type", "2");
        HttpModel.requestDataNew("statistics/regional", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // For any status other than "0", the list stays empty from the clear above, so the
                // search shows no rows.
                if ("0".equals(message)) {
                    List<DataPatientBean> dataPatientBeans = GsonConvertUtil.getInstance().jsonConvertArray(DataPatientBean.class, data);
                    patientBeans.clear();
                    patientBeans.addAll(dataPatientBeans);
                    filterData(patientBeans);
                    sortData(patientBeans);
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
