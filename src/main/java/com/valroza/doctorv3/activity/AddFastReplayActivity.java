/*
 * Adds or edits one quick-reply text. Without an "intent_data" extra the screen is in add mode;
 * with a FastReplay it is in edit mode and prefilled with that reply's content. The toolbar menu
 * passes the original reply, which may be null, and the current text to the presenter's
 * saveEditFast. When the presenter calls saveSuccess, the screen returns RESULT_OK and closes.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.AddFastReplayPresenter;
import com.valroza.doctorv3.view.AddFastReplayView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.FastReplay;
import com.valroza.utils.view.OnClickToolbarListener;

public class AddFastReplayActivity extends BaseActivity implements AddFastReplayView {

    private FastReplay intentFast;
    private TextToolBarLayout toolBarLayout;
    private EditText inputWidget;
    private TextView countView;

    private AddFastReplayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new AddFastReplayPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_fast_replay;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Null when the extra is absent. That null chooses add mode below and is passed on
        // unchanged to saveEditFast.
        intentFast = (FastReplay) getIntent().getSerializableExtra("intent_data");
        toolBarLayout = findViewById(R.id.toolbar);
        inputWidget = findViewById(R.id.input_fast);
        countView = findViewById(R.id.count_view);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                presenter.saveEditFast(intentFast, inputWidget.getText().toString());
            }
        });
        inputWidget.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, for example "37/100". This watcher also
                // fires when the edit-mode prefill calls setText, so the counter is correct from
                // the start.
                countView.setText(inputWidget.getText().length() + "/100");
            }
        });
        if (intentFast == null) {
            toolBarLayout.setTitleContent("添加快捷回复");
        } else {
            toolBarLayout.setTitleContent("编辑快捷回复");
            // A null stored content is shown as an empty field, and the cursor is moved to the end
            // of the prefilled text.
            inputWidget.setText(intentFast.getContent() == null ? "" : intentFast.getContent());
            inputWidget.setSelection(inputWidget.getText().toString().length());
        }
    }

    @Override
    protected void onPause() {
        // The keyboard is closed before super.onPause, while the input view is still active.
        InputUtil.closeKeybord(inputWidget);
        super.onPause();
    }

    @Override
    public void saveSuccess() {
        // Only the result code is returned and no data is attached, so the caller has to reload
        // the replies itself.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
