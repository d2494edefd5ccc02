/*
 * Search screen for the chat records of one receiver, whose ID arrives in the MESSAGE_ID extra and
 * is handed to the presenter's list. The page switches between two panels: the saved keyword
 * history, shown as chips in a flow layout, and the result list. A search starts from the
 * keyboard's search or Enter key, from tapping a history chip, or from a search_key extra. Before
 * ChatSearchPresenter runs a search, each non-empty keyword is moved to the front of the history
 * stored through SharedPerferenceManager. initDataLocal wires the views and builds the history,
 * and initDataNet then runs any preset keyword.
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
import com.valroza.doctorv3.presenter.ChatSearchPresenter;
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
public class ChatSearchActivity extends BaseActivity implements ChatSearchView {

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
     * Built in onCreate before super.onCreate, so it is set by the time the setup methods below
     * use it.
     */
    private ChatSearchPresenter presenter;

    private FlowLayout flSearchKey;
    private ImageView ivDelete;
    private LinearLayout llHistory;
    private FlowLayoutAdapter flowLayoutAdapter;
    /**
     * History as loaded from SharedPerferenceManager, with the newest entry first after saveKey;
     * the chips are built from a filtered copy, not from this list itself.
     */
    private List<String> wordBeanList;



    private String intentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new ChatSearchPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDataNet() {
        // Uses the searchKey read in initDataLocal. When present, it runs the search, puts the
        // keyword in the box with the cursor at its end, and switches to the results panel.
        if(!TextUtils.isEmpty(searchKey)){
            presenter.searchChat(searchKey);
            searchView.setText(searchKey);
            searchView.setSelection(searchView.length());
            changePageStyleHistory(false);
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
        // Fires on the keyboard's search action or an Enter key event; any other action returns
        // false and falls through to default handling.
        searchView.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                InputUtil.closeKeybord(searchView);
                String searchKey = searchView.getText().toString();
                // An empty box shows the history panel and returns false. A non-empty one shows
                // results, saves the keyword and searches, returning true to consume the action.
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
                // The clear button is shown only while the box has text.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Empties the stored history and hides the chip area.
        ivDelete.setOnClickListener(new ClickProxy((view) -> {
            clearSearchHistory();
            flSearchKey.setVisibility(View.GONE);
        }));

        InputUtil.editNoSpace(searchView);
        RecyclerView recyclerView = findViewById(R.id.search_chat_list);
        // The presenter's list is tied to receiveId, so this must come after the extras are read
        // above.
        presenter.initList(recyclerView, receiveId);
        InputUtil.openKeybord(searchView);
        searchView.requestFocus();

        // The page always opens on the history panel; initDataNet may switch it to results
        // afterwards.
        changePageStyleHistory(true);
        initKeyword();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before the screen leaves the foreground.
        InputUtil.closeKeybord(searchView);
        super.onPause();
    }

    @Override
    public void clickHistoryKey(String searchStr) {
        // Fills the box with the tapped keyword, puts the cursor at its end, and searches it the
        // same way the keyboard path does, which also moves it to the front of the history.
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
     * true shows the history panel and hides results; false does the reverse.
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
        // Reloads history from storage and drops null or empty entries, so a stored list of "a",
        // "", "b" shows chips a and b. A new adapter is built on every call.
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
                // Each bound chip gets a click listener that reruns the search for its word.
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
        // Only a non-empty keyword is saved and the chips rebuilt from storage; the search runs in
        // either case.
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
        // Removing before inserting at the front keeps each keyword once: history [a, b] searched
        // with b becomes [b, a], which is then written back to storage.
        wordBeanList.add(0, searchKey);
        flowLayoutAdapter.notifyDataSetChanged();
        SharedPerferenceManager.getInstance().saveSearchHistory(wordBeanList);
    }

    /**
     * 清除搜索历史记录
     */
    public void clearSearchHistory() {
        // Empties the in-memory list and writes the empty list to storage, so the next initKeyword
        // finds no history.
        wordBeanList.clear();
        flowLayoutAdapter.notifyDataSetChanged();
        SharedPerferenceManager.getInstance().saveSearchHistory(wordBeanList);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
