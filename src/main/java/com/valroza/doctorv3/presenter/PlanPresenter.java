/*
 * Loads and saves a patient's plan through two endpoints. getPlan fetches a PlanBean, keeps it in
 * beans and hands it to the view; savePlan sends the fields read from the view, plus begin_date
 * and id from the last loaded plan, then calls getPlan again so the screen shows the stored
 * result.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.bean.PlanBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PlanBaseView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;

public class PlanPresenter extends BasePresenter<PlanBaseView> {

    /**
     * Last plan loaded by getPlan; if no plan has loaded, savePlan goes out without begin_date and
     * id.
     */
    private PlanBean beans;

    public PlanPresenter() { }


    /**
     * 获取方案
     */
    public void getPlan() {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());

        HttpModel.requestDataNew("https://api.clinic.example/dialysis/getPlan", params, (data, code) -> {
            if(code.equals("0")) {
                // A non-"0" code or a failed conversion shows nothing; a failed conversion also
                // sets beans to null.
                beans = GsonConvertUtil.getInstance().jsonConvertObj(PlanBean.class, data);
                if(beans != null){
                    getView().showSuccessData(beans);
                }
            }
        });
    }


    /**
     * 保存方案
     */
    public void savePlan() {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());
        params.put("total_irrigation", getView().getTotal());
        params.put("reserve", getView().getStatus());
        params.put("content", getView().getContentData());
        if(beans != null) {
            params.put("begin_date", beans.getBegin_date());
            params.put("id", beans.getId());
        }

        params.put("tube_date", getView().getTubeDateStr());
        params.put("catheterization_date", getView().getCatheterizationDateStr());


        HttpModel.requestDataNew("https://api.clinic.example/dialysis/savePlan", params, (data, code) -> {
            if(code.equals("0")) {
                getView().showHintView(32);
                // Reloading after a save refreshes beans, so a later save carries the stored
                // plan's begin_date and id.
                getPlan();
            }
        });
    }


}
