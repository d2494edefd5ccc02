/*
 * Fetches one patient's dialysis items for a given date and routes the parsed list to the view. A
 * loading dialog is shown when the request starts and cancelled when it completes. Only a response
 * code of "0" changes the view.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.DaysisDetailBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.UFVViewView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class UFVDetailPresenter extends BasePresenter<UFVViewView> {

    /**
     * 请求每日超滤量
     *
     * @param patientId
     */
    public void requestDailyData(String date, String patientId) {
        // The date is sent under the "item" key, alongside the patient id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", patientId);
        params.put("item", date);
        HttpModel.requestDataNew("https://app.example/dialysis/getItems", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String code) {
                // Any other code leaves the view as it was, apart from closing the dialog in
                // onComplete.
                if (code.equals("0")) {
                    List<DaysisDetailBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(DaysisDetailBean.class, result);
                    // A null parse result and an empty list both lead to the empty state; a
                    // non-empty list goes to both the item summary and the list display.
                    if (beans != null && beans.size() > 0) {
                        getView().showDailyItemSuccess(beans);
                        getView().showDailyRvSuccess(beans);
                    } else {
                        getView().showDailyItemEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
