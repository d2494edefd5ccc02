/*
 * Sends the opening message of a one-to-one video call. sendCall builds a chat from the logged-in
 * user to the given user, carrying a VideoDiagnoseBean payload with operation_type "0", and
 * sendCallStatus posts it with the stored client id. The reply is not used, so no chat or server
 * id is recorded anywhere.
 */
package com.valroza.doctorv3.presenter;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.CallingMiddleAdapter;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SingleVideoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;

public class SingleVideoPresenter extends BasePresenter<SingleVideoView> {

    public void initMiddlePager(ViewPager vpMiddleViewpager, FragmentManager supportFragmentManager) {
        vpMiddleViewpager.setAdapter(new CallingMiddleAdapter(supportFragmentManager));
        vpMiddleViewpager.setCurrentItem(1);
    }

    /**
     * call_type becomes text by concatenation, so 1 becomes "1". getSecond() is called separately
     * for begin_time and for send_datetime. operation_type 1 maps to send_type "0", and any other
     * value maps to "2".
     */
    public void sendCall(int call_type, String user_id, String real_name, int operation_type) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = new Chat();
        chat.setReceive_id(user_id);
        chat.setReceive_name(real_name);
        chat.setSend_id(userInfo.getUserId());
        chat.setSend_name(userInfo.getReal_name());
        chat.setMessage_type("videodiagnose");
        chat.setMessage("[视频诊疗]");
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setBegin_time(getSecond());
        videoDiagnoseBean.setType(call_type + "");
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOperation_type("0");
        chat.setSend_datetime(getSecond());
        if (operation_type == 1) {
            chat.setSend_type("0");
        } else {
            chat.setSend_type("2");
        }
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Every callback is empty: success, failure and the returned body are all ignored, so callers
     * get no result and no error.
     */
    public void sendCallStatus(Chat chat) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        dataMap.put("chatMessage", chat);
        HttpModel.requestData("https://im.example:8181/sendvideo", dataMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String code) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
