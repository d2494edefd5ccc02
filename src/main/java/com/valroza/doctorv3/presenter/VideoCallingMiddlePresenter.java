/*
 * Shows the text chat exchanged with one contact during a video call and sends new messages. The
 * list is rebuilt from the local chat database, keeping only chats of type "message" sent after
 * the call's first connect time. A broadcast receiver rebuilds the list whenever a chat involving
 * the current user arrives. A new chat is appended at once with a pending status, then gets its
 * server id and final status from the reply. initCallList must run before refreshChatData,
 * sendChat or scrollToItem, because they use callChatAdapter and recyclerView.
 */
package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.adapter.CallChatAdapter;
import com.valroza.doctorv3.bean.ChatTempMsgBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.VideoCallingMiddleView;
import com.valroza.doctorv3.widget.call.VideoConnectManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCallingMiddlePresenter extends BasePresenter<VideoCallingMiddleView> {

    /**
     * Loaded once in the constructor; it supplies the sender fields of outgoing chats and the id
     * used to filter incoming broadcasts.
     */
    private UserInfo userInfo;

    private CallChatAdapter callChatAdapter;

    /**
     * A single list instance given to the adapter; refreshes clear and refill it instead of
     * replacing it.
     */
    private List<Chat> callChats;

    private BroadcastReceiver msgReceiver;
    private RecyclerView recyclerView;

    public VideoCallingMiddlePresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
        callChats = new ArrayList<>();
    }

    /**
     * 初始化聊天列表
     */
    public void initCallList(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        callChatAdapter = new CallChatAdapter(callChats);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(callChatAdapter);
        recyclerView.scrollToPosition(callChats.size());
        // Loads the database chats at once and scrolls to the newest one.
        refreshChatData(true);
    }

    /**
     * 注册聊天广播并监听消息
     */
    public void registerMsgBroadcast() {
        msgReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("new_chat_data");
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                Chat chat = GsonConvertUtil.getInstance().strConvertObj(Chat.class, msg);
                // Only chats the current user sent or received trigger a refresh, and the refresh
                // reloads every stored chat for the view's other id, not just this message.
                if (userInfo.getUserId().equals(chat.getSend_id()) || userInfo.getUserId().equals(chat.getReceive_id())) {
                    refreshChatData(true);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.shenmou.doctorv3.service.ChatService");
        // Each registration should be paired with a later unrigisterReceiver call.
        BaseApplication.instance.registerReceiver(msgReceiver, filter);
    }

    public void unrigisterReceiver() {
        // Does nothing if registerMsgBroadcast never ran.
        if (msgReceiver != null) {
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    /**
     * 刷新聊天数据
     */
    public void refreshChatData(boolean lastMsg) {
        callChats.clear();
        List<Chat> chats = DBManager.getInstance().getChatByOtherId(getView().getOtherId());
        String date = VideoConnectManager.getInstance(getView().getContext().getApplicationContext()).getFirstConnectTime();
        // The connect time and each chat time are parsed with the same pattern, so they compare as
        // timestamps.
        long firstTime = DateUtil.str2TimeStemp(date, "yyyy-MM-dd HH:mm:ss");
        for (Chat chat : chats) {
            long chatTime = DateUtil.str2TimeStemp(chat.getSend_datetime(), "yyyy-MM-dd HH:mm:ss");
            // The comparison is strict: with a first connect at 10:00:00, a chat sent at 10:00:00
            // is dropped and one at 10:00:01 is kept.
            if (firstTime < chatTime && "message".equals(chat.getMessage_type()) ) {
                callChats.add(chat);
            }
        }
        callChatAdapter.notifyDataSetChanged();
        if (lastMsg){
            // -1 asks scrollToItem for the last item.
            scrollToItem(-1);
        }
    }

    /**
     * 滚动到列表指定位置
     */
    public void scrollToItem(int position) {
        // Positions out of range clamp to the last item: with 5 items, -1 and 7 both scroll to 4,
        // while 2 scrolls to 2.
        if (position < 0){
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        }else {
            if (position >= recyclerView.getAdapter().getItemCount()){
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }else {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    /**
     * 发送聊天
     *
     * @param sendChat
     */
    private void sendChat(Chat sendChat) {
        Map<String, Object> chatMap = new HashMap<>();
        // The send time set by sendTextChat is replaced here with getSecond() just before sending.
        sendChat.setSend_datetime(getSecond());
        chatMap.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        String api;
        // Other id "100" marks a group chat, which goes under "groupMessage" to the group
        // endpoint. A direct chat goes under "chatMessage" with send_type "2" when the intent type
        // is "1", otherwise "0".
        Boolean isGroupChat = ("100".equals(getView().getOtherId()));
        if (isGroupChat) {
            chatMap.put("groupMessage", sendChat);
        } else {
            if ("1".equals(getView().getIntentType())) {
                //发送给专家
                sendChat.setSend_type("2");
            } else {
                sendChat.setSend_type("0");//发给患者
            }
            chatMap.put("chatMessage", sendChat);
        }
        api = isGroupChat ? "https://app.example:8181/im/sendMany" : "https://app.example/im/send";
        HttpModel.requestData(api, chatMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Local status values: "1" while pending, "0" after success, "2" on error. The
                // chat is appended in onStart, so it shows before the reply arrives.
                sendChat.setLocalSendStatus("1");
                callChats.add(sendChat);
                callChatAdapter.notifyDataSetChanged();
                scrollToItem(callChats.size() - 1);
            }

            @Override
            public void onNext(JsonElement result, String code) {
                if ("0".endsWith(code)) {
                    getView().sendChatSuccess();
                    LogUtil.e("ChatPresenter", result.toString());
                    // The reply supplies the chat's id, taken from the group message id or the
                    // message id according to the chat kind.
                    ChatTempMsgBean tempBean = GsonConvertUtil.getInstance().jsonConvertObj(ChatTempMsgBean.class, result);
                    if (isGroupChat) {
                        sendChat.setChatid(tempBean.getGroup_message_id());
                    } else {
                        sendChat.setChatid(tempBean.getMessage_id());
                    }
                    sendChat.setLocalSendStatus("0");
                    callChatAdapter.notifyDataSetChanged();
                    // The final scroll to the newest item waits 500 ms.
                    recyclerView.postDelayed(() -> scrollToItem(callChats.size() - 1), 500);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed chat stays in the list, marked "2".
                sendChat.setLocalSendStatus("2");
                callChatAdapter.notifyDataSetChanged();
                scrollToItem(callChats.size() - 1);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void sendTextChat(String textStr) {
        // Text that clearStrEmpty turns into an empty string gets a hint and nothing is sent.
        if (TextUtils.isEmpty(PatternUtil.clearStrEmpty(textStr))) {
            getView().showTextHint("不能发送空白消息");
            return;
        }
        // Builds a plain text chat from the current user to the view's contact; sendChat then sets
        // its time and send type again before the request.
        Chat chat = new Chat();
        chat.setSend_id(userInfo.getUserId());
        chat.setSend_name(userInfo.getReal_name());
        chat.setReceive_id(getView().getOtherId());
        chat.setReceive_name(getView().getOtherName());
        chat.setMessage_type("message");
        chat.setJson_message_content(null);
        chat.setMessage(textStr);
        chat.setSend_datetime(CalendarUtil.getTime());
        chat.setSend_type("0");
        chat.setStatus("0");
        sendChat(chat);
    }
}
