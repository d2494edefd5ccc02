/*
 * Saves one operation entry for a patient by turning the first PatientOperationBean into a request
 * map through JSON, adding the patient id and posting it.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.PatientOperationBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EditOperationView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class EditOperationPresenter extends BasePresenter<EditOperationView> {

    /**
     * 保存手术信息
     */
    public void saveOperationInfo(String op_id, List<PatientOperationBean> operatInfo, final boolean isDelete) {
        // Only element 0 is used, so the list must not be empty or get(0) throws; its JSON field
        // names become the request keys.
        String jsonString = GsonConvertUtil.getInstance().beanConvertJson(operatInfo.get(0));
        HashMap<String, Object> requestParams = (HashMap<String, Object>) GsonConvertUtil.getInstance().toMap(jsonString);
        requestParams.put("patient_id", op_id);
        HttpModel.requestDataNew("https://api.example/patient/addOperation", requestParams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement json, String code) {
                // isDelete only picks hint 33 or 32 here; the request itself comes wholly from the
                // bean. Code "1001014" shows the hint that the chosen date already has an
                // operation.
                if ("0".equals(code)) {
                    if (isDelete)
                        getView().showHintView(33);
                    else
                        getView().showHintView(32);
                    getView().editSuccess();
                } else if ("1001014".equals(code))
                    getView().showTextHint("所选日期已存在手术，不可重复添加");
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
