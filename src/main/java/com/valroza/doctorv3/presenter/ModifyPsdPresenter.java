/*
 * Changes the logged-in user's password. The inputs are checked locally first, then sent together
 * with the old password in one request; on success the account is quit through the inherited
 * quiteAccount before the view is told.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ModifyPsdView;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPsdPresenter extends BaseAccountPresenter<ModifyPsdView> {
    /**
     * 提交校验
     */
    public void submitModify(String oldPsd,String newPsd) {
        // Checks run in order: old password present, new password present, then the new password's
        // length via PatternUtil. Only the first failure is reported.
        if(TextUtils.isEmpty(oldPsd)){
            getView().showTextHint("请输入旧密码");
            return;
        }
        if(TextUtils.isEmpty(newPsd)){
            getView().showTextHint("请输入新密码");
            return;
        }
        if(!PatternUtil.isPsdLength(newPsd)){
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // Quietly does nothing when no logged-in user with an id is stored.
        if(userInfo==null||TextUtils.isEmpty(userInfo.getUserId())){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // operation_type "2" marks this modifylogininfo call as a password change, and user_type
        // "1" is sent with it.
        map.put("operation_type","2");
        map.put("user_type","1");
        map.put("password",newPsd);
        map.put("old_password",oldPsd);
        map.put("user_id",userInfo.getUserId());
        HttpModel.requestData("https://api.example:8800/user/modifylogininfo", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String classNo) {
                // "0" logs the user out and reports success; "505" means the old password was
                // wrong; other codes show nothing.
                switch(classNo){
                    case "0":
                        getView().showHintView(3);
                        quiteAccount();
                        getView().quiteSuccess();
                        break;
                    case "505":
                        getView().showTextHint("原密码错误");
                        break;
                }
            }
            @Override
            public void onComplete() {
                // The dialog shown in onStart is cancelled here when the request completes.
                LoadingManager.calcelLoading();
            }
        });
    }
}
