/*
 * Searches chat messages the same way as the base search presenter, but tapping a result opens
 * ChatActivity at the right page. initList must run first to create the adapter and store the
 * optional peer id. On a tap, the presenter works out the other party from the result, builds the
 * chat intent, and asks the server which page holds that message. The chat opens only after that
 * page number comes back.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatActivity;
import com.valroza.doctorv3.adapter.ChatSearchAdapter;
import com.valroza.doctorv3.bean.GetPageBean;
import com.valroza.doctorv3.bean.patientlist.MsgSearchBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.ChatSearchView;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class ChatSearchPresenter extends BasePresenter<ChatSearchView> {

    private RecyclerView recyclerView;
    private ChatSearchAdapter searchAdapter;
    private String otherId;

    public void initList(RecyclerView recyclerView, String other) {
        this.recyclerView = recyclerView;
        this.otherId = other;
        searchAdapter = new ChatSearchAdapter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(searchAdapter);
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_msg_empty, null);
        searchAdapter.setEmptyView(view);
        searchAdapter.setClickListener((object, position, extra) -> {
            MsgSearchBean.SearchItemBean searchItemBean = (MsgSearchBean.SearchItemBean) object;
            Intent intent = new Intent(getView().getContext(), ChatActivity.class);

            // The other party in the conversation: the receiver when the current user sent the
            // message, otherwise the sender.
            String receiveId;
            if (searchItemBean.isMineSend()) {
                intent.putExtra("MESSAGE_ID", searchItemBean.getReceive_id());
                intent.putExtra("INTENT_CHAT_ID", searchItemBean.getId());
                String type;
                // The chat type is "0" for a system group, "2" for a chat that is not
                // doctor-to-doctor, and "1" otherwise. For example, a doctor-to-doctor message
                // outside a system group gives "1".
                if (searchItemBean.isSystemGroup()) {
                    type = "0";
                } else if (!searchItemBean.isDoctorToDoctor()) {
                    type = "2";
                } else {
                    type = "1";
                }
                receiveId = searchItemBean.getReceive_id();
                intent.putExtra("intentType", type);
            } else {
                receiveId = searchItemBean.getSend_id();
                intent.putExtra("MESSAGE_ID", searchItemBean.getSend_id());
                // Only incoming messages pass the sender's name to the chat screen.
                intent.putExtra("MESSAGE_NAME", searchItemBean.getSend_name());
                intent.putExtra("INTENT_CHAT_ID", searchItemBean.getId());
                String type;
                if (searchItemBean.isSystemGroup()) {
                    type = "0";
                } else if (!searchItemBean.isDoctorToDoctor()) {
                    type = "2";
                } else {
                    type = "1";
                }
                intent.putExtra("intentType", type);
            }

            // Asks for the page holding this message, using the other party, the message id and a
            // page size of 10.
            HashMap<String, Object> hashMap = new HashMap<>();
             hashMap.put("send_to", receiveId);
            hashMap.put("message_id", searchItemBean.getId());
            hashMap.put("page_size", 10);


            RequestBody requestBody = HttpModel.createParams(hashMap);
            HttpModel.request(HttpClient.getInstance().
                    getHttpService().getPage(requestBody),
                    new OnModelAcceptChangeListener<GetPageBean>() {
                @Override
                public void modelSucc(GetPageBean o, String msg) {
                    LogUtil.e("DEBUG_LOG", "获取搜索ID:" + o);
                    LogUtil.e("DEBUG_LOG", "获取搜索INTENT_PAGE_NUM:" + o.getPageNum());
                    // The intent is launched only here, once pageNum is attached; if the page
                    // request fails, the tap only logs and nothing opens.
                    intent.putExtra("pageNum", o.getPageNum());
                    getView().goNext(intent);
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
        });
    }

    public void searchChat(String searchStr) {
        // An empty or null query clears the list and keywords without contacting the server.
        if(TextUtils.isEmpty(searchStr)){
            searchAdapter.setList(null);
            searchAdapter.setKeyWords("");
            return;
        }

        searchAdapter.setKeyWords(searchStr);
        LogUtil.e("DEBUG_LOG", "开始请求");
        HashMap<String, Object> hashMap = new HashMap<>();
        if(!TextUtils.isEmpty(otherId)){
            // A peer id limits the search to that conversation; without one, all messages are
            // searched.
            hashMap.put("send_to", otherId);
        }
        hashMap.put("str", searchStr);


        RequestBody requestBody = HttpModel.createParams(hashMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchMessageList(requestBody), new OnModelAcceptChangeListener<List<MsgSearchBean.SearchItemBean>>() {
            @Override
            public void modelSucc(List<MsgSearchBean.SearchItemBean> o, String msg) {
                LogUtil.e("DEBUG_LOG", "搜索消息:" + o);
                LogUtil.e("DEBUG_LOG", "搜索消息:" + o.size());
                // A successful search replaces the adapter's whole list; on failure, the previous
                // results remain.
                searchAdapter.setList(o);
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
