/*
 * Lets the user manage the quick-reply list. The presenter owns the list and binds it to the
 * RecyclerView. The toolbar menu text switches between normal and edit mode and tells the
 * presenter which mode is active. The bottom button's label decides what a click does: in edit
 * mode it deletes the selected replies, otherwise it opens AddFastReplayActivity for a result. A
 * RESULT_OK return makes the presenter refresh the list.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.EditFastReplayPresenter;
import com.valroza.doctorv3.view.EditFastReplayView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * 快捷回复编辑（支持删除）
 */
public class EditFastReplayActivity extends BaseActivity implements EditFastReplayView {

    /**
     * Request code that matches the add screen's result to the refresh in onActivityResult.
     */
    public static final int REQUEST_EIDT_CODE = 1001;

    private TextToolBarLayout toolBarLayout;
    private RecyclerView      recyclerView;
    private TextView          bottomBtn;

    private EditFastReplayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because initDataLocal calls presenter.initList, and the
        // presenter must not be null then.
        presenter = new EditFastReplayPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_fast_replay;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.edit_list);
        bottomBtn = findViewById(R.id.bottom_btn);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // The current mode is read from the menu text instead of a separate flag, so
                // toolbar text, presenter state and button label must be switched together.
                if ("编辑".equals(toolBarLayout.getMenuContent())) {
                    toolBarLayout.setMenuContent(getString(R.string.cancel));
                    presenter.changeEditStatus(true);
                    bottomBtn.setText(getString(R.string.delete));
                } else {
                    toolBarLayout.setMenuContent(getString(R.string.edit));
                    presenter.changeEditStatus(false);
                    bottomBtn.setText("添加快捷回复");
                }
            }
        });

        bottomBtn.setOnClickListener(new ClickProxy(view -> {
            // Delete or add is chosen by comparing the button's current label with the delete
            // string set when edit mode is entered.
            if (getString(R.string.delete).equals(bottomBtn.getText().toString())) {
                presenter.deleteSelectData();
            } else {
                goNextResult(EditFastReplayActivity.this,
                        new Intent(getContext(), AddFastReplayActivity.class),
                        REQUEST_EIDT_CODE);
            }
        }));

        // Hands the RecyclerView to the presenter, which then owns its adapter and data.
        presenter.initList(recyclerView, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen leaves the list untouched; only a successful add triggers a
        // reload.
        if (requestCode == REQUEST_EIDT_CODE && resultCode == Activity.RESULT_OK) {
            presenter.refreshFastData();
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
