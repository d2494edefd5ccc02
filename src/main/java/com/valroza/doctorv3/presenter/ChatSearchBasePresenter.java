/*
 * Searches chat messages by keyword and shows the results in a list. initList must run first,
 * because it creates the adapter that searchChat uses and stores an optional peer id. Tapping a
 * result opens ChatSearchActivity with that result's friend id and the search text the view holds
 * at that moment.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.ChatSearchActivity;
import com.valroza.doctorv3.adapter.ChatSearchBaseAdapter;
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

public class ChatSearchBasePresenter extends BasePresenter<ChatSearchView> {

    private RecyclerView recyclerView;
    private ChatSearchBaseAdapter searchAdapter;
    /**
     * When set, this id is sent as send_to, narrowing the search to one conversation.
     */
    private String otherId;
    public void initList(RecyclerView recyclerView, String other) {
        this.recyclerView = recyclerView;
        this.otherId = other;
        searchAdapter = new ChatSearchBaseAdapter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(searchAdapter);
        // Inflated without a parent; the adapter shows it when the result list is empty.
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_msg_empty, null);
        searchAdapter.setEmptyView(view);
        searchAdapter.setClickListener((object, position, extra) -> {
            MsgSearchBean.SearchItemBean searchItemBean = (MsgSearchBean.SearchItemBean) object;
            Intent intent = new Intent(getView().getContext(), ChatSearchActivity.class);
            intent.putExtra("MESSAGE_ID", searchItemBean.getFriend_id());
            // The keyword comes from the view at tap time, not from the adapter.
            intent.putExtra("search_key", getView().getSearchStr());
            getView().goNext(intent);
        });
    }

    public void searchChat(String searchStr) {
        // An empty or null query clears both the results and the adapter keywords without a
        // request.
        if(TextUtils.isEmpty(searchStr)){
            searchAdapter.setList(null);
            searchAdapter.setKeyWords("");
            return;
        }

        // The adapter receives the keyword before the request is sent, while the results still
        // belong to the previous query.
        searchAdapter.setKeyWords(searchStr);
        LogUtil.e("DEBUG_LOG", "开始请求");
        HashMap<String, Object> hashMap = new HashMap<>();
        if(!TextUtils.isEmpty(otherId)){
            // Without a peer id, send_to is omitted and the request carries only the keyword.
            hashMap.put("send_to", otherId);
        }
        hashMap.put("str", searchStr);


        RequestBody requestBody = HttpModel.createParams(hashMap);
        HttpModel.request(HttpClient.getInstance().getHttpService().searchMessageList(requestBody), new OnModelAcceptChangeListener<List<MsgSearchBean.SearchItemBean>>() {
            @Override
            public void modelSucc(List<MsgSearchBean.SearchItemBean> o, String msg) {
                LogUtil.e("DEBUG_LOG", "搜索消息:" + o);
                LogUtil.e("DEBUG_LOG", "搜索消息:" + o.size());
                // Success replaces the whole list; a failure only logs, so earlier results stay on
                // screen.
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
