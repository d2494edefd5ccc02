/*
 * Sends a patient's operation list to the server and, on code "0", shows hint 32 and tells the
 * view the edit succeeded, with a loading dialog covering the request.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.AddOperationSmallView;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOperationSmallPresenter extends BasePresenter<AddOperationSmallView>{


    /**
     * The bean list goes into the map as a single value next to patient_id. This posts through
     * requestData, while the other presenters here that call the server use requestDataNew.
     */
    public void saveOperationInfo(String patientId, List<PatientOperationBean> beans){
        Map param =  new HashMap();
        param.put("patient_id",patientId);
        param.put("patient_operation_info",beans);

        HttpModel.requestData("https://app-server.example/user/upDoctorInfo", param, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Other codes give no hint and no editSuccess; only onComplete closes the loading
                // dialog.
                if("0".equals(code)){
                    getView().showHintView(32);
                    getView().editSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }
}
