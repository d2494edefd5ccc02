/*
 * Gathers the profile form from CompleteOneView into one request that updates the current doctor's
 * account. The user id comes from the local database. Personal fields go into a user_info map, and
 * hospital, office and title go into doctor_info after DBManager turns each chosen name into an
 * id. The view is told of success only when the server returns code "0".
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.CompleteOneView;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CompleteOnePresenter extends BaseUserInfoPresenter<CompleteOneView> {

    public void submitData() {
        //个人信息
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // user_type and doctor_type are fixed at "1", and status "3" is always written into
        // user_info.
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", userInfo.getUserId());
        data.put("user_type", "1");

        Map<String, Object> user_info = new HashMap<>();
        user_info.put("real_name", getView().getInputName());
        String idCard = getView().getInputIdCard();
        user_info.put("id_card", idCard);
        // The birthday is read from the ID card number only when it passes PatternUtil.isIdCard:
        // characters 7–10 give the year, 11–12 the month and 13–14 the day, so
        // "110105199003071234" yields "1990-03-07". If the check fails, no birthday key is sent.
        if (!TextUtils.isEmpty(idCard) && PatternUtil.isIdCard(idCard)) {
            String birthdayStr = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
            user_info.put("birthday", birthdayStr);
        }

        // Sex, hospital, office and title are each added only when chosen, so an empty choice
        // leaves that key out instead of sending an empty value.
        String selectSex = getView().getSelectSex();
        if (!TextUtils.isEmpty(selectSex)) {
            user_info.put("sex", selectSex);
        }

        user_info.put("email", getView().getInputEmail());
        user_info.put("signature", getView().getInputLong());
        user_info.put("status", "3");

        data.put("user_info", user_info);


        //医生信息
        Map<String, Object> doctor_info = new HashMap<>();
        String selectHospital = getView().getSelectHospital();
        if (!TextUtils.isEmpty(selectHospital)) {
            // The chosen display names become ids through DBManager lookups, so the local tables
            // must hold these names.
            doctor_info.put("hospital_id", DBManager.getInstance().getHospitalId(selectHospital));
        }
        String selectOffice = getView().getSelectOffice();
        if (!TextUtils.isEmpty(selectOffice)) {
            doctor_info.put("officed_id", DBManager.getInstance().getOfficeId(selectOffice));
        }
        String selectTitle = getView().getSelectTitle();
        if (!TextUtils.isEmpty(selectTitle)) {
            doctor_info.put("position_id", DBManager.getInstance().getPositionId(selectTitle));
        }
        doctor_info.put("doctor_type", "1");
        doctor_info.put("update_datetime", getDate());
        data.put("doctor_info", doctor_info);

        // Unlike the other requests here, this one uses requestData with a plain map, not
        // requestDataNew with getRequestParams.
        HttpModel.requestData("https://app-server.example/user/upDoctorInfo", data, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    getView().submitSuccess();
                }

            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }
}
