/*
 * Requests age and sex statistics for the current user's patients and passes the parsed result to
 * the view.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.bean.PatientStatisticsBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientStatisticsView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientStatisticsPresenter extends BasePresenter<PatientStatisticsView> {

    private List<DataPatientBean> netPatient = new ArrayList<>();


    /**
     * 查询患者年龄及性别
     */
    public void requestPatientData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("user_type", "1");
        // `area_id` and `str_search` are always sent as empty strings.
        params.put("area_id", "");
        params.put("str_search", "");
        HttpModel.requestDataNew("https://api.example/statistics/patientSexAge", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onNext(JsonElement data, String code) {
                // Unlike the other requests in these presenters, the response code is not checked:
                // whatever data arrives is parsed and sent to the view.
                PatientStatisticsBean bean = GsonConvertUtil.getInstance().jsonConvertObj(PatientStatisticsBean.class, data);
                getView().showPatientData(bean);
            }
        });
    }



}
