/*
 * Loads the signed-in user's profile from the server and passes it to the view, using the locally
 * stored UserInfo for the id. No request is sent when there is no stored user or its id is empty.
 * On success the view receives the parsed UserInfo, and the phone and icon are written back to
 * shared preferences as JSON. isLoading only controls whether a loading dialog appears; onComplete
 * cancels loading in either case.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MineInfoView;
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

public class MineInfoPresenter<T extends MineInfoView> extends BaseUploadFilePresenter<T> {


    public void getUserInfo(boolean isLoading) {

        //获取用户本地信息
        //ask_user_type  ask_user
        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {

            return;
        }

        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("ask_user_type", "1");
        // The profile is requested for the stored user id, with the requester type fixed at "1".
        mapParams.put("ask_user", userInfo.getUserId());


        HttpModel.requestDataNew("https://api.example/user/user", mapParams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {

                if (isLoading) LoadingManager.showAutoDismissDialog(getView().getContext());

            }

            @Override
            public void onNext(JsonElement data, String code) {

                LogUtil.e("JsonElement", "-----" + data.toString());
                if ("0".equals(code)) {

                    UserInfo info = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, data);

                    getView().refreshUserInfo(info);


                    //更新本地头像和号码
                    HashMap<String, Object> updateParams = new HashMap<>();
                    // The phone number and icon saved here come from the server reply in info.
                    updateParams.put("phone", info.getPhone());
                    updateParams.put("icon", info.getIcon());
                    // Only the phone and icon from the reply are saved here as a JSON object; the
                    // other profile fields go to the view alone.
                    SharedPerferenceManager.getInstance().saveUserInfo(GsonConvertUtil.getInstance().beanConvertJson(updateParams));


                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs whether or not the dialog was shown, since isLoading is checked only in
                // onStart.
                LoadingManager.calcelLoading();

            }
        });

    }
}
