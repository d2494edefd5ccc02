/*
 * Lets the user search patients by a typed query within the context string passed in the "str"
 * intent extra. Showing the results is left to a presenter that owns the patient RecyclerView. The
 * presenter is created and bound to this view before super.onCreate runs, and initDataLocal then
 * wires the cancel, clear and search controls. A search runs only on the keyboard's search action
 * or the Enter key, and the clear icon is shown only while the input is not empty.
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

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.SearchPatientDetailPresenter;
import com.valroza.doctorv3.view.DataPatientListView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

public class PatientDetailSearchActivity extends BaseActivity implements DataPatientListView {

    private SearchPatientDetailPresenter presenter;
    private EditText searchView;
    private ImageView cancelView;
    private ImageView clearView;
    /**
     * Starts empty, but initDataLocal overwrites it with the "str" intent extra, which is null
     * when the caller did not supply that extra.
     */
    private String intentData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new SearchPatientDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_data_patient_search;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        searchView = findViewById(R.id.search_input);
        cancelView = findViewById(R.id.cancel_search);
        clearView = findViewById(R.id.clear_input);
        intentData = getIntent().getStringExtra("str");
        //取消搜索
        cancelView.setOnClickListener(new ClickProxy(v -> {
            onBackPressed();
        }));

        //清理搜索框
        clearView.setOnClickListener(new ClickProxy(v -> {
            searchView.setText("");
        }));

        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // Editor actions from the soft keyboard can arrive with a null KeyEvent, so the null
            // check must come before reading the key code.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 先隐藏键盘
                InputUtil.closeKeybord(searchView);
                // The current text is sent as the query with no length check, so an empty box
                // still calls the presenter with "".
                presenter.requestPatientDetail(intentData, searchView.getText().toString());
                return true;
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
                // Runs after every edit, including the setText("") from the clear icon, so tapping
                // clear also hides the icon itself.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
        InputUtil.editNoSpace(searchView);

        // The presenter receives the list view here and fills it itself; this activity only
        // supplies the view.
        presenter.initList((RecyclerView) findViewById(R.id.patient_list));
        searchView.setHint("搜索姓名");
        // The keyboard opens at once so the user can type without tapping the field, and onPause
        // closes it again so it does not stay up after leaving.
        InputUtil.openKeybord(searchView);
    }

    @Override
    protected void onPause() {
        InputUtil.closeKeybord(searchView);
        super.onPause();
    }

    @Override
    public void showcCount(int count) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
