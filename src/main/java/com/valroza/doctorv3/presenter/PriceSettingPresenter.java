/*
 * Presenter for a price settings screen. It loads a doctor's base prices, saves two price lists
 * and posts a health-consultant setting. Each method builds a params map and passes it to
 * HttpModel.requestDataNew with a listener, and code "0" counts as success. The load and the price
 * save open a loading dialog in onStart and cancel it in onComplete.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.PriceBaseBean;
import com.valroza.doctorv3.bean.PriceBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PriceSettingView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class PriceSettingPresenter extends BasePresenter<PriceSettingView> {

    /**
     * Set to true only when requestSettingData gets a success code; nothing in this class sets it
     * back to false.
     */
    private boolean havSettingData = false;

    /**
     * Both lists go into the params map as they are, under separate keys; how they are encoded for
     * the request is up to HttpModel.
     */
    public void saveSetting(List<PriceBean> priceBeanList, List<PriceBean> defaultPrice) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("single_price", priceBeanList);
        params.put("health_price", defaultPrice);

        HttpModel.requestDataNew("https://api.service.example/order/setPrice", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement o, String code) {
                // Only code "0" shows the hint and reports success to the view; any other code
                // leaves the view unchanged apart from the dialog closing.
                if ("0".equals(code)) {

                    getView().showHintView(32);
                    getView().showEditSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Sends the given string as the health_consultant value; this listener neither shows a dialog
     * nor reports the result to the view.
     */
    public void saveSettingOpen(String s) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("health_consultant", s);

        HttpModel.requestDataNew("https://api.service.example/sign/setting", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement o, String code) {
                if ("0".equals(code)) {

                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestSettingData() {

        HashMap<String, Object> params = new HashMap<>();
        // The stored user info must be present, because its user id is read here before the
        // request is built.
        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());

        HttpModel.requestDataNew("https://api.service.example/order/basePrice", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement o, String code) {
                if ("0".equals(code)) {
                    havSettingData = true;
                    // The success payload is mapped onto PriceBaseBean and handed whole to the
                    // view for display.
                    PriceBaseBean priceBaseBean = GsonConvertUtil.getInstance().jsonConvertObj(PriceBaseBean.class, o);
                    getView().showSettingData(priceBaseBean);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
