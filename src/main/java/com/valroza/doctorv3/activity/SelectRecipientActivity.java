/*
 * Lets the user pick a recipient patient from a searchable list and returns the choice to the
 * caller as an activity result. The presenter owns the list and the current selection. The
 * activity wires the views to it and asks it for patients on resume and on the keyboard's Enter.
 * When the toolbar menu text is tapped, it reads the selection back. A search header switches
 * between an idle state and a search state with a dimming overlay, keyboard, icon and hint.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.SelectRecipientPresenter;
import com.valroza.doctorv3.view.SelectRecipientView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.view.OnClickToolbarListener;

public class SelectRecipientActivity extends BaseActivity implements SelectRecipientView {


    private TextToolBarLayout toolbar;

    private EditText searchInput;
    private View searchBlackTranView;
    private RelativeLayout searchTopText;
    private RecyclerView recyclerView;

    private SelectRecipientPresenter presenter;

    /**
     * Shared handler for the header and the overlay. Tapping the header enters search mode and
     * tapping the overlay leaves it; each branch undoes what the other sets.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.search_top) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            // setCompoundDrawables only draws a drawable that has bounds, so the icon is sized to
            // its minimum width and height first.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchInput.setCompoundDrawables(drawable, null, null, null);
            searchInput.setHint("姓名/手机号/身份证号");
        } else if (id == R.id.search_black_tran) {
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists when
        // initDataLocal, which calls into it, runs.
        presenter = new SelectRecipientPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_select_recipient;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolbar = findViewById(R.id.toolbar);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);
        recyclerView = findViewById(R.id.patient_list);

        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // The selection lives in the presenter. With none, a hint is shown and the screen
                // stays open instead of returning an empty result.
                PatientInfoBean bean = presenter.getSelectData();
                if (bean == null) {
                    showTextHint("请选择受者");
                    return;
                }
                // The caller gets the chosen patient under the keys patient_id and patient_name,
                // then the screen closes.
                Intent intent = new Intent();
                intent.putExtra("patient_id", bean.getPatient_id());
                intent.putExtra("patient_name", bean.getPatient_name());
                setResult(RESULT_OK, intent);
                clickReturn();
            }
        });

        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });

        searchInput.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_UP is handled, so one Enter press sends one request instead of one each
            // for key down and key up. Returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                presenter.requestMinePatient(searchInput.getText().toString());
                searchBlackTranView.setVisibility(View.GONE);
                InputUtil.closeKeybord(searchInput);
                return true;
            }
            return false;
        });

        presenter.initList(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first, using the search text with
        // all spaces removed. An empty field requests with an empty string.
        presenter.requestMinePatient(searchInput.getText().toString().replace(" ", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful 1101 result is copied into this activity's own result under the same keys
        // as the menu path, but the screen is not finished here.
        if (requestCode == 1101 && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("patient_id", data.getStringExtra("patient_id"));
            intent.putExtra("patient_name", data.getStringExtra("patient_name"));
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
