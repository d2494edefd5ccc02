/*
 * Runs two medicine searches for the SearchMedicineView. loadData sends the search string with a
 * fixed type to searchMedicne and passes the parsed CommonlyUsedMedicineBeanData to
 * onLoadDataSuccess. loadDataAdd sends only the string to searchAddMedicne and passes a list of
 * AddMediniceBean to onLoadAddDataSuccess. Both turn a string map into a request body with
 * HttpModel.createParams and run it through HttpModel.request. Start, completion and failure are
 * only logged, and no state is kept between calls.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.AddMediniceBean;
import com.valroza.doctorv3.bean.CommonlyUsedMedicineBeanData;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SearchMedicineView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SearchMedicinePresent extends BasePresenter<SearchMedicineView> {

    public void loadData(String str) {
        Map<String, String> params = new HashMap<>();
        // The type value is a fixed literal, so callers choose only the search string.
        params.put("type","3");
        params.put("str",str);
        RequestBody requestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchMedicne(requestBody)
                , new OnModelAcceptChangeListener<CommonlyUsedMedicineBeanData>() {

                    @Override
                    public void modelStart() {
                        LogUtil.e("DEBUG_LOG", "modelStart");
                    }

                    @Override
                    public void modelSucc(CommonlyUsedMedicineBeanData data, String errorCode) {
                        LogUtil.e("DEBUG_LOG", "清空消息:" + data);
                        // errorCode is not checked here, so whatever the model reports as success
                        // reaches the view unchanged.
                        getView().onLoadDataSuccess(data);
                    }

                    @Override
                    public void modelComplete() {
                        LogUtil.e("DEBUG_LOG", "modelComplete");
                    }

                    @Override
                    public void modelFail() {
                        // Failure is only logged; the view gets no callback, so it cannot learn
                        // from this presenter that the search failed.
                        LogUtil.e("DEBUG_LOG", "modelFail");
                    }
                });
    }

    public void loadDataAdd(String str) {
        Map<String, String> params = new HashMap<>();
        // Unlike loadData, this body carries no type field, only the search string.
        params.put("str",str);
        RequestBody requestBody = HttpModel.createParams(params);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchAddMedicne(requestBody)
                , new OnModelAcceptChangeListener<List<AddMediniceBean>>() {

                    @Override
                    public void modelStart() {
                        LogUtil.e("DEBUG_LOG", "modelStart");
                    }

                    @Override
                    public void modelSucc(List<AddMediniceBean> data, String errorCode) {
                        LogUtil.e("DEBUG_LOG", "清空消息:" + data);
                        // The view receives the raw list, which may be empty when nothing matches.
                        getView().onLoadAddDataSuccess(data);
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
