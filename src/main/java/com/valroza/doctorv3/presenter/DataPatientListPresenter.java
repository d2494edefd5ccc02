/*
 * Builds a grouped patient list for a region. Beans flagged as error data are removed, the rest
 * are bucketed by address, each bucket is preceded by a new summary bean carrying its size and
 * location fields, and the whole list is sorted by region id. initList applies this to the
 * patients passed in and wires the adapter over that same list. requestPatientData and
 * requestPatientDetail refetch from two endpoints, refill the list in place and rerun filterData
 * and then sortData before notifying the adapter, so both depend on initList having run first.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.activity.PatientDetailActivity;
import com.valroza.doctorv3.adapter.DataPatientAdapter;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataPatientListPresenter extends BasePresenter<DataPatientListView> {

    private DataPatientAdapter patientAdapter;
    /**
     * This list is shared with the adapter. filterData and sortData rewrite it in place, so the
     * adapter's reference stays valid.
     */
    private List<DataPatientBean> patientBeans;

    public void initList(RecyclerView listPatient, List<DataPatientBean> patients) {
        patientBeans = new ArrayList<>();
        if (patients != null)
            patientBeans.addAll(patients);
        // Filtering runs before grouping so that flagged beans never count towards a group's
        // summary size.
        filterData(patientBeans);
        sortData(patientBeans);
        listPatient.setLayoutManager(new CrashLinearLayoutManager(getView().getContext()));
        patientAdapter = new DataPatientAdapter(patientBeans);
        listPatient.setAdapter(patientAdapter);
        patientAdapter.setClickListener((data, itemTag, itemList) -> {
            Intent intent = new Intent(getView().getContext(), PatientDetailActivity.class);
            // The clicked item arrives as an untyped object and is cast back to DataPatientBean.
            DataPatientBean dataPatientBean = (DataPatientBean) data;
            intent.putExtra("patient_id", dataPatientBean.getPatient_id());
            intent.putExtra("patient_name", dataPatientBean.getPatient_name());
            getView().goNext(intent);
        });
    }

    /**
     * Removes flagged beans in place. After each removal the index steps back, so the element that
     * shifted into slot i is also checked. For example, with flagged beans at indices 1 and 2,
     * both are removed.
     */
    public void filterData(List<DataPatientBean> beans){
        for (int i = 0 ; i < beans.size() ; i++ ){
            DataPatientBean patientBean = beans.get(i);
            if (patientBean.isErrData()){
                beans.remove(i);
                i--;
            }
        }
    }

    // Groups patients by address, puts a summary bean before each group and orders by region id
    public void sortData(List<DataPatientBean> dataPatientBeans) {
        // Beans with a null address are never put in the map. Because the list is cleared
        // afterwards, those beans disappear from the result.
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
        // The caller's list is rebuilt from the map, so the group order before sorting follows
        // HashMap iteration order.
        dataPatientBeans.clear();
        for (Map.Entry<String, List<DataPatientBean>> map : patientMap.entrySet()) {
            List<DataPatientBean> list = map.getValue();
            // Every map entry holds at least one bean, so the summary can safely copy its location
            // fields from list.get(0).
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

        // Collections.sort is stable, so beans with equal region ids keep their relative order,
        // and a summary stays ahead of those members that share its region id. For example,
        // summary A(5), a1(5), summary B(3), b1(3) sorts to B, b1, A, a1.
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

    /**
     * Fetches one region's patients, sending the region id under "area_id" together with an empty
     * search string.
     */
    public void requestPatientData(String region_id) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("area_id", region_id);
        requestParams.put("str_search", "");
        requestParams.put("type", "2");
        HttpModel.requestDataNew("statistics/regional", requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
                // Only status "0" replaces the list. The new data is then filtered and regrouped
                // exactly as in initList.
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

    /**
     * Runs the same pipeline as requestPatientData, but against statistics/getDetailByTime, with
     * the region argument sent under "name".
     */
    public void requestPatientDetail(String region_id) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("name", region_id);
        HttpModel.requestDataNew("statistics/getDetailByTime",requestParams, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String message) {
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
