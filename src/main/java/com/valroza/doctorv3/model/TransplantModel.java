/*
 * Posts a transplant-patient list request and delivers the reply to the listener as a TreeMap of
 * string keys to lists of TransplantPatientBean. When the parameters are a Map and a stored user
 * exists, the user type and user id are added before BaseModel.createParams builds the request
 * body.
 */
package com.valroza.doctorv3.model;

import com.valroza.doctorv3.bean.TransplantPatientBean;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.base.BaseModel;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.BaseClient;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TransplantModel extends HttpModel {

    public static <T> void requestTranData(String url, T params, OnHttpChangeListener<TreeMap<String, List<TransplantPatientBean>>> listener){
        // Only Map parameters get the user fields; any other type is sent as given, and with no
        // stored user the map goes out unchanged. The caller's map is modified in place, so it
        // keeps the added keys afterwards.
        if(params instanceof Map){
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if(userInfo != null){
                Map map = (Map) params;
                map.put("user_type", String.valueOf(1));
                map.put("user_id", userInfo.getUserId());
            }
        }
        BaseClient.subscribe(HttpClient.getInstance().getHttpService().postTranListUrlData(url, BaseModel.createParams(params)), listener);
    }

}
