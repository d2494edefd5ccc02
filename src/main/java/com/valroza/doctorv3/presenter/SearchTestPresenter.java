/*
 * Looks up medicine tests by name and passes the MedicineTestBean that comes back to the attached
 * SearchTestView. loadData puts the name and a fixed type into a request body and sends it through
 * HttpModel. Of the four listener callbacks, only modelSucc reaches the view, and this presenter
 * shows no loading dialog.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.MedicineTestBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SearchTestView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SearchTestPresenter extends BasePresenter<SearchTestView> {

    public void loadData(String name){
        Map<String, Object> map = new HashMap<>();
        // The type is always the string "1" here, whatever name is searched.
        map.put("type","1");
        map.put("str",name);
        RequestBody requestBody = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchMedicneTest(requestBody), new OnModelAcceptChangeListener<MedicineTestBean>() {
            @Override
            public void modelSucc(MedicineTestBean model, String message){
                LogUtil.e("DEBUG_LOG","清空消息:"+model);
                // The view gets the model as it arrives; no filtering or null check happens in
                // between.
                getView().onLoadDataSuccess(model);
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
