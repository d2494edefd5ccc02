/*
 * Fetches the details of one video consultation room by its id and hands the response object to
 * the view as a map of its fields; nothing reaches the view unless errorcode is "0".
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.VideoDiagnoseWaitView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;

public class VideoDiagnoseWaitPresenter extends BasePresenter<VideoDiagnoseWaitView> {


    public VideoDiagnoseWaitPresenter() {

    }

    public void requestDiagnoseData(String id){

        String url = "https://api.clinic.example/videodiagnoseroom/getdetail";
        HashMap<String,Object> params = new HashMap<>();
        params.put("video_diagnose_id",id);

        HttpModel.requestData(url,params,new OnHttpChangeListener<JsonElement>(){
            @Override
            public void onNext(JsonElement result,String errorcode) {
                if("0".equals(errorcode)){
                    JsonObject jsonObject = result.getAsJsonObject();

                    // The whole response object is converted to a HashMap in one step, so the view
                    // receives every top-level field under its JSON name.
                    HashMap<String,String> maps = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonObject);

                    getView().refreshData(maps);
                }
            }
        });
    }
}
