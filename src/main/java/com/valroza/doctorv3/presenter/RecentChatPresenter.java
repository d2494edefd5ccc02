/*
 * Loads the recent chat relay list into a RecyclerView, searches it by name or pinyin, and
 * forwards a message to one or more chosen contacts. allDatas holds the full list, and searchKey
 * builds filterDatas from it without changing it. checkedList collects the contacts picked in
 * select mode and is what forwardMessage sends to. After registerMsgBroadcast, each chat service
 * broadcast reloads the list through refreshMsgData and filterPyList, which fill the pinyin fields
 * that searchKey needs. initList must run first, because every other path uses the adapter.
 */
package com.valroza.doctorv3.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.RecentChatAdapter;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.bean.ForwardRelayResponse.ForwardRelayBean;
import com.valroza.doctorv3.callback.OldChatAsyncListener;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.RecentListView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.MsgContent;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.RequestBody;

public class RecentChatPresenter extends BasePresenter<RecentListView> {
    private RecentChatAdapter adapter;

    /**
     * Full list from the latest refresh, plus any beans that filterSelectList puts at the top;
     * searching never changes it.
     */
    List<ForwardRelayBean> allDatas = new ArrayList<>();
    List<ForwardRelayBean> filterDatas = new ArrayList<>();


    public void initList(RecyclerView recyclerView){
        adapter = new RecentChatAdapter();
        adapter.setPresenter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        //初始化空布局
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_message_empty, null);
        adapter.setEmptyView(emptyView);
    }

    public void setSelectMode(boolean isSelectMode){
        adapter.setSelectMode(isSelectMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Outside select mode a tap opens the dialog for that contact; in select mode it toggles the
     * check flag and keeps checkedList in step with it.
     */
    public void clickMessageItem(final ForwardRelayBean messageBean,int position){
            if(adapter.isSelectMode()){
                messageBean.setChecked(!messageBean.isChecked());
                if(messageBean.isChecked()){
                    //选中
                    checkedList.add(messageBean);
                }else {
                    //取消
                    checkedList.remove(messageBean);
                }
                // A pick that takes the list past nine is added and then undone: with nine
                // checked, the tenth is added, the size becomes 10, a toast shows, and that bean
                // is unchecked and removed again.
                if(checkedList.size()>9){
                    //超过9个人
                    ToastUtils.showTextToast(getView().getContext(), "最多转发9人");
                    messageBean.setChecked(false);
                    checkedList.remove(messageBean);
                }
                getView().onSelectListChanged(checkedList);
                adapter.notifyDataSetChanged();
            }else {
                getView().showSelectDialog(messageBean);
            }
    }
    //需要转发的数据列表
    private ArrayList<ForwardRelayBean> checkedList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made by the caller affect later
     * forwards.
     */
    public ArrayList<ForwardRelayBean> getCheckedList() {
        return checkedList;
    }

    /**
     * Merges contacts chosen elsewhere: a contact already in allDatas has its existing row
     * checked, and any other one is checked, added to checkedList and put at the top of allDatas.
     */
    public void filterSelectList(final ArrayList<ForwardRelayBean> selectList){
        for(ForwardRelayBean bean:selectList){
            if(!isContainsItem(bean)){
                bean.setChecked(true);
                checkedList.add(bean);
                allDatas.add(0,bean);
            }
        }
        getView().onSelectListChanged(checkedList);
        adapter.setList(allDatas);
    }

    /**
     * Matches the incoming bean's friend id against each row's receive field; the first match is
     * checked and added to checkedList once, with contains preventing a duplicate.
     */
    private boolean isContainsItem(final ForwardRelayBean bean){
        for(ForwardRelayBean left:allDatas){
            if(bean.getFriend_id().equals(left.getReceive())){
                left.setChecked(true);
                if(!checkedList.contains(left)){
                    checkedList.add(left);
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Kept so that unrigisterReceiver can remove the same instance; it is registered on the
     * application, so it stays active until unregistered.
     */
    private BroadcastReceiver msgReceiver;
    /**
     * Each broadcast with the chat service action triggers a full reload through refreshMsgData;
     * the field holds only the most recent receiver, so pair each call with unrigisterReceiver.
     */
    public void registerMsgBroadcast(){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.shenmou.doctorv3.service.ChatService");
            msgReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshMsgData();
                }
            };
            BaseApplication.instance.registerReceiver(msgReceiver,intentFilter);
    }

    public void unrigisterReceiver(){
        if(msgReceiver!=null){
            BaseApplication.instance.unregisterReceiver(msgReceiver);
        }
    }

    /**
     * 消息转发
     */
    public void forwardMessage(MsgContent.MessagesBean.MsgItemBean msgItemBean){
        // Receivers are the receive ids of every checked contact, passed to listToString with a
        // comma separator.
        HashMap<String, Object> map = new HashMap<>();
        List<String> receivers = new ArrayList<>();
        for (ForwardRelayBean bean:checkedList){
            receivers.add(bean.getReceive());
        }
        map.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        map.put("user_array", StringUtils.INSTANCE.listToString(receivers,','));
        // The id is set to null on the caller's own object before serialising, so the forwarded
        // message does not carry the original id value.
        msgItemBean.setId(null);
        String JsonBean = GsonConvertUtil.getInstance().beanConvertJson(msgItemBean);
        // The message's JSON fields are merged into the same map after client_id and user_array,
        // so a field with either name would replace them; Gson parses JSON numbers into Double
        // values in this map.
        Map<String, Object> paramsMap = new Gson().fromJson(JsonBean, Map.class);
        map.putAll(paramsMap);
        RequestBody body = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(body), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String message, String paramB) {
                ToastUtils.showTextToast(getView().getContext(), "已转发");
                // Posts a notice on the "ChatActivity--->" channel so that a listener there can
                // react, then closes the view.
                InstantMessenger.get().with("ChatActivity--->").postValue("RecentChatPresenter已转发");
                getView().close();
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
     * 消息转发
     */
    public void forwardSingleMessage(MsgContent.MessagesBean.MsgItemBean msgItemBean,ForwardRelayBean bean){
        // Same request as forwardMessage, but for the one contact passed in; checkedList is not
        // read.
        HashMap<String, Object> map = new HashMap<>();
        List<String> receivers = new ArrayList<>();
        receivers.add(bean.getReceive());
        map.put("client_id", SharedPerferenceManager.getInstance().getClientId());
        map.put("user_array", StringUtils.INSTANCE.listToString(receivers,','));
        msgItemBean.setId(null);
        String JsonBean = GsonConvertUtil.getInstance().beanConvertJson(msgItemBean);
        Map<String, Object> paramsMap = new Gson().fromJson(JsonBean, Map.class);
        map.putAll(paramsMap);
        RequestBody body = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().postManyMassage(body), new OnModelAcceptChangeListener<String>() {
            @Override
            public void modelSucc(String result, String paramB) {
                LogUtil.e("DEBUG_LOG", "List<MsgDatasBean.ContactPersonBean> result:" + result);
                getView().close();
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

    private OldChatAsyncListener listener = () -> {
        refreshMsgData();
    };

    public void onLongClickItem(final ForwardRelayBean messageBean,int position){
        if("1".equals(messageBean.getReceive())){
        }else {
            return;
        }
    }

    /**
     * The result replaces the contents of allDatas, so repeated refreshes do not add rows again.
     */
    public void refreshMsgData() {
        LogUtil.e("DEBUG_LOG", "开始请求");
        // No parameters are added here; the body is built from an empty map.
        HashMap<String, Object> map = new HashMap<>();
        RequestBody body = HttpModel.createParams(map);
        HttpModel.request(HttpClient.getInstance().getHttpService().getRelaylist(body), new OnModelAcceptChangeListener<ForwardRelayResponse>() {
            @Override
            public void modelSucc(ForwardRelayResponse result, String paramB) {
                // Each successful reply goes through filterPyList, which rebuilds allDatas; a
                // failure only logs and leaves the shown list as it was.
                filterPyList(result.getList());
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
     * Sets both pinyin fields on each bean from its upper-cased real name; searchKey relies on
     * these fields, so this must run before any search.
     */
    public void filterPyList(List<ForwardRelayBean> list) {
        list.forEach(new Consumer<ForwardRelayBean>() {
            @Override
            public void accept(ForwardRelayBean bean) {
                String allPyLetters = PinYinUtil.getPingYin(bean.getReal_name().toUpperCase());
                String firstPyLetters = PinYinUtil.getFirstSpell(bean.getReal_name().toUpperCase());
                bean.setAllLetter(allPyLetters);
                bean.setFirstLetter(firstPyLetters);
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // Rows whose real name is 消息通知 are removed from the list before it is shown.
            if (list.get(i).getReal_name().equals("消息通知")) {
                list.remove(i);
            }
        }
        allDatas.clear();
        allDatas.addAll(list);
        // The adapter gets allDatas itself, so any earlier search result is replaced by the full
        // list.
        adapter.setList(allDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * A blank or whitespace-only key restores the full list. Otherwise, first-letter matches come
     * first, then full-pinyin or real-name matches, each group in allDatas order. Matching is a
     * case-sensitive contains, and the key is neither trimmed nor upper-cased.
     */
    public void searchKey(String key) {
        if (!TextUtils.isEmpty(key) && key.trim().length() != 0) {
            filterDatas.clear();
            allDatas.forEach(new Consumer<ForwardRelayBean>() {
                @Override
                public void accept(ForwardRelayBean bean) {
                    if (bean.getFirstLetter().contains(key)) {
                        filterDatas.add(bean);
                    }
                }
            });
            allDatas.forEach(new Consumer<ForwardRelayBean>() {
                @Override
                public void accept(ForwardRelayBean bean) {
                    // The contains check stops a bean that already matched in the first pass from
                    // being added twice.
                    if (!filterDatas.contains(bean)) {
                        if (bean.getAllLetter().contains(key) || bean.getReal_name().contains(key)) {
                            filterDatas.add(bean);
                        }
                    }
                }
            });
            adapter.setList(filterDatas);
        } else {
            adapter.setList(allDatas);
        }
    }
}
