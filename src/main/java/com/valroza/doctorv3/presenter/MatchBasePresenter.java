package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.TodatMedicineCalendarBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MatchBaseView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.List;
import java.util.Map;

public class MatchBasePresenter extends BasePresenter<MatchBaseView> {

    public void getHLASign(String year, String month, String day) {
        Map<String, Object> params = getRequestParams();
        params.put("date", String.format("%s-%s", year, month));
        params.put("patient_id", getView().getPatientId());

        HttpModel.requestDataNew("https://api.example/organ/getSigns", params, (response, code) -> {
            if (code.equals("0")) {
                List<TodatMedicineCalendarBean> mSignData;
                mSignData = GsonConvertUtil.getInstance().jsonConvertArray(TodatMedicineCalendarBean.class, response);
                if (mSignData != null) {
                    getView().showCalendarData(mSignData);
                }
            }
        });
    }

}
