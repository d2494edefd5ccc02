/*
 * Chat search screen for one receiver, whose ID comes from the MESSAGE_ID extra, with searches run
 * by ChatSearchBasePresenter. It switches between a panel of saved keyword chips and the result
 * list. A search starts from the keyboard's search or Enter key or from a history chip, and each
 * non-empty keyword is moved to the front of the history stored through SharedPerferenceManager
 * before the search. initDataLocal reads the extras, wires the views and shows the history, and
 * initDataNet then searches any search_key extra without changing the input box or panel.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.ChatSearchBasePresenter;
import com.valroza.doctorv3.view.ChatSearchView;
import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.SharedPerferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：聊天页面搜索入口
 */
public class ChatSearchBaseActivity extends BaseActivity implements ChatSearchView {

    /**
     * 输入框
     */
    private EditText searchView;
    /**
     * 取消按钮
     */
    private ImageView cancelView;
    /**
     * 清空按钮
     */
    private ImageView clearView;
    /**
     * 搜索列表
     */
    private RecyclerView rvChat;

    /**
     * 接收人ID
     */
    private String receiveId;

    /**
     * 传入的初始搜索关键字
     */
    private String searchKey;

    /**
     * Created in onCreate before super.onCreate, so it already exists when the setup methods use
     * it.
     */
    private ChatSearchBasePresenter presenter;

    private FlowLayout flSearchKey;
    private ImageView ivDelete;
    private LinearLayout llHistory;
    private FlowLayoutAdapter flowLayoutAdapter;
    /**
     * History as read from storage, newest first after saveKey; the chips show a filtered copy of
     * it.
     */
    private List<String> wordBeanList;



    private String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ChatSearchBasePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataNet() {
        // Runs only the preset search: the keyword is not placed in the box, and the page stays on
        // the history panel that initDataLocal selected.
        if(!TextUtils.isEmpty(searchKey)){
            presenter.searchChat(searchKey);
        }
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat_search;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        receiveId = getIntent().getStringExtra("MESSAGE_ID");
        searchKey = getIntent().getStringExtra("search_key");
        intentType = getIntent().getStringExtra("intentType");
        searchView = findViewById(R.id.search_input);
        cancelView = findViewById(R.id.cancel_search);
        clearView = findViewById(R.id.clear_input);
        rvChat = findViewById(R.id.search_chat_list);
        llHistory = findViewById(R.id.pt_ll_history);
        flSearchKey = findViewById(R.id.pt_fl_search_key);
        ivDelete = findViewById(R.id.pt_iv_delete);
        cancelView.setOnClickListener(new ClickProxy((view) -> onBackPressed()));
        clearView.setOnClickListener(new ClickProxy((view) -> searchView.setText("")));
        searchView.setOnEditorActionListener((view, actionId, event) -> {
            // Handles the keyboard's search action or an Enter key event; anything else returns
            // false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                InputUtil.closeKeybord(searchView);
                String searchKey = searchView.getText().toString();
                // An empty box returns to the history panel and returns false. A non-empty one
                // shows results, saves the keyword and searches, returning true.
                if (TextUtils.isEmpty(searchKey)) {
                    changePageStyleHistory(true);
                    //搜索框内容为空不进行任何操作
                    return false;
                } else {
                    changePageStyleHistory(false);
                    //将关键字存放到本地
                    getData(searchKey);
                    return true;
                }
            }
            return false;
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Wipes the stored history and hides the chip area.
        ivDelete.setOnClickListener(new ClickProxy((view) -> {
            clearSearchHistory();
            flSearchKey.setVisibility(View.GONE);
        }));

        InputUtil.editNoSpace(searchView);
        RecyclerView recyclerView = findViewById(R.id.search_chat_list);
        // Binds the result list to receiveId, which must already be read from the intent above.
        presenter.initList(recyclerView, receiveId);
        InputUtil.openKeybord(searchView);
        searchView.requestFocus();

        // The screen always opens on the history panel.
        changePageStyleHistory(true);
        initKeyword();
    }

    @Override
    protected void onPause() {
        // Closes the soft keyboard whenever the screen is paused.
        InputUtil.closeKeybord(searchView);
        super.onPause();
    }

    @Override
    public void clickHistoryKey(String searchStr) {
        // Puts the tapped keyword in the box with the cursor at its end, then searches it, which
        // also moves it to the front of the history.
        searchView.setText(searchStr);
        searchView.setSelection(searchView.getText().length());
        changePageStyleHistory(false);
        getData(searchView.getText().toString());
    }

    @Override
    public String getSearchStr() {
        return searchView.getText().toString();
    }

    /**
     * Passing true shows the history and hides the results; passing false shows the results
     * instead.
     */
    private void changePageStyleHistory(boolean history) {
        if(history){
            rvChat.setVisibility(View.GONE);
            llHistory.setVisibility(View.VISIBLE);
        } else {
            rvChat.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
        }
    }

    public void initKeyword() {
        // Rereads history from storage and skips null or empty entries before building a fresh
        // adapter, so "x", "", "y" shows two chips.
        wordBeanList = SharedPerferenceManager.getInstance().getSearchHistory();
        List<String> nineList = new ArrayList<>();
        if (null != wordBeanList) {
            for (int i = 0; i < wordBeanList.size(); i++) {
                if (!TextUtils.isEmpty(wordBeanList.get(i))) {
                    nineList.add(wordBeanList.get(i));
                }
            }
        }

        flowLayoutAdapter = new FlowLayoutAdapter<String>(nineList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, String bean) {
                holder.setText(R.id.pt_tv_search_word, bean);
            }

            @Override
            public void onItemClick(View itemView, int position, String bean) {
                // Each bound chip reruns the search for its own word when tapped.
                itemView.setOnClickListener(new ClickProxy((view) -> {
                    clickHistoryKey(bean);
                }));
            }

            @Override
            public int getItemLayoutID(int position, String o) {
                return R.layout.pt_layout_search_word;
            }

            @Override
            public void onItemLongClick(View itemView, int position, String o) {
            }
        };
        flSearchKey.setAdapter(flowLayoutAdapter);
    }


    private void getData(String searchKey) {
        // Only a non-empty keyword is saved and the chips rebuilt; the presenter searches either
        // way.
        if(!TextUtils.isEmpty(searchKey)){
            saveKey(searchKey);
            initKeyword();
        }
        presenter.searchChat(searchKey);
    }

    /**
     * 存放关键字
     *
     * @param searchKey 关键字
     */
    private void saveKey(String searchKey) {
        //将关键词添加到列表中
        wordBeanList.remove(searchKey);
        // Removing first keeps each keyword once and puts it at the front: history [x, y] searched
        // with y becomes [y, x] before it is saved.
        wordBeanList.add(0, searchKey);
        flowLayoutAdapter.notifyDataSetChanged();
        SharedPerferenceManager.getInstance().saveSearchHistory(wordBeanList);
    }

    /**
     * 清除搜索历史记录
     */
    public void clearSearchHistory() {
        // Clears the list in memory and persists the empty list, so later loads show no history.
        wordBeanList.clear();
        flowLayoutAdapter.notifyDataSetChanged();
        SharedPerferenceManager.getInstance().saveSearchHistory(wordBeanList);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
