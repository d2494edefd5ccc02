/*
 * Loads one detail record by its id and passes it to the view as a map. A loading dialog is shown
 * when the request starts and cancelled when it completes.
 */
package com.valroza.doctorv3.presenter;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.NyberyDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class NyberyDetailPresenter extends BasePresenter<NyberyDetailView> {

    /**
     * Sends the id under "dd_id". Only a "0" status is handled: the "nybery" member of the
     * response object is converted to a HashMap and passed to the view's refreshDetail. Any other
     * status leaves the view unchanged, though the dialog is still cancelled in onComplete.
     */
    public void requestScoreDetail(String nyBeryId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("dd_id", nyBeryId);
        HttpModel.requestData("https://api.clinic.example:8800/user/dd-info/getnybery", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String s) {
                if("0".equals(s)){
                    // Gson's getAsJsonObject throws if the payload is not a JSON object, so this
                    // relies on a successful response always being an object.
                    HashMap<String,Object> hashMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonElement.getAsJsonObject().get("nybery"));
                    getView().refreshDetail(hashMap);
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
