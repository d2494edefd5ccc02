/*
 * The presenter owns the list, its contact index bar, the search filter and the checked set.
 * initDataLocal wires the views and puts the list in select mode, and initDataNet hands it the
 * patients already chosen along with the sex. Each change of the checked set comes back through
 * onSelectListChanged to relabel the done button. On done, the presenter sends the checked
 * patients with the sex, and complete() then closes the screen with RESULT_OK and an empty intent,
 * so the caller gets no data back and must reload to see the change.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.presenter.FriendsPrenaancyPresenter;
import com.valroza.doctorv3.view.FriendsListView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks patients to put on the pregnancy ("女") or fertility ("男") list, the sex coming in
 * "INTENT_DATA" and the patients already chosen in "FORWARD_DATA". Done sets them on the server
 * and returns RESULT_OK.
 */
public class SelectFriendsActivity extends BaseActivity implements FriendsListView {
    private FriendsPrenaancyPresenter presenter;
    private Button btComplete;
    private TextView tvSelect;
    private EditText searchInput;
    private View searchTop;
    /**
     * Holds the sex from "INTENT_DATA"; it goes both to the initial load and to the save.
     */
    private String sex;

    @Override
    protected int initView() {
        return R.layout.activity_friends_list;
    }

    @Override
    protected void initDataLocal() {
        presenter = new FriendsPrenaancyPresenter();
        presenter.setView(this);
        sex = getIntent().getStringExtra("INTENT_DATA");

        TextView tvFinish = findViewById(R.id.tv_finish);
        tvSelect = findViewById(R.id.tv_select);
        btComplete = findViewById(R.id.bt_complete);
        searchInput = findViewById(R.id.search_input);
        searchTop = findViewById(R.id.search_top);

        // Closes without setResult, so the caller sees RESULT_CANCELED.
        tvFinish.setOnClickListener(v -> finish());
        btComplete.setOnClickListener(v -> {
            // With nothing checked, no request is sent and only a hint shows.
            if (presenter.getCheckedList().isEmpty()) {
                showTextHint("请选择患者");
                return;
            }
            presenter.setPregnancys(sex);
        });
        searchTop.setOnClickListener(v -> {
            // The search bar starts as a placeholder; a tap hides it, makes the real input
            // focusable and focused, and raises the keyboard.
            searchTop.setVisibility(View.GONE);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            InputUtil.openKeybord(searchInput);
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit passes the whole text, so clearing the box sends an empty key.
                presenter.searchKey(s.toString());
            }
        });

        presenter.initList((RecyclerView) findViewById(R.id.message_list), (ContactBar) findViewById(R.id.cb_bar));
        // Select mode comes on after initList, and the done button takes the place of the select
        // label.
        presenter.setSelectMode(true);
        tvSelect.setVisibility(View.GONE);
        btComplete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDataNet() {
        ArrayList<ForwardRelayResponse.ForwardRelayBean> chosen = (ArrayList<ForwardRelayResponse.ForwardRelayBean>) getIntent().getSerializableExtra("FORWARD_DATA");
        // An absent "FORWARD_DATA" extra is sent as an empty list, so the load always gets a
        // non-null list.
        presenter.refreshMsgData(chosen == null ? new ArrayList<>() : chosen, sex);
    }

    @Override
    public void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> selectList) {
        // For example, 3 checked patients give "完成(3)", and none gives plain "完成".
        btComplete.setText(selectList.isEmpty() ? "完成" : "完成(" + selectList.size() + ")");
    }

    @Override
    public void complete() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
