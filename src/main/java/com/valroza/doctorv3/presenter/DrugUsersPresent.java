/*
 * Loads the patients for one medicine. loadData sends the medicine name as the single mname
 * parameter to getMedicationPatients and hands the parsed MedicationPatientsBean to the view. Only
 * success reaches the view; start, completion and failure are just logged.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.MedicationPatientsBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DrugUsersView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class DrugUsersPresent extends BasePresenter<DrugUsersView> {
    public void loadData(String mname) {
        Map<String, Object> paramsObj = new HashMap<>();
        // The name is the only key in the request body.
        paramsObj.put("mname",mname);
        RequestBody params = HttpModel.createParams(paramsObj);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMedicationPatients(params), new OnModelAcceptChangeListener<MedicationPatientsBean>() {
            @Override
            public void modelSucc(MedicationPatientsBean bean, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + bean);
                // Nothing is cached here, so each call reloads and the view receives a new bean
                // every time.
                getView().loadSuccess(bean);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");

            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");

            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }
}
