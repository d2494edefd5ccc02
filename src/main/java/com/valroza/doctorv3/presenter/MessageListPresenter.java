/*
 * Drives the message list screen. initList puts a MessageListAdapter into the RecyclerView, and
 * refreshMsgData fetches the conversation list from the server, replaces the adapter contents and
 * hands contact avatars to UserImgAsyncTask. The chat-service broadcast receiver, a successful pin
 * change and a successful set-read request all lead back to refreshMsgData, so the list reloads
 * after those events; the set-read path goes through the broadcast. getOldMsgFormNet pulls recent
 * private and group chats, sorts each list oldest first and passes it to OldChatAsyncTask together
 * with a listener that also reloads the list. initList must run before any request returns,
 * because the success handlers use the adapter it creates.
 */
package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.adapter.MessageListAdapter;
import com.valroza.doctorv3.bean.patientlist.MsgDatasBean;
import com.valroza.doctorv3.callback.OldChatAsyncListener;
import com.valroza.doctorv3.callback.OldChatAsyncTask;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.callback.UserImgAsyncTask;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.MessageListView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 消息列表页面控制器，　接收消息　列表排序和刷新数据
 */
public class MessageListPresenter extends BasePresenter<MessageListView> {


    private MessageListAdapter adapter;
    private BroadcastReceiver msgReceiver;


    /**
     * Handed to each OldChatAsyncTask started in getOldMsgFormNet; when the task invokes it, the
     * visible list is reloaded from the server rather than from the stored chats.
     */
    private OldChatAsyncListener listener = () -> {
        refreshMsgData();
    };

    /**
     * Creates the adapter over an empty list that refreshMsgData later fills, so the adapter field
     * stays null until this runs.
     */
    public void initList(RecyclerView lv) {
        ArrayList<MsgDatasBean.ContactPersonBean> listUser = new ArrayList<>();
        adapter = new MessageListAdapter(listUser);
        adapter.setPresenter(this);
        lv.setLayoutManager(new CrashLinearLayoutManager(lv.getContext()));
        lv.setAdapter(adapter);
        // The empty-state layout is inflated without a parent and given to the adapter, which
        // shows it while the list has no rows.
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_message_empty, null);
        adapter.setNullView(nullView);
    }

    public void clickMessageItem(MsgDatasBean.ContactPersonBean item, int pos) {

        // The chat screen gets the contact's receive id as its message id, plus the name, icon and
        // user type taken from the clicked row.
        Intent intent = new Intent(getView().getContext(), ChatActivity.class);
        intent.putExtra("MESSAGE_ID", item.getReceive());
        intent.putExtra("MESSAGE_NAME", item.getReal_name());
        intent.putExtra("intent_icon", item.getIcon());
        intent.putExtra("intentType", item.getUser_type());
        getView().goNext(intent);

    }

    /**
     * Registered on the application object, not the activity, so it stays active until
     * unrigisterReceiver is called. Any broadcast with this action, including the one allRead
     * sends, triggers a full reload.
     */
    public void registerMsgBroadcast() {

        //注册接收消息广播
        msgReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshMsgData();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shenmou.doctorv3.service.ChatService");
        BaseApplication.instance.registerReceiver(msgReceiver, intentFilter);

    }

    /**
     * The null check lets this run safely when registerMsgBroadcast was never called.
     */
    public void unrigisterReceiver() {
        if (msgReceiver != null) {
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    /**
     * Sends an empty parameter map. On success the server list replaces all adapter rows in one
     * go, and the same list is then used to update the stored avatars.
     */
    public void refreshMsgData() {
        LogUtil.e("DEBUG_LOG", "开始请求");
        Map<String, Object> map = new HashMap<>();
        RequestBody requestBody = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().getMessageList(requestBody), new OnModelAcceptChangeListener<MsgDatasBean>() {
            @Override
            public void modelSucc(MsgDatasBean result, String code) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> getList:" + result.getList().size());
                adapter.clearInsertData(result.getList());
                adapter.notifyDataSetChanged();
                //更新用户头像
                refreshListUserImgs(result.getList());
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");

            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });//立即请求
    }


    /**
     * Rows whose receive id is "1" get no long-click window and return early; getOldMsgFormNet
     * also treats the id "1" specially, as the sender of system notices.
     */
    public void onLongClickItem(MsgDatasBean.ContactPersonBean data, int pos, View view) {

        if ("1".equals(data.getReceive())) {
            return;
        }

        getView().showLongClickWindow(data, pos, view);

    }

    /**
     * The conversation is identified to the server by the row's receive id under "send_to".
     */
    public void deleteMessage(MsgDatasBean.ContactPersonBean item, int position) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        Map<String, Object> map = new HashMap<>();
        map.put("send_to", item.getReceive());
        RequestBody requestBody = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().clearMessage(requestBody), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String result, String code) {
                LogUtil.e("DEBUG_LOG", "清空消息:" + result);
                // Only the affected row is removed locally instead of reloading the whole list
                // from the server.
                adapter.remove(position);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");

            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });

    }

    public void changeMessageTop(MsgDatasBean.ContactPersonBean item, boolean checked) {
        LogUtil.e("DEBUG_LOG", "开始请求");
        Map<String, Object> map = new HashMap<>();
        map.put("send_to", item.getReceive());
        // A checked switch sends "1" and an unchecked one sends "0".
        map.put("status", checked ? "1" : "0");
        RequestBody requestBody = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().updateSetTopList(requestBody), new OnModelAcceptChangeListener<Object>() {
            @Override
            public void modelSucc(Object result, String code) {
                LogUtil.e("DEBUG_LOG", "updateSetTopListresult:" + result);
                // The list is reloaded after the change because the server decides the new row
                // order for pinned conversations.
                refreshMsgData();
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");
            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });


    }

    /**
     * Asks for the recent messages of the stored user with the fixed counts 100 and 10 under "num"
     * and "group_num". The stored UserInfo is read before the request, so it must exist at this
     * point.
     */
    public void getOldMsgFormNet() {

        HashMap<String, Object> mapParams = new HashMap<>();

        UserInfo usrInfo = DBManager.getInstance().getUserInfo();
        mapParams.put("user_id", usrInfo.getUserId());
        mapParams.put("num", 100);
        mapParams.put("group_num", 10);

        HttpModel.requestData("https://api.example:8181/recent", mapParams, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onNext(JsonElement element, String code) {

                if ("0".endsWith(code)) {

                    //私信消息
                    List<Chat> resList = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class,
                            element.getAsJsonObject().getAsJsonArray("recent_message"));

                    //列表时间进行升序排序   确保消息是按时间保存
                    Collections.sort(resList, (o1, o2) -> {

                        // Ascending by send time: if o1 was sent at 10:00 and o2 at 10:05,
                        // chatTime1 is smaller and the result is -1, so the oldest message comes
                        // first.
                        long chatTime1 = DateUtil.date2TimeStamp(o1.getSend_datetime());
                        long chatTime2 = DateUtil.date2TimeStamp(o2.getSend_datetime());
                        if (chatTime1 > chatTime2) {
                            return 1;
                        } else if (chatTime1 < chatTime2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });


                    // The sorted private messages and the reload listener go to the task together.
                    new OldChatAsyncTask().execute(resList, listener);


                    //群聊消息
                    List<Chat> groupList = GsonConvertUtil.getInstance().jsonConvertArray(Chat.class,
                            element.getAsJsonObject().getAsJsonArray("group_message"));

                    //列表时间进行升序排序   确保消息是按时间保存
                    Collections.sort(groupList, (o1, o2) -> {

                        long chatTime1 = DateUtil.date2TimeStamp(o1.getSend_datetime());
                        long chatTime2 = DateUtil.date2TimeStamp(o2.getSend_datetime());
                        if (chatTime1 > chatTime2) {
                            return 1;
                        } else if (chatTime1 < chatTime2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });


                    // Group messages are rewritten before saving. A message whose sender id is "1"
                    // is addressed to the current user with the system-notice sender name, and any
                    // other message gets receive id "100" and the all-patients receiver name.
                    for (Chat chat : groupList) {
                        if ("1".equals(chat.getSend_id())) {
                            //系统通知
                            chat.setReceive_id(usrInfo.getUserId());
                            chat.setReceive_name(usrInfo.getReal_name());
                            chat.setSend_name("系统通知");
                        } else {
                            chat.setReceive_id("100");
                            chat.setReceive_name("所有患者");
                        }
                    }

                    // Group messages start their own task, so the reload listener can be invoked
                    // once for each of the two lists.
                    new OldChatAsyncTask().execute(groupList, listener);


                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Builds one UserImg per contact from its sex, name and icon, using the receive id as the
     * doctor id, and saves the batch through UserImgAsyncTask. Any exception is printed and
     * dropped, so the list refresh that called this is not affected.
     */
    private void refreshListUserImgs(ArrayList<MsgDatasBean.ContactPersonBean> list) {


        try {
            List<UserImg> listImgs = new ArrayList<>();
            for (MsgDatasBean.ContactPersonBean bean : list) {

                UserImg userImg = new UserImg();
                userImg.setSex(bean.getSex());
                userImg.setReal_name(bean.getReal_name());
                userImg.setIcon(bean.getIcon());
                userImg.setDoctor_id(bean.getReceive());

                listImgs.add(userImg);


            }

            new UserImgAsyncTask().execute(listImgs);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sends an empty request that marks messages as read. On success it shows hint 41 and then
     * uses the broadcast to trigger refreshMsgData instead of calling it directly.
     */
    public void allRead() {

        Map<String, Object> map = new HashMap<>();

        RequestBody requestBody = HttpModel.createParams(map);

        HttpModel.request(HttpClient.getInstance().getHttpService().setRead(requestBody), new OnModelAcceptChangeListener<Object>() {


            @Override
            public void modelSucc(Object result, String code) {


                getView().showHintView(41);

                // Uses the same action string as the filter in registerMsgBroadcast, so the list
                // reloads only while that receiver is registered.
                Intent intent = new Intent("com.shenmou.doctorv3.service.ChatService");

                BaseApplication.instance.sendBroadcast(intent);
            }

            @Override
            public void modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart");

            }

            @Override
            public void modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete");
            }

            @Override
            public void modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail");
            }
        });


    }
}
