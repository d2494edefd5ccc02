/*
 * Loads a patient's medication timeline in one request and passes the parsed list to the view when
 * the response code is "0"; other codes pass nothing on. A loading dialog opens when the request
 * starts and is cancelled on completion.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.MedicationRecordBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MedicationRecordView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MedicationRecordPresent extends BasePresenter<MedicationRecordView> {

    /**
     * The given patientId is sent under patient_id, and no error callback is overridden here.
     */
    public void loadMedicationData(String patientId) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id",patientId);

        HttpModel.requestDataNew("https://api.medclinic.example/statistics/getTimeLine", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());

            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    List<MedicationRecordBean> records = GsonConvertUtil.getInstance().jsonConvertArray(MedicationRecordBean.class, data);
                    getView().loadSuccess(records);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
