/*
 * Shows a search screen for one patient's events. The typed query and the "patient_id" extra are
 * passed to SearchEventPresenter, which also receives the result list in initDataLocal. The
 * presenter calls back into editEventDetail when a result should be edited, and this activity then
 * opens the edit screen. Because onResume repeats any non-empty search, the results are reloaded
 * when the user comes back from editing.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.presenter.SearchEventPresenter;
import com.valroza.doctorv3.view.SearchEventView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

public class SearchEventActivity extends BaseActivity implements SearchEventView {

    private EditText searchView;
    private ImageView cancelView;
    private ImageView clearView;
    /**
     * Comes from the "patient_id" extra and is null if the launcher left it out; it is forwarded
     * unchanged to every search and to the edit screen.
     */
    private String patientId;

    private SearchEventPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDataLocal calls presenter.initList, so the presenter is created and given this view
        // before super.onCreate hands control to the base class.
        presenter = new SearchEventPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_search_event;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        searchView = findViewById(R.id.search_input);
        cancelView = findViewById(R.id.cancel_search);
        clearView = findViewById(R.id.clear_input);

        cancelView.setOnClickListener(new ClickProxy(v -> {
            onBackPressed();
        }));

        clearView.setOnClickListener(new ClickProxy(v -> {
            searchView.setText("");
        }));

        // Reacts to the keyboard search action or an Enter key event. Both the empty and non-empty
        // branches return true, so the editor skips its default handling; any other action returns
        // false.
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // An empty query only shows a hint and sends no request.
                if (TextUtils.isEmpty(searchView.getText().toString())) {
                    showTextHint("请输入搜索内容");
                    return true;
                } else {
                    InputUtil.closeKeybord(searchView);
                    presenter.searchEvent(searchView.getText().toString(), patientId);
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
                // The clear button is visible only while the input holds text, so emptying the
                // field hides it again, including when the clear button itself empties it.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });

        InputUtil.editNoSpace(searchView);
        InputUtil.openKeybord(searchView);
        searchView.requestFocus();
        presenter.initList((RecyclerView) findViewById(R.id.rv_event));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The input is empty on the first resume, so no request is sent then; a search is repeated
        // only when a query is present, for example after returning from the edit screen.
        if (TextUtils.isEmpty(searchView.getText().toString())) {
            return;
        }
        presenter.searchEvent(searchView.getText().toString(), patientId);
    }

    @Override
    protected void onPause() {
        // Closes the soft keyboard that initDataLocal opened whenever the screen leaves the
        // foreground.
        InputUtil.closeKeybord(searchView);
        super.onPause();
    }

    @Override
    public void editEventDetail(EventListNewBean bean, int position) {
        // Sends the event bean, its list position, its date, a true event-type flag and the
        // patient id to the edit screen; putExtra only accepts the bean if it is Serializable or
        // Parcelable.
        Intent intent = new Intent(this, EventEditActivity1.class);
        intent.putExtra("model", bean);
        intent.putExtra("selectPosition", position);
        intent.putExtra("INTENT_DATE", bean.getEvent_date());
        intent.putExtra("INTENT_EVENT_TYPE", true);
        intent.putExtra("patient_id", patientId);
        goNext(intent);

    }

    @Override
    public Context getContext() {
        return SearchEventActivity.this;
    }
}
