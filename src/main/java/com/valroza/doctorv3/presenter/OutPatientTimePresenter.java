/*
 * Saves the doctor's visit-info text to the server and, on success, copies it into the locally
 * stored user record.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.OutPatientTimeView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OutPatientTimePresenter extends BasePresenter<OutPatientTimeView> {
    /**
     * The text is nested under "doctor_info" → "visit_info", alongside the user id and user_type
     * "1".
     */
    public void saveVisitInfo(String visit){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HashMap<String,Object> map = new HashMap<>();
        map.put("user_id",userInfo.getUserId());
        map.put("user_type","1");
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("visit_info",visit);
        map.put("doctor_info",hashMap);
        HttpModel.requestData("https://api.clinic.example/user/upDoctorInfo", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if("0".equals(s)){
                    getView().showHintView(32);
                    // On success, a hospital object is created if none is stored. Its visit_info
                    // is set, it is serialised back to JSON on the user record, and the record is
                    // saved, so the local copy matches what was sent. The userInfo used here is
                    // the instance read before the request.
                    UserInfo.DoctorHospital hospital = userInfo.getHospital();
                    if(hospital == null){
                        hospital = new UserInfo.DoctorHospital();
                    }
                    hospital.setVisit_info(visit);
                    userInfo.setHospitalInfo(GsonConvertUtil.getInstance().beanConvertJson(hospital));
                    userInfo.save();
                }
            }

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
