/*
 * Drives the signalling for a one-to-one video consultation. Each call action builds a Chat whose
 * json_message_content holds a serialized VideoDiagnoseBean with its own operation_type, then
 * hands it to sendCallStatus, which posts it with the stored client id. VideoConnectManager holds
 * the shared state: sendCallStatus stores the chat there when the request starts and, on a "0"
 * reply, stores the server's message_id as the chat id, while every action other than sendCall
 * reads that stored chat back, and all of them read the order id and sign from it. A chat must
 * therefore already be stored, as sendCall's request does, before the other call actions run.
 * Incoming chats reach the view through a broadcast receiver, and closeVideoOrder separately marks
 * the order as ended.
 */
package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.CallingMiddleAdapter;
import com.valroza.doctorv3.bean.VideoDiagnoseBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.SingleTempVideoView;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SingleTempVideoPresenter extends BasePresenter<SingleTempVideoView> {
    /**
     * Kept so unRegisterReceiver can unregister the same instance; it stays null until
     * registerReceiver runs.
     */
    private BroadcastReceiver msgReceiver;

    /**
     * Installs the calling pager adapter and opens it at index 1, the second page, rather than the
     * first.
     */
    public void initMiddlePager(ViewPager vpMiddleViewpager, FragmentManager supportFragmentManager) {
        vpMiddleViewpager.setAdapter(new CallingMiddleAdapter(supportFragmentManager));
        vpMiddleViewpager.setCurrentItem(1);
    }

    /**
     * Posts the chat with the client id from shared preferences. The chat is stored in
     * VideoConnectManager before the request goes out, and stored again with its chat id once the
     * server answers "0", so later actions reuse the server-assigned id. Other replies and errors
     * leave the chat that was stored at start unchanged.
     */
    public void sendCallStatus(Chat chat) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        dataMap.put("chatMessage", chat);
        LogUtil.e("SendChat", GsonConvertUtil.getInstance().beanConvertJson(chat));
        HttpModel.requestData("https://im.example:8181/sendvideo", dataMap, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                VideoConnectManager.getInstance(BaseApplication.instance).setChat(chat);
            }

            @Override
            public void onNext(JsonElement jsonElement, String msg) {
                // Only msg "0" counts as success, and the body must then be a JSON object holding
                // message_id; for example {"message_id":"123"} sets chatid to "123".
                if ("0".equals(msg)) {
                    String message_id = jsonElement.getAsJsonObject().get("message_id").getAsString();
                    chat.setChatid(message_id);
                    VideoConnectManager.getInstance(BaseApplication.instance).setChat(chat);
                    VideoConnectManager.getInstance(BaseApplication.instance).setChatId(message_id);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Starts a call by building a fresh chat from the logged-in user to user_id, with
     * operation_type "0" in its payload. other_icon and other_name carry the sender's own icon and
     * name, and call_type is copied into the payload type unchanged.
     */
    public void sendCall(String call_type, String user_id, String real_name, int operation_type) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = new Chat();
        chat.setReceive_id(user_id);
        chat.setReceive_name(real_name);
        chat.setSend_id(userInfo.getUserId());
        chat.setSend_name(userInfo.getReal_name());
        chat.setMessage_type("videodiagnose");
        chat.setMessage("[视频诊疗]");
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType(call_type);
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOperation_type("0");
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        chat.setSend_datetime(CalendarUtil.getTime());
        // operation_type 1 maps to send_type "2", and any other value maps to "0".
        if (operation_type == 1) {
            chat.setSend_type("2");
        } else {
            chat.setSend_type("0");
        }
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Reuses the stored chat rather than building a new one, so receiver, sender and chat id stay
     * those of the current call. Only the timestamp, status and payload, with operation_type "2",
     * change.
     */
    public void cancelCall(String call_type) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType(call_type);
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        videoDiagnoseBean.setOperation_type("2");
        chat.setSend_datetime(CalendarUtil.getTime());
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Sends operation_type "6" with the payload type fixed at "2" instead of taking a call type.
     * Unlike cancelCall, it leaves the stored chat's send_datetime as it was.
     */
    public void changeToVoice() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType("2");
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        videoDiagnoseBean.setOperation_type("6");
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Also resets message_type and message on the stored chat and adds next_time as the payload
     * end_time. send_datetime is left as stored.
     */
    public void closeCall(String call_type, String next_time) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        chat.setMessage_type("videodiagnose");
        chat.setMessage("[视频诊疗]");
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType(call_type);
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOperation_type("5");
        videoDiagnoseBean.setEnd_time(next_time);
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Same operation_type "6" as changeToVoice, but it keeps the caller's call_type and restamps
     * send_datetime.
     */
    public void cancelTimeOutCall(String call_type) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType(call_type);
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        videoDiagnoseBean.setOperation_type("6");
        chat.setSend_datetime(CalendarUtil.getTime());
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Sends operation_type "4" without a new timestamp, so the stored send_datetime is sent again.
     */
    public void noAcceptCall(String call_type) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType(call_type);
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        videoDiagnoseBean.setOperation_type("4");
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Sends operation_type "1" on the stored chat, again without restamping send_datetime.
     */
    public void acceptCall(String call_type) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        Chat chat = VideoConnectManager.getInstance(BaseApplication.instance).getChat();
        VideoDiagnoseBean videoDiagnoseBean = new VideoDiagnoseBean();
        videoDiagnoseBean.setType(call_type);
        videoDiagnoseBean.setOther_icon(userInfo.getIcon());
        videoDiagnoseBean.setOther_name(userInfo.getReal_name());
        videoDiagnoseBean.setOrder_id(VideoConnectManager.getInstance(BaseApplication.instance).getOrderId());
        videoDiagnoseBean.setOrder_sign(VideoConnectManager.getInstance(BaseApplication.instance).getOrderSign());
        videoDiagnoseBean.setOperation_type("1");
        chat.setStatus("1");
        chat.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(videoDiagnoseBean));
        sendCallStatus(chat);
    }

    /**
     * Marks the current order with sign 2 and the current time as its real end time.
     * TextUtils.isEmpty treats both null and an empty id as no order, in which case nothing is
     * sent. The reply is ignored.
     */
    public void closeVideoOrder() {
        String orderId = VideoConnectManager.getInstance(BaseApplication.instance).getOrderId();
        if (TextUtils.isEmpty(orderId)) return;
        HashMap<String, Object> dataMap = new HashMap<>();
        HashMap<String, Object> orderMap = new HashMap<>();
        orderMap.put("id", orderId);
        orderMap.put("sign", 2);
        orderMap.put("real_end_datetime", CalendarUtil.getTime());
        dataMap.put("videoDiagnoseOrder", orderMap);
        HttpModel.requestData("https://orders.example/videodiagnoseorder/order", dataMap, (data, code) -> {

        });
    }

    /**
     * Registers on the application context, not exported to other apps, for the single action
     * string below. Each broadcast must carry a "bundle" extra whose "new_chat_data" is Chat JSON.
     */
    public void registerReceiver() {
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle intentBundle = intent.getBundleExtra("bundle");
                String new_chat_data = intentBundle.getString("new_chat_data");
                Chat newChat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, new_chat_data);
                // This is a second parse: the payload is JSON nested as a string inside the chat
                // JSON, so the view receives both the chat and its decoded payload.
                VideoDiagnoseBean chatBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, newChat.getJson_message_content());
                getView().receiveChatData(newChat, chatBean);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.shenmou.doctorv3.activity.SingleVideoTempActivity");
        ContextCompat.registerReceiver(BaseApplication.instance, msgReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The null check makes this a no-op when registerReceiver never ran.
     */
    public void unRegisterReceiver() {
        if (msgReceiver != null) {
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }
}
