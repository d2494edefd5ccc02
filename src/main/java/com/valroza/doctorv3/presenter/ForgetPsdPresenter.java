/*
 * Checks a password-reset form, then asks the server to send and verify a code through the
 * inherited BaseVercodePresenter helpers, and posts the new password once the code checks out.
 * Both sendVercode and forgetPasswd pass the same listener, so every send, countdown and check
 * result arrives in one place. A successful check starts the modify-login-info request, and its
 * reply is handled by forgetPsdResult.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ForgetPsdView;
import com.valroza.doctorv3.view.SendVercodeListener;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ForgetPsdPresenter extends BaseVercodePresenter<ForgetPsdView> {
    private static final String TAG = "VERCODE";

    /**
     * Only a successful code check leads on to the password request; the two failure callbacks do
     * nothing here.
     */
    private SendVercodeListener vercodeListener = new SendVercodeListener() {
        @Override
        public void sendVercodeFail(Exception e) {
        }

        @Override
        public void sendVercodeSuccess(Integer data) {
            getView().showTextHint("验证码发送成功");
        }

        @Override
        public void checkVercodeSuccess() {
            // The stored user id only gates the request and is not sent; with no stored UserInfo,
            // clientID is "" and the reset stops without a hint.
            HashMap paramMap = new HashMap();
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            String clientID = userInfo == null ? "" : userInfo.getUserId();
            if (TextUtils.isEmpty(clientID)) return;

            paramMap.put("operation_type", "3");
            paramMap.put("user_type", "1");
            // Phone and password are read from the view when the check succeeds, not taken from
            // forgetPasswd's arguments.
            paramMap.put("phone", getView().getPhone());
            paramMap.put("password", getView().getPsd());

            HttpModel.requestData("https://api.example:8800/user/modifylogininfo", paramMap, new OnHttpChangeListener<JsonElement>() {

                @Override
                public void onStart(Disposable d) {
                    // The loading dialog shown here is cancelled in onComplete.
                    LoadingManager.showAutoDismissDialog(getView().getContext());
                }

                @Override
                public void onComplete() {

                    LoadingManager.calcelLoading();
                }

                @Override
                public void onNext(JsonElement result, String code) {
                    forgetPsdResult(result, code);
                }
            });
        }

        @Override
        public void checkVercodeFail(Exception e) {

        }

        @Override
        public void stopVercode() {
            getView().refreshVercodeStyle();
        }

        @Override
        public void showVercodeText(int time) {
            // A tick of 0 or less passes false, so the view can leave its countdown state.
            getView().showVercodeText(time > 0, time);
        }
    };


    public void forgetPasswd(String account, String vercode, String psd) {
        // The checks run in order and the first failure shows its hint and returns; account is
        // passed through unchecked.
        if (TextUtils.isEmpty(vercode)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_psd));
            return;
        }
        if (!PatternUtil.isPsdLength(psd)) {
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }
        checkVercode(vercodeListener, account, vercode);
    }


    public boolean sendVercode(String account) {
        sendVercode(vercodeListener, account);
        // Returns true whatever happens, because sending is asynchronous and its outcome arrives
        // in vercodeListener.
        return true;
    }

    public void forgetPsdResult(JsonElement result, String code) {
        // Only code "0" gets handled; any other code gives no feedback from this method.
        switch (code) {
            case "0":
                getView().showTextHint("设置密码成功");
                getView().setPsdSuccess();
                break;
        }
    }

}
