/*
 * Refreshes the logged-in user's profile from the server and stores it. getUserInfo reads the
 * stored user and asks for that user's own record. It rebuilds a UserInfo from the response's
 * user_info object and attaches the other sections as raw JSON strings, keeping the stored token.
 * It then saves the result to the database, tells the view to refresh, and writes phone and icon
 * to shared preferences. Because it extends the upload presenter, screens built on it also get the
 * image and permission helpers.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.BaseUserInfoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BaseUserInfoPresenter<T extends BaseUserInfoView> extends BaseUploadFilePresenter<T> {

    /**
     * Does nothing when no user is stored or the stored id is empty. isShowLoading only decides
     * whether the dialog appears on start; the dialog is cancelled on completion either way.
     */
    public void getUserInfo(boolean isShowLoading) {
        UserInfo user = DBManager.getInstance().getUserInfo();
        if(user == null || TextUtils.isEmpty(user.getUserId())){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The user asks about itself: user_id and ask_user_id hold the same id, both with type
        // "1".
        params.put("user_type", "1");
        params.put("user_id", user.getUserId());
        params.put("ask_user_id", user.getUserId());
        params.put("ask_user_type", "1");
        HttpModel.requestData("https://api.service.example/user/user", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                if(isShowLoading){
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                LogUtil.e("JsonElement", "-----"+jsonElement.toString());
                // Only code "0" updates anything. Other codes leave the stored user as it was.
                if ("0".equals(code)) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonObject userInfoObj = null;
                    // A JSON null user_info leaves userInfoObj null, and that null is handed to
                    // the converter. A missing key makes get return null, which is not a JsonNull,
                    // so getAsJsonObject runs, yields null, and the method returns.
                    if(!(jsonObject.get("user_info") instanceof JsonNull)) {
                        userInfoObj = jsonObject.getAsJsonObject("user_info");
                        if(userInfoObj == null){
                            return;
                        }
                    }
                    UserInfo resultUserInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userInfoObj);
                    // When the converter produces no user, nothing is saved and the view is not
                    // refreshed.
                    if(resultUserInfo == null){
                        return;
                    }
                    // certify_info, user_address, doctor_info and doctor_pv are each stored as
                    // their JSON text when present as objects. A JSON null leaves the field unset.
                    JsonElement cirtifyObj = jsonObject.get("certify_info");
                    if (cirtifyObj != null && !(cirtifyObj instanceof JsonNull)) {
                        JsonObject certifyObj = cirtifyObj.getAsJsonObject();
                        if(certifyObj != null){
                            resultUserInfo.setAuthInfo(certifyObj.toString());
                        }
                    }
                    // patient_num is read as a string, so a number 12 is stored as "12".
                    if(jsonObject.get("patient_num") != null){
                        resultUserInfo.setPatient_num(jsonObject.get("patient_num").getAsString());
                    }
                    if (!(jsonObject.get("user_address") instanceof JsonNull)) {
                        JsonObject addrObj = jsonObject.getAsJsonObject("user_address");
                        if(addrObj != null){
                            resultUserInfo.setAddressInfo(addrObj.toString());
                        }
                    }
                    JsonObject doctorObj = jsonObject.get("doctor_info") instanceof JsonNull ? null : jsonObject.getAsJsonObject("doctor_info");
                    if(doctorObj != null){
                        resultUserInfo.setHospitalInfo(doctorObj.toString());
                    }
                    if (!(jsonObject.get("doctor_pv") instanceof JsonNull)) {
                        JsonObject doctorPvObj = jsonObject.getAsJsonObject("doctor_pv");
                        if(doctorPvObj != null){
                            resultUserInfo.setDoctorPVInfo(doctorPvObj.toString());
                        }
                    }
                    JsonElement thirdElement = jsonObject.get("third_login_info");
                    if(thirdElement != null && !(thirdElement instanceof JsonNull)){
                        resultUserInfo.setThird_login_info(thirdElement.toString());
                    }
                    resultUserInfo.setPsd_status(jsonObject.get("psd_status").getAsString());
                    // The login's token stays with the stored doctor.
                    resultUserInfo.setToken(user.getToken());
                    DBManager.getInstance().saveUserInfo(resultUserInfo);
                    // The view is refreshed only after the record has been saved.
                    getView().refreshUserInfo();
                    Map<String, String> sputilsParams = new HashMap<>();
                    // Phone and icon come from the response.
                    sputilsParams.put("phone",resultUserInfo.getPhone());
                    sputilsParams.put("icon",resultUserInfo.getIcon());
                    SharedPerferenceManager.getInstance().saveUserInfo(GsonConvertUtil.getInstance().beanConvertJson(sputilsParams));
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
