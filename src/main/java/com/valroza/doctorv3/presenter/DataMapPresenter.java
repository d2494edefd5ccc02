/*
 * Fetches regional patient statistics for the logged-in user, keeps the last successful result in
 * a list field and hands it to the view. requestPatientData fills that list asynchronously, so
 * getNetPatient returns an empty list until a response with status "0" has arrived.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DataMapView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataMapPresenter extends BasePresenter<DataMapView> {

    /**
     * This list is cleared and refilled on each successful response rather than replaced, so any
     * reference obtained from getNetPatient stays current.
     */
    private List<DataPatientBean> netPatient = new ArrayList<>();

    public void requestPatientData() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        requestParams.put("user_type", "1");
        requestParams.put("area_id", "");
        requestParams.put("str_search", "");
        requestParams.put("type", "2");
        HttpModel.requestDataNew("statistics/regional", requestParams, (data, status) -> {
            if ("0".equals(status)) {
                List<DataPatientBean> dataPatientBeans = GsonConvertUtil.getInstance().jsonConvertArray(DataPatientBean.class, data);
                netPatient.clear();
                netPatient.addAll(dataPatientBeans);
                getView().showPatientData(dataPatientBeans);
            }
        });
    }

    public List<DataPatientBean> getNetPatient() {
        return netPatient;
    }
}
