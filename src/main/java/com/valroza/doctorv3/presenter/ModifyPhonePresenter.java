/*
 * Changes the logged-in user's phone number in two steps: it validates the number and sends a
 * verification code, and after validating the entered code it asks the inherited checkVercode to
 * verify it. vercodeSuccess, an override of the base presenter's hook, posts the new number and
 * updates the in-memory user on success.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ModifyPhoneView;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends BaseVercodePresenter<ModifyPhoneView> {
    private static final String TAG = "VERCODE";
    @Override
    public boolean sendVercode(String phone) {
        if(TextUtils.isEmpty(phone)){
            getView().showTextHint("请输入手机号");
            return false;
        }
        if(!PatternUtil.isPhoneNum(phone)){
            getView().showTextHint("手机号格式不正确");
            return false;
        }
        sendVercode(viewVercodeListener, phone);
        return true;
    }

    @Override
    public void vercodeSuccess() {
        // Does nothing when no logged-in user with an id is stored.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if(userInfo==null||TextUtils.isEmpty(userInfo.getUserId())){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // operation_type "1" marks this modifylogininfo call as a phone change.
        map.put("operation_type","1");
        map.put("phone",getView().getInputPhone());
        HttpModel.requestData("https://api.example:8800/user/modifylogininfo", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String classNo) {
                // "0" updates the stored user object's phone and notifies the view; "514" means
                // the number is already registered; other codes give no feedback.
                switch(classNo){
                    case "0":
                        getView().showHintView(3);
                        userInfo.setPhone(getView().getInputPhone());
                        getView().modifyPhoneSuccess();
                        break;
                    case "514":
                        getView().showTextHint("手机号已被注册");
                        break;
                }
            }
            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 提交验证码
     */
    public void sumbitVercode(String phone,String vercode) {
        // Checks the phone, its format and the code in that order, and stops at the first failure
        // with a localized hint.
        if(TextUtils.isEmpty(phone)){
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return;
        }
        if(!PatternUtil.isPhoneNum(phone)){
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return;
        }
        if(TextUtils.isEmpty(vercode)){
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return;
        }
        checkVercode(viewVercodeListener, phone, vercode);
    }
}
