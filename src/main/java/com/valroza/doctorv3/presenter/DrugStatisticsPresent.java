/*
 * Loads the prescription list for the drug statistics view. loadData sends a request body built
 * from an empty map to the getPrescriptions service and passes the returned list of strings to the
 * view on success. The start, complete and fail callbacks only write debug logs, so a failed load
 * changes nothing in the view.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DrugStatisticsView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DrugStatisticsPresent extends BasePresenter<DrugStatisticsView> {
    public void loadData() {
        Map<String, Object> paramsObj = new HashMap<>();
        // No filters are sent; the body is built from an empty map.
        RequestBody params = HttpModel.createParams(paramsObj);
        HttpModel.request(HttpClient.getInstance().getHttpService().getPrescriptions(params), new OnModelAcceptChangeListener<List<String>>() {
            @Override
            public void modelSucc(List<String> bean, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + bean);
                // This is the only callback that reaches the view, and each call hands over the
                // whole list as received.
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
