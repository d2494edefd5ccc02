/*
 * Requests page 1 of collection entries with a page size of 10. On status "0" it reads the "list"
 * array from the response object and converts it into DiagnoseDataBean objects.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonArray;
import com.valroza.doctorv3.bean.DiagnoseDataBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DiagnosisView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;

public class DiagnosisPresenter extends BasePresenter<DiagnosisView> {


    public void requestDiagnosisData(int page_num) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("page_num", 1);
        requestParams.put("page_size", 10);
        HttpModel.requestDataNew("https://api.backend.example/article/myCollcetion", requestParams, (data, status) -> {
            if ("0".equals(status)){
                // The payload is expected to be a JSON object wrapping the items in a "list"
                // array. Gson's getAsJsonObject throws if the payload is any other JSON type.
                JsonArray listArray = data.getAsJsonObject().getAsJsonArray("list");
                GsonConvertUtil.getInstance().jsonConvertArray(DiagnoseDataBean.class, listArray);
            }
        });
    }
}
