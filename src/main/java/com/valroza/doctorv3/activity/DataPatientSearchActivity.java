/*
 * Searches patients by a typed area or name. The presenter owns the result list, and a search runs
 * only when the keyboard's search action or Enter is pressed, passing the current text to
 * presenter.requestPatientData. The clear icon is shown only while the field holds text, and the
 * cancel icon leaves the page. The keyboard opens when the page is set up and closes on each
 * search and on pause.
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
import com.valroza.doctorv3.presenter.DataPatientSearchPresenter;
import com.valroza.doctorv3.view.DataPatientSearchView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;

public class DataPatientSearchActivity extends BaseActivity implements DataPatientSearchView {
    private EditText searchView;
    private ImageView cancelView, clearView;
    private DataPatientSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DataPatientSearchPresenter();
        // Bound before super.onCreate so that initDataLocal can hand the result list to an
        // existing presenter.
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
        searchView = (EditText) findViewById(R.id.search_input);
        cancelView = (ImageView) findViewById(R.id.cancel_search);
        clearView = (ImageView) findViewById(R.id.clear_input);
        cancelView.setOnClickListener(new ClickProxy(view -> {
            onBackPressed();
        }));
        clearView.setOnClickListener(new ClickProxy(view -> {
            searchView.setText("");
        }));
        searchView.setOnEditorActionListener((v, actionId, event) -> {
            // Either the IME search action or a hardware Enter key starts a search; event is null
            // for plain IME actions, so it is null-checked before reading the key code.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                InputUtil.closeKeybord(searchView);
                presenter.requestPatientData(searchView.getText().toString());
                // Returning true consumes the action, so the keyboard's default handling does not
                // also run.
                return true;
            }
            return false;
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility follows the text after each edit, so emptying the field, including
                // through the clear icon, hides the icon again.
                if (TextUtils.isEmpty(editable.toString())) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
        InputUtil.editNoSpace(searchView);
        presenter.initList((RecyclerView) findViewById(R.id.patient_list));
        searchView.setHint("搜索地区/姓名");
        // The keyboard opens immediately, so the user can type without tapping the field.
        InputUtil.openKeybord(searchView);
    }

    @Override
    protected void onPause() {
        // Closing the keyboard before super.onPause dismisses it whenever the page leaves the
        // foreground.
        InputUtil.closeKeybord(searchView);
        super.onPause();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
