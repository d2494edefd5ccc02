/*
 * Drives the doctor registration screen by checking phone, verification code and password input,
 * sending registration, third-party phone binding and password reset requests through HttpModel,
 * and turning each server error code into a numbered hint on the RegisterView. Every successful
 * flow ends in getUserInfo, which logs in by phone and either routes to the main page or shows a
 * hint. Verification codes are sent and checked through the BaseVercodePresenter helpers with the
 * shared viewVercodeListener, and the vercodeSuccess override passes a successful check on to the
 * view. Each request with a listener object shows an auto-dismissing loading dialog in onStart and
 * cancels it in onComplete.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.RegisterView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BaseVercodePresenter<RegisterView> {
    private static final String TAG = "VERCODE";

    /**
     * Nothing here validates the input, because those checks are in paramsCheckSuccess. The phone
     * is passed on to psdRegisterResult so that the follow-up login can use the same number.
     */
    public void registerAccount(String phone, String psd) {
        Map<String, String> params = new HashMap<>();
        params.put("user_type", "1");
        params.put("phone", phone);
        params.put("password", psd);
        HttpModel.requestData("https://api.clinic.example:8800/user/regist", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog uses the view's context, so a view must still be attached when the
                // request starts.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                psdRegisterResult(jsonElement, errCode, phone);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * 判断接口传参,输入框incomplete
     */
    public boolean paramsCheckSuccess(String phone, String vercode, String psd, boolean normalLogin) {
        // Checks run in a fixed order and stop at the first failure, so only one hint shows at a
        // time. For example, an empty phone with an empty code shows only the phone prompt. The
        // password checks run only when normalLogin is true, so code-only flows pass even with a
        // null psd.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return false;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return false;
        }
        if (TextUtils.isEmpty(vercode)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return false;
        }
        if (normalLogin){
            if (TextUtils.isEmpty(psd)){
                getView().showTextHint(getView().getContext().getString(R.string.please_input_psd));
                return false;
            }

            // PatternUtil.isPsdLength holds the length rule, and the literal hint next to it
            // states a range of 6 to 25 characters.
            if (!PatternUtil.isPsdLength(psd)){
                getView().showTextHint("请输入6-25位密码");
                return false;
            }
        }


        return true;
    }

    /**
     * 密码注册结果
     */
    public void psdRegisterResult(JsonElement data, String errCode, String phone) {
        // Only "0" and "514" are handled, and any other code ends with no feedback to the user.
        switch (errCode) {
            case "0":   //注册成功,获取个人信息
                // The success hint is shown before the null check, so it appears even when data is
                // null, but the follow-up login runs only when data is present.
                getView().showHintView(16);
                if (data!=null){
                    JsonObject jsonObject = data.getAsJsonObject();
                    String userId = jsonObject.get("user_id").getAsString();
                   // The login after registration is keyed by the phone that was passed in.
                   getUserInfo(phone);
                }

                break;
            case "514":  //手机号已注册
                getView().showHintView(10);
                break;
        }
    }

    /**
     * 确认第三方登录绑定手机号码
     */
    public void thirdBindPhone(String phone, String loginTypoe) {
        // The third-party payload arrives from the view as a JSON string and is parsed into a raw
        // Map. Its open_id, u_id and platform_info values are copied into the request unchanged.
        String data = getView().getIntentThirdData();
        Map thirdData = GsonConvertUtil.getInstance().strConvertObj(Map.class, data);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("user_type", "1");
        params.put("third_type", loginTypoe);
        params.put("open_id", thirdData.get("open_id"));
        params.put("u_id", thirdData.get("u_id"));
        params.put("platform_info", thirdData.get("platform_info"));
        params.put("status","1");  //医生绑定

        HttpModel.requestData("https://api.clinic.example/user/thirdbind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                thirdBindResult(jsonElement, errCode, loginTypoe);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 第三方登录绑定手机号结果
     */
    public void thirdBindResult(JsonElement data, String errCode, String loginTypoe) {
        switch (errCode) {
            case "0":  //绑定成功,获取个人信息
                getView().showHintView(1);
                if (data != null) {
                    // The phone comes from the view's input field rather than from a parameter,
                    // because this callback receives only the login type.
                    getUserInfo(getView().getInputPhone());
                }
                break;
            case "521":   //该手机号已被绑定
                // Each known login type, "1", "2" or "3", has its own hint: 25, 26 or 27. Any
                // other type shows nothing.
                switch (loginTypoe) {
                    case "1":
                        getView().showHintView(25);
                        break;
                    case "2":
                        getView().showHintView(26);
                        break;
                    case "3":
                        getView().showHintView(27);
                        break;
                }
                break;
        }
    }

    /**
     * 忘记密码结果
     */
    public void forgetPsdResult(JsonElement data, String errCode, String phone) {
        switch (errCode) {
            case "0":   //修改成功
                // A non-empty phone marks the last step of the forgot-password flow. An empty or
                // null phone means the password was being set, so the presenter logs in with the
                // phone typed into the view instead.
                if (!TextUtils.isEmpty(phone)) {  //忘记密码最后一步
                    getView().showHintView(18);
                    getView().forgetSuccess();
                } else {   //设置密码
                    getUserInfo(getView().getInputPhone());
                }

                break;
            case "516":  //输入密码与原密码一致
                getView().showHintView(9);
                break;
        }
    }

    /**
     * 发送验证码前判空
     */
    public boolean sendVercode(String phone) {
        // These are the same two phone checks as in paramsCheckSuccess, but with literal hint
        // text. The method returns true once the request has been issued, not once the code has
        // been delivered.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint("请输入手机号");
            return false;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint("手机号格式不正确");
            return false;
        }
        sendVercode(viewVercodeListener, phone);
        return true;
    }

    /**
     * 获取个人资料
     */
    public void getUserInfo(String phone) {
        // Login here sends login_type "2" with the phone and no password.
        Map<String, String> params = new HashMap<>();
        params.put("login_type", "2");
        params.put("user_type", "1");
        params.put("phone", phone);

        // A lambda listener is used here, so this request shows no loading dialog of its own.
        HttpModel.requestData("https://api.clinic.example:8800/user/login", params, (data, errCode) -> {
            switch (errCode) {
                case "0": //登录成功
                    // On "0" this assumes data is non-null and holds a user_info object.
                    JsonObject infoObject = data.getAsJsonObject().getAsJsonObject("user_info");
                    UserInfo info = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, infoObject);
                    // The user is saved before any routing, so the stored login exists by the time
                    // the main page opens.
                    saveLoginUser(infoObject, info);
                    // All four review states route to the main page. Hint 12 appears only for a
                    // user who matches none of them.
                    if (info.isSuccess()) {  //审核通过
                        getView().goMainPage();
                    } else if (info.isNeedComplete()) {  //待完成资料
                        getView().goMainPage();
                    } else if (info.isCompeting()) { //待审核
                        getView().goMainPage();
                    } else if (info.isCompleteFail()) { //审核失败
                        getView().goMainPage();
                    } else {
                        getView().showHintView(12);
                    }
                    break;
                // "504" also goes to the main page, while "506" and every other code do nothing.
                case "504":  //IP不对
                    getView().goMainPage();
                    break;
                case "506":   //设备变化
                    break;

            }
        });
    }

    /**
     * Operation type "3" sends the new password for the given phone. On "0" the presenter shows
     * hint 3 and then logs in again with the same phone, and any other code is ignored.
     */
    public void forgetPasswd(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("operation_type", "3");
        params.put("user_type", "1");
        params.put("phone", phone);
        params.put("password", password);

        HttpModel.requestData("https://api.clinic.example:8800/user/modifylogininfo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String errCode) {
                switch (errCode) {
                    case "0":   //修改成功重新登录
                        getView().showHintView(3);
                        getUserInfo(phone);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });


    }

    public void checkVerCode(String phone, String vercode) {
        // This passes the shared viewVercodeListener to the base class check.
        checkVercode(viewVercodeListener, phone, vercode);
    }

    @Override
    public void vercodeSuccess() {
        getView().vercodeSuccess();
    }
}
