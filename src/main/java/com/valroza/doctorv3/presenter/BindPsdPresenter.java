/*
 * Registers a doctor account or sets a new password for a phone number, then logs in by phone so
 * the user can reach the main screen. registerAccount and setPasswd each check the password
 * locally before posting a request. On status "0" both can lead to getUserInfo, which stores the
 * returned user in the login cache and in DBManager before navigating. The two password requests
 * show a loading dialog in onStart and cancel it in onComplete.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.allaria.library.common.core.user.UserController;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.BindPsdView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BindPsdPresenter extends BasePresenter<BindPsdView> {


    public void registerAccount(String phone,String psd){
        // An empty password or one that fails PatternUtil.isPsdLength shows the hint and returns,
        // so no request is sent.
        if (TextUtils.isEmpty(psd) || !PatternUtil.isPsdLength(psd)){
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_type", "1");
        params.put("phone", phone);
        params.put("password", psd);

        // onNext hands the body, status and phone to psdRegisterResult. Nothing here tells the
        // view about any other outcome.
        HttpModel.requestData("https://api.clinic.example:8800/user/regist", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String status) {
                psdRegisterResult(response, status, phone);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Status "0" shows hint 16 and logs in by phone. Status "514" shows hint 10. Any other status
     * changes nothing on the view.
     */
    public void psdRegisterResult(JsonElement response,String status,String phone) {
        switch (status) {
            case "0":
                getView().showHintView(16);

                // With a null body the login step is skipped, so the user stays on this screen
                // after hint 16.
                if (response != null){
                    JsonObject asJsonObject = response.getAsJsonObject();
                    asJsonObject.get("user_id").getAsString();


                    getUserInfo(phone);
                }

                break;
            case "514":
                getView().showHintView(10);
                break;
        }
    }
    /**
     * 获取用户信息
     */
    public void getUserInfo(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("login_type", "2");
        params.put("user_type", "1");
        params.put("phone", phone);
        // The request sends only login_type, user_type and phone, with no password. This lambda
        // listener shows no loading dialog, unlike the two password requests.
        HttpModel.requestData("https://api.clinic.example:8800/user/login", params, (response, status) -> {
            switch (status) {
                case "0":
                    // The same user_info object is parsed twice: once into the local database type
                    // here, and once into the library's login type below.
                    JsonObject userObj = response.getAsJsonObject().getAsJsonObject("user_info");
                    UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userObj);
                    // Kept as the other logins keep the doctor: the login cache names the id that
                    // DBManager looks the stored doctor up by.
                    com.allaria.library.common.core.user.UserInfo login = GsonConvertUtil.getInstance()
                            .jsonConvertObj(com.allaria.library.common.core.user.UserInfo.class, userObj);
                    login.setId(userInfo.getUserId());
                    // Both the login cache and the database row are written before any navigation
                    // call.
                    UserController.Companion.getInstance().saveLoginResultCache(login);
                    DBManager.getInstance().saveUserInfo(userInfo);
                    // Each of the four recognised account states goes to the main screen. Only an
                    // unrecognised state shows hint 12 and keeps the user here.
                    if (userInfo.isSuccess()) {//登陆成功
                        getView().goMain();
                    } else if (userInfo.isNeedComplete()) {//需要完善资料
                        getView().goMain();
                    } else if (userInfo.isCompeting()) {//资料审核中
                        getView().goMain();
                    } else if (userInfo.isCompleteFail()) {//资料审核失败
                        getView().goMain();
                    } else {//未知状态
                        getView().showHintView(12);
                    }
                    break;
                // Statuses 504 and 506 are matched but do nothing, the same as any unmatched
                // status.
                case "504":
                    break;
                case "506":
                    break;
            }
        });
    }

    /**
     * 设置密码
     */
    public void setPasswd(String phone,String psd,int fromType) {
        if (TextUtils.isEmpty(psd) || !PatternUtil.isPsdLength(psd)){
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("operation_type", "3");
        params.put("user_type", "1");
        params.put("phone", phone);
        params.put("password", psd);
        HttpModel.requestData("https://api.clinic.example:8800/user/modifylogininfo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String status) {
                switch (status) {
                    case "0"://密码修改成功
                        // With fromType 0, hint 3 is shown and a fresh login is run. With fromType
                        // 1, hint 18 is shown and the stored user is marked as having a password.
                        // Any other fromType, or a status other than "0", only clears the loading
                        // dialog.
                        if (fromType == 0) {
                            getView().showHintView(3);
                            getUserInfo(phone);
                        } else if (fromType == 1) {
                            getView().showHintView(18);
                            // The fromType 1 path expects a user to be stored in DBManager
                            // already. psd_status "1" is saved before setPsdSuccess is called.
                            UserInfo userInfo = DBManager.getInstance().getUserInfo();
                            userInfo.setPsd_status("1");
                            userInfo.save();

                            getView().setPsdSuccess();

                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

}
