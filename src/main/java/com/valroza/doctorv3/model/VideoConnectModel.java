/*
 * Sends video-call chat messages to the server, each tagged with the client id kept in shared
 * preferences. sendBusyVideoMsg rewrites a chat's JSON content to operation type 3 and then reuses
 * sendVideoCallMsg, whose listener ignores the reply, any error and completion.
 */
package com.valroza.doctorv3.model;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.HashMap;

public class VideoConnectModel extends HttpModel {

    public static void sendVideoCallMsg(Chat chat) {
        HashMap map = new HashMap();
        map.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        map.put("chatMessage", chat);

        // All three callbacks are empty, so a failed send is neither reported nor retried.
        HttpModel.requestData("https://app-server.example:8181/sendvideo", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void sendBusyVideoMsg(Chat chat) {
        // The chat's JSON content must parse into a VideoDiagnoseBean; the changed bean is written
        // back into the same Chat object before sending, so the caller's chat is altered too.
        VideoDiagnoseBean bean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chat.getJson_message_content());
        bean.setOperation_type("3");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(bean));
        sendVideoCallMsg(chat);
    }
}
