/*
 * Requests a patient's chart data from the server and hands it to the line-chart view. Each of the
 * three methods builds a parameter map, turns it into a request body with HttpModel.createParams,
 * and sends it through the HTTP service. Only a success passes data to the view; start, complete
 * and failure are just logged, so a failed request leaves the view untouched.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.valroza.doctorv3.bean.LineBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.bean.LineChartPatientBean;
import com.valroza.doctorv3.bean.MedicineTestBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.LineChartOfDrugView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class LineChartOfDrugPresent extends BasePresenter<LineChartOfDrugView> {

    public void requestUserInfo(String patient_id, String mname) {

        // Both values are sent as given, with no check for empty or null.
        HashMap userParams = new HashMap<>();
        userParams.put("mname", mname);
        userParams.put("patient_id", patient_id);
        RequestBody body = HttpModel.createParams(userParams);

        HttpModel.request(HttpClient.getInstance().getHttpService().getpatient(body), new OnModelAcceptChangeListener<LineChartPatientBean>() {
            @Override
            public void modelSucc(LineChartPatientBean data, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + data);

                // The parsed patient bean goes straight to the view without any checks.
                getView().loadPaitentInfoSuccess(data);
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
                // A failure reaches no view method, so the screen keeps whatever it showed before.
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });
    }

    /**
     * Unlike requestUserInfo, mname is left out of the request when it is null or empty, and
     * ask_items is left out when null. user_type is always "1".
     */
    public void loadData(String patient_id, String mname, ArrayList<MedicineTestBean.Item> ask_items) {
        HashMap userParams = new HashMap<>();
        if (!TextUtils.isEmpty(mname))
            userParams.put("mname", mname);
        userParams.put("patient_id", patient_id);
        if (ask_items != null)
            userParams.put("ask_items", ask_items);
        DBManager.getInstance().getUserInfo();
        userParams.put("user_type", "1");
        RequestBody body = HttpModel.createParams(userParams);

        HttpModel.request(HttpClient.getInstance().getHttpService().getCountItems(body), new OnModelAcceptChangeListener<List<LineChartOfDrugUseBean.DatasBean>>() {
            @Override
            public void modelSucc(List<LineChartOfDrugUseBean.DatasBean> data, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + data);

                // Passes the response's list of rows straight to the view.
                getView().loadSuccess(data);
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

    /**
     * Sends only the patient id and passes the returned LineBean to loadCreSuccess.
     */
    public void loadCreData(String patient_id) {
        HashMap userParams = new HashMap<>();
        userParams.put("patient_id", patient_id);
        RequestBody body = HttpModel.createParams(userParams);

        HttpModel.request(HttpClient.getInstance().getHttpService().getCreatinineitems(body), new OnModelAcceptChangeListener<LineBean>() {
            @Override
            public void modelSucc(LineBean data, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + data);

                getView().loadCreSuccess(data);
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
