/*
 * Backs the dialysis adequacy screen by talking to the server and handing parsed results to the
 * view. It loads one adequacy record, the patient's date list and the result list, saves the
 * view's form, and deletes a record. Each request carries the patient id taken from the view. A
 * successful save reloads the saved record by the id the server returns, and a successful delete
 * reloads the result list. Every callback acts only on code "0" and a non-null parse result, so
 * failures leave the view as it was.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.AdequacyBean;
import com.valroza.doctorv3.bean.DateBean;
import com.valroza.doctorv3.bean.TxcfxBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DialysisAdequacyView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialysisAdequacyPresenter extends BasePresenter<DialysisAdequacyView> {

    private UserInfo userInfo;

    /**
     * Record last parsed by getPeritonealDialysisById; it is replaced on each successful load and
     * kept when a response fails or does not parse.
     */
    private AdequacyBean fmtxBean;

    public DialysisAdequacyPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    /**
     * 获取数据
     */
    public void getPeritonealDialysisById(String id) {
        HashMap<String, Object> param = getRequestParams();
        param.put("patient_id", getView().getPatientId());
        // The id is sent only when it is non-empty, so passing null or "" makes the same request
        // without it.
        if (!TextUtils.isEmpty(id)) {
            param.put("id", id);
        }
        HttpModel.requestDataNew("https://api.example/dialysis/getAdequacy", param, (data, code) -> {
            // Other codes are ignored here with no feedback, and a null parse result likewise
            // never reaches the view.
            if ("0".equals(code)) {
                fmtxBean = GsonConvertUtil.getInstance()
                        .jsonConvertObj(AdequacyBean.class, data);
                if (fmtxBean != null) {
                    getView().showSuccessData(fmtxBean);
                }
            }
        });
    }

    /**
     * 获取腹膜透析日期
     */
    public void getPeritonealDate() {
        HashMap<String, Object> param = getRequestParams();
        param.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/dialysis/getTubes", param, (data, code) -> {
            if ("0".equals(code)) {
                List<DateBean> dateBean = GsonConvertUtil.getInstance()
                        .jsonConvertArray(DateBean.class, data);
                if (dateBean != null) {
                    getView().showSuccessDateData(dateBean);
                }
            }
        });
    }

    /**
     * Deletes the record with the given id and shows an auto-dismissing loading dialog from start
     * until completion. On code "0" it reloads the result list rather than a single record, so the
     * list drops the deleted entry.
     */
    public void deleteBanlace(String id) {
        Map<String, Object> map = getRequestParams();
        map.put("id", id);
        map.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/dialysis/delAdequacy", map,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        if ("0".equals(code)) {
                            getPeritonealDialysisResult();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * 新增腹膜透析数据
     */
    public void savePeritonealDialysis() {
        // The id is added only when the view holds an item id; otherwise the request goes out
        // without one.
        HashMap<String, Object> param = getRequestParams();
        param.put("patient_id", getView().getPatientId());
        if (!TextUtils.isEmpty(getView().getItemId())) {
            param.put("id", getView().getItemId());
        }
        // Each row adds its key and value to the request. The first required row whose value is
        // null or empty shows a hint naming that row and returns before any request is made.
        // Example: rows [A required "", B optional ""] stop at A. With A = "5", both A→"5" and
        // B→"" are sent. A later row with the same key overwrites an earlier one.
        for (int i = 0; i < getView().getContentData().size(); i++) {
            AdequacyBean.ResultBean itemBean = getView().getContentData().get(i);
            if (TextUtils.isEmpty(getView().getContentData().get(i).getValue())
                    && getView().getContentData().get(i).mustInput()) {
                getView().showTextHint("请输入" + getView().getContentData().get(i).getName());
                return;
            }
            param.put(itemBean.getKey(), itemBean.getValue());
        }
        HttpModel.requestDataNew("https://api.example/dialysis/saveAdequacy", param, (data, code) -> {
            if ("0".equals(code)) {
                // The response data is read as a string and used as the record id, so the view
                // reloads and shows the record that was just saved.
                getPeritonealDialysisById(data.getAsString());
            }
        });
    }
    /**
     * 获取腹膜透析数据
     */
    public void getPeritonealDialysisResult() {
        // Fetches the patient's result list; the view is updated only when the list parses.
        HashMap<String, Object> param = getRequestParams();
        param.put("patient_id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.example/dialysis/getAdequacys", param, (data, code) -> {
            if ("0".equals(code)) {
                List<TxcfxBean> dateBean = GsonConvertUtil.getInstance()
                        .jsonConvertArray(TxcfxBean.class, data);
                if (dateBean != null) {
                    getView().showResultData(dateBean);
                }
            }
        });
    }
}
